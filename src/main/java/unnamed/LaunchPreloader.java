package unnamed;

import android.app.Application;

/**
 * The launch preload, run once a process: marks the launch state initialised.
 */
public class LaunchPreloader {
    public static void preload(Application application) {
        LaunchState.initialized = true;
        LogUtil.log("LaunchPreloader", "preloaded " + application.getPackageName());
    }
}
