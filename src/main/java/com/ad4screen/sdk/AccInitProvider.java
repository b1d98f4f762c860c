/*
 * Runs SDK startup from a content provider's onCreate, which Android calls when the app process
 * starts and before any activity is created. The provider serves no data, so every query, type
 * lookup and insert returns null, and every delete and update returns zero.
 */
package com.ad4screen.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import unnamed.SdkInitializer;

public final class AccInitProvider extends ContentProvider
{
    @Override
    public boolean onCreate()
    {
        // Call A4S initialization
        SdkInitializer.getInstance().initialize(getContext());
        A4S.get(getContext());

        // Returning true tells Android the provider loaded; false would mark it as failed to
        // start.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
