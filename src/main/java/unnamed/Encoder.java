package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store, on SharedPreferences; KvStore.mmkv is this same store. One key can
 * hold a time from one caller and a text from another, so a read of the other type gives its
 * default.
 */
public class Encoder {
    public static final Encoder instance = new Encoder();

    private volatile SharedPreferences prefs;

    void open(Context context) {
        prefs = context.getSharedPreferences("launch_store", Context.MODE_PRIVATE);
    }

    public void encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    long decodeLong(String key, long defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }
}
