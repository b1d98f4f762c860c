/*
 * Drives the hotel result list end to end under Robolectric against StandInServer. Almost every
 * test goes through search(): it sets up Firebase if needed, stores the SearchParameter as the
 * search mask does, and starts SearchResultActivity. It then polls the main looper until the
 * adapter holds the expected row count, which is two header rows plus one row per hotel. Helpers
 * lay the list out on a tall frame so rows exist as children, find a row by hotel name, collect
 * shown texts, and work the ⋮ popup, the filter dialog, the settings and the map screen. tearDown
 * stops the server after each test, so every test starts its own.
 */
package com.garnolor.android.searchresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.components.filter.FilterSlider;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.search.SearchParameterLocation;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelFavoritesRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSHotelFavoritesResponse;
import com.garnolor.android.deeplink.DeepLinkActivity;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.garnolor.android.baidu.BaiduMapFragment;
import com.garnolor.android.hoteldetail.HotelDetailsActivity;
import com.garnolor.android.map.HotelsMapActivityV2;
import com.garnolor.android.myhrs.favorites.AddToFavoritesNotLoggedInActivity;
import com.garnolor.android.reservationmask.JoloBookingMaskActivity;
import com.garnolor.android.settings.SettingsActivity;
import com.garnolor.android.settings.SettingsFragment;
import com.garnolor.android.settings.widget.CustomListPreference;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionDialog;
import unnamed.HotelResultAdapter;
import unnamed.MapModelStore;
import unnamed.DevOptionsPreferences;
import unnamed.SearchOperator;
import unnamed.SearchParameterPersister;
import unnamed.StandInServer;

