/*
 * Runs wiring code during content provider start-up, which Android performs for each manifest
 * provider after Application.attachBaseContext and before Application.onCreate. The listeners
 * registered here are therefore in place before any Application.onCreate code runs. onCreate gets
 * the dependency component from the application context, has the fields filled from it, and then
 * registers three of them. The query, insert, update, delete and getType overrides exist only to
 * meet the ContentProvider contract.
 */
package com.garnolor.android;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnolor.android.common.app.OnAppMoveToForegroundObservable;
import com.garnolor.android.common.locale.AppLocaleChangeObservable;
import com.garnolor.android.common.myhrs.favorites.LastFavoritesHolder;
import com.garnolor.android.common.onetrust.OneTrustManager;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;

import unnamed.AccountSyncController;
import unnamed.AppStartComponent;
import unnamed.ComponentProvider;
import unnamed.CorporateDataProvider2;
import unnamed.CustomerKeyHelper;
import unnamed.LocationSource;
import unnamed.LoginLogoutObservable;
import unnamed.MyHrsSessionManager;
import unnamed.ReceiverInjector;
import unnamed.ResettableValue;
import unnamed.StartupConfiguration;
import unnamed.StartupMonitor;
import unnamed.StartupService;

/**
 * Created at process start, before any activity: injects the app-wide observers and sets going
 * the ones that must listen from the start (locale changes, corporate logout, login changes). It
 * serves no data.
 */
public class HRSAppInitContentProvider extends ContentProvider {

    /**
     * These fields get their values from outside this class during onCreate; the three used in
     * onCreate must be non-null once injection returns.
     */
    public AppStartComponent appStartComponent;
    public AccountSyncController accountSyncController;
    public AppLocaleChangeObservable appLocaleChangeObservable;
    public CorporateConfigurationProcessManager corporateConfigurationProcessManager;
    public CorporateDataProvider2 corporateDataProvider;
    public CustomerKeyHelper customerKeyHelper;
    public ResettableValue resettableValue;
    public LastFavoritesHolder lastFavoritesHolder;
    public LocationSource locationSource;
    public MyHrsSessionManager myHrsSessionManager;
    public LoginLogoutObservable loginLogoutObservable;
    public NotificationManager notificationManager;
    public OnAppMoveToForegroundObservable onAppMoveToForegroundObservable;
    public OneTrustManager oneTrustManager;
    public StartupConfiguration startupConfiguration;
    public StartupMonitor startupMonitor;
    public StartupService startupService;

    @Override
    public boolean onCreate() {
        // getApplicationContext returns the Application object, which must implement
        // ComponentProvider.Holder for the cast on the next line to succeed.
        Context context = getContext().getApplicationContext();
        // This can call getComponent before Application.onCreate has run, so the component has to
        // be buildable on demand. The call must also come before the register calls below, because
        // they dereference the injected fields.
        ReceiverInjector.inject(this, ((ComponentProvider.Holder) context).getComponent());
        appLocaleChangeObservable.register(context);
        corporateConfigurationProcessManager.registerLogoutReceiver(context);
        // Local broadcasts stay inside this process. The observable must be a BroadcastReceiver
        // subclass for this cast to succeed, and only intents with the action myhrs.loginchanged
        // reach it.
        LocalBroadcastManager.getInstance(context).registerReceiver((BroadcastReceiver) loginLogoutObservable, new IntentFilter("myhrs.loginchanged"));
        // Returning true reports the provider as loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No data is served: queries return no cursor and writes change nothing.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
