/*
 * Collects WHERE clauses and their arguments for one table, then runs query, delete or update with
 * them. Each clause is wrapped in parentheses before the clauses are joined, so an OR inside one
 * clause cannot spread across the AND. Arguments are kept in clause order, which keeps each ?
 * matched to its value. With nothing added, the selection and the arguments are passed as null,
 * and the operation covers the whole table.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the selection of a query, delete or update on one table of a provider's database. Each
 * filter and selection is joined with AND; values are passed as arguments, never in the SQL.
 */
public class SelectionBuilder {

    private final String table;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    public SelectionBuilder(String table) {
        this.table = table;
    }

    /** Keeps only rows whose column equals the value. */
    public SelectionBuilder addFilter(String column, String value) {
        // For example, addFilter("id", "5") followed by withSelection("a = ? OR b = ?", {"1",
        // "2"}) gives (id = ?) AND (a = ? OR b = ?) with the arguments 5, 1, 2.
        return withSelection(column + " = ?", new String[]{value});
    }

    /** Adds a caller's selection with its arguments; an empty selection adds nothing. */
    public SelectionBuilder withSelection(String where, String[] args) {
        if (TextUtils.isEmpty(where)) {
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        selection.append('(').append(where).append(')');
        if (args != null) {
            for (String arg : args) {
                selectionArgs.add(arg);
            }
        }
        return this;
    }

    private String getSelection() {
        return selection.length() == 0 ? null : selection.toString();
    }

    private String[] getSelectionArgs() {
        return selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[0]);
    }

    public Cursor query(SQLiteDatabase db, String[] projection, String sortOrder) {
        return db.query(table, projection, getSelection(), getSelectionArgs(), null, null, sortOrder);
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(table, getSelection(), getSelectionArgs());
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(table, values, getSelection(), getSelectionArgs());
    }
}
