package unnamed;

/**
 * Told by the SDK when it has been initialised.
 */
public class InitListener {
    public static final InitListener INSTANCE = new InitListener();

    public void onInitFinished() {
        LogUtil.log("InitListener", "SDK initialised");
    }
}
