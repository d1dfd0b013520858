package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

/**
 * A callback that follows a camera capture session: it is attached to and detached from the session
 * and receives the session's capture events.
 */
public interface CaptureCallback {
    void onAttached(@NonNull CaptureSession session);

    void onDetached(@NonNull CaptureSession session);

    void onCaptureStarted(@NonNull CaptureSession session, @NonNull CaptureRequest request);

    void onCaptureProgressed(@NonNull CaptureSession session, @NonNull CaptureRequest request,
            @NonNull CaptureResult partialResult);

    void onCaptureCompleted(@NonNull CaptureSession session, @NonNull CaptureRequest request,
            @NonNull TotalCaptureResult result);
}
