package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for capture callbacks.
 * <p>
 * {@link #onAttached(CaptureSession)} registers the callback in the camera session, if not already
 * registered, and calls {@link #bindSession(CaptureSession)} once the session's device is available.
 * <p>
 * {@link #onCaptureStarted(CaptureSession, CaptureRequest)} calls
 * {@link #bindSession(CaptureSession)} if binding was deferred.
 * <p>
 * A state of {@link Integer#MAX_VALUE} marks the callback as done.
 */
@RequiresApi(21)
public abstract class CameraCaptureCallback implements CaptureCallback {
    public final List<ChainCompletionListener> listeners = new ArrayList<>();

    public CaptureSession session;

    public int state;

    /**
     * Set when the callback was attached before the session's device was available;
     * binding then happens on the next capture start.
     */
    public boolean pendingBind;

    public boolean isDone() {
        return state == Integer.MAX_VALUE;
    }

    @NonNull
    public <T> T getCharacteristicOr(@NonNull CameraCharacteristics.Key<T> key, @NonNull T def) {
        Object value = ((CameraSession) session).characteristics.get(key);

        return value != null ? (T) value : def;
    }

    public final void setState(int newState) {
        int oldState = this.state;
        if (newState != oldState) {
            this.state = newState;
            for (ChainCompletionListener listener : new ArrayList<>(listeners)) {
                listener.onStateChanged(this, this.state);
            }
            if (this.state == Integer.MAX_VALUE) {
                ((CameraSession) session).captureCallbacks.remove(this);
                onDisposed(session);
            }
        }
    }

    public void addListener(@NonNull ChainCompletionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.onStateChanged(this, state);
        }
    }

    /**
     * Unregisters the callback from the session and, if not done yet, unbinds it and marks it done.
     *
     * @param session
     */
    @Override
    public final void onDetached(@NonNull CaptureSession session) {
        ((CameraSession) session).captureCallbacks.remove(this);
        if (!isDone()) {
            onUnbind(session);
            setState(Integer.MAX_VALUE);
        }
        pendingBind = false;
    }

    /**
     * Note: at this point, the session's device may be {@code null}; in that case
     * {@link #bindSession(CaptureSession)} is called on the next capture start.
     *
     * @param session
     */
    @Override
    public final void onAttached(@NonNull CaptureSession session) {
        this.session = session;
        CameraSession cameraSession = (CameraSession) session;
        if (!cameraSession.captureCallbacks.contains(this)) {
            cameraSession.captureCallbacks.add(this);
        }
        if (cameraSession.device != null) {
            bindSession(session);
        } else {
            pendingBind = true;
        }
    }

    @CallSuper
    public void bindSession(@NonNull CaptureSession newSession) {
        this.session = newSession;
    }

    public void onUnbind(@NonNull CaptureSession session) {
    }

    public void onDisposed(@NonNull CaptureSession session) {
    }

    @CallSuper
    @Override
    public void onCaptureStarted(@NonNull CaptureSession session, @NonNull CaptureRequest request) {
        if (pendingBind) {
            bindSession(session);
            pendingBind = false;
        }
    }

    @Override
    public void onCaptureProgressed(@NonNull CaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult){
        // by default ignore.
    }

    @Override
    public void onCaptureCompleted(@NonNull CaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result){
        // by default ignore.
    }
}
