package unnamed;

/**
 * The launch module's access to the app's key-value store (Encoder).
 */
public class KvStore {
    public static final Encoder mmkv = Encoder.instance;

    public static long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }
}
