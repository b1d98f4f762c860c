package com.garnolor.android.hoteldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnolor.android.HRSAppInitContentProvider;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.search.SearchParameterLocation;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelFavoritesRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSHotelFavoritesResponse;
import com.garnolor.android.hoteldetail.information.allinformation.AllInformationActivity;
import com.garnolor.android.hoteldetail.information.allinformation.HotelInformationHotelAmenitiesFragment;
import com.garnolor.android.hoteldetail.media.ImageViewerActivity;
import com.garnolor.android.hoteldetail.media.MediaGalleryActivity;
import com.garnolor.android.hoteldetail.media.greedolayout.GreedoLayoutManager;
import com.garnolor.android.hoteldetail.offer.offerdetails.HotelOfferOfferDetailsActivity;
import com.garnolor.android.hoteldetail.ratings.RatingsActivity;
import com.garnolor.android.myhrs.MyHrsAdvantagesTeaserActivity;
import com.garnolor.android.myhrs.MyHrsSyncService;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.android.myhrs.favorites.AddToFavoritesNotLoggedInActivity;
import com.garnolor.android.reservationmask.JoloBookingMaskActivity;
import com.garnolor.cn.android.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.BundleUtils;
import unnamed.SearchParameterPersister;
import unnamed.StandInServer;

