package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Debug mode of the app: on once setup has been called for a debuggable build's process.
 */
public class DebugConfig {
    private static final DebugConfig INSTANCE = new DebugConfig();

    private volatile String processName;

    public static DebugConfig getInstance() {
        return INSTANCE;
    }

    public static void setup(String processName) {
        INSTANCE.processName = processName;
    }

    /** The form an event report travels in: Base64 of its UTF-8 text. */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public boolean isDebug() {
        return processName != null;
    }

    public boolean isDebugMode() {
        return isDebug();
    }
}
