package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

/**
 * 5个扫描任务 + 4个分段任务
 */
public class GarbageScanner$ScanRunnable implements Runnable {
    public final GarbageScanner scanner;
    public final int chunkSize;

    /**
     * chunkSize is the value given to startScan, passed on unchanged to the memory and app cache
     * scans.
     */
    public GarbageScanner$ScanRunnable(GarbageScanner scanner, int i) {
        this.scanner = scanner;
        this.chunkSize = i;
    }

    /**
     * Starts the five category tasks, then reads the package tables on this thread. Every path
     * either posts 8 or 10 or starts the four range tasks, whose messages lead to scanDone.
     */
    @Override
    public void run() {
        ThreadPool.execute(new GarbageScanner$ScanRunnable$ApkTask(this));
        ThreadPool.execute(new GarbageScanner$ScanRunnable$MemoryTask(this));
        ThreadPool.execute(new GarbageScanner$ScanRunnable$SystemCacheTask(this));
        ThreadPool.execute(new GarbageScanner$ScanRunnable$AppCacheTask(this));
        ThreadPool.execute(new GarbageScanner$ScanRunnable$AndroidDataTask(this));
        ScanTracker tracker = ScanTracker.Holder.INSTANCE;
        tracker.markStart("type_db");
        tracker.markType("type_db");

        // If results already exist, the package part is skipped and 10 marks it done.
        if (this.scanner.garbageResults == null || this.scanner.garbageResults.size() == 0) {
            try {
                // Lazy creation of the shared DbManager, checked again inside the lock.
                if (DbManager.instance == null) {
                    synchronized (DbManager.class) {
                        if (DbManager.instance == null) {
                            DbManager.instance = new DbManager();
                        }
                    }
                }
                DbManager instance = DbManager.instance;
                GarbageScanner scanner = this.scanner;
                Objects.requireNonNull(instance);
                List list = null;
                // A failed query leaves list null.
                try {
                    EntityDao dao = ((DbSession) DbProvider.Holder.INSTANCE.getSession()).getDao(GarbageEntry.class);
                    EntityQuery query = new EntityQuery<>(dao);
                    list = query.list();
                } catch (Throwable th) {
                    th.printStackTrace();
                    th.toString();
                }
                scanner.packageList = list;
                if (this.scanner.callback != null) {
                    this.scanner.callback.onPackageCount(this.scanner.packageList.size());
                }

                // No entries: the package part ends with 8.
                if (this.scanner.packageList == null || this.scanner.packageList.size() <= 0) {
                    this.scanner.handler.sendEmptyMessage(8);
                    return;
                }
                scanner = this.scanner;
                try {
                    // Records come sorted by packageName.
                    EntityDao dao = ((DbSession) DbProvider.Holder.INSTANCE.getSession()).getDao(PackageRecord.class);
                    EntityQuery query = new EntityQuery<>(dao);
                    query.orderBy("packageName");
                    list = query.list();
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    list = null;
                }
                scanner.dbPackageList = list;
                if (this.scanner.dbPackageList == null || this.scanner.dbPackageList.size() == 0) {
                    this.scanner.handler.sendEmptyMessage(10);
                    return;
                }
                if (this.scanner.dbPackageList != null && this.scanner.dbPackageList.size() > 0) {
                    String str;
                    int i = 0;
                    // Filters packageList in place. Removed entries do not advance i. Kept entries
                    // take the resolved name. After the loop, i equals the remaining size.
                    while (i < this.scanner.packageList.size()) {
                        str = PackageHelper.resolvePackageName(this.scanner.packageList.get(i).packageName);
                        if (TextUtils.isEmpty(str)) {
                            this.scanner.packageList.remove(i);
                        } else if (GarbageCleaner.isIgnoredPackage(str)) {
                            this.scanner.packageList.remove(i);
                        } else {
                            this.scanner.packageList.get(i).packageName = str;
                            i++;
                        }
                    }
                    if (this.scanner.packageList.size() > 0) {
                        // 列表分成四段并行扫描
                        int chunk = this.scanner.packageList.size() / 4;

                        // Ranges are [0,c), [c,2c), [2c,3c) and [3c,size). The last one takes the
                        // remainder: 10 packages give c=2 and ranges 0-2, 2-4, 4-6 and 6-10. With
                        // fewer than 4 packages, c is 0 and the last task scans everything.
                        ThreadPool.execute(new GarbageScanner$ScanRunnable$RangeScanTaskB(this, chunk, i));
                        ThreadPool.execute(new GarbageScanner$ScanRunnable$RangeScanTaskA(this, chunk));
                        ThreadPool.execute(new GarbageScanner$ScanRunnable$RangeScanTaskC(this, chunk));
                        ThreadPool.execute(new GarbageScanner$ScanRunnable$RangeScanTaskD(this, chunk, i));
                       return;
                    }
                    this.scanner.handler.sendEmptyMessage(8);
                    return;
                }
                this.scanner.handler.sendEmptyMessage(8);
            } catch (Exception e) {
                this.scanner.handler.sendEmptyMessage(8);
                e.toString();
            }
        } else {
            this.scanner.handler.sendEmptyMessage(10);
        }
    }
}
