package unnamed;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class AppProcessListerTest {
    @Test
    public void runningAppsLeaveOutSystemAndWhiteListedApps() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        GarbageScannerTest.install(app, "com.example.game", "Game", 0);
        GarbageScannerTest.install(app, "com.example.chat", "Chat", 0);
        GarbageScannerTest.install(app, "com.example.sys", "Sys", ApplicationInfo.FLAG_SYSTEM);
        List<String> names = new ArrayList<>();
        for (AppProcessInfo info : new AppProcessLister().getRunningApps(
                List.of("COM.EXAMPLE.CHAT", app.getPackageName()), null, false)) {
            names.add(info.appName + " " + info.packageName);
        }
        assertEquals(List.of("Game com.example.game"), names);
    }
}
