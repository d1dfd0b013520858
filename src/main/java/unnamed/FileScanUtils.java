package unnamed;

import android.content.pm.PackageManager;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.io.File;

/**
 * The storage permission check and folder measuring of the scans. Setting stopScan ends a
 * measuring walk early.
 */
public class FileScanUtils {
    public static volatile boolean stopScan;

    /** Whether the app holds the storage permission of PermissionConstants. */
    public static boolean hasStoragePermission() {
        return AppContextHolder.Holder.INSTANCE.context.checkSelfPermission(PermissionConstants.permissions[1])
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Adds the count and bytes of the files under folder, in all its subfolders, to info. The flag
     * is passed as false by every scan and changes nothing here.
     */
    public static void fillGarbageInfo(SecondLevelGarbageInfo info, StorageFile folder, boolean flag) {
        walk(info, folder.file);
    }

    private static void walk(SecondLevelGarbageInfo info, File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (stopScan) {
                return;
            }
            if (child.isDirectory()) {
                walk(info, child);
            } else {
                info.setFilesCount(info.getFilesCount() + 1);
                info.setGarbageSize(info.getGarbageSize() + child.length());
            }
        }
    }
}
