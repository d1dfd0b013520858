/*
 * Tests ChainedCaptureCallback against a CameraSession opened on a Robolectric camera "0" that
 * faces front and has no sensor orientation set. The chain holds two recording steps: the first is
 * done after a progress event, the second after a completion. Events go in through the session's
 * own capture callback. The tests check that only the current step is bound and receives events,
 * that the next step is bound as soon as the previous one is done, and that the chain leaves the
 * session when the last step is done. Binding needs an open device, so a chain attached earlier
 * binds at the next capture start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCaptureResult;
import org.robolectric.shadows.ShadowTotalCaptureResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChainedCaptureCallbackTest {
    /** Records its capture events and is done after the given one. */
    static class Step extends CameraCaptureCallback {
        /**
         * Name of the event after which this step marks itself done.
         */
        final String doneAfter;
        final List<String> events = new ArrayList<>();
        CaptureSession bound;

        Step(String doneAfter) {
            this.doneAfter = doneAfter;
        }

        void event(String name) {
            events.add(name);
            if (name.equals(doneAfter)) {
                // Setting the state to Integer.MAX_VALUE is what makes isDone() true for a step in
                // these tests.
                setState(Integer.MAX_VALUE);
            }
        }

        @Override
        public void bindSession(CaptureSession s) {
            // Calls the base method first, so that its own binding still happens before the
            // session is recorded here.
            super.bindSession(s);
            bound = s;
        }

        @Override
        public void onCaptureStarted(CaptureSession s, CaptureRequest r) {
            // Calls the base method before recording, so that its start handling runs first.
            super.onCaptureStarted(s, r);
            event("started");
        }

        @Override
        public void onCaptureProgressed(CaptureSession s, CaptureRequest r, CaptureResult p) {
            event("progressed");
        }

        @Override
        public void onCaptureCompleted(CaptureSession s, CaptureRequest r, TotalCaptureResult t) {
            event("completed");
        }
    }

    CameraSession session;
    CameraCaptureSession.CaptureCallback camera;
    Step first = new Step("progressed");
    Step second = new Step("completed");
    /**
     * The chain runs its steps in list order: first, then second.
     */
    ChainedCaptureCallback chain = new ChainedCaptureCallback(Arrays.asList(first, second));

    @Before
    public void setUp() throws Exception {
        CameraManager manager =
                RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Only LENS_FACING is set, so looking up SENSOR_ORIENTATION gives the caller's default.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING,
                CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(manager).addCamera("0", characteristics);
        session = new CameraSession(manager, "0");
        // This is the session's own capture callback; the tests drive capture events through it,
        // as the camera would.
        camera = session.cameraCaptureCallback;
        // The open finishes through a handler on the main looper, so the device exists only after
        // that looper is idled.
        session.open(new Handler(Looper.getMainLooper()));
    }

    private CaptureRequest request() throws Exception {
        return session.device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).build();
    }

    @Test
    public void chainHandsEventsToEachCallbackInTurn() throws Exception {
        // Lets the open finish first, so that attaching binds the first step at once.
        shadowOf(Looper.getMainLooper()).idle();
        chain.onAttached(session);
        assertSame(session, first.bound);
        // The second step stays unbound until the first is done.
        assertNull(second.bound);

        CaptureRequest request = request();
        // The CameraCaptureSession argument is null, and the steps still receive the
        // CameraSession, as first.bound shows.
        camera.onCaptureStarted(null, request, 1, 1);
        // This event finishes the first step, and the second step is bound within the same call.
        camera.onCaptureProgressed(null, request, ShadowCaptureResult.newCaptureResult());
        assertTrue(first.isDone());
        assertSame(session, second.bound);
        // The chain is done only when its last step is done.
        assertFalse(chain.isDone());

        // Only the second step records this completion; the first one, already done, hears nothing
        // more.
        camera.onCaptureCompleted(null, request, ShadowTotalCaptureResult.newTotalCaptureResult());
        assertEquals(Arrays.asList("started", "progressed"), first.events);
        assertEquals(Arrays.asList("completed"), second.events);
        assertTrue(chain.isDone());
        // Once done, the chain has taken itself out of the session's capture callbacks.
        assertFalse(session.captureCallbacks.contains(chain));

        assertEquals(CameraCharacteristics.LENS_FACING_FRONT,
                (int) chain.getCharacteristicOr(CameraCharacteristics.LENS_FACING, -1));
        // With no sensor orientation set, the default of 90 comes back.
        assertEquals(90, (int) chain.getCharacteristicOr(CameraCharacteristics.SENSOR_ORIENTATION, 90));
    }

    @Test
    public void chainAttachedBeforeTheCameraOpensBindsOnCaptureStart() throws Exception {
        // The looper has not been idled, so the device is not open yet and attaching binds
        // nothing.
        chain.onAttached(session);
        assertNull(first.bound);

        shadowOf(Looper.getMainLooper()).idle();
        // The first capture start binds the first step and is also recorded by it.
        camera.onCaptureStarted(null, request(), 1, 1);
        assertSame(session, first.bound);
        assertEquals(Arrays.asList("started"), first.events);
    }
}
