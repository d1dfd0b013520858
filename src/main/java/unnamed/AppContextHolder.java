package unnamed;

import android.content.Context;

/**
 * The application context, filled at the app's start.
 */
public class AppContextHolder {
    public Context context;

    public static class Holder {
        public static final AppContextHolder INSTANCE = new AppContextHolder();
    }
}
