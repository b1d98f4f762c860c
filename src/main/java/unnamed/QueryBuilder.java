/*
 * Builds the projection, selection string, argument list and sort order for an Android content
 * query through a fluent chain, then runs it directly or through a CursorLoader. One Builder
 * implements every stage interface. Each step appends to the same selection buffer and returns the
 * builder typed as the next allowed stage: a Comparison follows raw, a Chain follows each
 * comparison, and or/and lead back to a Clause. Compared values become '?' placeholders, and their
 * strings are collected in the same order into selectionArgs.
 */
package unnamed;

import androidx.loader.content.CursorLoader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public final class QueryBuilder {
	public interface Clause {
		QueryBuilder build();

		Clause select(String... columns);

		Comparison raw(String string);

		Chain group(Chain chain);

		interface Comparison {
			Chain isNull();

			Chain equalTo(Object value);

			Chain notEqualTo(Object value);

			Chain greaterOrEqual(Object value);
		}

		interface Chain {
			Clause or();

			Clause and();

			Terminal orderBy(String sortOrder);

			QueryBuilder build();
		}

		interface Terminal {
			QueryBuilder build();
		}
	}

	public static class Builder implements Clause, Clause.Comparison, Clause.Chain, Clause.Terminal {
		public String[] columns;
		public StringBuffer selection = new StringBuffer();
		public ArrayList<String> selectionArgs = new ArrayList<String>();
		public String sortOrder;

		/**
		 * Booleans map to "1" or "0". Any type not listed, including null, yields null, and that
		 * null is still added as an argument.
		 */
		public static String valueToString(Object value) {
			if (value instanceof String) {
				return (String) value;
			} else if (value instanceof Long) {
				return Long.toString((Long) value);
			} else if (value instanceof Integer) {
				return Integer.toString((Integer) value);
			} else if (value instanceof Boolean) {
				return ((Boolean) value).booleanValue() ? "1" : "0";
			} else if (value instanceof Double) {
				return Double.toString((Double) value);
			} else if (value instanceof Float) {
				return Float.toString((Float) value);
			} else {
				return null;
			}
		}

		@Override
		public QueryBuilder build() {
			return new QueryBuilder(this);
		}

		@Override
		public Clause select(String... columns) {
			this.columns = columns;
			return this;
		}

		@Override
		public Comparison raw(String selection) {
			// The leading space separates this fragment from the text before it;
			// raw("a").equalTo(5) gives " a=?" with args ["5"].
			this.selection.append(" ");
			this.selection.append(selection);
			return this;
		}

		@Override
		public Chain equalTo(Object value) {
			selectionArgs.add(valueToString(value));
			selection.append("=?");
			return this;

		}

		@Override
		public Chain greaterOrEqual(Object value) {
			selectionArgs.add(valueToString(value));
			selection.append(">=?");
			return this;

		}

		@Override
		public Clause or() {
			selection.append(" OR ");
			return this;
		}

		@Override
		public Clause and() {
			selection.append(" AND ");
			return this;
		}

		@Override
		public Terminal orderBy(String sortOrder) {
			this.sortOrder = sortOrder;
			return this;
		}

		@Override
		public Chain notEqualTo(Object value) {
			selectionArgs.add(valueToString(value));
			selection.append("<>?");
			return this;
		}

		@Override
		public Chain isNull() {
			// This adds no argument, so the argument list stays aligned with the '?' placeholders.
			selection.append(" IS NULL ");
			return this;
		}

		@Override
		public Chain group(Chain chain) {
			// The cast assumes the chain came from a Builder. Its selection is wrapped in
			// parentheses and its arguments are appended after the current ones, which keeps the
			// placeholder order matched to the argument order.
			final Builder builder = (Builder) chain;
			selection.append("(");
			selection.append(builder.selection.toString());
			selection.append(")");
			selectionArgs.addAll(builder.selectionArgs);
			return this;
		}

		public static String[] getColumns(Builder builder) {
			return builder.columns;
		}

		public static ArrayList getSelectionArgs(Builder builder) {
			return builder.selectionArgs;
		}

		public static String getSortOrder(Builder builder) {
			return builder.sortOrder;
		}

		public static StringBuffer getSelection(Builder builder) {
			return builder.selection;
		}
	}

	public static Clause newBuilder() {
		return new Builder();
	}

	public Builder builder;

	public QueryBuilder(Builder builder) {
		this.builder = builder;
	}

	public CursorLoader createLoader(Context context, Uri uri) {
		// The selection args are copied into a String array. The columns or sort order stay null
		// if select or orderBy was never called.
		return new CursorLoader(context, uri, Builder.getColumns(builder),
				Builder.getSelection(builder).toString(),
				(String[]) Builder.getSelectionArgs(builder).toArray(
						new String[Builder.getSelectionArgs(builder).size()]),
				Builder.getSortOrder(builder));
	}

	public Cursor query(ContentResolver resolver, Uri uri) {
		return resolver.query(uri, Builder.getColumns(builder),
				Builder.getSelection(builder).toString(),
				(String[]) Builder.getSelectionArgs(builder).toArray(
						new String[Builder.getSelectionArgs(builder).size()]),
				Builder.getSortOrder(builder));
	}
}
