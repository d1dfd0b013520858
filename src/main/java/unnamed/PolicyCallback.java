package unnamed;

/**
 * The app's policy callback, handed to the SDK in its config.
 */
public class PolicyCallback {
    public static final PolicyCallback INSTANCE = new PolicyCallback();
}
