package unnamed;

import java.io.File;

/**
 * Path helpers of the scans.
 */
public class FileHelper {
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Joins the parts with "/" into one normalized path. */
    public static String concat(String... parts) {
        return normalizePath(String.join("/", parts));
    }

    /** Collapses repeated slashes and drops a trailing one. */
    public static String normalizePath(String path) {
        String normalized = path.replaceAll("/+", "/");
        return normalized.length() > 1 && normalized.endsWith("/")
                ? normalized.substring(0, normalized.length() - 1) : normalized;
    }
}
