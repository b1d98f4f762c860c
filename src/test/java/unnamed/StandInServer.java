/*
 * Test helpers that run the StubServer on a free local port and set
 * HttpClientFactory.SERVER_PROPERTY, so every HTTP client the app builds afterwards sends to it.
 * On top of that they set up Cognito as the app does and build the app's SOAP client. They also
 * run, on the test thread, the services and sync work that Android would start, and open the
 * booking mask through BookingMaskLauncher. stop undoes the server property, the user data and the
 * CryptoHelper instance. Because of that shared process-wide state, every start must be paired
 * with clearing the property or calling stop.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.remoteaccess.SyncService;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDetailAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.reservationmask.JoloBookingMaskActivity;
import com.garnolor.android.corporatesetup.CorporateConfigurationActivity;
import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import com.garnolor.android.myhrs.MyHrsSyncService;
import com.google.gson.Gson;
import java.net.ServerSocket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import stubserver.StubServer;

/** Test helper: the stand-in server (stubs/server) and the app's SOAP client pointed at it. */
public final class StandInServer {

    private StandInServer() {
    }

    /** Starts the stand-in server on a free port and points the app's clients at it (clear the property after). */
    public static void start() throws Exception {
        start("stubs/server/data.xml");
    }

    /** The same with that data file. */
    public static void start(String dataFile) throws Exception {
        // A port is taken from a ServerSocket bound to port 0, and the socket is closed before
        // StubServer binds that port.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The tests go on right after StubServer.main returns, with the port and data file as its
        // two arguments.
        StubServer.main(new String[] {String.valueOf(port), dataFile});
        System.setProperty(HttpClientFactory.SERVER_PROPERTY, "http://127.0.0.1:" + port);
    }

    /** Starts the stand-in server and sets Cognito up as the app does (the client credentials are the app's settings). Undo with stop(). */
    public static void startAsClient(Application app) throws Exception {
        start();
        initCognito(app, DevOptionsPreferences.init(app));
    }

    /** startAsClient, then the user logs in and the app's MyHRS sync runs; its service is returned. */
    public static MyHrsSyncService logInAndSync(Application app, String user, String password) throws Exception {
        startAsClient(app);
        // The service is built through Robolectric. Login and onHandleWork run directly on the
        // test thread, so the sync has run by the time this returns.
        MyHrsSyncService service = Robolectric.buildService(MyHrsSyncService.class).create().get();
        service.myHrsAccountManager.login(user, password);
        service.onHandleWork(new Intent("com.garnolor.android.intent.action.SYNC_MY_HRS"));
        return service;
    }

    /** Runs the services started so far (the push SDK's at start, for one), as Android would; Robolectric runs none. */
    public static void runStartedServices(Application app) throws Exception {
        // Each call to getNextStartedService takes one intent off Robolectric's started-service
        // queue. Its component class is loaded by name, built with that intent, and given
        // onStartCommand with flags 0 and start id 1.
        for (Intent sent; (sent = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(sent.getComponent().getClassName()).asSubclass(android.app.Service.class), sent).create().startCommand(0, 1);
        }
    }

