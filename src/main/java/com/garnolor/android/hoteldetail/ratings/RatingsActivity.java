/*
 * Loads a hotel's user ratings through a worker fragment and shows them in tabs, one for each
 * reviewer group plus a leading "average" tab. onCreate finds or adds the worker fragment by tag
 * and restores the last request ticket. onStart calls updateViewState, which either sends a new
 * request or rebuilds the screen from that ticket's status. Results come back through
 * onResponseReceived or onExceptionReceived. Every path that changes state shows exactly one of
 * the progress bar, the empty view or the pager. setupTabs needs ratingsResponse set first,
 * because the adapter builds its tabs from it.
 */
package com.garnolor.android.hoteldetail.ratings;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.app.WebserviceWorkerFragment;
import com.garnolor.android.common.model.ratings.RatingsSummary;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelUserRating;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelRatingsRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelRatingsResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;
import com.garnolor.cn.android.R;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.ComponentProvider;
import unnamed.ExceptionHolder;
import unnamed.StringUtils;
import unnamed.BundleUtils;
import unnamed.DateUtils2;

/**
 * Activity for ratings screen that has several tabs as standard average
 * overall
 */

public class RatingsActivity extends HrsBaseFragmentActivity implements
        WebserviceWorkerFragment.Callback2 {


    /**
     * Read in requestRatings as the hotel to request ratings for.
     */
    public static final String EXTRA_HOTEL_KEY = "extraHotelKey";
    /**
     * Read by setupTabs as a list of RatingsSummary, using a generic type token.
     */
    public static final String EXTRA_RATINGS = "extraRatings";
    /**
     * Lets onCreate find the existing worker after recreation rather than adding a second one.
     */
    public static final String TAG_WORKER_FRAGMENT = "ratingsWorkerFragment";

    public RatingsWorkerFragment workerFragment;

    @Inject
    public HRSExceptionVisualizer exceptionVisualizer;
    public ProgressBar progressBar;
    public TextView emptyView;

    /**
     * 0 means no request has been sent. A positive value is used to ask the worker for status and
     * results, and it is saved in the instance state so a recreated activity can pick up the same
     * request instead of sending another.
     */
    public long lastRequestTicket;
    /**
     * Set by onResponseReceived or by the SUCCESSFUL branch of updateViewState, then read by
     * setupTabs.
     */
    public HRSHotelRatingsResponse ratingsResponse;

    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Also captures tabLayout, so this must run before setupTabs; onCreate calls it before any
     * request is made.
     */
    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.hrs_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.Hotel_Detail_Ratings);
        }

        tabLayout = (TabLayout) findViewById(R.id.rating_details_tab_layout);
    }

    /**
     * Builds a new adapter on every call, so the tabs are recreated from the current
     * ratingsResponse each time a success is handled.
     */
    public final void setupTabs() {
        Type listType = new TypeToken<ArrayList<RatingsSummary>>() {
        }.getType();

        // Gson's TypeToken carries the full generic type ArrayList<RatingsSummary>, which a plain
        // class literal cannot express because of type erasure.
        ArrayList<RatingsSummary> ratingsSummaryList = (ArrayList<RatingsSummary>) BundleUtils.get(getIntent().getExtras(), listType, EXTRA_RATINGS);

        RatingsPagerAdapter adapter = new RatingsPagerAdapter(
                getSupportFragmentManager(), ratingsSummaryList, ratingsResponse, this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Layout each tab
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAtIndex = tabLayout.getTabAt(i);
            if (tabAtIndex != null) {
                tabAtIndex.setCustomView(R.layout.view_tab_title_layout);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies(ComponentProvider.getComponent());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ratings);

        // If no ticket was saved, the field stays 0 and updateViewState sends a fresh request.
        if (savedInstanceState != null) {
            lastRequestTicket = savedInstanceState.getLong("stateLastRatingRequestTicket", 0);
        }
        setupToolbar();

        viewPager = (ViewPager) findViewById(R.id.ratings_viewpager);

        emptyView = (TextView) findViewById(R.id.empty_view);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The field points at the new instance at once, even though the add transaction is
        // committed asynchronously.
        workerFragment = (RatingsWorkerFragment) fragmentManager
                .findFragmentByTag(TAG_WORKER_FRAGMENT);
        if (workerFragment == null) {
            workerFragment = new RatingsWorkerFragment();
            fragmentManager.beginTransaction().add(workerFragment, TAG_WORKER_FRAGMENT)
                    .commit();
        }
    }

    /**
     * Shows the empty view and hands the exception to the visualizer under the search-mask area.
     */
    @Override
    public void onExceptionReceived(long responseForRequestTicket,
                                    ExceptionHolder<HRSException> eh) {
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        exceptionVisualizer.showError(this,
                HRSExceptionVisualizer.RequestArea.SEARCH_MASK, eh.getException());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Responses of any other type are ignored and leave the views unchanged.
     */
    @Override
    public void onResponseReceived(long requestTicket, HRSResponse response) {
        if (response instanceof HRSHotelRatingsResponse) {
            HRSHotelRatingsResponse ratingsResponse = (HRSHotelRatingsResponse) response;
            // Emptiness is judged here by the reported rating count, whereas updateViewState
            // checks the size of the rating list.
            if (hasUserRatings(ratingsResponse)) {
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                this.ratingsResponse = ratingsResponse;
                setupTabs();
            } else {
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both overloads store the same ticket; the framework calls the PersistableBundle overload
        // only for activities that persist across reboots.
        if (lastRequestTicket >= 0) {
            outState.putLong("stateLastRatingRequestTicket",
                    lastRequestTicket);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState,
                                    PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (lastRequestTicket >= 0) {
            outState.putLong("stateLastRatingRequestTicket",
                    lastRequestTicket);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen re-reads the request status.
        updateViewState();
    }

    /**
     * Example: with ticket 0, a request is sent. With ticket 7 and status RUNNING, only the
     * spinner shows. With ticket 7 and status UNKNOWN, the worker has no record of the ticket, so
     * a new request is sent.
     */
    public final void updateViewState() {
        if (workerFragment == null) {
            // TODO error
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else if (lastRequestTicket > 0
                && workerFragment.getStatus(lastRequestTicket) != WebserviceWorkerFragment.RequestStatus.UNKNOWN) {
            // The status is queried a second time here, after the UNKNOWN check above.
            switch (workerFragment.getStatus(lastRequestTicket)) {
                case RUNNING:
                    progressBar.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    break;
                case EXCEPTION:
                    progressBar.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    break;
                case SUCCESSFUL:
                    // Reads the stored result, so a finished request is shown without being
                    // resent.
                    ratingsResponse = workerFragment.getResponse(
                            lastRequestTicket, HRSHotelRatingsResponse.class);
                    if (ratingsResponse == null ||
                            ratingsResponse.getUserRatings() == null ||
                            ratingsResponse.getUserRatings().size() < 1) {
                        // TODO error
                        progressBar.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        setupTabs();
                    }
                    break;
                // Any other status leaves the three views as they are.
                default:
                    break;
            }
        } else {
            requestRatings();
        }
    }

    public final void requestRatings() {
        if (workerFragment != null) {
            progressBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

            HRSHotelRatingsRequest ratingsRequest = new HRSHotelRatingsRequest();
            ratingsRequest.setHotelKey(getIntent().getStringExtra(
                    EXTRA_HOTEL_KEY));
            // Both limits are set to 100 for this single request.
            ratingsRequest.setMaxResults(100);
            ratingsRequest.setPageResults(100);
            // Keeping the ticket lets updateViewState poll the status later, including after
            // recreation.
            lastRequestTicket = workerFragment.addRequest(ratingsRequest);
        }
    }

    /**
     * A null count is treated as 0, so a response reporting no count is shown as empty.
     */
    public final boolean hasUserRatings(HRSHotelRatingsResponse ratingsResponse) {
        return ratingsResponse != null
                && StringUtils.valueOrDefault(ratingsResponse.getUserRatingCount(), 0) != 0;
    }

    /**
     * Makes one page for each TabEntry. getItem creates a fresh UserRatingsFragment with the full
     * response, and that fragment filters the ratings down to its tab's type.
     */
    public static class RatingsPagerAdapter extends FragmentPagerAdapter {

        public final HRSHotelRatingsResponse response;
        public final Context context;
        public final List<TabEntry> entries = new ArrayList<>();
        public final ArrayList<RatingsSummary> summaries;

        public RatingsPagerAdapter(FragmentManager fm, ArrayList<RatingsSummary> summaries, HRSHotelRatingsResponse response,
                            Context context) {
            super(fm);
            this.response = response;
            this.summaries = summaries;
            this.context = context;
            buildEntries();
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TabEntry.getTitle(entries.get(position));
        }

        @Override
        public Fragment getItem(int position) {
            return UserRatingsFragment
                    .newInstance(summaries, response, TabEntry.getRatingType(entries.get(position)),
                            TabEntry.getCount(entries.get(position)));
        }

        /**
         * Example: person types [A, B, A] and a response count of 40 give tabMap {A:2, B:1,
         * average:40}. The entries then become ["Average (40)", "A-label (2)", "A-label"... no:
         * "A-label (2)", "B-label (1)"]. The average entry is inserted at index 0; the others keep
         * their first-seen order from the LinkedHashMap.
         */
        public final void buildEntries() {
            Map<String, Integer> tabMap = new LinkedHashMap<>();
            entries.clear();

            for (HRSHotelUserRating rating : response.getUserRatings()) {
                if (!tabMap.containsKey(rating.getRatingPersonType())) {
                    tabMap.put(rating.getRatingPersonType(), 1);
                } else {
                    tabMap.put(
                            rating.getRatingPersonType(),
                            tabMap.get(rating.getRatingPersonType()) + 1);
                }
            }

            // The average tab uses the response's total count, not the number of listed ratings,
            // so the two can differ. A rating whose type is literally "average" has its tally
            // overwritten here.
            tabMap.put("average", response.getUserRatingCount());

            for (Map.Entry<String, Integer> entry : tabMap.entrySet()) {
                String ratingPersonType = entry.getKey();
                if ("average".equals(ratingPersonType)) {
                    String title = context
                            .getString(R.string.Hotel_Detail_Rating_Average)
                            + " ("
                            + entry.getValue() + ")";
                    TabEntry e = new TabEntry(ratingPersonType,
                            title, entry.getValue());
                    entries.add(0, e);
                } else {
                    String title = DateUtils2.getRatingLabel(context,
                            ratingPersonType)
                            + " ("
                            + entry.getValue() + ")";
                    TabEntry e = new TabEntry(ratingPersonType,
                            title, entry.getValue());
                    entries.add(e);
                }
            }
        }

        /**
         * Holds a tab's type key, its display title and its count; the adapter reads them through
         * the static getters.
         */
        public class TabEntry {
            public String ratingType;
            public String title;
            public int count;

            public TabEntry(String ratingType, String title, int count) {
                this.ratingType = ratingType;
                this.title = title;
                this.count = count;
            }

            public static int getCount(TabEntry tabEntry) {
                return tabEntry.count;
            }

            public static String getTitle(TabEntry tabEntry) {
                return tabEntry.title;
            }

            public static String getRatingType(TabEntry tabEntry) {
                return tabEntry.ratingType;
            }
        }
    }
}
