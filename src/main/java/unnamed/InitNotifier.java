package unnamed;

/**
 * Tells that the launch config is ready (through the log: nothing in the app listens for it).
 */
public class InitNotifier {
    public static void notifyReady() {
        LogUtil.log("InitNotifier", "launch config ready");
    }
}
