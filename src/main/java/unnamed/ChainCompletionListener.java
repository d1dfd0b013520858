package unnamed;

import androidx.annotation.NonNull;

/**
 * Told of every state change of a {@link CameraCaptureCallback}; a state of
 * {@link Integer#MAX_VALUE} means the callback is done.
 */
public interface ChainCompletionListener {
    void onStateChanged(@NonNull CaptureCallback callback, int state);
}
