package unnamed;

import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Measures Android/data/<package>/cache for each installed package. Message 9 is posted in every
 * case.
 */
public class GarbageScanner$ScanRunnable$AndroidDataTask implements Runnable {
    public final GarbageScanner$ScanRunnable scanRunnable;

    public GarbageScanner$ScanRunnable$AndroidDataTask(GarbageScanner$ScanRunnable scanRunnable) {
        this.scanRunnable = scanRunnable;
    }

    @Override
    public void run() {
        ScanTracker tracker = ScanTracker.Holder.INSTANCE;
        tracker.markStart("type_androidData");
        tracker.markType("type_androidData");

        if (scanRunnable.scanner.androidDataGarbage == null || scanRunnable.scanner.androidDataGarbage.size() == 0) {
            GarbageScanner scanner = scanRunnable.scanner;
            GarbageCleaner cleaner = scanner.cleaner;
            Objects.requireNonNull(cleaner);
            ArrayList<OneLevelGarbageInfo> list = new ArrayList<>();
            String dataDir = "";
            List<PackageInfo> installedPackages;
            try {
                dataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/";
                installedPackages = AppContextHolder.Holder.INSTANCE.context.getPackageManager()
                        .getInstalledPackages(0);
            } catch (Exception e) {
                // On failure no package is scanned and the result is an empty list, never null.
                installedPackages = null;
            }
            if (installedPackages != null && installedPackages.size() != 0) {
                for (PackageInfo info : installedPackages) {
                    // Packages with an empty name and the two listed packages are skipped.
                    if (!TextUtils.isEmpty(info.packageName) && !"com.tencent.mm".equals(info.packageName)
                            && !"com.tencent.mobileqq".equals(info.packageName)) {
                        StorageFile cacheDir = new StorageFile(FileHelper.concat(FileHelper.normalizePath(dataDir), info.packageName, "/cache"));
                        new StorageFile(FileHelper.concat(FileHelper.normalizePath(dataDir), info.packageName, "/files"));
                        OneLevelGarbageInfo appInfo = new OneLevelGarbageInfo();
                        appInfo.setAllChecked(true);
                        GarbageType type = GarbageType.TYPE_CACHE;
                        appInfo.setGarbageType(type);
                        appInfo.setAppPackageName(info.packageName);
                        String label = info.applicationInfo.loadLabel(AppContextHolder.Holder.INSTANCE.context
                                .getPackageManager()).toString();
                        appInfo.setAppGarbageName(label);
                        // Packages whose name contains the listed string get no cache scan, so no
                        // entry is added for them.
                        if (cacheDir.exists() && !info.packageName.toLowerCase().contains("com.smile.gifmaker")) {
                            SecondLevelGarbageInfo cacheInfo = new SecondLevelGarbageInfo();
                            // Reset before every fill.
                            FileScanUtils.stopScan = false;
                            FileScanUtils.fillGarbageInfo(cacheInfo, cacheDir, false);
                            // Only caches with at least one file and a positive size are recorded.
                            if (cacheInfo.getFilesCount() > 0 && cacheInfo.getGarbageSize() > 0L) {
                                DocumentFile documentFile = cacheDir.documentFile;
                                // The catalog is the document URI when access goes through
                                // DocumentFile, otherwise the absolute file path.
                                cacheInfo.setFilecatalog(documentFile != null ? documentFile.getUri().toString()
                                        : cacheDir.file.getAbsolutePath());
                                cacheInfo.setChecked(true);
                                cacheInfo.setAppGarbageName(label);
                                cacheInfo.setGarbageName("\u7f13\u5b58");
                                cacheInfo.setPackageName(info.packageName);
                                cacheInfo.setGarbageType(type);
                                appInfo.addSecondGarbage(cacheInfo);
                                long totalSize = appInfo.getTotalSize();
                                appInfo.setTotalSize(cacheInfo.getGarbageSize() + totalSize);
                                GarbageCleaner.Listener listener = cleaner.listener;
                                if (listener != null) {
                                    listener.onGarbageSize(cacheInfo.getGarbageSize());
                                    if (cacheInfo.isChecked()) {
                                        cleaner.listener.onCheckedSize(cacheInfo.getGarbageSize());
                                    }
                                }
                            }
                        }
                        // Only apps with at least one cache item are added.
                        if (appInfo.getSubGarbages() != null && appInfo.getSubGarbages().size() > 0) {
                            list.add(appInfo);
                        }
                    }
                }
            }
            scanner.androidDataGarbage = list;
        }

        scanRunnable.scanner.handler.sendEmptyMessage(9);

    }
}