/**
 * The hotel details screen, started as HotelDetailNavigator starts it from the result list for a
 * Berlin hotel of the stand-in server: it shows the hotel's name and its tabs with the hotel's data,
 * its book button on the screen, and its entries open the gallery, all information, an offer's
 * details, the change of dates and the ratings.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsActivityTest {

    private static Calendar day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2027, Calendar.MARCH, dayOfMonth);
        return calendar;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Waits (up to 20 s, running the requests handed to SyncService) until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            StandInServer.runSyncService(RuntimeEnvironment.getApplication());
            Thread.sleep(50);
        }
    }

    /** Waits until the activity shows all the texts expected, and returns what it shows. */
    private static List<String> waitForTexts(Activity activity, String... expected) throws InterruptedException {
        waitUntil(() -> texts(activity.getWindow().getDecorView(), new ArrayList<>()).containsAll(Arrays.asList(expected)));
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /** The controller of the details that openDetails opened last. */
    private static ActivityController<HotelDetailsActivity> detailsController;

    /** The details of hotel 1001 for 10 to 12 March 2027, once its offers show. */
    private static HotelDetailsActivity openDetails() throws Exception {
        return openDetails("1001", "178.00 EUR");
    }

    /** The details of the hotel for 10 to 12 March 2027, once they show the text. */
    private static HotelDetailsActivity openDetails(String hotelKey, String shown) throws Exception {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        StandInServer.startAsClient(RuntimeEnvironment.getApplication());
        // Android creates the app's init provider (it registers the app-wide receivers) before any activity.
        Robolectric.setupContentProvider(HRSAppInitContentProvider.class);
        SearchParameterLocation berlin = new SearchParameterLocation();
        berlin.locationId = 1;
        berlin.locationName = "Berlin";
        Intent intent = HotelDetailsActivity.buildStartActivityIntentWithAvailabilities(RuntimeEnvironment.getApplication(),
                berlin, "Berlin", hotelKey, null, day(10), day(12), 1, 0, new ArrayList<>(), false, null, null, false, false);
        detailsController = Robolectric.buildActivity(HotelDetailsActivity.class, intent).setup();
        HotelDetailsActivity activity = detailsController.get();
        waitForTexts(activity, shown);
        // The user takes a second (taps within 600 ms of the last one are dropped).
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Taps the view and starts the activity it asks for, as Android would. */
    private static <T extends Activity> T tapAndFollow(Activity from, View view, Class<T> expected) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** Anna logs in on the login screen that the intent starts; it is returned once it has finished. */
    private static MyHrsLoginActivity logInAsAnna(Intent toLogin) throws InterruptedException {
        MyHrsLoginActivity login = Robolectric.buildActivity(MyHrsLoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.myhrs_username_field)).setText("anna@example.com");
        ((EditText) login.findViewById(R.id.myhrs_password_field)).setText("secret1");
        login.findViewById(R.id.myhrs_login_button).performClick();
        // the login screen waits for the MyHRS sync that the login queues: Android runs that work
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        waitUntil(() -> {
            if (jobs.getPendingJob(1500) != null) {
                jobs.cancel(1500);
                Robolectric.buildService(MyHrsSyncService.class).create().get().onHandleWork(new Intent("com.garnolor.android.intent.action.SYNC_MY_HRS"));
            }
            return login.isFinishing();
        });
        return login;
    }

    @After
    public void tearDown() {
        StandInServer.stop(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheHotelAndItsTabs() throws Exception {
        HotelDetailsActivity activity = openDetails();
        // the offers tab lists the single room's rate for the two nights; the information and location tabs the hotel's data
        List<String> shown = waitForTexts(activity, "Single room with shower, desk and Wi-Fi", "178.00 EUR",
                "Quiet house on the river island, five minutes from the museums.", "Am Kupfergraben 7\n10117 Berlin");
        assertEquals("Spree Garden Hotel", String.valueOf(activity.getSupportActionBar().getTitle()));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Single room with shower, desk and Wi-Fi", "178.00 EUR",
                "Quiet house on the river island, five minutes from the museums.", "Am Kupfergraben 7\n10117 Berlin")));
        // the information tab's times stand under their headings
        assertEquals("2:00 PM", shown.get(shown.indexOf("Check-in") + 1));
        assertEquals("11:00 AM", shown.get(shown.indexOf("Check-out") + 1));
        // with the rates loaded, the book button slides up into its place at the foot of the screen
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View booking = activity.findViewById(R.id.hotel_details_booking_button_layout);
        assertEquals(View.VISIBLE, booking.getVisibility());
        assertEquals(0f, booking.getTranslationY(), 0.5f);
    }

    /** The colour drawn at the middle of the view, once its image has faded in. */
    private static int middleColour(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF;
    }

    /**
     * The details show the hotel's pictures from the server; a tap on them opens the gallery of the
     * two pictures, and a tap on one opens it in the viewer (each picture of the server is one colour).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesOpenTheGalleryAndTheViewer() throws Exception {
        HotelDetailsActivity details = openDetails();
        View main = details.findViewById(R.id.hotel_offer_picture_1), second = details.findViewById(R.id.hotel_offer_picture_2);
        waitUntil(() -> middleColour(main) == 0xC0392B && middleColour(second) == 0x2E86C1);
        assertEquals(0xC0392B, middleColour(main));
        MediaGalleryActivity gallery = tapAndFollow(details, second, MediaGalleryActivity.class);
        RecyclerView grid = gallery.findViewById(R.id.media_recycler);
        waitUntil(() -> grid.getChildCount() == 2 && middleColour(grid.getChildAt(1)) == 0x2E86C1);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(0xC0392B, middleColour(grid.getChildAt(0)));

        ImageViewerActivity viewer = tapAndFollow(gallery, grid.getChildAt(1), ImageViewerActivity.class);
        ViewPager pager = viewer.findViewById(R.id.image_pager);
        View screen = viewer.getWindow().getDecorView();
        waitUntil(() -> pager.getAdapter() != null && middleColour(screen) == 0x2E86C1);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0x2E86C1, middleColour(screen));
    }

    /**
     * The gallery's grid (square pictures, three a row, three rows a screen), scrolled to the last of
     * twelve pictures as it is on the way back from the viewer: the last three rows fill the screen.
     */
    @Test
    public void galleryScrolledToTheLastPictureFillsTheScreen() {
        RecyclerView grid = new RecyclerView(Robolectric.buildActivity(Activity.class).setup().get());
        GreedoLayoutManager layoutManager = new GreedoLayoutManager(position -> 1.0);
        grid.setLayoutManager(layoutManager);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 12;
            }
        });
        layoutManager.setRowHeight(100);
        int exactly300 = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        grid.measure(exactly300, exactly300);
        grid.layout(0, 0, 300, 300);
        // the scroll asks for the layout that the grid's next draw runs
        grid.scrollToPosition(11);
        grid.measure(exactly300, exactly300);
        grid.layout(0, 0, 300, 300);
        assertEquals(3, grid.getChildAdapterPosition(grid.getChildAt(0)));
        assertEquals(300, grid.getChildAt(grid.getChildCount() - 1).getBottom());
    }

    /**
     * "Show all" of the hotel data opens all information with its sections under their headings: the hotel amenities list the
     * server's facilities; a hotel's empty sections take no room.
     */
    @Test
    public void showAllOpensAllInformation() throws Exception {
        HotelDetailsActivity details = openDetails();
        AllInformationActivity all = tapAndFollow(details, details.findViewById(R.id.hotel_detail_information_hotel_data_show_all_text),
                AllInformationActivity.class);
        assertTrue(all.getSupportFragmentManager().findFragmentById(R.id.hotel_information_hotel_amenities_fragment)
                instanceof HotelInformationHotelAmenitiesFragment);
        TextView amenities = all.findViewById(R.id.hotel_all_information_property_hotel_amenities);
        waitUntil(() -> amenities.getText().toString().contains("Breakfast buffet"));
        String shown = amenities.getText().toString();
        assertTrue(shown, shown.contains("Breakfast buffet") && shown.contains("Parking") && shown.contains("Wi-Fi in the lobby"));
        // each list stands under its heading
        List<String> texts = texts(all.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(shown, texts.get(texts.indexOf("Hotel amenities") + 1));
        assertTrue(texts.toString(), texts.get(texts.indexOf("Hotel data") + 1).contains("Reception open 24 hours")
                && texts.get(texts.indexOf("Hotel services") + 1).contains("Pets allowed")
                && texts.get(texts.indexOf("Room amenities") + 1).contains("Safe")
                && texts.get(texts.indexOf("Free services") + 1).contains("Welcome drink"));

        // a hotel without free services, hotel data, services or room amenities (its amenity card's Show all) shows its hotel amenities alone, at the top
        HotelDetailsActivity grand = openDetails("1003", "Potsdamer Grand");
        AllInformationActivity grandAll = tapAndFollow(grand, grand.findViewById(R.id.hotel_details_information_amenity_show_all_text),
                AllInformationActivity.class);
        // the sections bind one after another: wait until the last has hidden itself
        waitUntil(() -> texts(grandAll.findViewById(R.id.scroll_view), new ArrayList<>()).indexOf("Hotel amenities") == 0);
        assertEquals("Hotel amenities", texts(grandAll.findViewById(R.id.scroll_view), new ArrayList<>()).get(0));
        assertEquals(0, grandAll.findViewById(R.id.hotel_information_hotel_amenities_fragment).getTop());
    }

    /** An offer's details button opens its details: the room, the price and the rate of each night; OK closes them. */
    @Test
    public void offerDetailsShowTheOffer() throws Exception {
        HotelDetailsActivity details = openDetails();
        HotelOfferOfferDetailsActivity offer = tapAndFollow(details, details.findViewById(R.id.hotel_offer_offer_res_conditions_details),
                HotelOfferOfferDetailsActivity.class);
        List<String> shown = waitForTexts(offer, "Single room with shower, desk and Wi-Fi", "178.00 EUR");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Single room with shower, desk and Wi-Fi", "178.00 EUR")));
        TextView rates = offer.findViewById(R.id.offer_description_rate_descriptions);
        assertTrue(rates.getText().toString(), rates.getText().toString().contains("Basic rate 89.00 EUR"));
        // its OK button closes it
        offer.findViewById(R.id.hotel_details_room_rate_details_dialog_ok).performClick();
        assertTrue(offer.isFinishing());
    }

    /** "Change dates" opens the availability sheet with the search's stay; a double room added there reloads the offers with it. */
    @Test
    public void changeDatesSheetChangesTheRooms() throws Exception {
        HotelDetailsActivity details = openDetails();
        // the search mask stored the search (10 to 12 March, a single room) before the results and the details opened
        SearchParameter search = new SearchParameter();
        search.setCheckInDate(day(10));
        search.setCheckOutDate(day(12));
        new SearchParameterPersister(RuntimeEnvironment.getApplication(), false).saveToStorage(search);
        details.findViewById(R.id.hotel_offer_offer_change_dates).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = null;
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment.getChildFragmentManager().findFragmentByTag(AvailabilityDialogFragment.TAG) != null) {
                sheet = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(AvailabilityDialogFragment.TAG);
            }
        }
        View content = sheet.getDialog().getWindow().getDecorView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        assertEquals("1", ((TextView) content.findViewById(R.id.searchSingleValue)).getText().toString());
        content.findViewById(R.id.searchDoubleAddButton).performClick();
        assertEquals("1", ((TextView) content.findViewById(R.id.searchDoubleValue)).getText().toString());
        content.findViewById(R.id.dialog_button_positive).performClick();

        List<String> shown = waitForTexts(details, "Double room with queen bed and river view");
        assertTrue(shown.toString(), shown.contains("Double room with queen bed and river view"));
    }

    /**
     * The ratings card quotes a guest (a phone held upright leaves the specific ratings out); "All
     * ratings" opens the ratings: a tab for all guests and one per traveller type, with the specific
     * ratings and the guests' texts.
     */
    @Test
    public void allRatingsOpenTheRatings() throws Exception {
        HotelDetailsActivity details = openDetails();
        List<String> card = texts(details.findViewById(R.id.ratings_root_view), new ArrayList<>());
        assertTrue(card.toString(), card.contains("\"Friendly staff, quiet rooms.\"") && !card.contains("Cleanliness"));
        RatingsActivity ratings = tapAndFollow(details, details.findViewById(R.id.property_all_ratings_button), RatingsActivity.class);
        waitUntil(() -> texts(ratings.getWindow().getDecorView(), new ArrayList<>()).toString().contains("Friendly staff, quiet rooms."));
        String shown = texts(ratings.getWindow().getDecorView(), new ArrayList<>()).toString();
        assertTrue(shown, shown.contains("Friendly staff, quiet rooms.") && shown.contains("Gutes Frühstück, zentral."));
        assertTrue(shown, shown.contains("Cleanliness, 9.5"));
        assertEquals(3, ((TabLayout) ratings.findViewById(R.id.rating_details_tab_layout)).getTabCount());
    }

    /** Turned to landscape, the ratings card adds the specific ratings that the guests gave. */
    @Test
    @Config(qualifiers = "land")
    public void landscapeRatingsCardShowsTheSpecificRatings() throws Exception {
        HotelDetailsActivity details = openDetails();
        List<String> card = texts(details.findViewById(R.id.ratings_root_view), new ArrayList<>());
        assertTrue(card.toString(), card.containsAll(Arrays.asList("Cleanliness", "9.5/10", "Value for money", "8.0/10")));
    }

    /** On a phone the location tab shows a distance short, by its icon; a tap on it tells the whole distance. */
    @Test
    public void phoneShowsADistanceShortAndTellsItOnATap() throws Exception {
        HotelDetailsActivity details = openDetails();
        ViewGroup distances = details.findViewById(R.id.hotel_location_distances);
        waitUntil(() -> distances.getChildCount() > 0);
        assertEquals("624 m", ((TextView) distances.getChildAt(0).findViewById(R.id.Hotels_Detail_Location_Distances)).getText().toString());
        distances.getChildAt(0).findViewById(R.id.distance_item_container).performClick();
        assertEquals("624 m to the city centre Berlin", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logged out, a tap on the favourite offers the login; after a login there the hotel (not yet
     * one of Anna's) is saved to her favourites on the server, and the details show it as one.
     */
    @Test
    public void favouriteAfterLoginIsSaved() throws Exception {
        HotelDetailsActivity details = openDetails("1002", "Alexanderplatz City Inn");
        Shadows.shadowOf(details).clickMenuItem(R.id.menu_favourite);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AddToFavoritesNotLoggedInActivity offer = Robolectric.buildActivity(AddToFavoritesNotLoggedInActivity.class,
                Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        ((DialogFragment) offer.getSupportFragmentManager().findFragmentByTag("myHrsFavouritesId")).getDialog()
                .findViewById(R.id.dialog_button_positive).performClick();
        ShadowActivity.IntentForResult toLogin = Shadows.shadowOf(offer).getNextStartedActivityForResult();
        MyHrsLoginActivity login = logInAsAnna(toLogin.intent);
        assertFalse(offer.isFinishing()); // it waits for the login's result
        Shadows.shadowOf(offer).receiveResult(toLogin.intent, Shadows.shadowOf(login).getResultCode(), null);
        waitUntil(offer::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(offer).getResultCode());
        HRSMyHRSHotelFavoritesResponse saved = (HRSMyHRSHotelFavoritesResponse) StandInServer.soapClient(RuntimeEnvironment.getApplication())
                .sendRequest(1L, new HRSMyHRSHotelFavoritesRequest());
        assertTrue(saved.getMyHRSHotelFavorites().getHotelKeyList().toString(), saved.getMyHRSHotelFavorites().getHotelKeyList().contains("1002"));
        HotelDetailsFragment shown = (HotelDetailsFragment) details.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HotelDetailsFragment).findFirst().get();
        // the login reloads the details: their answer arrives before the next test
        waitUntil(() -> shown.isFavoriteHotel() && !details.getSupportLoaderManager().hasRunningLoaders());
        assertTrue(shown.isFavoriteHotel());
    }

    /** A deal opened without dates, as the deals list opens it, loads its hotel in deal mode, as its tabs show it. */
    @Test
    public void dealOpenedWithoutDatesLoadsInDealMode() throws Exception {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        StandInServer.startAsClient(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(HRSAppInitContentProvider.class);
        Intent intent = HotelDetailsActivity.buildStartActivityIntentWithoutAvailabilities(RuntimeEnvironment.getApplication(),
                "1001", null, true, false);
        HotelDetailsActivity details = Robolectric.buildActivity(HotelDetailsActivity.class, intent).setup().get();
        assertTrue(details.dealMode);
        assertTrue(HotelDetailsLoader.LoaderArgumentsModel.isDeal(details.buildLoaderArguments()));
    }

    /**
     * Logged out, Book opens the MyHRS teaser; after a login there the booking mask opens with the
     * rates that the login reloaded and Anna's details. The teaser covers the details, so Android stops
     * them: the login's result reaches them (started again) before the reload's answer.
     */
    @Test
    public void bookingAfterTheTeasersLoginOpensTheMask() throws Exception {
        HotelDetailsActivity details = openDetails();
        details.findViewById(R.id.hotel_details_booking_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent toTeaser = Shadows.shadowOf(details).getNextStartedActivity();
        MyHrsAdvantagesTeaserActivity teaser = Robolectric.buildActivity(MyHrsAdvantagesTeaserActivity.class, toTeaser).setup().get();
        detailsController.pause().stop(); // the teaser covers the details: Android stops them
        ((DialogFragment) teaser.getSupportFragmentManager().findFragmentByTag("myHrsAdvantagesId")).getDialog()
                .findViewById(R.id.dialog_button_negative).performClick();
        Intent toLogin = Shadows.shadowOf(teaser).getNextStartedActivity();
        Shadows.shadowOf(teaser).receiveResult(toLogin, Shadows.shadowOf(logInAsAnna(toLogin)).getResultCode(), null);
        assertTrue(teaser.isFinishing());
        // back on the details, Android starts them, hands them the teaser's result, then resumes them
        detailsController.restart();
        Shadows.shadowOf(details).receiveResult(toTeaser, Shadows.shadowOf(teaser).getResultCode(), null);
        detailsController.resume();
        waitUntil(() -> Shadows.shadowOf(details).peekNextStartedActivity() != null);
        Intent toMask = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(JoloBookingMaskActivity.class.getName(), toMask.getComponent().getClassName());
        // the login emptied the rates' cache: the mask holds the reload's answer
        assertEquals("1001", BundleUtils.getObject(toMask.getExtras(), HRSHotelDetailAvailResponse.class, "extra_hotelDetailAvailResponse")
                .getDetailAvailHotelOffer().getHotelKey());
        JoloBookingMaskActivity mask = Robolectric.buildActivity(JoloBookingMaskActivity.class, toMask).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Anna", ((EditText) mask.findViewById(R.id.booking_mask_orderer_firstName)).getText().toString());
    }
}
