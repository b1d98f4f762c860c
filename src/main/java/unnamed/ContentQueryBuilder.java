/*
 * Collects a projection, a selection string with matching arguments, and a sort order, then passes
 * them to ContentResolver.query or to a CursorDataLoader. Condition methods append text in call
 * order: where adds only the column, equalTo and its siblings add the operator and placeholder,
 * and and()/or() add the joiner with spaces. Nothing checks that the result is well formed.
 * build() returns the same mutable builder, so later calls keep changing the same query.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a content provider query (projection, selection with its arguments) step by step, e.g.
 * {@code newBuilder().select("a").where("b").equalTo(x).build().query(resolver, uri)}.
 */
public final class ContentQueryBuilder {
    private String[] projection;
    private final StringBuilder selection = new StringBuilder();
    /**
     * Must stay in placeholder order. Each method that appends a ? adds its argument in the same
     * call, so the nth ? matches the nth entry.
     */
    private final List<String> selectionArgs = new ArrayList<>();
    private String sortOrder;

    public static ContentQueryBuilder newBuilder() {
        return new ContentQueryBuilder();
    }

    public ContentQueryBuilder select(String... columns) {
        projection = columns;
        return this;
    }

    /**
     * Starts a condition on a column; the next call (equalTo, isNotNull...) completes it.
     */
    public ContentQueryBuilder where(String column) {
        selection.append(column);
        return this;
    }

    /**
     * Adds no argument, so an expression that contains ? needs selectionArgs to supply its value.
     */
    public ContentQueryBuilder raw(String expression) {
        selection.append(expression);
        return this;
    }

    public ContentQueryBuilder equalTo(Object value) {
        selection.append("=?");
        // Values become text through String.valueOf: where("b") followed by equalTo(5) yields b=?
        // with the argument 5.
        selectionArgs.add(String.valueOf(value));
        return this;
    }

    public ContentQueryBuilder notEqualTo(Object value) {
        selection.append("!=?");
        selectionArgs.add(String.valueOf(value));
        return this;
    }

    public ContentQueryBuilder isNotNull() {
        selection.append(" IS NOT NULL");
        return this;
    }

    public ContentQueryBuilder and() {
        selection.append(" AND ");
        return this;
    }

    public static ContentQueryBuilder newQuery() {
        return newBuilder();
    }

    public ContentQueryBuilder projection(String... columns) {
        return select(columns);
    }

    /**
     * Selects the rows whose column is at or above the selection argument: _id from 0 for every row
     * of a table, or a process key for the row that holds it (an existence count).
     */
    public ContentQueryBuilder selection(String column) {
        selection.append(column).append(">=?");
        return this;
    }

    public ContentQueryBuilder selectionArgs(String... args) {
        for (String arg : args) {
            selectionArgs.add(arg);
        }
        return this;
    }

    public ContentQueryBuilder greaterOrEqualTo(Object value) {
        selection.append(">=?");
        selectionArgs.add(String.valueOf(value));
        return this;
    }

    public ContentQueryBuilder isNull() {
        selection.append(" IS NULL");
        return this;
    }

    public ContentQueryBuilder or() {
        selection.append(" OR ");
        return this;
    }

    /**
     * Adds the conditions of another builder in parentheses, with their arguments.
     */
    public ContentQueryBuilder group(ContentQueryBuilder conditions) {
        // Example: where a, equalTo 1 and and(), then a group holding where b, isNull, or(), where
        // c, equalTo 2, gives a=? AND (b IS NULL OR c=?) with the arguments 1 and 2.
        selection.append('(').append(conditions.selection).append(')');
        selectionArgs.addAll(conditions.selectionArgs);
        return this;
    }

    /**
     * The ORDER BY clause (it may end with a LIMIT).
     */
    public ContentQueryBuilder sortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public ContentQueryBuilder orderBy(String sortOrder) {
        return sortOrder(sortOrder);
    }

    /**
     * A loader that queries the uri in the background and again when its rows change.
     */
    public CursorDataLoader createLoader(Context context, Uri uri) {
        // An empty selection and an empty argument list are passed as null, which selects every
        // row. An unset projection stays null, which asks for every column.
        return new CursorDataLoader(context, uri, projection, selection.length() > 0 ? selection.toString() : null,
                selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[0]), sortOrder);
    }

    public ContentQueryBuilder build() {
        return this;
    }

    public Cursor query(ContentResolver resolver, Uri uri) {
        // Uses the same null rules as createLoader. The returned cursor may be null, and the
        // caller must close it.
        return resolver.query(uri, projection, selection.length() > 0 ? selection.toString() : null,
                selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[0]), sortOrder);
    }
}
