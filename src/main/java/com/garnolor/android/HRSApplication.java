/*
 * Makes one dependency graph reachable both before and after Application.onCreate.
 * attachBaseContext publishes the instance through ComponentProvider and ApplicationContextHolder.
 * getComponent builds the graph on the first request, which the init content provider can make
 * early. onCreate makes sure the graph exists, then registers local broadcast receivers, starts
 * the Cognito helper and the push SDK, and adds a process lifecycle observer.
 */
package com.garnolor.android;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnolor.android.common.accengage.AccengageLockLifecycleObserver;
import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.cognito.CognitoSSOTokensExpiredBroadcastReceiver;
import com.garnolor.android.common.cognito.CognitoSessionExpiredBroadcastReceiver;
import com.garnolor.android.common.notification.ChinaPushService;
import com.garnolor.android.common.notification.PushIntentService;
import com.garnolor.android.myhrs.MyHrsSyncTriggerBroadcastReceiver;
import com.igexin.sdk.PushManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import unnamed.AppComponent3;
import unnamed.AppComponentImpl;
import unnamed.ComponentProvider;
import unnamed.DependencyComponent;
import unnamed.MyHrsAccountManager;
import unnamed.ApplicationContextHolder;

/**
 * The app's Application: builds the Dagger graph once from its Context and hands it out to the
 * screens, services and receivers that ask for the component.
 */
public class HRSApplication extends Application implements ComponentProvider.Holder, AppComponent3 {

    /**
     * getComponent treats a null value here as "graph not built yet".
     */
    public DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Filled by the graph; onCreate reads it only after getComponent has run.
     */
    public AWSCognitoHelper cognitoHelper;

    public MyHrsAccountManager myHrsAccountManager;

    /**
     * Registers before the content providers are created, which happens before onCreate.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ComponentProvider.register(this);
        ApplicationContextHolder.applicationContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The return value is not needed. The call builds the graph if the init provider has not
        // already done so, so cognitoHelper and myHrsAccountManager are set before the lines below
        // read them.
        getComponent();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        // The receiver's own filter decides which local broadcasts it gets.
        broadcasts.registerReceiver(new MyHrsSyncTriggerBroadcastReceiver(), MyHrsSyncTriggerBroadcastReceiver.createIntentFilter());
        // AWSCognitoHelper broadcasts an expired Cognito session and expired SSO tokens app-wide.
        broadcasts.registerReceiver(new CognitoSessionExpiredBroadcastReceiver(), new IntentFilter("cognitoSessionExpiredIntent"));
        broadcasts.registerReceiver(new CognitoSSOTokensExpiredBroadcastReceiver(myHrsAccountManager), new IntentFilter("cognitoSSOTokensExpiredIntent"));
        cognitoHelper.initialize();
        // The push SDK runs its service under the app's class and hands client id and payloads to the intent service.
        PushManager.getInstance().initialize(this, ChinaPushService.class);
        PushManager.getInstance().registerPushIntentService(this, PushIntentService.class);
        // Accengage stays locked until the app is first shown.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AccengageLockLifecycleObserver(this));
    }

    /**
     * Builds the graph on the first call; the init provider may ask for it before onCreate.
     */
    @Override
    public synchronized DependencyComponent getComponent() {
        if (androidInjector == null) {
            // getComponent relies on this call to set androidInjector; if it stays null, the next
            // call builds the graph again. synchronized keeps two threads from building it at the
            // same time.
            AppComponentImpl.builder().context(this).build().inject(this);
        }
        // The application itself is handed out as the DependencyComponent.
        return this;
    }

    @Override
    public void setAndroidInjector(DispatchingAndroidInjector<Object> androidInjector) {
        this.androidInjector = androidInjector;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
