package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * An open package-tables database, giving a dao per entity class.
 */
public class DbSession {
    public final SQLiteDatabase database;

    public DbSession(SQLiteDatabase database) {
        this.database = database;
    }

    public <T> EntityDao<T> getDao(Class<T> type) {
        return new EntityDao<>(database, type);
    }
}
