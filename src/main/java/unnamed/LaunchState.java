package unnamed;

/**
 * Whether the launch preload has run in this process.
 */
public class LaunchState {
    static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }
}
