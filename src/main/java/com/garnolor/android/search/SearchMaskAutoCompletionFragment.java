/*
 * Drives the suggestion list below a location input. The host forwards every text change to
 * onInputLocationTextChanged, which swaps the list between a search-history adapter with a
 * shortcuts header and a matchmaker adapter filtered by the typed text, based on a
 * language-dependent length threshold. A tapped suggestion, the current-location shortcut, or a
 * company location picked in CompanyLocationsActivity is passed to
 * Callbacks.onInputLocationSelected. The suppressMatchMaker flag is set after each selection and
 * keeps history showing until the host reports real keyboard input. Corporate listeners registered
 * in onViewCreated keep the company-location shortcut current and are removed in onDestroyView.
 */
package com.garnolor.android.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.garnolor.android.common.corporate.dao.CorporateLocations;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.model.autocompletion.AutoCompletionLocation;
import com.garnolor.android.common.model.autocompletion.DestinationItem;
import com.garnolor.android.common.util.TouchListView;
import com.garnolor.android.search.companylocations.CompanyLocationsActivity;
import com.garnolor.cn.android.R;

import java.util.Locale;

import unnamed.DateUtils2;
import unnamed.CorporateAccountListener;
import unnamed.CorporateDataProvider;
import unnamed.CorporateDataProvider2;
import unnamed.DestinationAdapter;
import unnamed.DestinationMappingHelper;
import unnamed.HotelNameSuggestionConnection;
import unnamed.ISearchhistoryService;
import unnamed.LocationAutoCompletionAdapter;
import unnamed.StringUtils3;

// Provides autocompletion and matchmaker features for location input fields.
public class SearchMaskAutoCompletionFragment extends BaseDiFragment implements AdapterView.OnItemClickListener, CorporateDataProvider.CorporateDataListener, CorporateAccountListener {
    private TouchListView mSuggestionList;
    private LocationAutoCompletionAdapter mMatchMakerAdapter;
    private DestinationAdapter<DestinationItem> mSearchHistoryAdapter;
    private View shortcutsFrameView;
    private View currentLocationView;
    private View corporateLocationsView;
    /**
     * When true, every text change shows the search history instead of the matchmaker. It is set
     * after each selection and cleared by the next length-changing input that the host allows.
     */
    private boolean suppressMatchMaker = false;
    /**
     * This request code is passed when starting CompanyLocationsActivity, and onActivityResult
     * only handles results that carry it.
     */
    private static final int COMPANY_LOCATION_REQUEST_CODE = 0x159;
    /**
     * Minimum input lengths before matchmaker suggestions appear; getSuggestionsThreshold picks
     * between them.
     */
    private static final int MATCHMAKER_THRESHOLD_NON_LATIN = 2;
    private static final int MATCHMAKER_THRESHOLD_DEFAULT = 3;
    private Callbacks callbacks;

    public DestinationMappingHelper destinationMappingHelper;

    public ISearchhistoryService searchHistory;

    public HotelNameSuggestionConnection hotelNameAutoCompletionConnection;

    public CorporateDataProvider2 corporateDataProvider;

    public static SearchMaskAutoCompletionFragment newInstance() {
        return new SearchMaskAutoCompletionFragment();
    }

    /**
     * The public dependency fields are not assigned anywhere in this class and are first used in
     * onViewCreated, so inject() runs here, before the view is built.
     */
    @Override
    public void onAttach(Context context) {
        inject();
        super.onAttach(context);
    }

    /**
     * Adds the shortcuts frame as a header only when the list has none, so repeated calls never
     * stack it. The history headline then shows a plural text for the entry count, or is hidden
     * when the history is empty.
     */
    private void addSearchHistoryHeader() {
        if (mSuggestionList.getHeaderViewsCount() == 0) {
            mSuggestionList.addHeaderView(shortcutsFrameView, null, false);
        }
        TextView headline = (TextView) shortcutsFrameView.findViewById(R.id.last_searches_list_header);
        if (mSearchHistoryAdapter.getCount() > 0) {
            headline.setVisibility(View.VISIBLE);
            headline.setText(getResources().getQuantityString(R.plurals.Search_Location_Input_Header_History, mSearchHistoryAdapter.getCount()));
        } else {
            headline.setVisibility(View.GONE);
        }
    }

    private void finishFragment(DestinationItem location) {
        if (callbacks != null) {
            callbacks.onInputLocationSelected(location);
        }
    }

    /**
     * Returns 2 when the default locale language is Japanese, Korean or Chinese, and 3 for every
     * other language.
     */
    private static int getSuggestionsThreshold() {
        String language = Locale.getDefault().getLanguage();
        switch (language) {
            case "ja":
            case "ko":
            case "zh":
                return MATCHMAKER_THRESHOLD_NON_LATIN;
            default:
                return MATCHMAKER_THRESHOLD_DEFAULT;
        }
    }