    /** Runs the requests handed to SyncService, as Android would start it. */
    public static void runSyncService(Application app) {
        // One SyncService instance handles every matching intent. Intents for other services are
        // still taken off the queue and dropped, so runStartedServices would no longer see them.
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        for (Intent sent; (sent = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (SyncService.class.getName().equals(sent.getComponent().getClassName())) {
                service.onHandleIntent(sent);
            }
        }
    }

    /**
     * Runs the requests handed to the sync service on each pass, as Android starts it (an answer may hand on
     * another request at any time), and delivers their answers, until the user's view shows what is waited for
     * (at most 20 s).
     */
    public static void syncUntil(Application app, BooleanSupplier shown) throws InterruptedException {
        // Each pass runs queued sync requests, advances the main looper by 50 ms of scheduled
        // time, and sleeps 20 ms of real time so worker threads can answer. After 20000 ms it
        // returns without an error, so callers must check the state themselves.
        for (long end = System.currentTimeMillis() + 20000; !shown.getAsBoolean() && System.currentTimeMillis() < end; ) {
            runSyncService(app);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** After li's logInAndSync: the company set-up (as the closed-shop check starts it) syncs Jade Trading's data, which is returned once kept. */
    public static CorporateDataProvider syncCompany(Application app) throws InterruptedException {
        // The extras carry the company name and key, with the after-login and force flags set.
        Robolectric.buildActivity(CorporateConfigurationActivity.class, new Intent(app, CorporateConfigurationActivity.class)
                .putExtra("ciName", "Jade Trading").putExtra("ciMainKey", "C7002").putExtra("ciAfterLogin", true).putExtra("ciForce", true)).setup();
        CorporateDataProvider corporate = new CorporateDataProvider(app);
        // The wait ends once cost centers, locations and branding are all non-null, or when
        // syncUntil times out.
        syncUntil(app, () -> corporate.getCostCenters() != null && corporate.getCorporateLocations() != null
                && corporate.getCompanyBranding() != null);
        // A final idle delivers main-looper work posted by the last pass before the provider is
        // returned.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return corporate;
    }

    /** The booking mask for the flexible rate of hotel 1001 (10 to 12 March 2027), opened as BookingMaskLauncher opens it from the hotel details. */
    public static JoloBookingMaskActivity openBookingMask(Application app) throws Exception {
        return openBookingMask(app, "flex");
    }

    /** The same for the rate of that variant: flex (breakfast included, cancelable) or basic (not cancelable). */
    public static JoloBookingMaskActivity openBookingMask(Application app, String variant) throws Exception {
        AppPreferences config = AppPreferences.getInstance(app);
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.clear();
        from.set(2027, Calendar.MARCH, 10);
        to.clear();
        to.set(2027, Calendar.MARCH, 12);
        HRSHotelDetailAvailRequest request = new HotelSearchRequestBuilder(new CorporateDataProvider(app), config, null)
                .createHotelDetailRequest("1001", from, to, 1, 0, new ArrayList<>());
        HRSHotelDetailAvailResponse response = (HRSHotelDetailAvailResponse) soapClient(app).sendRequest(1L, request);
        HRSHotelRoomOfferDetail room = response.getDetailAvailHotelOffer().getRoomOfferDetails().get(0);
        List<RoomRateSelection> selection = new ArrayList<>();
        for (HRSHotelOfferDetail offer : room.getOfferDetails()) {
            // The variant is matched as the suffix after the last bar, so "flex" selects keys
            // ending in |flex.
            if (offer.getOfferKey().endsWith("|" + variant)) {
                selection.add(new RoomRateSelection(room.getRoom().getId(), offer.getOfferKey()));
            }
        }
        LocationProvider cache = new LocationProvider();
        cache.putRequest(request);
        cache.putResponse(response);
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        new BookingMaskLauncher(new HotelDetailRateManager.RateManagerCache(), cache, null, config, null)
                .launchBookingMask(details, selection, false, false, false);
        // The mask is built from the intent that the launcher started on the plain details
        // activity.
        return Robolectric.buildActivity(JoloBookingMaskActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
    }

    /**
     * Undoes startAsClient / logInAndSync: server property, key store, and the user that the shared AppPreferences keep.
     * First lets the app's background tasks end (a booking's profile save): the next test's providers would take their writes.
     */
    public static void stop(Application app) {
        // The cast assumes AsyncTask's pool is a ThreadPoolExecutor. The loop spins, yielding,
        // while tasks run or wait in the queue, for at most 10000 ms, and then goes on regardless.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (long end = System.currentTimeMillis() + 10000; (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty())
                && System.currentTimeMillis() < end; ) {
            Thread.yield();
        }
        AppPreferences.getInstance(app).clearUserData();
        System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        // Setting the instance to null makes the next getInstance or useMemoryKeyStore call start
        // over.
        CryptoHelper.setInstance(null);
    }

    /** The app's SOAP client with the app's settings, Cognito set up as the app does. */
    public static HrsSoapWebserviceClient soapClient(Application app) throws InterruptedException {
        // The customer key always returns CK-1 and is always valid. reset and commit do nothing,
        // so the client never changes it.
        ResettableValue customerKey = new ResettableValue() {
            @Override public void reset() { }
            @Override public void commit() { }
            @Override public String get() { return "CK-1"; }
            @Override public boolean isValid() { return true; }
        };
        AppPreferences config = new AppPreferences(app);
        AccountStatus account = new AccountStatus(app, new Gson(), CryptoHelper.getInstance(app));
        DevOptionsPreferences devOptions = DevOptionsPreferences.init(app);
        // Cognito is set up and awaited before the client is built, so the client gets a helper
        // whose AWS client is ready.
        AWSCognitoHelper cognito = initCognito(app, devOptions);
        SoapRetrofitService soap = new SoapRetrofitService(devOptions, app, new PreferenceStore3(app));
        return new HrsSoapWebserviceClient(soap,
                new WebserviceRequestBuildHelper(new CustomerKeyHelper(customerKey, null, app), config, account, cognito),
                customerKey, config, account, new NewRelicTracker(app), cognito);
    }

    /** A Cognito helper set up as the app does; the AWS client it starts is the one every helper uses. */
    public static AWSCognitoHelper initCognito(Application app, DevOptionsPreferences devOptions) throws InterruptedException {
        AWSCognitoHelper cognito = new AWSCognitoHelper(app, new CognitoTokensCache(), new CognitoPreferences(app),
                LocalBroadcastManager.getInstance(app), devOptions, new AwsBrowserHelper());
        cognito.initialize();
        // initialize returns before its worker thread is done, so the caller waits here.
        awaitCognitoInitialized();
        return cognito;
    }

    /** AWSCognitoHelper.initialize() sets the AWS client up on a worker thread; its state is readable once that is done. */
    private static void awaitCognitoInitialized() throws InterruptedException {
        // currentUserState throws a RuntimeException until the AWS client is set up. It is retried
        // every 50 ms, and after 10000 ms the last exception is rethrown.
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

    /** Robolectric has no AndroidKeyStore: the app's CryptoHelper gets an RSA key pair kept in memory instead. */
    public static void useMemoryKeyStore(Context context) throws Exception {
        // The RSA cipher matches the RSA key pair that MemoryKeyStore generates.
        CryptoHelper.setInstance(new CryptoHelper(new MemoryKeyStore(context), new CipherWrapper("RSA/ECB/PKCS1Padding")));
    }

    /**
     * A KeyStoreWrapper that keeps one RSA pair in a static field and returns it for every alias.
     */
    static class MemoryKeyStore extends KeyStoreWrapper {
        /** One key pair, as the device's key store keeps one under the app's alias: every helper reads what another wrote. */
        private static KeyPair keyPair;

        MemoryKeyStore(Context context) throws Exception {
            super(context);
            // Locking on the class ensures that concurrent constructors generate only one pair.
            // The pair then lives for the rest of the JVM.
            synchronized (MemoryKeyStore.class) {
                if (keyPair == null) {
                    keyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
                }
            }
        }

        /**
         * There is nothing to create, since the constructor has already made the pair.
         */
        @Override public void createKeyPair(String alias) { }

        /**
         * The alias is ignored, so every alias shares the single pair.
         */
        @Override public KeyPair getKeyPair(String alias) {
            return keyPair;
        }
    }
}
