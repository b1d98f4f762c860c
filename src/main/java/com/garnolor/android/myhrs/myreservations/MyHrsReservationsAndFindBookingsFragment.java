/*
 * Hosts a two-tab pager with the bookings list on one tab and the find-booking form on the other.
 * onCreateView inflates the layout and builds the adapter from this fragment's arguments, then
 * gives each tab a custom title view. onViewCreated reveals the tab container on the first visit
 * only, saves the action bar elevation and sets it to zero, and opens the find-booking tab when
 * ARG_SHOW_FIND_BOOKING is set. onDestroyView restores the saved elevation. The first-visit flag
 * is kept in instance state.
 */
package com.garnolor.android.myhrs.myreservations;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnolor.android.common.app.BaseSideMenuFragment;
import com.garnolor.android.myhrs.myreservations.nonloggedin.MyHrsReservationsSideMenuHostFragment;
import com.garnolor.android.reservationinfo.findbooking.FindBookingFragment;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import javax.inject.Inject;

import unnamed.IdGenerator;
import unnamed.MyHrsSessionManager;

public class MyHrsReservationsAndFindBookingsFragment extends BaseSideMenuFragment implements ViewPager.OnPageChangeListener {

    /**
     * Read in onViewCreated; when true the pager jumps to FIND_BOOKING_INDEX.
     */
    public static final String ARG_SHOW_FIND_BOOKING = "showFindBooking";
    /**
     * Bundle key under which isFirstVisit is saved and restored.
     */
    private static final String KEY_FIRST_VISIT = "KEY_FIRST_VISIT";

    /**
     * Must equal the ordinal of Page.FIND_BOOKINGS, which is 1, because the adapter maps positions
     * to Page by ordinal.
     */
    private static final int FIND_BOOKING_INDEX = 1;
    private static final int BOOKING_PAGE_INDEX = 0;

    /**
     * Starts true and turns false after the first onViewCreated, so the container reveal is posted
     * once per instance.
     */
    private boolean isFirstVisit = true;
    private View tabLayoutContainer;
    /**
     * Action bar elevation captured before it is zeroed, so onDestroyView can put it back.
     */
    private float elevation;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @NonNull
    public static MyHrsReservationsAndFindBookingsFragment newFindBookingInstance(final String reservationProcessKey, final String reservationProcessPassword) {
        final MyHrsReservationsAndFindBookingsFragment fragment = new MyHrsReservationsAndFindBookingsFragment();

        final Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_FIND_BOOKING, true);
        args.putString("ARG_PROCESS_KEY", reservationProcessKey);
        args.putString("ARG_PROCESS_PASSWORD", reservationProcessPassword);

        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    public static MyHrsReservationsAndFindBookingsFragment newShowMyBookingsInstance() {
        // With no arguments, onViewCreated leaves the pager on position 0, the bookings tab.
        return new MyHrsReservationsAndFindBookingsFragment();
    }

