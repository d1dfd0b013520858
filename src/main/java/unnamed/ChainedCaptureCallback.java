/*
 * Forwards camera capture events to one callback of a list at a time. It moves to the next
 * callback when the current one reports the final state Integer.MAX_VALUE. The constructor calls
 * advance to activate the first entry, and later entries are bound to the session stored here as
 * they become current. After the last entry finishes, this callback sets its own state to
 * Integer.MAX_VALUE, signalling completion the same way its entries do.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * 一个链式顺序回调，可以顺序执行所包含的一个回调
 */
@RequiresApi(21)
public class ChainedCaptureCallback extends CameraCaptureCallback {


    public final List<CameraCaptureCallback> callbacks;
    /**
     * A value of -1 means no entry is active yet, and every forwarding method skips while the
     * index is negative.
     */
    public int currentIndex = -1;

    public ChainedCaptureCallback(@NonNull List<CameraCaptureCallback> callbacks) {
        this.callbacks = callbacks;
        advance();
    }

    @Override
    public void onCaptureStarted(@NonNull CaptureSession session,
            @NonNull CaptureRequest captureRequest) {
        // When the inherited pendingBind flag is set, the first capture start binds the session,
        // which also passes it to the current entry. The flag is then cleared so this happens only
        // once.
        if (pendingBind) {
            bindSession(session);
            pendingBind = false;
        }
        if (currentIndex >= 0) {
            callbacks.get(currentIndex).onCaptureStarted(session, captureRequest);
        }
    }

    @Override
    public void onCaptureProgressed(@NonNull CaptureSession session,
            @NonNull CaptureRequest captureRequest, @NonNull CaptureResult result) {
        if (currentIndex >= 0) {
            callbacks.get(currentIndex).onCaptureProgressed(session, captureRequest, result);
        }
    }

    @Override
    public void onCaptureCompleted(@NonNull CaptureSession session,
            @NonNull CaptureRequest captureRequest,
            @NonNull TotalCaptureResult totalCaptureResult) {
        if (currentIndex >= 0) {
            callbacks.get(currentIndex).onCaptureCompleted(session, captureRequest,
                    totalCaptureResult);
        }
    }

    @Override
    public void onUnbind(@NonNull CaptureSession session) {
        if (currentIndex >= 0) {
            callbacks.get(currentIndex).onUnbind(session);
        }
    }

    @Override
    public void bindSession(@NonNull CaptureSession session) {
        // The session is stored so that entries activated later by advance are bound to the same
        // session.
        this.session = session;
        if (currentIndex >= 0) {
            callbacks.get(currentIndex).bindSession(session);
        }
    }

    public final void advance() {
        final boolean firstCallback = currentIndex == -1;
        // With an empty list, -1 equals size() - 1, so the chain completes at once without calling
        // any entry.
        final boolean allCallbacksComplete = currentIndex == callbacks.size() - 1;
        if (allCallbacksComplete) {
            setState(Integer.MAX_VALUE);
        } else {
            currentIndex++;
            // The listener removes itself before advancing, so a repeated final state from the
            // same entry cannot advance the chain a second time.
            callbacks.get(currentIndex).addListener(new ChainCompletionListener() {
                @Override
                public void onStateChanged(@NonNull CaptureCallback callback, int status) {
                    if (status == Integer.MAX_VALUE) {
                        ((CameraCaptureCallback) callback).listeners.remove(this);
                        advance();
                    }
                }
            });
            // The first entry is activated from the constructor, before any session exists, so it
            // receives its session through bindSession instead.
            if (!firstCallback) {
                callbacks.get(currentIndex).bindSession(session);
            }
        }
    }


}
