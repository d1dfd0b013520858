package unnamed;

/**
 * The app's event callback, handed to the SDK in its config.
 */
public class EventCallback {
    public static final EventCallback INSTANCE = new EventCallback();
}
