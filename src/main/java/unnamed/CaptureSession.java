package unnamed;

/**
 * A camera capture session, as handed to {@link CaptureCallback}s.
 */
public interface CaptureSession {
}
