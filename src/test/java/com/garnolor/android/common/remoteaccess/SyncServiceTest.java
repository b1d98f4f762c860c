package com.garnolor.android.common.remoteaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSConstantTypeValuesRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSConstantTypeValuesResponse;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import com.garnolor.cn.android.R;
import com.google.gson.Gson;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.AccountStatus;
import unnamed.AppPreferences;
import unnamed.AwsBrowserHelper;
import unnamed.CognitoPreferences;
import unnamed.CognitoTokensCache;
import unnamed.ComponentProvider;
import unnamed.CryptoHelper;
import unnamed.CustomerKeyHelper;
import unnamed.DevOptionsPreferences;
import unnamed.HrsSoapWebserviceClient;
import unnamed.LocationProvider;
import unnamed.PreferenceStore3;
import unnamed.RemoteSyncClient;
import unnamed.ResettableValue;
import unnamed.SoapRetrofitService;
import unnamed.SyncServiceInjector;
import unnamed.WebserviceOperationLandscape;
import unnamed.WebserviceRequestBuildHelper;

/**
 * SyncService runs an enqueued ticket through the SOAP client against the stand-in server (login,
 * then the call) and hands the result to the ticket's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    @Test
    public void runsTicketAgainstServerAndReportsToReceiver() throws Exception {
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
                @Override public String get() { return "CK-1"; }
                @Override public boolean isValid() { return true; }
            };
            AppPreferences config = new AppPreferences(app);
            config.clientKey = "app";
            config.clientPassword = "secret";
            AccountStatus account = new AccountStatus(app, new Gson(), CryptoHelper.getInstance(app));
            DevOptionsPreferences devOptions = DevOptionsPreferences.init(app);
            AWSCognitoHelper cognito = new AWSCognitoHelper(app, new CognitoTokensCache(), new CognitoPreferences(app),
                    LocalBroadcastManager.getInstance(app), devOptions, new AwsBrowserHelper());
            cognito.initialize();
            awaitCognitoInitialized();
            SoapRetrofitService soap = new SoapRetrofitService(devOptions, endpointContext(app), new PreferenceStore3(app));
            HrsSoapWebserviceClient client = new HrsSoapWebserviceClient(soap,
                    new WebserviceRequestBuildHelper(new CustomerKeyHelper(customerKey, null, app), config, account, cognito),
                    customerKey, config, account, new NewRelicTracker(app), cognito);
            RemoteSyncClient tickets = new RemoteSyncClient(app);

            WebserviceOperationLandscape repository = new WebserviceOperationLandscape(new LocationProvider(), client);
            ComponentProvider.register(() -> () -> target -> {
                if (target instanceof SyncService) {
                    SyncServiceInjector.setRemoteSyncClient((SyncService) target, tickets);
                    SyncServiceInjector.setSyncRepository((SyncService) target, repository);
                }
            });
            SyncService service = Robolectric.buildService(SyncService.class).create().get();

            int[] resultCode = {0};
            Bundle[] resultData = {null};
            ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override protected void onReceiveResult(int code, Bundle data) {
                    resultCode[0] = code;
                    resultData[0] = data;
                }
            };
            long ticket = tickets.enqueue(new HRSConstantTypeValuesRequest("salutationTypes"), receiver);
            Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
            assertEquals(SyncService.class.getName(), started.getComponent().getClassName());

            service.onHandleIntent(started);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, resultCode[0]);
            assertEquals(ticket, resultData[0].getLong("com.garnolor.REQUEST_TICKET"));
            assertNull(tickets.getResult(ticket).getException());
            HRSConstantTypeValuesResponse response = (HRSConstantTypeValuesResponse) tickets.getResult(ticket).getResponse();
            assertEquals("salutation", response.getConstantTypeValues().get(0).getName());
            assertTrue(response.getConstantTypeValues().get(0).getValues().contains("Ms"));
        } finally {
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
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

    /** The app's resources, with the production endpoint strings as a plain URL (the server property redirects it). */
    private static Context endpointContext(Application app) {
        Resources base = app.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                if (id == R.string.ws_endpoint_prod_pci) {
                    return "http://soap.example";
                }
                if (id == R.string.ws_endpoint_end) {
                    return "/soap/";
                }
                return super.getString(id);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }
}