    private void setupViewPager(final ViewPager viewPager) {
        // Pages live in the child fragment manager. For newShowMyBookingsInstance the arguments
        // are null, so FindBookingFragment receives null arguments.
        final ReservationsPagerAdapter myHrsReservationsPagerAdapter = new ReservationsPagerAdapter(getChildFragmentManager(), getResources(), getArguments());
        viewPager.setAdapter(myHrsReservationsPagerAdapter);
        viewPager.addOnPageChangeListener(this);

        if (tabLayout != null) {
            // This call rebuilds the tabs from the adapter's titles, so custom views can only be
            // set after it.
            tabLayout.setupWithViewPager(viewPager);

            // use the custom title layout for every tab
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.view_tab_title_layout);
                }
            }
        }
        //clear previous listeners
        viewPager.removeOnPageChangeListener(this);
        // Together with the earlier add, this leaves the fragment registered once on the pager.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onAttach(final Context context) {
        // Injection runs before super.onAttach, so myHrsAccountManager is filled before the base
        // attach logic runs.
        inject();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.my_reservations_and_find_bookings_fragment, container, false);
        tabLayoutContainer = view.findViewById(R.id.appbar);
        tabLayout = view.findViewById(R.id.reservations_tab_layout);
        viewPager = view.findViewById(R.id.reservations_viewpager);
        setupViewPager(viewPager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requires an AppCompatActivity host; any other host throws ClassCastException on this
        // cast.
        AppCompatActivity appcompatActivity = (AppCompatActivity) getActivity();
        ActionBar actionBar = appcompatActivity.getSupportActionBar();
        if (actionBar != null) {
            // Undoes the zero elevation set in onViewCreated.
            actionBar.setElevation(elevation);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Runs on every scroll callback and drops any icon from all tabs, leaving only the custom
        // title views.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setIcon((Drawable) null);
            }
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // no-op
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // no-op
    }

    @Override
    public int getActionBarTitle() {
        return R.string.Menu_MyBookings;
    }

    /**
     * Filled by inject() in onAttach.
     */
    @Inject
    public MyHrsSessionManager myHrsAccountManager;

    @Override
    public void _nr_setTrace(Trace traceContext) {
    }

    @Override
    public void onClearAddedFragments() {
        // no op
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to true when the key is absent.
        isFirstVisit = savedInstanceState.getBoolean(KEY_FIRST_VISIT, true);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated fragment know the reveal was already posted.
        outState.putBoolean(KEY_FIRST_VISIT, isFirstVisit);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isFirstVisit) {
            // show the tab layout container on the next layout pass
            tabLayoutContainer.post(() -> IdGenerator.setVisibleOrGone(tabLayoutContainer, true));
            // Cleared at once, so a later view recreation in the same instance skips the reveal.
            isFirstVisit = false;
        }

        AppCompatActivity appcompatActivity = (AppCompatActivity) getActivity();
        ActionBar actionBar = appcompatActivity.getSupportActionBar();
        if (actionBar != null) {
            // Saved before the overwrite; onDestroyView restores this value.
            elevation = actionBar.getElevation();
            actionBar.setElevation(0f);
        }

        // Arguments are null for newShowMyBookingsInstance, and the false default covers bundles
        // that lack the flag.
        if (viewPager != null && getArguments() != null && getArguments().getBoolean(ARG_SHOW_FIND_BOOKING, false)) {
            viewPager.setCurrentItem(FIND_BOOKING_INDEX);
        }
    }

    /**
     * Takes both the tab count and the tab order from the Page enum, mapping each position to a
     * constant by ordinal, for example position 1 to FIND_BOOKINGS. Reordering the constants
     * reorders the tabs, and FIND_BOOKING_INDEX would then need to change with them.
     */
    public static class ReservationsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public enum Page {
            MY_BOOKINGS,
            FIND_BOOKINGS,
        }

        public final Resources resources;
        public final Bundle arguments;

        public ReservationsPagerAdapter(FragmentManager fm, final Resources resources, final Bundle arguments) {
            super(fm);
            this.resources = resources;
            this.arguments = arguments;
        }

        @Override
        public int getCount() {
            // Two tabs, one per Page constant.
            return Page.values().length;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            Page page = getPage(position);

            switch (page) {
                case MY_BOOKINGS:
                    return resources.getString(R.string.Menu_MyBookings);
                // Covers FIND_BOOKINGS and any constant added later.
                default:
                    return resources.getString(R.string.Menu_Search_Booking);
            }
        }

        @Override
        public Fragment getItem(final int position) {
            Page page = getPage(position);

            switch (page) {
                case MY_BOOKINGS:
                    return MyHrsReservationsSideMenuHostFragment.newInstance();
                default:
                    // Each call builds a new instance. The parent's own arguments bundle is
                    // attached to it, not a copy.
                    final Fragment fragment = FindBookingFragment.newInstance();
                    fragment.setArguments(arguments);
                    return fragment;
            }
        }

        public final Page getPage(final int position) {
            // Any position outside 0 to getCount() minus 1 throws ArrayIndexOutOfBoundsException.
            return Page.values()[position];
        }
    }
}
