package com.garnolor.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.hrsdeals.DealTeasingFragment;
import com.garnolor.android.searchresult.SearchResultActivity;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.StandInServer;

/**
 * The start screen's search mask: typing a place offers the stand-in server's suggestions and the
 * one picked is searched (one typed and not picked lists its hotels); the current-location entry
 * searches around the user, after the location hint's OK and the user's grant where the permission
 * is missing; the hint's Cancel closes it and starts nothing; a tablet's first start shows the
 * deals teaser beside the mask.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMaskFragmentTest {

    @After
    public void tearDown() {
        StandInServer.stop(RuntimeEnvironment.getApplication());
    }

    @Test
    public void typedPlaceIsSuggestedAndSearched() throws Exception {
        SideMenuActivity home = startHome();
        EditText input = home.findViewById(R.id.locationEditText);
        input.performClick();
        idle();
        for (char c : "Berlin".toCharArray()) {
            input.append(String.valueOf(c));
            idle();
        }
        ListView suggestions = home.findViewById(R.id.suggestion_list);
        for (int i = 0; i < 200 && suggestions.getAdapter().getCount() == suggestions.getHeaderViewsCount(); i++) {
            idle();
            Thread.sleep(20);
        }
        View row = suggestions.getAdapter().getView(0, null, suggestions);
        TextView title = row.findViewById(R.id.autocompletion_title);
        assertEquals("Berlin", title.getText().toString());
        assertEquals("(Germany)", ((TextView) row.findViewById(R.id.autocompletion_subtitle)).getText().toString());
        suggestions.performItemClick(title, 0, 0);
        idle();

        SearchParameter search = startSearch(home).getParcelableExtra(SearchResultActivity.EXTRA_SEARCH_PARAM);
        assertEquals(Integer.valueOf(1), search.getLocation().locationId);
    }

    /**
     * A place typed and not picked: the list shows its hotels, also after it searches again by the place that the answer names.
     * The search's start (with the mask's filter, none set) carries no file descriptors, which Android refuses in an Intent.
     */
    @Test
    public void typedPlaceNotPickedListsItsHotels() throws Exception {
        SideMenuActivity home = startHome();
        EditText input = home.findViewById(R.id.locationEditText);
        input.performClick();
        input.append("Berlin");
        idle();
        Intent started = startSearch(home);
        assertNotNull(started.getParcelableExtra(SearchResultActivity.EXTRA_FILTER));
        assertFalse(started.hasFileDescriptors());
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        RecyclerView list = results.findViewById(R.id.result_listView);
        ThreadPoolExecutor loads = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && (list.getAdapter().getItemCount() < 5
                || loads.getActiveCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()); ) {
            idle();
            Thread.sleep(20);
        }
        assertFalse(results.findViewById(R.id.result_list_inplaceError).isShown());
        // header, price header and the three Berlin hotels
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void currentLocationEntrySearchesAroundTheUser() throws Exception {
        SideMenuActivity home = startHome();
        home.findViewById(R.id.locationEditText).performClick();
        idle();
        ListView suggestions = home.findViewById(R.id.suggestion_list);
        suggestions.getAdapter().getView(0, null, suggestions).findViewById(R.id.current_location_layout).performClick();
        idle();
        assertEquals(home.getString(R.string.Hotel_Search_Current_Location), ((EditText) home.findViewById(R.id.locationEditText)).getText().toString());

        // Without the permission the hint shows first; its OK asks for it, and once the user grants it the search runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.searchMaskStartButton).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_positive).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertTrue(started.getBooleanExtra(SearchResultActivity.EXTRA_CURRENT_POSITION_SEARCH, false));

        // Granted, the next search runs at once.
        assertTrue(startSearch(home).getBooleanExtra(SearchResultActivity.EXTRA_CURRENT_POSITION_SEARCH, false));
    }

    @Test
    public void locationHintCancelClosesItAndStartsNothing() throws Exception {
        SideMenuActivity home = startHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.searchMaskStartButton).performClick();
        idle();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.Dialog_Search_Request_Location_Permission_Hint_Text), ((TextView) hint.findViewById(R.id.message)).getText().toString());
        hint.findViewById(R.id.dialog_button_negative).performClick();
        idle();
        assertFalse(hint.isShowing());
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletFirstStartShowsTheDealsTeaser() throws Exception {
        SideMenuActivity home = startHome();
        SearchMaskFragment mask = (SearchMaskFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(mask.getChildFragmentManager().findFragmentByTag(DealTeasingFragment.TAG));
    }

    private static SideMenuActivity startHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        StandInServer.startAsClient(app);
        SideMenuActivity home = Robolectric.buildActivity(SideMenuActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setComponent(new ComponentName(app, SideMenuActivity.class))).setup().get();
        idle();
        return home;
    }

    /** Taps the mask's search button; the result list's start is returned. */
    private static Intent startSearch(SideMenuActivity home) {
        // The user takes a second (taps within 600 ms of the last one are dropped).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.searchMaskStartButton).performClick();
        idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
