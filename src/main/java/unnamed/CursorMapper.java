/*
 * Builds one object per call by reflection. It creates a new instance with the no-argument
 * constructor, then reads each field carrying Column by its column name and sets it with the
 * cursor getter for the field's Java type. The caller positions the cursor, and nothing here moves
 * it. Reflection failures surface as IllegalArgumentException.
 */
package unnamed;

import android.database.Cursor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * Fills an object's annotated fields from the current row of a cursor; a column that is missing
 * or null leaves the field at its default.
 */
public final class CursorMapper {

    private CursorMapper() {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Column {
        String value();
    }

    public static <T> T map(Cursor cursor, Class<T> type) {
        try {
            // The type needs an accessible no-argument constructor; otherwise the reflective call
            // fails and is rethrown below.
            T target = type.getDeclaredConstructor().newInstance();
            // Only fields the type itself declares are seen, not inherited ones.
            for (Field field : type.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                int index = column != null ? cursor.getColumnIndex(column.value()) : -1;
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> fieldType = field.getType();
                if (fieldType == String.class) {
                    field.set(target, cursor.getString(index));
                } else if (fieldType == long.class || fieldType == Long.class) {
                    field.set(target, cursor.getLong(index));
                } else if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(target, cursor.getInt(index));
                } else if (fieldType == float.class || fieldType == Float.class) {
                    field.set(target, cursor.getFloat(index));
                } else if (fieldType == double.class || fieldType == Double.class) {
                    field.set(target, cursor.getDouble(index));
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    // Booleans are stored as integers: 1 gives true and 0 gives false. A field of
                    // any type not listed here, such as Date, stays unset.
                    field.set(target, cursor.getInt(index) != 0);
                }
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot map a cursor row to " + type.getName(), e);
        }
    }
}
