package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Adds up the MediaStore files with the cache mime type into one entry. Message 2 is posted in
 * every case.
 */
public class GarbageScanner$ScanRunnable$SystemCacheTask implements Runnable {
    public final GarbageScanner$ScanRunnable scanRunnable;

    public GarbageScanner$ScanRunnable$SystemCacheTask(GarbageScanner$ScanRunnable scanRunnable) {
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
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("cache");
            // Without a mime type for "cache", systemGarbage becomes null.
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
                            // Only files that exist and are executable count. The size comes from the
                            // _size column, not from the file.
                            if (file.exists() && file.canExecute()) {
                                total += cursor.getLong(1);
                            }
                        } while (cursor.moveToNext());
                        if (total > 0L) {
                            sign = 1;
                        } else if (total != 0L) {
                            sign = -1;
                        }
                        // A zero total adds no entry. A negative total adds an entry, but the listener
                        // is told only of positive totals.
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

        scanRunnable.scanner.handler.sendEmptyMessage(2);
    }
}
