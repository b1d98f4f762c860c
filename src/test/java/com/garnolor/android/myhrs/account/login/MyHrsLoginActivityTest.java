package com.garnolor.android.myhrs.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.garnolor.android.HRSApplication;
import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.myhrs.MyHrsLoginLogoutReceiverObservable;
import com.garnolor.android.common.soapcore.controllings.PerformWebserviceRequestUseCase;
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;
import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import com.garnolor.android.myhrs.account.register.MyHrsRegistrationFragment;
import com.garnolor.cn.android.R;
import com.google.gson.Gson;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.AccountController;
import unnamed.AccountStatus;
import unnamed.AppPreferences;
import unnamed.AwsBrowserHelper;
import unnamed.ChinaProvider;
import unnamed.CheckCorporateLoadingEnabledUseCase;
import unnamed.CognitoPreferences;
import unnamed.CognitoTokensCache;
import unnamed.CookieHelper;
import unnamed.CorporateDataProvider;
import unnamed.CryptoHelper;
import unnamed.CustomerKeyHelper;
import unnamed.DevOptionsPreferences;
import unnamed.HrsSoapWebserviceClient;
import unnamed.LocationProvider;
import unnamed.LoginHelper;
import unnamed.MyHrsAccountManager;
import unnamed.PreferenceStore3;
import unnamed.ResettableValue;
import unnamed.SoapRetrofitService;
import unnamed.TermsLinkHelper;
import unnamed.WebserviceOperationLandscape;
import unnamed.WebserviceRequestBuildHelper;

/**
 * The login screen logs a server account in: the user types name and password, taps log in, and
 * the screen closes with RESULT_OK once the account is loaded from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHrsLoginActivityTest {

    @Test
    public void logsInWithServerAccountAndFinishesOk() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StubServer.main(new String[] {String.valueOf(port), "stubs/server/data.xml"});
        System.setProperty(HttpClientFactory.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        try {
            Application app = RuntimeEnvironment.getApplication();
            ResettableValue customerKey = new ResettableValue() {
                @Override public void reset() { }
                @Override public void commit() { }
                @Override public String get() { return null; }
                @Override public boolean isValid() { return true; }
            };
            AppPreferences config = AppPreferences.getInstance(app);
            config.clientKey = "app";
            config.clientPassword = "secret";
            AccountStatus account = new AccountStatus(app, new Gson(), CryptoHelper.getInstance(app));
            DevOptionsPreferences devOptions = DevOptionsPreferences.init(app);
            AWSCognitoHelper cognito = new AWSCognitoHelper(app, new CognitoTokensCache(), new CognitoPreferences(app),
                    LocalBroadcastManager.getInstance(app), devOptions, new AwsBrowserHelper());
            cognito.initialize();
            awaitCognitoInitialized();
            SoapRetrofitService soap = new SoapRetrofitService(devOptions, app, new PreferenceStore3(app));
            HrsSoapWebserviceClient client = new HrsSoapWebserviceClient(soap,
                    new WebserviceRequestBuildHelper(new CustomerKeyHelper(customerKey, null, app), config, account, cognito),
                    customerKey, config, account, new NewRelicTracker(app), cognito);
            WebserviceOperationLandscape landscape = new WebserviceOperationLandscape(new LocationProvider(), client);
            AccountController session = new AccountController(app, account, landscape, new PreferenceStore3(app), devOptions, cognito, config);

            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> bindings = new HashMap<>();
            bind(bindings, MyHrsLoginFragment.class, fragment -> {
                fragment.viewController = new LoginViewController(app);
                fragment.viewController.loginHelper = new LoginHelper();
                fragment.exceptionVisualizer = new HRSExceptionVisualizer(new MyHrsAccountManager(app, new MyHrsLoginLogoutReceiverObservable()));
                fragment.passwordLost = new PerformWebserviceRequestUseCase(landscape);
                fragment.useCaseExecutorBuilder = new CookieHelper(app);
                fragment.myHrsAccountManager = session;
                fragment.checkCorporateLoadingEnabledUseCase = new CheckCorporateLoadingEnabledUseCase(session, new CorporateDataProvider(app));
                fragment.chinaProvider = new ChinaProvider();
            });
            bind(bindings, MyHrsRegistrationFragment.class, fragment -> {
                fragment.registerAccount = new PerformWebserviceRequestUseCase(landscape);
                fragment.useCaseExecutorBuilder = new CookieHelper(app);
                fragment.exceptionVisualizer = new HRSExceptionVisualizer(new MyHrsAccountManager(app, new MyHrsLoginLogoutReceiverObservable()));
                fragment.termsLinkHelper = new TermsLinkHelper();
            });
            bind(bindings, MyHrsLoginAsyncTaskFragment.class, fragment -> fragment.myHrsAccountManager = session);
            HRSApplication application = (HRSApplication) app;
            bind(bindings, MyHrsLoginActivity.class, activity -> activity.androidInjector = application.androidInjector);
            application.setAndroidInjector(DispatchingAndroidInjector_Factory.newInstance(bindings, Collections.emptyMap()));

            Activity activity = Robolectric.buildActivity(MyHrsLoginActivity.class, new Intent(app, MyHrsLoginActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.myhrs_username_field)).setText("anna@example.com");
            ((EditText) activity.findViewById(R.id.myhrs_password_field)).setText("secret1");
            activity.findViewById(R.id.myhrs_login_button).performClick();

            long end = System.currentTimeMillis() + 20000;
            while (!activity.isFinishing() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertTrue(session.isLoggedIn());
            assertEquals("C7001", session.getSessionToken());
        } finally {
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }

    private static <T> void bind(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> bindings, Class<T> type, AndroidInjector<T> injector) {
        bindings.put(type, () -> (AndroidInjector.Factory<T>) instance -> injector);
    }

    /** AWSCognitoHelper.initialize() sets the AWS client up on a worker thread; its state is readable once that is done. */
    private static void awaitCognitoInitialized() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try {
                AWSMobileClient.getInstance().currentUserState();
                return;
            } catch (RuntimeException notYet) {
                if (System.currentTimeMillis() > end) {
                    throw notYet;
                }
                Thread.sleep(50);
            }
        }
    }
}
