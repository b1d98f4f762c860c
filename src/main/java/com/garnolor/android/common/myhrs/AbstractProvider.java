/*
 * Exposes a SQLite database through the ContentProvider interface: the first path segment of each
 * Uri names a table, and an optional second segment names a row _id. onCreate builds the
 * DatabaseHelper from the overridable name and version, and subclasses receive upgrades through
 * onUpgradeDatabase. query, update and delete turn the Uri into a SelectionBuilder through
 * buildQuery, while insert reads the table from the Uri itself. Writes that change rows notify
 * observers of the Uri.
 */
package com.garnolor.android.common.myhrs;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.Logger;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import unnamed.SelectionBuilder;
import unnamed.DatabaseHelper;

abstract public class AbstractProvider extends ContentProvider {

  public DatabaseHelper dbHelper;
  /**
   * Log tag taken from the runtime class, so each subclass logs under its own name.
   */
  public final String tag = getClass().getName();
  

  public int getDatabaseVersion() {
    return 1;
  }

  public void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public String getDatabaseName() {
    // Example: a subclass com.example.FooProvider gets "com.example.fooprovider.db"; Locale.US
    // keeps the lowercasing independent of the device language.
    return getClass().getName().toLowerCase(Locale.US) + ".db";
  }

  public final ContentResolver getResolver() {
    final Context context = getContext();
    return context == null ? null : context.getContentResolver();
  }

  @Override
  public boolean onCreate() {
    try {
      // The anonymous subclass calls the helper's own onUpgrade first, so onUpgradeDatabase runs
      // after whatever DatabaseHelper does on upgrade.
      dbHelper = new DatabaseHelper(getContext(), getDatabaseName(), getDatabaseVersion()) {
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
          super.onUpgrade(db, oldVersion, newVersion);
          onUpgradeDatabase(db, oldVersion, newVersion);
        }
      };
      dbHelper.initialize(getClass());
    } catch (SQLiteException e) {
      Logger.error(tag, "Database Opening exception", e);
      return false;
    }

    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    final SelectionBuilder qb = buildQuery(uri);
    final Cursor c = qb.withSelection(selection, selectionArgs).query(dbHelper.getWritableDatabase(), projection, sortOrder);
    if (c != null) {
      // Registers the Uri on the cursor so that notifyChange calls from insert, update and delete
      // make open cursors reload.
      c.setNotificationUri(getResolver(), uri);
    }
    return c;
  }

  @Override
  public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
      throws OperationApplicationException {
    final SQLiteDatabase db = dbHelper.getWritableDatabase();
    // Wraps every operation of the batch in one transaction; if any operation throws,
    // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
    db.beginTransaction();
    try {
      ContentProviderResult[] results = super.applyBatch(operations);
      db.setTransactionSuccessful();
      return results;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    final List<String> pathSegments = uri.getPathSegments();
    if (pathSegments == null || pathSegments.size() != 1) {
      return null;
    }
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    String tableName = pathSegments.get(0);
    long rowId = db instanceof SQLiteDatabase ? SQLiteInstrumentation.insert(db, tableName, null, values) : db.insert(tableName, null,
        values);
    // A SQLite insert returns -1 on failure, so only a real row id leads to notification and to
    // the id-appended Uri.
    if (rowId > -1) {
      getResolver().notifyChange(uri, null);
      return ContentUris.withAppendedId(uri, rowId);
    }
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    final SelectionBuilder qb = buildQuery(uri);
    final int rowsAffected = qb.withSelection(selection, selectionArgs).delete(dbHelper.getWritableDatabase());
    if (rowsAffected > 0) {
      getResolver().notifyChange(uri, null);
    }
    return rowsAffected;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    final SelectionBuilder qb = buildQuery(uri);
    final int rowsAffected = qb.withSelection(selection, selectionArgs).update(dbHelper.getWritableDatabase(), values);
    if (rowsAffected > 0) {
      getResolver().notifyChange(uri, null);
    }
    return rowsAffected;
  }

  public final SelectionBuilder buildQuery(Uri uri) {
    final List<String> pathSegmenst = uri.getPathSegments();
    if (pathSegmenst == null) {
      return null;
    }
    SelectionBuilder qb = new SelectionBuilder(pathSegmenst.get(0));
    // Two segments, such as items/42, narrow the builder to _id = 42; with more than two segments
    // only the table from the first is used.
    if (pathSegmenst.size() == 2) {
      // query with id
      qb.addFilter("_id", uri.getLastPathSegment());
    }
    return qb;
  }

}
