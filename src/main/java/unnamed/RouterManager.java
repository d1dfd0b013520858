/*
 * Singleton holding one LaunchModuleService. Every getLaunchModuleService call returns that same
 * instance.
 */
package unnamed;

/**
 * Hands out the app's module services.
 */
public class RouterManager {
    /**
     * Created when the class loads, so no lazy check is needed.
     */
    private static final RouterManager INSTANCE = new RouterManager();

    private final LaunchModuleService launchModuleService = new LaunchModuleService();

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    public LaunchModuleService getLaunchModuleService() {
        return launchModuleService;
    }
}
