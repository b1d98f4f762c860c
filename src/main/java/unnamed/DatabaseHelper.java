/*
 * Schema discovery runs once, in initialize, which fills the tables list; onCreate and onUpgrade
 * then walk that list. Each table's name comes from getTableName. Its columns come from the static
 * String constants annotated as columns, and the values of those constants are the column names.
 * The SQL is built as strings from these pieces.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.triplet.simpleprovider.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates and upgrades a provider's database from its schema: the nested classes of the provider
 * marked with {@link DbTable}, whose {@link Column} fields name the columns. A new database gets
 * every table; an upgrade adds the tables and columns whose "since" version is newer than the
 * old database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private final List<Class<?>> tables = new ArrayList<>();

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * Reads the schema from the provider class; must be called before the database is opened.
     */
    public void initialize(Class<?> providerClass) {
        // Clearing first keeps a second call from listing tables twice. Nested classes of
        // superclasses are included, stopping before Object.
        tables.clear();
        for (Class<?> c = providerClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                if (nested.isAnnotationPresent(DbTable.class)) {
                    tables.add(nested);
                }
            }
        }
    }

    public static String getTableName(Class<?> table) {
        String name = table.getSimpleName();
        // Lower-cases the first letter and adds an s unless the name already ends in one: Hotel
        // becomes hotels, Address stays address.
        name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
        return name.endsWith("s") ? name : name + "s";
    }

    private static String columnName(Field field) {
        try {
            return (String) field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Column constant not readable: " + field, e);
        }
    }

    private static List<Field> columns(Class<?> table) {
        List<Field> result = new ArrayList<>();
        for (Field field : table.getDeclaredFields()) {
            // Only static String fields qualify, because their value, read with a null receiver,
            // is the column name; access is opened so private constants can be read.
            if (field.isAnnotationPresent(Column.class) && Modifier.isStatic(field.getModifiers())
                    && field.getType() == String.class) {
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    private static String columnDefinition(Field field) {
        Column column = field.getAnnotation(Column.class);
        // FLOAT is written as REAL, and every other field type by its enum name; e.g. a FLOAT
        // constant whose value is price gives "price REAL".
        String type = column.value() == Column.FieldType.FLOAT ? "REAL" : column.value().name();
        return columnName(field) + " " + type + (column.primaryKey() ? " PRIMARY KEY AUTOINCREMENT" : "");
    }

    private static void createTable(SQLiteDatabase db, Class<?> table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(table)).append(" (");
        List<Field> fields = columns(table);
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columnDefinition(fields.get(i)));
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> table : tables) {
            createTable(db, table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> table : tables) {
            // A table newer than the old database is created whole with all current columns, and
            // continue skips the ALTER loop, which would otherwise add those columns a second
            // time. E.g. with oldVersion 3, a table since 4 is created, while a since-4 column of
            // a since-2 table is added by ALTER.
            if (table.getAnnotation(DbTable.class).since() > oldVersion) {
                createTable(db, table);
                continue;
            }
            for (Field field : columns(table)) {
                Column column = field.getAnnotation(Column.class);
                // SQLite cannot add a PRIMARY KEY column with ALTER TABLE, so key columns are
                // skipped on upgrade.
                if (column.since() > oldVersion && !column.primaryKey()) {
                    db.execSQL("ALTER TABLE " + getTableName(table) + " ADD COLUMN " + columnDefinition(field));
                }
            }
        }
    }
}
