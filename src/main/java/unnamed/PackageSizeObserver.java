package unnamed;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Receives one package's sizes from getPackageSizeInfo (Android before O), adds its cache to the
 * list when it has one, and counts the latch down.
 */
public class PackageSizeObserver extends IPackageStatsObserver.Stub {
    private final GarbageCleaner cleaner;
    private final boolean checked;
    private final List<SecondLevelGarbageInfo> list;
    private final CountDownLatch latch;

    /** mode is the value given to startScan; it is not used. */
    public PackageSizeObserver(GarbageCleaner cleaner, boolean checked, List<SecondLevelGarbageInfo> list, int mode,
                               CountDownLatch latch) {
        this.cleaner = cleaner;
        this.checked = checked;
        this.list = list;
        this.latch = latch;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        try {
            if (succeeded && stats.cacheSize > 0) {
                PackageManager packageManager = AppContextHolder.Holder.INSTANCE.context.getPackageManager();
                CharSequence label;
                try {
                    label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(stats.packageName, 0));
                } catch (PackageManager.NameNotFoundException e) {
                    label = stats.packageName;
                }
                list.add(cleaner.cacheItem(stats.packageName, label, stats.cacheSize, checked));
            }
        } finally {
            latch.countDown();
        }
    }
}