/**
 * The result list: started with a search
 * for Berlin, as the search mask starts it, it lists every hotel the stand-in server finds, and a
 * tap on a hotel starts the hotel's details screen (the host leaves the selection to the list);
 * its map action opens the map of those hotels (framed around the search's centre), where a marker
 * opens its hotel; its settings item
 * opens the settings; a row's ⋮ menu books, saves as favourite, shares and pins the hotel.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /**
     * clear() drops the time of day, so every call for the same day gives the same instant.
     */
    private static Calendar day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2027, Calendar.MARCH, dayOfMonth);
        return calendar;
    }

    private SearchResultActivity startBerlinSearch() throws Exception {
        // Logged-out variant.
        return startBerlinSearch(false);
    }

    /** Starts the list with a search for Berlin (after Anna's log-in if asked), as the search mask starts it, and waits for its hotels. */
    private SearchResultActivity startBerlinSearch(boolean loggedIn) throws Exception {
        // Logged in, the server is started through the log-in and sync; otherwise the app is only
        // connected as a client, with no session.
        if (loggedIn) {
            StandInServer.logInAndSync(RuntimeEnvironment.getApplication(), "anna@example.com", "secret1");
        } else {
            StandInServer.startAsClient(RuntimeEnvironment.getApplication());
        }
        // header, price header, then the three Berlin hotels
        return search(1, "Berlin", 5);
    }

    /** Starts the list with a search for that place, as the search mask starts it, and waits for that many rows. */
    private SearchResultActivity search(int locationId, String place, int rows) throws Exception {
        // At process start FirebaseInitProvider sets up Firebase, whose Remote Config holds the feature flags.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        // The location carries only id and name; no coordinates are set.
        SearchParameterLocation location = new SearchParameterLocation();
        location.locationId = locationId;
        location.locationName = place;
        SearchParameter search = new SearchParameter();
        search.setLocation(location);
        search.setCheckInDate(day(10));
        search.setCheckOutDate(day(12));
        // The search mask stores the search before it starts the list; the list reads dates and rooms from it.
        new SearchParameterPersister(RuntimeEnvironment.getApplication(), false).saveToStorage(search);
        // The place is sent twice: inside the SearchParameter and as the typed location input.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.EXTRA_SEARCH_PARAM, search)
                .putExtra(SearchResultActivity.EXTRA_LOCATION_INPUT, place);

        // setup() runs the lifecycle to resumed, which starts the search.
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.result_listView);
        // Polls with a 20 s real-time deadline, running due main-looper tasks and sleeping 50 ms
        // per round. The adapter may still be null early on, hence the null check. If the deadline
        // passes, the assertEquals below reports the count reached.
        long end = System.currentTimeMillis() + 20000;
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() < rows) && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(rows, list.getAdapter().getItemCount());
        return activity;
    }

    @After
    public void tearDown() {
        // Each test starts the server itself, so stopping it here keeps the tests independent.
        StandInServer.stop(RuntimeEnvironment.getApplication());
    }

    /** The result rows, laid out on a tall screen (so that every row is laid out). */
    private static RecyclerView layOutRows(SearchResultActivity activity) {
        RecyclerView list = activity.findViewById(R.id.result_listView);
        // Idling first lets pending adapter updates land before the layout pass.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // 5000 px is tall enough that every row of these result lists gets a view; row() only
        // searches attached children, so a shorter frame would miss rows below the fold.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static void shownTexts(View view, List<String> out) {
        // isShown is true only when the view and all its ancestors are visible, so texts in hidden
        // parts of a row are left out; buttons count too, being TextViews.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first walk that appends texts in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The row of the hotel of that name. */
    private static View row(RecyclerView list, String hotelName) {
        // Only currently attached children are searched, so the list must be laid out first;
        // header rows without a name view give null and are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.result_row_hotel_name);
            if (name != null && hotelName.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + hotelName);
    }

    /** Taps the row's ⋮ and returns the titles of the menu that opens, after tapping the entry of that title. */
    private static List<String> pickFromRowMenu(SearchResultActivity activity, String hotelName, String entry) {
        // The user takes a second (taps within 600 ms of the last one are dropped).
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row is found after a fresh layout, because an earlier menu action may have rebound
        // the rows.
        row(layOutRows(activity), hotelName).findViewById(R.id.result_row_overflow).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The menu is the latest popup window the shadow application recorded, and its content
        // must be a ListView.
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < menu.getAdapter().getCount(); position++) {
            // Titles are the String.valueOf of each adapter item, so the items' text must equal
            // the shown title.
            titles.add(String.valueOf(menu.getAdapter().getItem(position)));
        }
        // entry must be one of the titles; its index is also used as the child index, which works
        // because a short menu has every item laid out.
        int position = titles.indexOf(entry);
        menu.performItemClick(menu.getChildAt(position), position, menu.getItemIdAtPosition(position));
        // Idling lets the menu action run before the caller inspects started activities.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return titles;
    }

    /**
     * A row's ⋮ menu, logged out: Book opens the booking mask with the hotel's rate, Add to favourites offers the login
     * (the details' favourite test follows it), Share offers the hotel's link, Create shortcut pins one that opens the hotel.
     */
    @Test
    public void rowMenuBooksOffersTheLoginSharesAndPinsTheHotel() throws Exception {
        // The phone has an app that shares text.
        ResolveInfo mail = new ResolveInfo();
        // Registering a ResolveInfo for ACTION_SEND with text/plain makes the package manager
        // report one app that shares text; the next test runs without it.
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        SearchResultActivity activity = startBerlinSearch();
        // The menu's entries and their order are asserted exactly while Book is picked.
        assertEquals(Arrays.asList("Book", "Add to favourites", "Share", "Create shortcut"), pickFromRowMenu(activity, "Spree Garden Hotel", "Book"));
        // The booking mask is built from the intent the list started, because Robolectric records
        // started activities without launching them.
        JoloBookingMaskActivity mask = Robolectric.buildActivity(JoloBookingMaskActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        List<String> shown = new ArrayList<>();
        // syncUntil repeats the check until the rate appears; shown is cleared each round so it
        // holds only the latest pass.
        StandInServer.syncUntil(RuntimeEnvironment.getApplication(), () -> {
            shown.clear();
            shownTexts(mask.getWindow().getDecorView(), shown);
            return shown.contains("178.00 EUR");
        });
        assertTrue(shown.toString(), shown.contains("Spree Garden Hotel") && shown.contains("178.00 EUR"));

        pickFromRowMenu(activity, "Spree Garden Hotel", "Add to favourites");
        // Logged out, the favourite entry starts the not-logged-in screen for a result rather than
        // saving.
        assertEquals(AddToFavoritesNotLoggedInActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        pickFromRowMenu(activity, "Spree Garden Hotel", "Share");
        // Share starts a chooser; the shared text sits in the wrapped intent under EXTRA_INTENT
        // and must contain the hotel's name and city.
        Intent shared = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).contains("Spree Garden Hotel, Berlin"));

        pickFromRowMenu(activity, "Spree Garden Hotel", "Create shortcut");
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("HotelShortcutDialogFragment")).getDialog()
                .findViewById(R.id.dialog_button_positive).performClick();
        // The first pinned shortcut must carry the hotel's name as label and open DeepLinkActivity
        // with key 1001 under "hotelnumber".
        ShortcutInfo pinned = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("Spree Garden Hotel", String.valueOf(pinned.getShortLabel()));
        assertEquals(DeepLinkActivity.class.getName(), pinned.getIntent().getComponent().getClassName());
        assertEquals("1001", pinned.getIntent().getStringExtra("hotelnumber"));
    }

    /** With no app that shares text, a row's Share still offers the chooser with the hotel's link. */
    @Test
    public void rowMenuSharesWithoutAnAppThatSharesText() throws Exception {
        SearchResultActivity activity = startBerlinSearch();
        // No ResolveInfo is registered here, yet the chooser intent must still be started with the
        // same text.
        pickFromRowMenu(activity, "Spree Garden Hotel", "Share");
        Intent shared = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).contains("Spree Garden Hotel, Berlin"));
    }

    /** Logged in, a row's Add to favourites saves the hotel to Anna's favourites on the server, says so and marks the row. */
    @Test
    public void rowMenuFavouriteSavesTheHotelWhenLoggedIn() throws Exception {
        // Logged in, so the favourite entry saves instead of offering the login.
        SearchResultActivity activity = startBerlinSearch(true);
        pickFromRowMenu(activity, "Potsdamer Grand", "Add to favourites");
        // Waits for the confirmation toast, which comes after the server's reply.
        StandInServer.syncUntil(RuntimeEnvironment.getApplication(), () -> ShadowToast.showedToast("Added to your favorites."));
        assertTrue(ShadowToast.showedToast("Added to your favorites."));
        // The favourites are read back from the server with a direct request through the same SOAP
        // client; hotel 1003 must be among them.
        HRSMyHRSHotelFavoritesResponse saved = (HRSMyHRSHotelFavoritesResponse) StandInServer.soapClient(RuntimeEnvironment.getApplication())
                .sendRequest(1L, new HRSMyHRSHotelFavoritesRequest());
        assertTrue(saved.getMyHRSHotelFavorites().getHotelKeyList().toString(), saved.getMyHRSHotelFavorites().getHotelKeyList().contains("1003"));
        // A fresh layout rebinds the row, whose favourite icon must now be visible.
        assertEquals(View.VISIBLE, row(layOutRows(activity), "Potsdamer Grand").findViewById(R.id.result_row_favourite_icon).getVisibility());
    }

    @Test
    public void listsTheFoundHotelsAndOpensOne() throws Exception {
        SearchResultActivity activity = startBerlinSearch();
        RecyclerView list = layOutRows(activity);
        // Each of the three Berlin hotels has its row, the last one too.
        Set<String> names = new HashSet<>();
        // Adapter positions 0 and 1 are the header and the price header, so positions 2 to 4 are
        // the three hotels. The Set catches two rows with the same name, and the empty-string
        // check catches a row bound without a name.
        for (int position = 2; position < 5; position++) {
            TextView name = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.result_row_hotel_name);
            names.add(name.getText().toString());
        }
        assertEquals(3, names.size());
        assertFalse(names.contains(""));
        // The first hotel's row is at position 2.
        View firstHotel = list.findViewHolderForAdapterPosition(2).itemView;

        // The tap goes to the row's click_layer, and the details screen must be the next started
        // activity.
        firstHotel.findViewById(R.id.click_layer).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HotelDetailsActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Logged in, a row shows the hotel's price per night from the server (89 EUR at the Spree Garden Hotel) and its breakfast on top. */
    @Test
    public void loggedInRowsShowTheHotelsPrice() throws Exception {
        List<String> shown = new ArrayList<>();
        // The Spree Garden row must show the price "89 EUR" and the breakfast surcharge "(+14.00
        // EUR)" somewhere in its texts.
        shownTexts(row(layOutRows(startBerlinSearch(true)), "Spree Garden Hotel"), shown);
        assertTrue(shown.toString(), shown.contains("89 EUR") && shown.toString().contains("(+14.00 EUR)"));
    }

    /** The green hotel of the server's answer gets the green stay badge, the others don't. */
    @Test
    public void greenHotelShowsTheGreenStayBadge() throws Exception {
        RecyclerView list = layOutRows(startBerlinSearch());
        // GONE rather than INVISIBLE for hotels without the badge, so the badge takes no space in
        // their rows.
        assertEquals(View.VISIBLE, row(list, "Spree Garden Hotel").findViewById(R.id.green_stay_view).getVisibility());
        assertEquals(View.GONE, row(list, "Potsdamer Grand").findViewById(R.id.green_stay_view).getVisibility());
    }

    /** The filter's clean-and-safe section offers green stay: ticked and applied, the list keeps the green hotel alone. */
    @Test
    public void greenStayFilterKeepsTheGreenHotel() throws Exception {
        SearchResultActivity activity = startBerlinSearch();
        View dialog = openFilter(activity);
        // The section must be actually on screen, not just present in the dialog.
        assertTrue(dialog.findViewById(R.id.clean_and_safe_wrapper).isShown());
        dialog.findViewWithTag("amenity_green_stay").performClick();
        dialog.findViewById(R.id.dialog_button_positive).performClick();
        // Three rows: the two headers and the one green hotel.
        assertEquals(3, awaitRows(activity, 3)); // header, price header, the Spree Garden Hotel
        assertEquals("Spree Garden Hotel", firstHotelName(activity));
    }

    /** Prices up to 100 EUR with breakfast included: the Spree Garden Hotel (89 EUR, breakfast 14 EUR) drops out, the Alexanderplatz City Inn (65 + 9.50 EUR) stays. */
    @Test
    public void breakfastFilterCountsBreakfastInThePriceRange() throws Exception {
        SearchResultActivity activity = startBerlinSearch();
        View dialog = openFilter(activity);
        ((it.sephiroth.android.library.rangeseekbar.RangeSeekBar) dialog.findViewById(R.id.FilterPriceRange)).setProgress(0, 100);
        dialog.findViewById(R.id.breakfast_checkbox).performClick();
        dialog.findViewById(R.id.dialog_button_positive).performClick();
        assertEquals(3, awaitRows(activity, 3));
        assertEquals("Alexanderplatz City Inn", firstHotelName(activity));
    }

    /** The room amenity Free Wi-Fi keeps the hotels that have it: the Potsdamer Grand, without it, drops out. */
    @Test
    public void roomAmenityFilterKeepsTheHotelsWithIt() throws Exception {
        SearchResultActivity activity = startBerlinSearch();
        View dialog = openFilter(activity);
        // The amenity checkbox is found by its tag "7205".
        dialog.findViewWithTag("7205").performClick();
        dialog.findViewById(R.id.dialog_button_positive).performClick();
        // Four rows: the two headers plus the two hotels that remain; row() throws an
        // AssertionError if either is missing.
        assertEquals(4, awaitRows(activity, 4));
        RecyclerView list = layOutRows(activity);
        row(list, "Spree Garden Hotel");
        row(list, "Alexanderplatz City Inn");
    }

    /** The category slider's end is five stars: it keeps the Potsdamer Grand alone. */
    @Test
    public void categorySliderEndsAtFiveStars() throws Exception {
        SearchResultActivity activity = startBerlinSearch();
        View dialog = openFilter(activity);
        FilterSlider category = dialog.findViewById(R.id.FilterCategoryMin);
        // Moving the minimum slider to its maximum must label it five stars and leave one hotel.
        category.setProgress(category.getMax());
        assertTrue(((TextView) dialog.findViewById(R.id.FilterCategoryValue)).getText().toString().contains("5 star"));
        dialog.findViewById(R.id.dialog_button_positive).performClick();
        assertEquals(3, awaitRows(activity, 3));
        assertEquals("Potsdamer Grand", firstHotelName(activity));
    }

    private static View openFilter(SearchResultActivity activity) {
        // Opening the filter is asynchronous; idle lets the dialog fragment be added before it is
        // looked up.
        activity.findViewById(R.id.filter_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The dialog lives in the child fragment manager of the activity's first fragment, under
        // FilterDialog.TAG; its decor view is returned so controls can be found by id or tag.
        return ((FilterDialog) activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag(FilterDialog.TAG)).getDialog().getWindow().getDecorView();
    }

    private static int awaitRows(SearchResultActivity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.result_listView);
        long end = System.currentTimeMillis() + 20000;
        // Waits for an exact count and returns the count reached instead of asserting, so callers'
        // assertEquals report the mismatch; the 20 s deadline bounds the wait.
        while (list.getAdapter().getItemCount() != count && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return list.getAdapter().getItemCount();
    }

    /** A sort chosen in the settings orders the next list: by price ascending the cheapest hotel comes first. */
    @Test
    public void sortChosenInSettingsOrdersTheList() throws Exception {
        // Under the default sort, Potsdamer Grand comes first.
        assertEquals("Potsdamer Grand", firstHotelName(startBerlinSearch()));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The settings fragment is found by its tag and the preference by its key string.
        CustomListPreference sorting = ((SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("fgmt_settings"))
                .findPreference(settings.getString(R.string.Preference_Settings_Sorting));
        sorting.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The position of price ascending is found by its label among the preference's entries, so
        // the order of the entries does not matter.
        int priceAscending = Arrays.asList(sorting.entries).indexOf(settings.getString(R.string.Result_Sort_Price_Ascending));
        ((ListView) ((ActionDialog) sorting.getDialog()).customViewContainer.getChildAt(0)).performItemClick(null, priceAscending, priceAscending);
        // Idling lets the choice be stored before the next search reads it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // A new search, with a new activity, picks up the stored sort and puts the cheapest hotel,
        // the City Inn, first.
        assertEquals("Alexanderplatz City Inn", firstHotelName(startBerlinSearch()));
    }

    private static String firstHotelName(SearchResultActivity activity) {
        RecyclerView list = activity.findViewById(R.id.result_listView);
        // Measures and lays out before idling so the holder at position 2, the first hotel,
        // exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.result_row_hotel_name)).getText().toString();
    }

    @Test
    public void settingsItemOpensTheSettings() throws Exception {
        SearchResultActivity activity = startBerlinSearch();
        // The user takes a second (taps within 600 ms of the last one are dropped).
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // clickMenuItem runs the activity's options-item handling for the settings item, as a tap
        // would.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The list's map action opens the map screen, which puts a marker on the (Baidu) map for each hotel. */
    @Test
    public void mapActionShowsTheHotelsAsMarkers() throws Exception {
        HotelsMapActivityV2 map = openMap(startBerlinSearch());
        // The map view is reached through the map fragment's tag.
        MapView mapView = map.getSupportFragmentManager().findFragmentByTag("tagHotelMapFragment").getView().findViewById(R.id.baido_map);
        // One marker per hotel (keyed by its name) and the centre of the search.
        List<String> keys = new ArrayList<>();
        for (Marker marker : mapView.getMap().getOverlays()) {
            keys.add(marker.getExtraInfo().getString("key"));
        }
        assertEquals(4, keys.size());
        assertTrue(keys.contains("centerSearchMarkerKey"));
        // The first hotel of the shared MapModelStore must have a marker keyed by its hotel key.
        String hotelKey = MapModelStore.getInstance().getHotelMapModel().getHotels().get(0).getHotelKey();
        assertTrue(keys.contains(hotelKey));

        // A tap on the hotel's marker (the map calls its listener) shows the hotel's sheet over the map's foot (the map,
        // keeping its size, centres the marker above it); a tap on the sheet opens the hotel.
        int mapHeight = mapView.getHeight();
        ((BaiduMapFragment) map.mapFragment).onMarkerClick(mapView.getMap().getOverlays().get(keys.indexOf(hotelKey)));
        // The user takes a second (taps within 600 ms of the last one are dropped).
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The map keeps its height when the sheet appears over it.
        assertEquals(mapHeight, mapView.getHeight());
        // A tap on the sheet's click_layer must start the details screen.
        map.markerDetailsView.findViewById(R.id.click_layer).performClick();
        assertEquals(HotelDetailsActivity.class.getName(), Shadows.shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    /** Hamburg's one hotel lies beside the centre of the search, where the map centres: it is framed too. */
    @Test
    public void mapFramesAHotelBesideTheSearchCentre() throws Exception {
        // Three rows for Hamburg: two headers plus its one hotel; two overlays: that hotel plus
        // the centre marker. openMap's framing check covers both.
        StandInServer.startAsClient(RuntimeEnvironment.getApplication());
        MapView mapView = openMap(search(2, "Hamburg", 3)).getSupportFragmentManager().findFragmentByTag("tagHotelMapFragment")
                .getView().findViewById(R.id.baido_map);
        assertEquals(2, mapView.getMap().getOverlays().size());
    }

    /**
     * Opens the list's map and checks that each marker lies within the map's width as the camera frames it
     * (longitudes run evenly: the world is 256 dp wide at zoom 0).
     */
    private static HotelsMapActivityV2 openMap(SearchResultActivity activity) {
        // clickMenuItem returns true only if the activity handled the map item.
        assertTrue(Shadows.shadowOf(activity).clickMenuItem(R.id.action_map));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelsMapActivityV2.class.getName(), started.getComponent().getClassName());
        // The map screen is built from the intent the list started.
        HotelsMapActivityV2 map = Robolectric.buildActivity(HotelsMapActivityV2.class, started).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        MapView mapView = map.getSupportFragmentManager().findFragmentByTag("tagHotelMapFragment").getView().findViewById(R.id.baido_map);
        MapStatus camera = mapView.getMap().getMapStatus();
        // At zoom z the world's 360° span 256·2^z dp, so half the visible longitude span is
        // 180·(width/density)/(256·2^z). For example, 1080 px at density 1 and zoom 10 gives
        // 180·1080/262144 ≈ 0.74° on either side of the camera's target.
        double halfWidth = 180.0 * mapView.getWidth() / (256 * map.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom));
        for (Marker marker : mapView.getMap().getOverlays()) {
            // Only longitudes are checked, so a marker far above or below the frame would pass.
            assertTrue(Math.abs(marker.getPosition().longitude - camera.target.longitude) < halfWidth);
        }
        return map;
    }

    /** The map's layers action offers the map types; the one picked becomes the map's type. */
    @Test
    public void mapLayersSwitchTheMapType() throws Exception {
        SearchResultActivity activity = startBerlinSearch();
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_map);
        HotelsMapActivityV2 map = Robolectric.buildActivity(HotelsMapActivityV2.class, Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> layers = new ArrayList<>();
        // The layers control is found by its content description, which must equal the layers
        // title string.
        map.getWindow().getDecorView().findViewsWithText(layers, map.getString(R.string.Map_Layers_Title), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        layers.get(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The layers dialog is found under the tag "frgmt_map_layers"; its custom_view holds the
        // list of map types.
        ViewGroup dialog = (ViewGroup) ((androidx.fragment.app.DialogFragment) map.getSupportFragmentManager().findFragmentByTag("frgmt_map_layers"))
                .getDialog().findViewById(R.id.custom_view);
        ListView types = (ListView) dialog.getChildAt(0);
        // Index 1 of the types must be Satellite, and picking it must set the Baidu map type to
        // satellite.
        assertEquals("Satellite", types.getAdapter().getItem(1));
        types.performItemClick(types.getChildAt(1), 1, 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        MapView mapView = map.getSupportFragmentManager().findFragmentByTag("tagHotelMapFragment").getView().findViewById(R.id.baido_map);
        assertEquals(com.baidu.mapapi.map.BaiduMap.MAP_TYPE_SATELLITE, mapView.getMap().getMapType());
    }

    /**
     * 24 Berlin hotels, 20 a page: the list shows the first page and the load-more row; scrolled to that row,
     * it appends the second page's four hotels, and the row goes (the last page).
     */
    @Test
    public void scrollingToTheLoadMoreRowAppendsTheNextPage() throws Exception {
        StringBuilder hotels = new StringBuilder();
        // Adds 21 Berlin hotels with keys 1101 to 1121. Single rooms cost 91.00 to 111.00 and
        // double rooms 111.00 to 131.00, each with 9.00 breakfast. With Berlin's three existing
        // hotels that makes 24, which is 20 on the first page and 4 on the second.
        for (int i = 1; i <= 21; i++) {
            hotels.append(String.format("<hotel key=\"11%02d\" city=\"1\" name=\"Berlin Hotel %d\" category=\"3\" lat=\"52.52\" lon=\"13.40\" currency=\"EUR\">"
                    + "<room type=\"single\" count=\"2\" maxPersons=\"1\" rate=\"%d.00\" breakfast=\"9.00\"/>"
                    + "<room type=\"double\" count=\"2\" maxPersons=\"2\" rate=\"%d.00\" breakfast=\"9.00\"/></hotel>", i, i, 90 + i, 110 + i));
        }
        // A temporary copy of the server data with the new hotels inserted before the closing tag;
        // it is deleted when the JVM exits.
        Path data = Files.createTempFile("berlin", ".xml");
        data.toFile().deleteOnExit();
        Files.writeString(data, Files.readString(Path.of("stubs/server/data.xml")).replace("</data>", hotels + "</data>"));
        // The server is started on that copy instead of the default data.
        StandInServer.start(data.toString());
        StandInServer.initCognito(RuntimeEnvironment.getApplication(), DevOptionsPreferences.init(RuntimeEnvironment.getApplication()));
        // header, price header, the first 20 hotels and the load-more row
        RecyclerView list = search(1, "Berlin", 23).findViewById(R.id.result_listView);

        // The user scrolls down to the end of the list; the rows shown on the way name the hotels.
        Set<String> names = new HashSet<>();
        // Scrolls 300 px per round, collecting the names of shown rows on the way. It stops when
        // the adapter holds 26 items and the list can scroll no further down, or after 20 s; &&
        // binds tighter than ||.
        for (long end = System.currentTimeMillis() + 20000; ; ) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.result_row_hotel_name);
                if (name != null && name.isShown()) {
                    names.add(name.getText().toString());
                }
            }
            if (list.getAdapter().getItemCount() == 26 && !list.canScrollVertically(1) || System.currentTimeMillis() > end) {
                break;
            }
            list.scrollBy(0, 300);
            // Advancing the looper lets the scroll trigger the next page load and bind the new
            // rows.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // header, price header and all 24 hotels, without the load-more row
        assertEquals(26, list.getAdapter().getItemCount());
        // 24 distinct names: every hotel's row was on screen at some point during the scroll.
        assertEquals(24, names.size());
    }

    /** With more results the list ends with the footer entry: that row, not the last hotel, loads more. */
    @Test
    public void onlyTheFooterEntryIsTheLoadMoreRow() {
        // A plain Activity serves only as context for the adapter.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ArrayList<SearchResultHotelModel> hotels = new ArrayList<>(List.of(new SearchResultHotelModel(), new SearchResultHotelModel()));
        // Two hotel models and no footer; the other collaborators are null.
        HotelResultAdapter adapter = new HotelResultAdapter(activity, hotels, null, null, null, new SearchOperator());
        // Without a footer, position 3 has view type 0.
        assertEquals(0, adapter.getItemViewType(3));
        hotels.add(SearchResultHotelModel.createFooter());
        assertEquals(0, adapter.getItemViewType(3));
        // Once the footer entry is added after the two hotels, position 3 keeps type 0 and only
        // position 4 gets a different type.
        assertTrue(adapter.getItemViewType(4) != 0);
    }
}
