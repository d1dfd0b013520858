package unnamed;

import android.app.Application;

/**
 * The feature initialisation at the start: the app's features need nothing set up beforehand, so
 * it only logs that they are ready.
 */
public class FeatureInitializer {
    public static void init(Application application) {
        LogUtil.log("FeatureInitializer", "features ready in " + application.getPackageName());
    }
}
