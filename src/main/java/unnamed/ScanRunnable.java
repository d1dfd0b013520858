/*
 * Runs the junk scan that GarbageScanner holds. run first hands five type scans to ThreadPool: apk
 * files, running apps, system cache files, app caches and each app's external cache folder. On its
 * own thread it then loads the junk entries and package records from the database, keeps the
 * entries whose package is installed, and splits them into four ranges that are scanned in
 * parallel. Every task shares the scanner's result fields, its cleaner (whose listener hears each
 * found size) and its handler, which gets one message number from each task when it ends. A type
 * scan whose result field already holds items is skipped, but its message is still sent.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * 5个扫描任务 + 4个分段任务
 */
public class ScanRunnable implements Runnable {
    /**
     * The shared scan state. Tasks read and write its result lists, cleaner, callback and handler,
     * so each task sees whatever the earlier tasks have stored there.
     */
    public final GarbageScanner scanner;
    /**
     * Passed on unchanged as the mode argument of scanMemory and PackageSizeObserver. The four
     * range tasks get their own chunk, which run computes from the package list.
     */
    public final int chunkSize;

    public ScanRunnable(GarbageScanner scanner, int chunkSize) {
        this.scanner = scanner;
        this.chunkSize = chunkSize;
    }

    @Override
    public void run() {
        // The five type scans are submitted before the database phase, so they run alongside it
        // and alongside the range tasks. Each one reports through its own message number (0, 1, 2,
        // 3 and 9), so the handler can take them in any order.
        ThreadPool.execute(new ApkTask(this));
        ThreadPool.execute(new MemoryTask(this));
        ThreadPool.execute(new SystemCacheTask(this));
        ThreadPool.execute(new AppCacheTask(this));
        ThreadPool.execute(new AndroidDataTask(this));
        ScanTracker tracker = ScanTracker.Holder.INSTANCE;
        tracker.markStart("type_db");
        tracker.markType("type_db");

        // The database phase runs only when garbageResults is null or empty. Otherwise message 10
        // is sent at once and no range tasks start.
        if (this.scanner.garbageResults == null || this.scanner.garbageResults.size() == 0) {
            try {
                // Double-checked lazy creation under the class lock, so that two scans running
                // together still create only one DbManager.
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
                // A failing GarbageEntry query is only printed and leaves list null.
                // onPackageCount then calls size() on that null, and the outer catch turns the
                // exception into message 8.
                try {
                    EntityDao dao = ((DbSession) DbProvider.Holder.INSTANCE.getSession()).getDao(GarbageEntry.class);
                    EntityQuery query = new EntityQuery<>(dao);
                    list = query.list();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                scanner.packageList = list;
                if (this.scanner.callback != null) {
                    this.scanner.callback.onPackageCount(this.scanner.packageList.size());
                }

                // With no junk entries there is nothing to split. Message 8 ends the database
                // phase without starting any range tasks.
                if (this.scanner.packageList == null || this.scanner.packageList.size() <= 0) {
                    this.scanner.handler.sendEmptyMessage(8);
                    return;
                }
                scanner = this.scanner;
                try {
                    // PackageRecord rows are read sorted by packageName. A query failure sets the
                    // list to null, so the emptiness check below sends message 10.
                    EntityDao dao = ((DbSession) DbProvider.Holder.INSTANCE.getSession()).getDao(PackageRecord.class);
                    EntityQuery query = new EntityQuery<>(dao);
                    query.orderBy("packageName");
                    list = query.list();
                } catch (Throwable th) {
                    th.printStackTrace();
                    list = null;
                }
                scanner.dbPackageList = list;
                if (this.scanner.dbPackageList == null || this.scanner.dbPackageList.size() == 0) {
                    this.scanner.handler.sendEmptyMessage(10);
                    return;
                }
                if (this.scanner.dbPackageList != null && this.scanner.dbPackageList.size() > 0) {
                    String resolvedName;
                    int i = 0;
                    // The loop advances i only when it keeps an entry, so removing an entry does
                    // not skip the next one. Entries whose package is not installed, or is this
                    // app, are dropped; every kept entry takes the name that the package manager
                    // resolves. Example: [a installed, b missing, this app] leaves [a] and i = 1.
                    // When the loop ends, i always equals the size of the kept list.
                    while (i < this.scanner.packageList.size()) {
                        resolvedName = PackageHelper.resolvePackageName(this.scanner.packageList.get(i).packageName);
                        if (TextUtils.isEmpty(resolvedName)) {
                            this.scanner.packageList.remove(i);
                        } else if (GarbageCleaner.isIgnoredPackage(resolvedName)) {
                            this.scanner.packageList.remove(i);
                        } else {
                            this.scanner.packageList.get(i).packageName = resolvedName;
                            i++;
                        }
                    }
                    if (this.scanner.packageList.size() > 0) {
                        // 列表分成四段并行扫描
                        int chunk = this.scanner.packageList.size() / 4;

                        // The chunk is size / 4 in integer division, and D takes the rest.
                        // Example: 10 entries give chunk 2, so A scans [0,2), B [2,4), C [4,6) and
                        // D [6,10). With 3 entries the chunk is 0, so A, B and C get empty ranges
                        // and D scans all of [0,3).
                        ThreadPool.execute(new RangeScanTaskA(this, chunk, i));
                        ThreadPool.execute(new RangeScanTaskB(this, chunk));
                        ThreadPool.execute(new RangeScanTaskC(this, chunk));
                        ThreadPool.execute(new RangeScanTaskD(this, chunk, i));
                       return;
                    }
                    // Every entry was filtered out, so message 8 is sent in place of range tasks.
                    this.scanner.handler.sendEmptyMessage(8);
                    return;
                }
                this.scanner.handler.sendEmptyMessage(8);
            } catch (Exception e) {
                // Any exception in the database phase, including a null package list, ends in
                // message 8.
                this.scanner.handler.sendEmptyMessage(8);
            }
        } else {
            this.scanner.handler.sendEmptyMessage(10);
        }
    }

    /**
     * Builds the apk groups: first the media store's apk files, then the .apk files under two
     * fixed download folders of external storage.
     */
    public static class ApkTask implements Runnable {
        public final ScanRunnable scanRunnable;

        public ApkTask(ScanRunnable scanRunnable) {
            this.scanRunnable = scanRunnable;
        }

        @Override
        public void run() {
            ScanTracker tracker = ScanTracker.Holder.INSTANCE;
            tracker.markStart("type_apk");
            tracker.markType("type_apk");

            // Scans only when no apk result exists yet. Message 0 is sent in every case.
            if (scanRunnable.scanner.apkGarbage == null || scanRunnable.scanner.apkGarbage.size() == 0) {
                GarbageScanner scanner = scanRunnable.scanner;
                GarbageCleaner cleaner = scanner.cleaner;
                Objects.requireNonNull(cleaner);
                ArrayList<OneLevelGarbageInfo> apkList = new ArrayList<>();
                // The apk MIME type is looked up from the platform's extension map. When it, the
                // resolver or the URI is missing, the whole scan is skipped and apkGarbage is set
                // to null.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
                ContentResolver contentResolver = AppContextHolder.Holder.INSTANCE.context.getContentResolver();
                Uri uri = Uri.parse("content://media/external/file");
                // The query runs only when the resolver, the URI and the MIME type are all
                // present.
                if (contentResolver != null && uri != null && mimeType != null) {
                    Cursor cursor = null;
                    try {
                        // The first query matches by MIME type. When it finds no rows, its cursor
                        // is closed and replaced by a query on paths containing ".apk", so the
                        // finally block only has the live cursor left to close.
                        cursor = contentResolver.query(uri, new String[]{"_data", "_size"}, "mime_type= ?",
                                new String[]{mimeType}, null);
                        if (cursor != null) {
                            // 按类型查不到时按文件名再查一次
                            if (!cursor.moveToFirst()) {
                                cursor.close();
                                cursor = contentResolver.query(uri, new String[]{"_data", "_size"}, "_data like ?",
                                        new String[]{"%.apk%"}, null);
                            }
                            if (cursor != null && cursor.moveToFirst()) {
                                do {
                                    String path = cursor.getString(0);
                                    // File.length gives 0 for a missing file, so the exists and
                                    // non-zero check skips both vanished files and empty files.
                                    long length = new File(path).length();
                                    if (FileHelper.exists(path) && length != 0L) {
                                        OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                                        info.setAllChecked(true);
                                        info.setGarbageType(GarbageType.TYPE_APK);
                                        info.setTotalSize(length);
                                        info.setGarbageCatalog(path);
                                        boolean mounted = false;
                                        try {
                                            // The storage state is read defensively. If the read
                                            // throws, mounted stays false and the app's files
                                            // folder is used as the root.
                                            mounted = Environment.getExternalStorageState().equals("mounted");
                                        } catch (Exception e) {
                                        }
                                        String rootPath;
                                        if (mounted) {
                                            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                        } else {
                                            rootPath = AppContextHolder.Holder.INSTANCE.context.getFilesDir()
                                                    .getAbsolutePath();
                                        }
                                        // Keeps only paths under the chosen root or containing
                                        // "sdcard0" or "sdcard1". Files anywhere else are dropped
                                        // without notice.
                                        if (path.contains(rootPath) || path.contains("sdcard0")
                                                || path.contains("sdcard1")) {
                                            AppContextHolder contextHolder = AppContextHolder.Holder.INSTANCE;
                                            PackageInfo packageArchiveInfo = contextHolder.context.getPackageManager()
                                                    .getPackageArchiveInfo(path, 1);
                                            // getPackageArchiveInfo gives null when the archive
                                            // cannot be parsed. The file name, the part after the
                                            // last "/", then becomes the display name.
                                            if (packageArchiveInfo == null) {
                                                // 无法解析的安装包
                                                info.setAppGarbageName(path.substring(path.lastIndexOf("/") + 1));
                                                // Only unparsable files named with ".apk" and
                                                // without ".apk." in their path are reported and
                                                // given the fixed description. Other unparsable
                                                // files are still added below, but with no
                                                // description and no listener calls.
                                                if (info.getAppGarbageName().contains(".apk")
                                                        && !info.getGarbageCatalog().contains(".apk.")) {
                                                    info.setAllChecked(true);
                                                    GarbageCleaner.Listener listener = cleaner.listener;
                                                    if (listener != null) {
                                                        listener.onScanPath(path);
                                                        cleaner.listener.onGarbageSize(length);
                                                        if (info.isAllChecked()) {
                                                            cleaner.listener.onCheckedSize(length);
                                                        }
                                                    }
                                                    info.setDescp("\u5df2\u635f\u574f\u7684\u5b89\u88c5\u5305");
                                                }
                                            } else {
                                                ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                                                // Pointing both source paths at the archive lets
                                                // getApplicationLabel load the label from the apk
                                                // file itself, which is not installed.
                                                applicationInfo.sourceDir = path;
                                                applicationInfo.publicSourceDir = path;
                                                info.setAppPackageName(packageArchiveInfo.packageName);
                                                info.setVersionName(packageArchiveInfo.versionName);
                                                info.setVersionCode(packageArchiveInfo.versionCode);
                                                info.setAppGarbageName(contextHolder.context.getPackageManager()
                                                        .getApplicationLabel(packageArchiveInfo.applicationInfo).toString());
                                                // Installed and not-installed archives get different
                                                // types and descriptions. Both stay checked, so the
                                                // listener's checked total counts every apk found
                                                // here.
                                                if (PackageHelper.isAppInstalled(packageArchiveInfo.packageName)) {
                                                    info.setDescp("\u5df2\u5b89\u88c5");
                                                    info.setGarbageType(GarbageType.TYPE_APK_INSTALLED);
                                                    info.setAllChecked(true);
                                                } else {
                                                    info.setDescp("\u672a\u5b89\u88c5");
                                                    info.setGarbageType(GarbageType.TYPE_APK_UNINSTALLED);
                                                    info.setAllChecked(true);
                                                }
                                                GarbageCleaner.Listener listener = cleaner.listener;
                                                if (listener != null) {
                                                    listener.onScanPath(rootPath);
                                                    cleaner.listener.onGarbageSize(length);
                                                    if (info.isAllChecked()) {
                                                        cleaner.listener.onCheckedSize(length);
                                                    }
                                                }
                                            }
                                            // Every file that passes the root test is added,
                                            // whether it parsed or not.
                                            apkList.add(info);
                                        }
                                    }
                                } while (cursor.moveToNext());
                            }
                        }
                    } catch (Exception e) {
                        // A query or parse failure keeps the items gathered so far. The finally
                        // block still closes the cursor, and the download folders below are still
                        // scanned.
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    ArrayList<OneLevelGarbageInfo> downloadApks = new ArrayList<>();
                    ArrayList<String> downloadDirs = new ArrayList<>();
                    // These folders are relative to external storage, so the concatenation below
                    // gives paths like root + "/bddownload".
                    downloadDirs.add("/GDTDOWNLOAD/apk");
                    downloadDirs.add("/bddownload");
                    if (downloadDirs.size() > 0) {
                        for (String dir : downloadDirs) {
                            File file = new File(Environment.getExternalStorageDirectory() + dir);
                            // Folders that do not exist are skipped. collectApkFiles itself also
                            // returns when listFiles gives null.
                            if (!file.exists()) {
                                continue;
                            }
                            // collectApkFiles reports each file's path, size and checked size to
                            // the listener as it finds it.
                            cleaner.collectApkFiles(file, downloadApks);
                        }
                    }
                    apkList.addAll(downloadApks);
                } else {
                    apkList = null;
                }
                scanner.apkGarbage = apkList;
            }
            // Sent whether or not the scan ran, so the handler always hears from this task once.
            scanRunnable.scanner.handler.sendEmptyMessage(0);

        }
    }

    /**
     * Lists the running apps, each as a checked group with its memory as size.
     */
    public static class MemoryTask implements Runnable {
        public final ScanRunnable scanRunnable;

        public MemoryTask(ScanRunnable scanRunnable) {
            this.scanRunnable = scanRunnable;
        }

        @Override
        public void run() {

            ScanTracker tracker = ScanTracker.Holder.INSTANCE;
            tracker.markStart("type_memory");
            tracker.markType("type_memory");

            if (scanRunnable.scanner.memoryGarbage == null || scanRunnable.scanner.memoryGarbage.size() == 0) {
                try {
                    // report and checked are true, so every app's memory goes to the listener both
                    // as found size and as checked size. On an IOException memoryGarbage stays as
                    // it was, and message 1 is still sent.
                    scanRunnable.scanner.memoryGarbage = scanRunnable.scanner.cleaner.scanMemory(scanRunnable.chunkSize, true, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            scanRunnable.scanner.handler.sendEmptyMessage(1);

        }
    }

    /**
     * Sums the media store's files that have the cache MIME type into one checked group.
     */
    public static class SystemCacheTask implements Runnable {
        public final ScanRunnable scanRunnable;

        public SystemCacheTask(ScanRunnable scanRunnable) {
            this.scanRunnable = scanRunnable;
        }

        @Override
        public void run() {

            ScanTracker tracker = ScanTracker.Holder.INSTANCE;
            tracker.markStart("type_system");
            tracker.markType("type_system");

            if (scanRunnable.scanner.systemGarbage == null || scanRunnable.scanner.systemGarbage.size() == 0) {
                GarbageScanner scanner = scanRunnable.scanner;
                GarbageCleaner cleaner = scanner.cleaner;
                Objects.requireNonNull(cleaner);
                ArrayList<OneLevelGarbageInfo> list = new ArrayList<>();
                ContentResolver contentResolver = AppContextHolder.Holder.INSTANCE.context.getContentResolver();
                Uri contentUri = MediaStore.Files.getContentUri("external");
                // When the platform has no MIME type for "cache", or the resolver or URI is
                // missing, systemGarbage is set to null.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("cache");
                if (contentResolver != null && contentUri != null && mimeType != null) {
                    String[] projection = {"_data", "_size"};
                    String[] selectionArgs = new String[1];
                    // 总大小的符号：1 为正，-1 为负，0 为零
                    int sign = 0;
                    selectionArgs[0] = mimeType;
                    Cursor cursor = null;
                    try {
                        cursor = contentResolver.query(contentUri, projection, "mime_type= ?", selectionArgs, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            long total = 0L;
                            do {
                                File file = new File(cursor.getString(0));
                                // Only files that exist and can be executed add their
                                // store-reported size to the total.
                                if (file.exists() && file.canExecute()) {
                                    total += cursor.getLong(1);
                                }
                            } while (cursor.moveToNext());
                            // Example: rows of 300 and 200 bytes give total 500 and sign 1, so the
                            // group is made and the listener hears 500. A total of 0 makes no
                            // group. A negative total makes a group, but the listener is not told
                            // of it.
                            if (total > 0L) {
                                sign = 1;
                            } else if (total != 0L) {
                                sign = -1;
                            }
                            if (sign != 0) {
                                OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                                info.setAllChecked(true);
                                info.setGarbageType(GarbageType.TYPE_OTHER);
                                info.setTotalSize(total);
                                info.setAppGarbageName("\u7cfb\u7edf\u5783\u573e");
                                info.setDescp("\u5efa\u8bae\u6e05\u7406");
                                list.add(info);
                                GarbageCleaner.Listener listener = cleaner.listener;
                                if (listener != null && sign > 0) {
                                    listener.onGarbageSize(total);
                                    if (info.isAllChecked()) {
                                        cleaner.listener.onCheckedSize(total);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure keeps list as it stands: empty, or holding the group if it was
                        // already added. The finally block closes the cursor.
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    list = null;
                }
                scanner.systemGarbage = list;
            }

            // Sent in every case, including when the result already existed.
            scanRunnable.scanner.handler.sendEmptyMessage(2);
        }
    }

    /**
     * Collects each non-system app's cache size. Android O and later read it through
     * StorageStatsManager; earlier versions call getPackageSizeInfo one package at a time.
     */
    public static class AppCacheTask implements Runnable {
        public final ScanRunnable scanRunnable;

        public AppCacheTask(ScanRunnable scanRunnable) {
            this.scanRunnable = scanRunnable;
        }

        @Override
        public void run() {
            ScanTracker tracker = ScanTracker.Holder.INSTANCE;
            tracker.markStart("type_appCache");
            tracker.markType("type_appCache");

            if (scanRunnable.scanner.appCacheGarbage == null || scanRunnable.scanner.appCacheGarbage.size() == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        // The O path marks items checked and reports them as checked. The path
                        // below passes false, so those items start unchecked and onCheckedSize is
                        // never called for them. On an IOException or NameNotFoundException
                        // appCacheGarbage stays as it was.
                        scanRunnable.scanner.appCacheGarbage = scanRunnable.scanner.cleaner.scanAppCache(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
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
                                // Bit 1 is ApplicationInfo.FLAG_SYSTEM. The i-- after removal
                                // makes the loop check the element that moved into slot i.
                                if ((installedApplications.get(i).flags & 1) > 0) {
                                    installedApplications.remove(i);
                                    i--;
                                }
                            }
                            // The method is looked up by reflection on the package manager's
                            // runtime class and kept in the cleaner.
                            cleaner.packageSizeInfoMethod = AppContextHolder.Holder.INSTANCE.context.getPackageManager().getClass()
                                    .getMethod("getPackageSizeInfo", String.class, android.content.pm.IPackageStatsObserver.class);
                            for (ApplicationInfo info : installedApplications) {
                                // One latch per package. await blocks, with no timeout, until the
                                // observer's callback counts it down in its finally block. This
                                // keeps the calls serial, so the shared list is only written by
                                // one callback at a time.
                                CountDownLatch latch = new CountDownLatch(1);
                                cleaner.packageSizeInfoMethod.invoke(AppContextHolder.Holder.INSTANCE.context.getPackageManager(),
                                        info.packageName, new PackageSizeObserver(cleaner, false, list, chunkSize, latch));
                                latch.await();
                            }
                            try {
                                // Sorted with the cleaner's comparator. A sort failure is ignored
                                // and the list stays in the order the callbacks came.
                                Collections.sort(list, new GarbageSizeComparator(cleaner));
                            } catch (Exception e) {
                            }
                        } else {
                            // No installed apps sets the result to null.
                            list = null;
                        }
                    } catch (Exception e) {
                        // Any failure, including the reflective lookup or invoke, discards the
                        // partial list and stores null.
                        list = null;
                    }
                    scanner.appCacheGarbage = list;
                }
            }

            scanRunnable.scanner.handler.sendEmptyMessage(3);
        }
    }

    /**
     * For each installed package, measures the cache folder under external storage's android/data
     * and adds the package as a group when that folder holds files.
     */
    public static class AndroidDataTask implements Runnable {
        public final ScanRunnable scanRunnable;

        public AndroidDataTask(ScanRunnable scanRunnable) {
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
                    // If reading the external root or the package list throws, installedPackages
                    // is null, and an empty list is stored.
                    dataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/";
                    installedPackages = AppContextHolder.Holder.INSTANCE.context.getPackageManager()
                            .getInstalledPackages(0);
                } catch (Exception e) {
                    installedPackages = null;
                }
                if (installedPackages != null && installedPackages.size() != 0) {
                    for (PackageInfo info : installedPackages) {
                        // Packages with an empty name and two fixed package names are skipped.
                        if (!TextUtils.isEmpty(info.packageName) && !"com.tencent.mm".equals(info.packageName)
                                && !"com.tencent.mobileqq".equals(info.packageName)) {
                            // normalizePath drops the trailing slash and concat collapses the
                            // doubled one. Example: root "/sdcard" gives "/sdcard/android/data/"
                            // and then "/sdcard/android/data/pkg/cache".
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
                            // Packages whose lower-cased name contains the fixed string are not
                            // measured, so they get no group.
                            if (cacheDir.exists() && !info.packageName.toLowerCase().contains("com.smile.gifmaker")) {
                                SecondLevelGarbageInfo cacheInfo = new SecondLevelGarbageInfo();
                                // stopScan is cleared before each walk, so an earlier stop does
                                // not end this walk at once. Setting it during the walk still ends
                                // the walk early with partial counts.
                                FileScanUtils.stopScan = false;
                                FileScanUtils.fillGarbageInfo(cacheInfo, cacheDir, false);
                                // Needs both at least one file and a non-zero byte count. A folder
                                // of empty files adds nothing.
                                if (cacheInfo.getFilesCount() > 0 && cacheInfo.getGarbageSize() > 0L) {
                                    // When the storage file has a DocumentFile, its URI is kept as
                                    // the catalog in place of the plain path.
                                    DocumentFile documentFile = cacheDir.documentFile;
                                    cacheInfo.setFilecatalog(documentFile != null ? documentFile.getUri().toString()
                                            : cacheDir.file.getAbsolutePath());
                                    cacheInfo.setChecked(true);
                                    cacheInfo.setAppGarbageName(label);
                                    cacheInfo.setGarbageName("\u7f13\u5b58");
                                    cacheInfo.setPackageName(info.packageName);
                                    cacheInfo.setGarbageType(type);
                                    appInfo.addSecondGarbage(cacheInfo);
                                    // The group starts at its default total, and the cache size is
                                    // added to that.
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
                            // Only packages that got a cache item are added.
                            if (appInfo.getSubGarbages() != null && appInfo.getSubGarbages().size() > 0) {
                                list.add(appInfo);
                            }
                        }
                    }
                }
                scanner.androidDataGarbage = list;
            }

            // Message 9 marks this task's end in every case.
            scanRunnable.scanner.handler.sendEmptyMessage(9);

        }
    }

    /**
     * Scans the second chunk of the filtered package list, [chunk, 2 * chunk), and sends the found
     * items as obj of message 5.
     */
    public static class RangeScanTaskB implements Runnable {
        public final ScanRunnable scanRunnable;
        public final int chunkSize;

        public RangeScanTaskB(ScanRunnable scanRunnable, int chunkSize) {
            this.scanRunnable = scanRunnable;
            this.chunkSize = chunkSize;
        }
        @Override
        public void run() {
            // packageList is read without locking while the other range tasks read it too. Their
            // index ranges do not overlap, and run no longer changes the list once they start.
            List<SecondLevelGarbageInfo> list = scanRunnable.scanner.cleaner.scanPackageRange(scanRunnable.scanner.packageList, this.chunkSize, this.chunkSize * 2, this.chunkSize);
            // obtainMessage reuses a pooled Message. Each range task sends one message, with its
            // list as obj, even when the list is empty.
            Message message = scanRunnable.scanner.handler.obtainMessage();
            message.obj = list;
            message.what = 5;
            scanRunnable.scanner.handler.sendMessage(message);
        }
    }

    /**
     * Scans the first chunk, [0, chunk), and sends its items as obj of message 4.
     */
    public static class RangeScanTaskA implements Runnable {
        public final ScanRunnable scanRunnable;
        public final int chunkSize;
        public final int totalCount;

        /**
         * totalCount is the kept-entry count that run's filter loop ended with. It is only passed
         * through as scanPackageRange's last argument.
         */
        public RangeScanTaskA(ScanRunnable scanRunnable, int chunkSize, int totalCount) {
            this.scanRunnable = scanRunnable;
            this.chunkSize = chunkSize;
            this.totalCount = totalCount;
        }

        @Override
        public void run() {
            List<SecondLevelGarbageInfo> list = scanRunnable.scanner.cleaner.scanPackageRange(scanRunnable.scanner.packageList, 0, this.chunkSize, this.totalCount);
            Message message = scanRunnable.scanner.handler.obtainMessage();
            message.obj = list;
            message.what = 4;
            scanRunnable.scanner.handler.sendMessage(message);
        }
    }

    /**
     * Scans the third chunk, [2 * chunk, 3 * chunk), and sends its items as obj of message 6.
     */
    public static class RangeScanTaskC implements Runnable {
        public final ScanRunnable scanRunnable;
        public final int chunkSize;

        public RangeScanTaskC(ScanRunnable scanRunnable, int chunkSize) {
            this.scanRunnable = scanRunnable;
            this.chunkSize = chunkSize;
        }

        @Override
        public void run() {
            List<SecondLevelGarbageInfo> list = scanRunnable.scanner.cleaner.scanPackageRange(scanRunnable.scanner.packageList, this.chunkSize * 2, this.chunkSize * 3, this.chunkSize);
            Message message = scanRunnable.scanner.handler.obtainMessage();
            message.obj = list;
            message.what = 6;
            scanRunnable.scanner.handler.sendMessage(message);
        }
    }

    /**
     * Scans from 3 * chunk to the end of the list, so it also takes the remainder of the division
     * by four. Its items go as obj of message 7.
     */
    public static class RangeScanTaskD implements Runnable {
        public final ScanRunnable scanRunnable;
        public final int chunkSize;
        public final int totalCount;

        public RangeScanTaskD(ScanRunnable scanRunnable, int chunkSize, int totalCount) {
            this.scanRunnable = scanRunnable;
            this.chunkSize = chunkSize;
            this.totalCount = totalCount;
        }

        @Override
        public void run() {
            // The upper bound is the list's current size, not 4 * chunk. Example: 11 entries give
            // chunk 2, so D scans [6,11), five entries.
            List<SecondLevelGarbageInfo> list = scanRunnable.scanner.cleaner.scanPackageRange(scanRunnable.scanner.packageList, this.chunkSize * 3, scanRunnable.scanner.packageList.size(), this.totalCount);
            Message message = scanRunnable.scanner.handler.obtainMessage();
            message.obj = list;
            message.what = 7;
            scanRunnable.scanner.handler.sendMessage(message);
        }
    }
}
