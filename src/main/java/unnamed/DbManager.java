package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The database of the package tables (GarbageEntry, PackageRecord), created with the junk rules;
 * each column is named after its entity's field. The scan keeps one shared instance.
 */
public class DbManager extends SQLiteOpenHelper {
    public static volatile DbManager instance;

    /** The junk rules: an app's package and a folder under external storage where it leaves cache or logs. */
    static final String[][] RULES = {
            {"com.tencent.mm", "tencent/MicroMsg/xlog"},
            {"com.tencent.mm", "tencent/MicroMsg/crash"},
            {"com.tencent.mobileqq", "tencent/msflogs"},
            {"com.netease.cloudmusic", "netease/cloudmusic/Cache"},
            {"com.sina.weibo", "sina/weibo/.log"},
            {"com.UCMobile", "UCDownloads/cache"},
            {"com.baidu.searchbox", "baidu/searchbox/cache"},
    };

    public DbManager() {
        super(AppContextHolder.Holder.INSTANCE.context, "garbage.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE GarbageEntry (packageName TEXT NOT NULL, folder TEXT NOT NULL)");
        db.execSQL("CREATE TABLE PackageRecord (packageName TEXT NOT NULL)");
        Set<String> packages = new LinkedHashSet<>();
        for (String[] rule : RULES) {
            ContentValues entry = new ContentValues();
            entry.put("packageName", rule[0]);
            entry.put("folder", rule[1]);
            db.insert("GarbageEntry", null, entry);
            packages.add(rule[0]);
        }
        for (String packageName : packages) {
            ContentValues record = new ContentValues();
            record.put("packageName", packageName);
            db.insert("PackageRecord", null, record);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
