package unnamed;

import android.app.Application;

/**
 * Starts the SDK: keeps the application, the dev-mode flag and the config as its running state,
 * then tells the config's init listener.
 */
public class SdkInitializer {
    public static Application application;
    public static boolean devMode;
    public static SdkConfig config;

    public static void init(Application application, boolean devMode, SdkConfig config) {
        SdkInitializer.application = application;
        SdkInitializer.devMode = devMode;
        SdkInitializer.config = config;
        config.initListener.onInitFinished();
    }
}
