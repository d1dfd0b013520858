package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's camera session over camera2: the camera's characteristics, its device once open, and
 * the registered {@link CaptureCallback}s, to which {@link #cameraCaptureCallback} hands every
 * capture event that the camera reports.
 */
@RequiresApi(21)
public class CameraSession implements CaptureSession {
    public final CameraManager manager;
    public final String cameraId;
    public final CameraCharacteristics characteristics;
    /** The camera device, {@code null} until it is open. */
    public CameraDevice device;
    public final List<CaptureCallback> captureCallbacks = new ArrayList<>();

    /** Hand this to the camera's capture requests; callbacks may leave the list while it hands on. */
    public final CameraCaptureSession.CaptureCallback cameraCaptureCallback =
            new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureStarted(@NonNull CameraCaptureSession session,
                        @NonNull CaptureRequest request, long timestamp, long frameNumber) {
                    for (CaptureCallback c : new ArrayList<>(captureCallbacks)) {
                        c.onCaptureStarted(CameraSession.this, request);
                    }
                }

                @Override
                public void onCaptureProgressed(@NonNull CameraCaptureSession session,
                        @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
                    for (CaptureCallback c : new ArrayList<>(captureCallbacks)) {
                        c.onCaptureProgressed(CameraSession.this, request, partialResult);
                    }
                }

                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                        @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    for (CaptureCallback c : new ArrayList<>(captureCallbacks)) {
                        c.onCaptureCompleted(CameraSession.this, request, result);
                    }
                }
            };

    public CameraSession(@NonNull CameraManager manager, @NonNull String cameraId)
            throws CameraAccessException {
        this.manager = manager;
        this.cameraId = cameraId;
        this.characteristics = manager.getCameraCharacteristics(cameraId);
    }

    /** Opens the camera; {@link #device} is set once it is open and cleared when it is lost. */
    public void open(@NonNull Handler handler) throws CameraAccessException {
        manager.openCamera(cameraId, new CameraDevice.StateCallback() {
            @Override
            public void onOpened(@NonNull CameraDevice camera) {
                device = camera;
            }

            @Override
            public void onDisconnected(@NonNull CameraDevice camera) {
                camera.close();
                device = null;
            }

            @Override
            public void onError(@NonNull CameraDevice camera, int error) {
                onDisconnected(camera);
            }
        }, handler);
    }
}
