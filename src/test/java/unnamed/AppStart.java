/*
 * A class-level hook starts the config server on a port and points RequestFactory at it through a
 * system property; a second hook stops it after the run. The single run builds the launcher, lets
 * delayed start-up posts run, grants storage, clicks scan, then polls the main looper until the
 * total text changes. Printing walks the content view depth-first and writes each TextView's text
 * on its own line.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gmiles.cleaner.R;
import com.gmiles.server.ConfigServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start under Robolectric, for the README's start command (not one of the tests): starts
 * the server stand-in on -Dlaunch.port (18080 by default), starts the app and its launcher screen
 * and prints what the screen shows, before and after the user grants storage and runs the scan.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Static, so the class-level start and stop hooks share the same server.
     */
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ConfigServer(Integer.getInteger("launch.port", 18080));
        server.start();
        // Must be set before the activity is built, so that the app's requests go to the local
        // port; the base URL ends in a slash.
        System.setProperty(RequestFactory.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        LaunchTarget launcher = Robolectric.buildActivity(LaunchTarget.class).setup().get();
        // Advances the main looper's clock by 4 seconds, so delayed posts that fall due within
        // that time run before the first print.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        print("Launcher screen", launcher);
        // Granted before the click, so that the scan does not stop for lack of storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launcher.findViewById(R.id.scan_button).performClick();
        String running = launcher.getString(R.string.scan_running);
        // Polls while the total still shows the running text, for at most 400 × 50 ms = 20
        // seconds. Each idle delivers results posted to the main thread. If the limit runs out,
        // the screen is printed anyway.
        for (int i = 0; i < 400 && running.contentEquals(launcher.totalView.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print("After the junk scan", launcher);
    }

    private static void print(String heading, LaunchTarget launcher) {
        System.out.println("=== " + heading + ": " + launcher.getTitle());
        // Starts the walk at the activity's content root, so window decoration is not printed.
        print(launcher.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Depth-first, in child order. Any TextView subclass, such as a Button, prints its text, and
     * its own children are not walked. Views that are neither a TextView nor a group print
     * nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
