package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the rows of an entity's table (named after its class) into entities, each column into the
 * public field of the same name.
 */
public class EntityDao<T> {
    private final SQLiteDatabase database;
    private final Class<T> type;

    public EntityDao(SQLiteDatabase database, Class<T> type) {
        this.database = database;
        this.type = type;
    }

    /** All rows, sorted by the orderBy column when it is given. */
    public List<T> query(String orderBy) throws ReflectiveOperationException {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database.query(type.getSimpleName(), null, null, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    type.getField(cursor.getColumnName(i)).set(row, cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
