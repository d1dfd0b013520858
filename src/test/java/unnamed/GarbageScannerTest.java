/*
 * Tests GarbageScanner against installed test apps, files written under external storage, and
 * storage stats set for each app. The scan helper starts a scan, waits for the listener's finish
 * callback, and turns each result group into name/item count/size text, leaving the size out for
 * memory groups. It also checks that the sizes sent through onGarbageSize add up to the groups'
 * totals. The tests cover a full scan that is run twice, a media store that refuses every query,
 * and a missing storage permission.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class GarbageScannerTest {
    private Application app;
    private CountDownLatch finished;
    /**
     * Sum of every onGarbageSize call in one scan; it is compared with the groups' totals.
     */
    private final AtomicLong reported = new AtomicLong();

    private final GarbageCleaner.Listener listener = new GarbageCleaner.Listener() {
        public void onScanFinished() {
            finished.countDown();
        }

        public void onPackageCount(int count) {
        }

        public void onScanPath(String path) {
        }

        public void onGarbageSize(long size) {
            reported.addAndGet(size);
        }

        public void onCheckedSize(long size) {
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The holder has to carry the application before the scanner runs, since the scanner's
        // code reads its context from there.
        AppContextHolder.Holder.INSTANCE.context = app;
        Utils.init(app);
    }

    /**
     * Adds a package whose label is nonLocalizedLabel; passing FLAG_SYSTEM as the flags makes it a
     * system app.
     */
    static void install(Application app, String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Writes the given number of zero bytes, creating parent folders as needed.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    /** Runs one scan to its end; gives each group's name, item count and, but for memory, size. */
    private List<String> scan(GarbageScanner scanner) throws InterruptedException {
        // A new latch and a zeroed sum for each run, so the same scanner can be scanned again.
        finished = new CountDownLatch(1);
        reported.set(0);
        scanner.startScan(0);
        assertTrue(finished.await(20, TimeUnit.SECONDS));
        List<String> groups = new ArrayList<>();
        long total = 0;
        for (OneLevelGarbageInfo group : scanner.allResults) {
            total += group.getTotalSize();
            boolean memory = scanner.memoryGarbage.contains(group);
            groups.add(group.getAppGarbageName() + "/" + group.getSubGarbages().size()
                    + (memory ? "" : "/" + group.getTotalSize()));
        }
        // Every reported byte belongs to some group, and no group holds bytes that were not
        // reported.
        assertEquals(reported.get(), total);
        return groups;
    }

    @Test
    public void scanFillsGroupsInOrderAndRepeats() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        install(app, "com.example.game", "Game", 0);
        // Apps that the shipped junk rules name: one with files in its rule's folder, one without.
        install(app, "com.netease.cloudmusic", "Music", 0);
        // This rule app has no files in its rule's folder, so it adds no junk here.
        install(app, "com.sina.weibo", "Weibo", 0);
        install(app, "com.example.sys", "Sys", ApplicationInfo.FLAG_SYSTEM);
        File root = Environment.getExternalStorageDirectory();
        // 100 bytes in the game's Android/data cache; the 300-byte apk, and the 50 + 7 bytes under
        // one rule's folder, including a nested subfolder.
        write(new File(root, "android/data/com.example.game/cache/a.tmp"), 100);
        write(new File(root, "bddownload/old.apk"), 300);
        write(new File(root, "netease/cloudmusic/Cache/x.dat"), 50);
        write(new File(root, "netease/cloudmusic/Cache/deep/y.dat"), 7);
        // A rule's folder whose app is not installed adds nothing.
        write(new File(root, "tencent/MicroMsg/xlog/z.dat"), 9);

        StorageStatsManager statsManager = app.getSystemService(StorageStatsManager.class);
        // Every installed app gets stats; only the game has cache bytes (200), so only one app
        // cache is found.
        for (ApplicationInfo info : app.getPackageManager().getInstalledApplications(0)) {
            StorageStats stats = new StorageStats();
            stats.cacheBytes = info.packageName.equals("com.example.game") ? 200 : 0;
            shadowOf(statsManager).addStorageStats(StorageManager.UUID_DEFAULT, info.packageName,
                    Process.myUserHandle(), stats);
        }

        GarbageScanner scanner = new GarbageScanner(app, listener);
        // Worked numbers for the list below: the first group holds the game's 200 cache bytes; the
        // second holds 50 + 7 = 57 from the rule folder; then Game/1/100 from Android/data, and
        // the apk with no items and 300 bytes. The memory groups are the three non-system test
        // apps; Sys is absent.
        List<String> first = scan(scanner);
        // App caches first, then the package tables' group, Android/data caches, apks and memory.
        assertEquals(List.of("\u7cfb\u7edf\u7f13\u5b58/1/200", "\u5176\u4ed6\u5783\u573e/1/57", "Game/1/100",
                "old.apk/0/300", "Game/0", "Music/0", "Weibo/0"), first);
        // A second scan on the same scanner gives the same groups, so results from the first run
        // are not carried over.
        assertEquals(first, scan(scanner));
    }

    /** A media store that refuses every query, as one does without the storage permission. */
    public static class RefusingMediaProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query fails with a SecurityException.
            throw new SecurityException("refused");
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void scanFinishesWhenMediaStoreRefuses() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under the "media" authority, so the scanner's media store queries reach this
        // provider and fail.
        Robolectric.setupContentProvider(RefusingMediaProvider.class, "media");
        write(new File(Environment.getExternalStorageDirectory(), "bddownload/old.apk"), 300);
        // Despite the failed queries, the scan still finishes, with the apk found among the files
        // alone.
        assertEquals(List.of("old.apk/0/300"), scan(new GarbageScanner(app, listener)));
    }

    @Test
    public void scanWithoutStoragePermissionReportsNothing() {
        // Without the permission, startScan returns at once: no handler is made and there are no
        // results, so nothing needs waiting for.
        GarbageScanner scanner = new GarbageScanner(app, listener);
        scanner.startScan(0);
        assertNull(scanner.handler);
        assertTrue(scanner.allResults.isEmpty());
    }
}
