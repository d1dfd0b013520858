/*
 * Checks that AppProcessLister.getRunningApps drops system apps and white-listed apps from the
 * installed apps it lists. Of three installed apps, one is flagged system and one is white-listed,
 * so only one is returned. The filter callback is told of that kept app from another thread, so
 * the test waits on a latch for it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;
import com.gmiles.cleaner.data.AppProcessInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppProcessListerTest {
    @Test
    public void runningAppsLeaveOutSystemAndWhiteListedApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        GarbageScannerTest.install(app, "com.example.game", "Game", 0);
        GarbageScannerTest.install(app, "com.example.chat", "Chat", 0);
        GarbageScannerTest.install(app, "com.example.sys", "Sys", ApplicationInfo.FLAG_SYSTEM);
        List<String> names = new ArrayList<>();
        // The filter is told of each kept app, off the listing thread.
        List<String> filtered = new CopyOnWriteArrayList<>();
        // The callback arrives off the test thread; the latch lets the test wait for it, for at
        // most 5 seconds.
        CountDownLatch told = new CountDownLatch(1);
        // The white-list entry is in upper case but still excludes com.example.chat, so the match
        // ignores case; the app's own package is also listed.
        for (AppProcessInfo info : new AppProcessLister().getRunningApps(
                List.of("COM.EXAMPLE.CHAT", app.getPackageName()), processInfo -> {
                    filtered.add(processInfo.packageName);
                    told.countDown();
                }, false)) {
            names.add(info.appName + " " + info.packageName);
        }
        // Each entry is built as label, space, package; the label comes from nonLocalizedLabel set
        // in install.
        assertEquals(List.of("Game com.example.game"), names);
        assertTrue(told.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("com.example.game"), filtered);
    }
}
