package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * Collects per-app cache sizes. Message 3 is posted in every case, including when the scan is
 * skipped or fails.
 */
public class GarbageScanner$ScanRunnable$AppCacheTask implements Runnable {
    public final GarbageScanner$ScanRunnable scanRunnable;

    public GarbageScanner$ScanRunnable$AppCacheTask(GarbageScanner$ScanRunnable scanRunnable) {
        this.scanRunnable = scanRunnable;
    }

    @Override
    public void run() {
        ScanTracker tracker = ScanTracker.Holder.INSTANCE;
        tracker.markStart("type_appCache");
        tracker.markType("type_appCache");

        if (scanRunnable.scanner.appCacheGarbage == null || scanRunnable.scanner.appCacheGarbage.size() == 0) {
            // On Android O and later the cleaner does the scan. If it throws, appCacheGarbage
            // keeps its previous value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    scanRunnable.scanner.appCacheGarbage = scanRunnable.scanner.cleaner.scanAppCache(true);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                }
                if (scanRunnable.scanner.appCacheGarbage != null) {
                    scanRunnable.scanner.appCacheGarbage.size();
                }
            } else {
                // On older versions sizes come from getPackageSizeInfo, called by reflection for
                // one package at a time.
                GarbageScanner scanner = scanRunnable.scanner;
                GarbageCleaner cleaner = scanner.cleaner;
                int chunkSize = scanRunnable.chunkSize;
                Objects.requireNonNull(cleaner);
                ArrayList list;
                try {
                    List<ApplicationInfo> installedApplications = AppContextHolder.Holder.INSTANCE.context
                            .getPackageManager().getInstalledApplications(128);
                    list = new ArrayList<>();
                    if (installedApplications != null && installedApplications.size() > 0) {
                        // 去掉系统应用
                        for (int i = 0; i < installedApplications.size(); i++) {
                            // Flag 1 is ApplicationInfo.FLAG_SYSTEM. Stepping i back after a
                            // removal keeps the next element from being skipped.
                            if ((installedApplications.get(i).flags & 1) > 0) {
                                installedApplications.remove(i);
                                i--;
                            }
                        }
                        cleaner.packageSizeInfoMethod = AppContextHolder.Holder.INSTANCE.context.getPackageManager().getClass()
                                .getMethod("getPackageSizeInfo", String.class, android.content.pm.IPackageStatsObserver.class);
                        for (ApplicationInfo info : installedApplications) {
                            // Each call waits on its own latch until the observer counts it down,
                            // so packages are measured one after another on this thread.
                            CountDownLatch latch = new CountDownLatch(1);
                            cleaner.packageSizeInfoMethod.invoke(AppContextHolder.Holder.INSTANCE.context.getPackageManager(),
                                    info.packageName, new PackageSizeObserver(cleaner, false, list, chunkSize, latch));
                            latch.await();
                        }
                        try {
                            // If sorting fails, the list stays in its original order.
                            Collections.sort(list, new GarbageSizeComparator(cleaner));
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else {
                        list = null;
                    }
                } catch (Exception e) {
                    e.getMessage();
                    list = null;
                }
                scanner.appCacheGarbage = list;
            }
        }

        scanRunnable.scanner.handler.sendEmptyMessage(3);
    }
}
