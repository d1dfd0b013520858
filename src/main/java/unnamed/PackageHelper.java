package unnamed;

import android.content.pm.PackageManager;

/**
 * Looks packages up among the installed apps.
 */
public class PackageHelper {
    /** The installed package of that name, or "" when none is installed. */
    public static String resolvePackageName(String packageName) {
        try {
            return AppContextHolder.Holder.INSTANCE.context.getPackageManager()
                    .getPackageInfo(packageName, 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(String packageName) {
        return !resolvePackageName(packageName).isEmpty();
    }
}
