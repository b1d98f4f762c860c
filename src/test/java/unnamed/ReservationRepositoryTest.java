package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import com.garnolor.cn.android.R;
import com.google.gson.Gson;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The reservation of the stand-in server is read into a reservation item; a wrong password finds none. */
@RunWith(RobolectricTestRunner.class)
public class ReservationRepositoryTest {

    @Test
    public void readsReservationFromServer() throws Exception {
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
            ReservationRepository repository = new ReservationRepository(new ReservationApi(),
                    new WebserviceOperationLandscape(new LocationProvider(), client));

            ReservationItem reservation = repository.getReservationInformation("R100001", "pw1001");

            assertEquals("Alexanderplatz City Inn", reservation.getHotelModel().getHotelName());
            assertEquals("R100001", reservation.getReservationModel().getReservationProcessKey());
            assertEquals("2026-11-22", reservation.getReservationModel().getTo());
            assertEquals("double", reservation.getReservationInformation().getRoomReservations().get(0).getType());
            try {
                repository.getReservationInformation("R100001", "wrong");
                fail("a wrong password must not find the reservation");
            } catch (HRSException e) {
                assertEquals(Integer.valueOf(-5100), e.getCode());
            }
        } finally {
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }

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
