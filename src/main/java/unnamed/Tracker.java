package unnamed;

/**
 * Tells that a pushed config value changed (through the log: nothing in the app listens for it).
 */
public class Tracker {
    public static void notifyConfigChanged() {
        LogUtil.log("Tracker", "push config changed");
    }
}
