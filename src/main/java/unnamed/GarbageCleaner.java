package unnamed;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.gmiles.cleaner.data.AppProcessInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The measuring scans of the junk scan: running apps, app caches, the package tables' folders and
 * apk files. Each found item is told to the listener: its size, and its size again as checked when
 * it starts checked.
 */
public class GarbageCleaner {
    public Listener listener;
    /** PackageManager.getPackageSizeInfo, looked up on Android before O. */
    public Method packageSizeInfoMethod;
    private final Context context;

    public GarbageCleaner(Context context) {
        this.context = context;
    }

    /** The app's own package, which the scans leave alone. */
    public static boolean isIgnoredPackage(String packageName) {
        return AppContextHolder.Holder.INSTANCE.context.getPackageName().equals(packageName);
    }

    /**
     * The running apps but this one, one group each with its memory as size. mode is the value
     * given to startScan; report tells the listener of each app; checked is the groups' state.
     */
    public List<OneLevelGarbageInfo> scanMemory(int mode, boolean report, boolean checked) throws IOException {
        List<OneLevelGarbageInfo> list = new ArrayList<>();
        List<AppProcessInfo> apps = new AppProcessLister()
                .getRunningApps(Collections.singletonList(context.getPackageName()), null, false);
        for (AppProcessInfo app : apps) {
            OneLevelGarbageInfo info = new OneLevelGarbageInfo();
            info.setAppGarbageName(app.appName);
            info.setAppPackageName(app.packageName);
            info.setTotalSize(app.memory);
            info.setAllChecked(checked);
            list.add(info);
            if (report) {
                reportSize(app.memory, checked);
            }
        }
        return list;
    }

    /** Android O and later: the cache of each installed non-system app that has one. */
    public List<SecondLevelGarbageInfo> scanAppCache(boolean checked) throws IOException, PackageManager.NameNotFoundException {
        StorageStatsManager stats = context.getSystemService(StorageStatsManager.class);
        PackageManager packageManager = context.getPackageManager();
        List<SecondLevelGarbageInfo> list = new ArrayList<>();
        for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                long cacheBytes = stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName,
                        Process.myUserHandle()).getCacheBytes();
                if (cacheBytes > 0) {
                    list.add(cacheItem(app.packageName, packageManager.getApplicationLabel(app), cacheBytes, checked));
                }
            }
        }
        return list;
    }

    /** An app cache item of that size, told to the listener. */
    SecondLevelGarbageInfo cacheItem(String packageName, CharSequence label, long size, boolean checked) {
        SecondLevelGarbageInfo info = new SecondLevelGarbageInfo();
        info.setPackageName(packageName);
        info.setAppGarbageName(label.toString());
        info.setGarbageType(GarbageType.TYPE_CACHE);
        info.setGarbageSize(size);
        info.setChecked(checked);
        reportSize(size, checked);
        return info;
    }

    /**
     * The entries in [from, to): each one's folder under external storage, when it holds files.
     * The last argument is the range's chunk or count as the range tasks pass it; it is not used.
     */
    public List<SecondLevelGarbageInfo> scanPackageRange(List<GarbageEntry> entries, int from, int to, int count) {
        List<SecondLevelGarbageInfo> list = new ArrayList<>();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (int i = from; i < to; i++) {
            GarbageEntry entry = entries.get(i);
            StorageFile folder = new StorageFile(FileHelper.concat(root, entry.folder));
            SecondLevelGarbageInfo info = new SecondLevelGarbageInfo();
            FileScanUtils.fillGarbageInfo(info, folder, false);
            if (info.getFilesCount() > 0) {
                info.setPackageName(entry.packageName);
                info.setFilecatalog(folder.file.getAbsolutePath());
                info.setGarbageType(GarbageType.TYPE_AD);
                info.setChecked(true);
                list.add(info);
                if (listener != null) {
                    listener.onScanPath(folder.file.getAbsolutePath());
                }
                reportSize(info.getGarbageSize(), true);
            }
        }
        return list;
    }

    /** Adds the .apk files under folder, in all its subfolders, as checked apk groups. */
    public void collectApkFiles(File folder, List<OneLevelGarbageInfo> apks) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectApkFiles(file, apks);
            } else if (file.getName().toLowerCase().endsWith(".apk")) {
                OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                info.setAllChecked(true);
                info.setGarbageType(GarbageType.TYPE_APK);
                info.setAppGarbageName(file.getName());
                info.setGarbageCatalog(file.getAbsolutePath());
                info.setTotalSize(file.length());
                apks.add(info);
                if (listener != null) {
                    listener.onScanPath(file.getAbsolutePath());
                }
                reportSize(file.length(), true);
            }
        }
    }

    private void reportSize(long size, boolean checked) {
        if (listener != null) {
            listener.onGarbageSize(size);
            if (checked) {
                listener.onCheckedSize(size);
            }
        }
    }

    /** Told of the scan's progress and found sizes; onScanFinished comes on the scan's thread. */
    public interface Listener {
        void onScanFinished();

        void onPackageCount(int count);

        void onScanPath(String path);

        void onGarbageSize(long size);

        void onCheckedSize(long size);
    }
}