    /**
     * Treats a change as typed only when the host allows input and the length changed. A
     * same-length replacement, such as "Rome" to "Oslo", therefore keeps the suppression.
     */
    private boolean isUserInput(String before, String after) {
        return callbacks != null && callbacks.isInputAllowed() && before.length() != after.length();
    }

    /**
     * Builds an autocompletion location from the company location with category "FPOI" and
     * selection type 1. It suppresses the matchmaker before reporting the location, just as a list
     * click does.
     */
    private void onCorporateLocationSelected(CorporateLocations selectedLocations) {
        if (selectedLocations != null) {
            AutoCompletionLocation destinationItem = new AutoCompletionLocation();
            destinationItem.setLocationName(selectedLocations.getCompanyLocationNodeName());
            destinationItem.setLocationId(selectedLocations.getLocationId());
            destinationItem.setPoiId(selectedLocations.getPoiId());
            destinationItem.setIso3Country(selectedLocations.getIso3Country());
            destinationItem.setCategory("FPOI");
            destinationItem.setLocationSelectionType(1);
            setSuppressMatchMaker(true);
            finishFragment(destinationItem);
        }
    }

    /**
     * The shortcut shows only when a corporate account is active, a corporate is logged in and its
     * main customer key is non-empty; otherwise it is hidden. Clicking it opens
     * CompanyLocationsActivity for a result that onActivityResult handles.
     */
    private void setupCompanyLocationButton() {
        if (corporateLocationsView != null) {
            if (!corporateDataProvider.isCorporateActive()
                    || corporateDataProvider.getLoggedInCorporate() == null
                    || StringUtils3.isEmpty(corporateDataProvider.getLoggedInCorporate().getMainCustomerKey())) {
                corporateLocationsView.setVisibility(View.GONE);
            } else {
                corporateLocationsView.setVisibility(View.VISIBLE);
                // company_location_layout is the same view already held in corporateLocationsView.
                shortcutsFrameView.findViewById(R.id.company_location_layout).setOnClickListener(view ->
                        DateUtils2.startFragmentActivityForResult(this, new Intent(getActivity(), CompanyLocationsActivity.class), COMPANY_LOCATION_REQUEST_CODE));
            }
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setSuppressMatchMaker(boolean suppressMatchMaker) {
        this.suppressMatchMaker = suppressMatchMaker;
    }

    /**
     * Detaches the current adapter first so that the header can be removed or added before the new
     * adapter is set. Switching to history reloads the entries from searchHistory every time.
     */
    private void toggleMatchmaker(boolean activateMatchmaker) {
        if (mSuggestionList == null) return;
        mSuggestionList.setAdapter(null);
        if (activateMatchmaker) {
            mSuggestionList.removeHeaderView(shortcutsFrameView);
            mSuggestionList.setAdapter(mMatchMakerAdapter);
        } else {
            mSearchHistoryAdapter.clear();
            mSearchHistoryAdapter.addAll(searchHistory.getEntries());
            addSearchHistoryHeader();
            mSuggestionList.setAdapter(mSearchHistoryAdapter);
        }
    }

    /**
     * Always re-attaches the matchmaker adapter, then filters it with the typed value.
     */
    private void activateMatchmaker(CharSequence value) {
        toggleMatchmaker(true);
        Filterable adapter = mMatchMakerAdapter;
        if (adapter != null) {
            adapter.getFilter().filter(value);
        }
    }

    /**
     * Re-attaches only when another adapter is showing, so ongoing typing keeps the current list
     * while the filter runs.
     */
    private void updateMatchmaker(CharSequence value) {
        if (mSuggestionList != null && mSuggestionList.getAdapter() != mMatchMakerAdapter) {
            toggleMatchmaker(true);
        }
        Filterable adapter = mMatchMakerAdapter;
        if (adapter != null) {
            adapter.getFilter().filter(value);
        }
    }

    /**
     * With threshold 3: "Ber" to "Be" shows history, "Be" to "Ber" activates the matchmaker,
     * "Berl" to "Berli" updates its filter, and "B" to "Be" leaves the list alone. The suppression
     * check runs before the flag is cleared below, so the keystroke that releases suppression
     * still shows history, and the next one can bring the matchmaker back.
     */
    public void onInputLocationTextChanged(String before, String after) {
        int suggestionsThreshold = getSuggestionsThreshold();
        // the input has dropped below the suggestions threshold
        boolean finishSupportFragment = before.length() >= suggestionsThreshold && after.length() < suggestionsThreshold;
        // show the search history while the matchmaker is suppressed or the input is below the threshold
        if (suppressMatchMaker || finishSupportFragment) {
            toggleMatchmaker(false);
        } else if (before.length() < suggestionsThreshold && after.length() >= suggestionsThreshold) {
            activateMatchmaker(after);
        } else if (after.length() >= suggestionsThreshold) {
            updateMatchmaker(after);
        }
        // user has done input from keyboard, so the autocomplete suppression is released.
        if (isUserInput(before, after)) {
            setSuppressMatchMaker(false);
        }
    }

    @Override
    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frame_search_mask_location_input_suggestions, container, false);
        shortcutsFrameView = inflater.inflate(R.layout.frame_search_mask_location_shortcuts, null);
        currentLocationView = shortcutsFrameView.findViewById(R.id.current_location_layout);
        corporateLocationsView = shortcutsFrameView.findViewById(R.id.company_location_layout);
        mSuggestionList = (TouchListView) rootView.findViewById(R.id.suggestion_list);
        mSuggestionList.setOnTouchListener(new TouchListener());
        return rootView;
    }

