/*
 * Builder calls append fragments to one selection string and collect the argument values in the
 * same order as their ? placeholders. build fixes both, turning an empty selection or an empty
 * argument list into null. The query then passes them unchanged to ContentResolver query or
 * update. The caller places the and, or and group calls between conditions; the builder adds no
 * connectors itself.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A selection on a content provider, built column by column; every value goes in as a selection
 * argument, never into the SQL text.
 */
public final class SqlQuery {

    private final String[] projection;
    private final String selection;
    private final String[] selectionArgs;

    private SqlQuery(Builder builder) {
        projection = builder.projection;
        // Null instead of an empty string, so the resolver receives no selection at all.
        selection = builder.selection.length() > 0 ? builder.selection.toString() : null;
        selectionArgs = builder.args.isEmpty() ? null : builder.args.toArray(new String[0]);
    }

    public static Builder builder() {
        return new Builder();
    }

    public Cursor query(ContentResolver resolver, Uri uri) {
        return resolver.query(uri, projection, selection, selectionArgs, null);
    }

    public int update(ContentResolver resolver, Uri uri, ContentValues values) {
        return resolver.update(uri, values, selection, selectionArgs);
    }

    public static final class Builder {
        private String[] projection;
        private final StringBuilder selection = new StringBuilder();
        private final List<String> args = new ArrayList<>();

        public Builder select(String... columns) {
            projection = columns;
            return this;
        }

        /**
         * The name goes into the SQL text as given; only the values that follow it become
         * arguments.
         */
        public Builder column(String name) {
            selection.append(name);
            return this;
        }

        public Builder equalTo(String value) {
            return compare(" = ?", value);
        }

        public Builder notEqualTo(String value) {
            return compare(" != ?", value);
        }

        public Builder greaterThan(long value) {
            // Numbers are passed as their decimal strings, e.g. 5 becomes "5".
            return compare(" > ?", String.valueOf(value));
        }

        public Builder lessThan(long value) {
            return compare(" < ?", String.valueOf(value));
        }

        public Builder isNull() {
            selection.append(" IS NULL");
            return this;
        }

        public Builder and() {
            selection.append(" AND ");
            return this;
        }

        public Builder or() {
            selection.append(" OR ");
            return this;
        }

        /** Adds the other builder's selection in brackets, with its arguments. */
        public Builder group(Builder inner) {
            // The inner arguments are appended at the point where the brackets go, keeping
            // placeholders and arguments aligned. column a equalTo x, then and, then a group of b
            // greaterThan 5 or b isNull, gives "a = ? AND (b > ? OR b IS NULL)" with ["x", "5"].
            selection.append('(').append(inner.selection).append(')');
            args.addAll(inner.args);
            return this;
        }

        public SqlQuery build() {
            return new SqlQuery(this);
        }

        private Builder compare(String operator, String value) {
            selection.append(operator);
            args.add(value);
            return this;
        }
    }
}
