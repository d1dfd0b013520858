package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the package tables (GarbageEntry, PackageRecord), created empty; each column is
 * named after its entity's field. The scan keeps one shared instance.
 */
public class DbManager extends SQLiteOpenHelper {
    public static volatile DbManager instance;

    public DbManager() {
        super(AppContextHolder.Holder.INSTANCE.context, "garbage.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE GarbageEntry (packageName TEXT NOT NULL, folder TEXT NOT NULL)");
        db.execSQL("CREATE TABLE PackageRecord (packageName TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