    @Override
    public void onCorporateAccountActivated() {}

    @Override
    public void onCorporateAccountDeactivated() {
        setupCompanyLocationButton();
    }

    @Override
    public void onCorporateAccountError(int reason) {}

    /**
     * Pairs with the registration in onViewCreated, so each view lifetime adds and removes both
     * listeners once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        corporateDataProvider.removeCorporateDataListener(this);
        corporateDataProvider.removeCorporateAccountListener(this);
    }

    /**
     * With a header present, the list hands the click a wrapping adapter and the position counts
     * the header, so position 3 maps to item 2 of the wrapped adapter. Matchmaker picks are tagged
     * with 1 and history picks with 3 before the selection is reported. A click on neither adapter
     * reports null.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        int headerViewsCount = 0;
        DestinationItem selectedLocation = null;
        if (adapter instanceof WrapperListAdapter) {
            headerViewsCount = 1;
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter == mMatchMakerAdapter) {
            selectedLocation = (DestinationItem) mMatchMakerAdapter.getItem(position - headerViewsCount);
            DestinationItem.applyMatchmakerInfo(selectedLocation, 1);
        } else if (adapter == mSearchHistoryAdapter) {
            selectedLocation = mSearchHistoryAdapter.getItem(position - headerViewsCount);
            DestinationItem.applyMatchmakerInfo(selectedLocation, 3);
        }
        // Suppression makes the next text change show history rather than matchmaker results.
        setSuppressMatchMaker(true);
        finishFragment(selectedLocation);
    }

    /**
     * Only location data changes refresh the shortcut, and only while the fragment is attached to
     * an activity. The update is posted to the UI thread because it changes view visibility and
     * click listeners.
     */
    @Override
    public void onDataChanged(int changeMode) {
        // Refresh the company locations button once the corporate data has changed.
        if (changeMode == CorporateDataProvider.DATA_LOCATIONS && getActivity() != null) {
            getActivity().runOnUiThread(() -> setupCompanyLocationButton());
        }
    }

    @Override
    public void onDataChangedFailed(int CorporateAccountChangeError, int demand) {}

    @Override
    public void onResume() {
        super.onResume();
        if (callbacks != null) {
            callbacks.onResumed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extra is cast to CorporateLocations, and onCorporateLocationSelected ignores a null
        // value.
        if (requestCode == COMPANY_LOCATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onCorporateLocationSelected((CorporateLocations) data.getSerializableExtra("extra_selected_location"));
        }
    }

    /**
     * The list starts on search history, and the matchmaker adapter replaces it only once input
     * crosses the threshold. The current-location shortcut reports a null destination.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        corporateDataProvider.addCorporateDataListener(this);
        corporateDataProvider.addCorporateAccountListener(this);
        setupCompanyLocationButton();
        mMatchMakerAdapter = new LocationAutoCompletionAdapter(getActivity(), destinationMappingHelper, hotelNameAutoCompletionConnection, false);
        mSearchHistoryAdapter = new DestinationAdapter<>(getActivity(), searchHistory.getEntries(), destinationMappingHelper);
        addSearchHistoryHeader();
        mSuggestionList.setAdapter(mSearchHistoryAdapter);
        mSuggestionList.setOnItemClickListener(this);
        currentLocationView.setOnClickListener(view1 -> finishFragment(null));
    }

    // Keeps the parent from intercepting touch events while the list is being touched.
    public static class TouchListener implements View.OnTouchListener {
        /**
         * The list handles the event itself through onTouchEvent, and returning true consumes it
         * here. The parent regains interception only on ACTION_UP.
         */
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Disallow the parent to intercept touch events.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    // Allow the parent to intercept touch events.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Handle ListView touch events.
            view.onTouchEvent(motionEvent);
            return true;
        }
    }

    /**
     * isInputAllowed gates the release of matchmaker suppression. onInputLocationSelected receives
     * null for the current-location shortcut and when a click matches neither adapter.
     */
    public interface Callbacks {
        void onResumed();
        boolean isInputAllowed();
        void onInputLocationSelected(DestinationItem destination);
    }
}
