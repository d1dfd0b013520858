package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import com.gmiles.cleaner.R;
import com.gmiles.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTargetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherRunsTheJunkScanAndShowsGroupsAndTotal() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("apk", "application/vnd.android.package-archive");
        File downloads = new File(Environment.getExternalStorageDirectory(), "bddownload");
        downloads.mkdirs();
        Files.write(new File(downloads, "game.apk").toPath(), new byte[2048]);

        LaunchTarget launcher = Robolectric.buildActivity(LaunchTarget.class).setup().get();
        assertArrayEquals(PermissionConstants.permissions,
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
        assertEquals(app.getString(R.string.scan_idle), launcher.totalView.getText().toString());

        launcher.findViewById(R.id.scan_button).performClick();
        assertEquals(app.getString(R.string.scan_needs_permission), launcher.totalView.getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launcher.findViewById(R.id.scan_button).performClick();
        String total = app.getString(R.string.scan_total, Formatter.formatFileSize(app, 2048));
        long deadline = System.currentTimeMillis() + 20000;
        while (!total.equals(launcher.totalView.getText().toString()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(total, launcher.totalView.getText().toString());
        assertEquals(app.getString(R.string.scan_group, "game.apk", Formatter.formatFileSize(app, 2048)),
                launcher.resultsView.getText().toString());
    }

    @Test
    public void antivirusScreenOpensFromLauncherAndListsTheApps() {
        GarbageScannerTest.install(app, "com.example.notes", "Notes", 0);
        GarbageScannerTest.install(app, "com.example.maps", "Maps", 0);
        LaunchTarget launcher = Robolectric.buildActivity(LaunchTarget.class).setup().get();
        launcher.findViewById(R.id.antivirus_button).performClick();
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(NewAntivirusActivity.class.getName(), opened.getComponent().getClassName());

        NewAntivirusActivity screen = Robolectric.buildActivity(NewAntivirusActivity.class, opened).setup().get();
        assertEquals(app.getString(R.string.antivirus_scanning), screen.countView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(app.getString(R.string.antivirus_result, 3), screen.countView.getText().toString());
        String names = screen.appsView.getText().toString();
        assertTrue(names, names.contains("Notes") && names.contains("Maps"));
    }
}
