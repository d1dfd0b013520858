package unnamed;

import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Finds apk files through MediaStore and two download folders. Message 0 is posted in every case.
 */
public class GarbageScanner$ScanRunnable$ApkTask implements Runnable {
    public final GarbageScanner$ScanRunnable scanRunnable;

    public GarbageScanner$ScanRunnable$ApkTask(GarbageScanner$ScanRunnable scanRunnable) {
        this.scanRunnable = scanRunnable;
    }

    @Override
    public void run() {
        ScanTracker tracker = ScanTracker.Holder.INSTANCE;
        tracker.markStart("type_apk");
        tracker.markType("type_apk");

        if (scanRunnable.scanner.apkGarbage == null || scanRunnable.scanner.apkGarbage.size() == 0) {
            GarbageScanner scanner = scanRunnable.scanner;
            GarbageCleaner cleaner = scanner.cleaner;
            Objects.requireNonNull(cleaner);
            ArrayList<OneLevelGarbageInfo> apkList = new ArrayList<>();
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
            ContentResolver contentResolver = AppContextHolder.Holder.INSTANCE.context.getContentResolver();
            Uri uri = Uri.parse("content://media/external/file");
            // If no mime type is known for apk, nothing is queried and apkGarbage becomes null.
            if (contentResolver != null && uri != null && mimeType != null) {
                Cursor cursor = null;
                try {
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
                                // File.length gives 0 for a missing file. Missing or empty files are
                                // skipped.
                                long length = new File(path).length();
                                if (FileHelper.exists(path) && length != 0L) {
                                    OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                                    info.setAllChecked(true);
                                    info.setGarbageType(GarbageType.TYPE_APK);
                                    info.setTotalSize(length);
                                    info.setGarbageCatalog(path);
                                    // The storage root is external storage when it is mounted,
                                    // otherwise the app files directory. Only paths containing the
                                    // root, sdcard0 or sdcard1 are kept.
                                    boolean mounted = false;
                                    try {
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
                                    if (path.contains(rootPath) || path.contains("sdcard0")
                                            || path.contains("sdcard1")) {
                                        AppContextHolder contextHolder = AppContextHolder.Holder.INSTANCE;
                                        // Flag 1 is PackageManager.GET_ACTIVITIES. A null result means
                                        // the archive could not be parsed.
                                        PackageInfo packageArchiveInfo = contextHolder.context.getPackageManager()
                                                .getPackageArchiveInfo(path, 1);
                                        if (packageArchiveInfo == null) {
                                            // 无法解析的安装包
                                            info.setAppGarbageName(path.substring(path.lastIndexOf("/") + 1));
                                            // Only names containing ".apk" whose path has no ".apk."
                                            // are reported and described. Other unparsed files are
                                            // still added, with just their name set.
                                            if (info.getAppGarbageName().contains(".apk")
                                                    && !info.getGarbageCatalog().contains(".apk.")) {
                                                info.setAllChecked(true);
                                                GarbageCleaner.Listener listener = cleaner.listener;
                                                if (listener != null) {
                                                    // Unparsed files report their own path; parsed ones
                                                    // report rootPath.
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
                                            // getApplicationLabel read the label from the file.
                                            applicationInfo.sourceDir = path;
                                            applicationInfo.publicSourceDir = path;
                                            info.setAppPackageName(packageArchiveInfo.packageName);
                                            info.setVersionName(packageArchiveInfo.versionName);
                                            info.setVersionCode(packageArchiveInfo.versionCode);
                                            info.setAppGarbageName(contextHolder.context.getPackageManager()
                                                    .getApplicationLabel(packageArchiveInfo.applicationInfo).toString());
                                            // The type depends on whether the package is installed.
                                            // Both kinds start checked.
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
                                        apkList.add(info);
                                    }
                                }
                            } while (cursor.moveToNext());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Apk files in these folders under external storage are added after the MediaStore
                // results. Folders that do not exist are skipped.
                ArrayList<OneLevelGarbageInfo> downloadApks = new ArrayList<>();
                ArrayList<String> downloadDirs = new ArrayList<>();
                downloadDirs.add("/GDTDOWNLOAD/apk");
                downloadDirs.add("/bddownload");
                if (downloadDirs.size() > 0) {
                    for (String dir : downloadDirs) {
                        File file = new File(Environment.getExternalStorageDirectory() + dir);
                        if (!file.exists()) {
                            continue;
                        }
                        cleaner.collectApkFiles(file, downloadApks);
                    }
                }
                apkList.addAll(downloadApks);
            } else {
                apkList = null;
            }
            scanner.apkGarbage = apkList;
        }
        scanRunnable.scanner.handler.sendEmptyMessage(0);

    }
}
