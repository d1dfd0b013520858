package unnamed;

import android.content.pm.ApplicationInfo;

/**
 * The app's build: debug when the app is debuggable.
 */
public class AppEnv {
    public static boolean isDebug() {
        ApplicationInfo info = AppContextHolder.Holder.INSTANCE.context.getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
