/*
 * Shows a dialog where the user edits hotel search filters and a sort order, then passes the
 * confirmed values to a listener. newInstance puts the initial settings into the fragment
 * arguments. onAttach injects the dependencies, and onCreateCustomView calls initViews, which
 * builds the sort spinner, a FilterViewController and an AmenityFilterPanel. onViewCreated then
 * loads the argument or saved settings into those controls through initFilter and initSorting.
 * While the user edits, ChangeListener copies each control change into the filterSettings field
 * and refreshes the active-filter count in the title. On OK, fresh settings are read back from the
 * controls and sent out together with the sort type chosen in the spinner; the enable methods and
 * setIncludeSortOption must be called before the view is built to take effect.
 */
package com.garnolor.android.searchresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.common.widget.CustomTitleView;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import androidx.core.content.ContextCompat;
import unnamed.ComponentProvider;
import unnamed.CorporateDataProvider2;
import unnamed.CorporateHotelSearchConfig;
import unnamed.DateUtils2;
import unnamed.DistanceHelper;
import unnamed.FeatureFlagger;
import unnamed.FilterViewController;
import unnamed.FragmentInjector;
import unnamed.LastUsedFiltersHelper;
import unnamed.MyHrsAccountManager;
import unnamed.SearchParameterPersister;
import unnamed.SearchResultView;
import unnamed.AppPreferences;

public class FilterDialog extends CustomDialogFragment implements FilterViewController.FilterViewListener {

    public static final String TAG = FilterDialog.class.getSimpleName();
    /**
     * Argument keys written by newInstance; onViewCreated reads the two settings keys only on
     * first creation, not on recreation.
     */
    private static final String ARG_FILTER_SETTINGS = "arg_filter_settings";
    private static final String ARG_SORTING_SETTINGS = "arg_sorting_settings";
    private static final String ARG_DISPLAY_SELECT_POI = "arg_display_select_poi";
    /**
     * Saved-state keys: initViews reads back the boolean flags, and onViewCreated reads back the
     * two settings objects.
     */
    private static final String STATE_FILTER_SETTINGS = "state_filter_settings";
    private static final String STATE_SORTING_SETTINGS = "state_sorting_settings";
    private static final String STATE_INCLUDE_SORT_OPTION = "state_include_sort_option";
    private static final String STATE_SORTING_BUSINESS_TARIFF_SETTINGS = "state.sorting.business.tariff";
    private static final String STATE_SORTING_BUSINESS_GOLD_TARIFF_SETTINGS = "state.sorting.business.gold.tariff";
    private static final String STATE_SORTING_MOBILESPECIAL_SETTINGS = "state_sorting_mobile_special";
    private static final String STATE_SORTING_HOTTARIFF_SETTINGS = "state_sorting_hot_tariff";
    private static final String STATE_SORTING_HAS_COMPANY_RATE = "state_has_company_rates_sorting";

    /**
     * Stored as arg_weight only when DateUtils2.isLargeTablet is true; on other devices no weight
     * argument is stored.
     */
    private static final float WEIGHT_10_INCH = 0.666F;

    /**
     * A single instance receives change callbacks from both the filter view controller and the
     * amenity panel, so both feed the same filterSettings field.
     */
    private final ChangeListener changeListener = new ChangeListener();
    /**
     * Starts at -1 so the first refreshFilterDialogTitle call differs from any non-negative count
     * and updates the title.
     */
    private int currentActiveCount = -1;

    @Inject
    public SearchResultView searchOperator;
    @Inject
    public DistanceHelper distanceHelper;
    @Inject
    public LastUsedFiltersHelper lastUsedFiltersHelper;
    @Inject
    public FeatureFlagger featureFlagger;
    @Inject
    public MyHrsAccountManager myHrsAccountManager;
    @Inject
    public SearchParameterPersister.Factory searchParameterPersisterFactory;
    @Inject
    public AppPreferences preferences;
    @Inject
    public CorporateHotelSearchConfig corporateClientHotelSearchConfigurationWrapper;

    private CustomTitleView customTitleView;
    private AmenityFilterPanel additionalChecksViewController;
    private FilterViewController filterViewController;
    private Spinner sortingSpinner;
    private OnFilterSelectedListener onFilterSelectedListener;
    /**
     * These flags decide whether the special-rate sort items in the spinner are enabled; they are
     * read each time the adapter checks an item, and they are saved and restored with the instance
     * state.
     */
    private boolean hasBusinessTariff, hasBusinessGoldTariff, hasHotTariff, hasMobileSpecial, hasCompanyRate;
    /**
     * Read only once, by setSortLayoutVisibility at the end of initViews, so it must be set before
     * the view is created or come back from saved state.
     */
    private boolean includeSortOption;
    private TextView filterInfoText;
    /**
     * Working copy kept in step with the controls by ChangeListener; it drives the title count and
     * is what onSaveInstanceState stores. onPositiveButtonClicked replaces it with a copy read
     * from the controls.
     */
    private FilterSettings filterSettings = new FilterSettings();
    /**
     * Assigned only in initSorting and saved as state; spinner changes do not update it, and the
     * confirmed sort is read directly from the spinner.
     */
    private SortingSettings sortingSettings = new SortingSettings();
    private View sortWrappingLayout;

    @Inject
    public CorporateDataProvider2 corporateDataProvider;

    /**
     * Either settings argument may be null; a null one is not stored, and onViewCreated then
     * leaves the matching controls at their default values.
     */
    public static FilterDialog newInstance(Context c, FilterSettings filterSettings, SortingSettings sortingSettings,
                                           boolean displaySelectPOI) {
        FilterDialog filterDialog = new FilterDialog();
        Bundle arguments = new Bundle();

        // The button labels are resolved here from the passed context and stored as plain strings
        // in the arguments.
        arguments.putString("arg_pos_button_text", c.getString(R.string.Dialog_okButton));
        arguments.putString("arg_neg_button_text", c.getString(R.string.Menu_Cancel));
        arguments.putBoolean(ARG_DISPLAY_SELECT_POI, displaySelectPOI);
        if (DateUtils2.isLargeTablet(c)) {
            arguments.putFloat("arg_weight", WEIGHT_10_INCH);
        }
        if (filterSettings != null || sortingSettings != null) {
            if (filterSettings != null) {
                arguments.putParcelable(ARG_FILTER_SETTINGS, filterSettings);
            }
            if (sortingSettings != null) {
                arguments.putParcelable(ARG_SORTING_SETTINGS, sortingSettings);
            }
        }
        filterDialog.setArguments(arguments);
        return filterDialog;
    }

    @Override
    public void onPostCreateCustomView(View customView) {
    }

    @Override
    public void onAttach(Context activity) {
        // Injects the dependencies before the fragment attaches
        FragmentInjector.inject(this, ((ComponentProvider.Holder) requireContext().getApplicationContext()).getComponent());
        super.onAttach(activity);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_custom_fill_height;
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.jolo_dialog_filter, viewGroup, false);
        // The search list is refreshed only on first creation; when the dialog is recreated from a
        // saved bundle this step is skipped.
        if (bundle == null) {
            searchOperator.refreshList();
        }
        initViews(view, bundle);
        return view;
    }

    /**
     * Dismisses without calling the listener, so edits made in the dialog are dropped.
     */
    @Override
    public boolean onNegativeButtonClicked() {
        dismiss();
        return true;
    }

    @Override
    public boolean onPositiveButtonClicked() {
        // In search mode the selected map state is applied before the settings are built and sent
        // on; the same boolean is passed to the listener.
        boolean isSearchMode = searchOperator.isInSearchMode();
        if (isSearchMode) {
            searchOperator.applyMapState(searchOperator.getSelectedState());
        }
        // The field is overwritten with values read from the controls, so a later save stores what
        // was confirmed rather than the copy mirrored during editing.
        filterSettings = createFilterSettings();
        notifyOnFilterSelectedListener(filterSettings, createSortingSettings(), isSearchMode);
        searchOperator.showMessage(filterSettings.getHotelName());
        dismiss();
        return true;
    }

    /**
     * The sort type is read from the spinner's selected label. If the fragment is detached or the
     * label is empty, the recommendation default is used. If fromLocalizedString returns null for
     * an unknown label, setSortType is skipped and the new object keeps its constructor default.
     */
    private SortingSettings createSortingSettings() {
        SortingSettings sortingSettings = new SortingSettings();
        SortingSettings.SortType sortType = SortingSettings.SortType.HRS_RECOMMENDATION;
        String sortText = (String) sortingSpinner.getSelectedItem();
        if (getActivity() != null && !TextUtils.isEmpty(sortText)) {
            sortType = SortingSettings.SortType.fromLocalizedString(getActivity(), sortText);
        }
        if (sortType != null) {
            sortingSettings.setSortType(sortType);
        }
        return sortingSettings;
    }

    /**
     * Builds a new object directly from the values of the two controllers, without reading the
     * mirrored filterSettings field.
     */
    private FilterSettings createFilterSettings() {
        FilterSettings filterSettings = new FilterSettings();
        filterSettings.setHotelName(filterViewController.getHotelName());
        filterSettings.setCategory(filterViewController.getCategoryProgress());
        filterSettings.setCustomerRating(filterViewController.getRating());
        filterSettings.setPriceMin(filterViewController.getMinPrice());
        filterSettings.setPriceMax(filterViewController.getMaxPrice());
        filterSettings.setDistance(filterViewController.getRatingValue());
        filterSettings.setBreakfast(filterViewController.isBreakfastChecked());
        filterSettings.setTopQuality(additionalChecksViewController.isTopQuality());
        filterSettings.setUpgradePackage(additionalChecksViewController.isMyUpgradePackage());
        filterSettings.setPayAtHotel(additionalChecksViewController.isPayAtProperty());
        filterSettings.setPayNow(additionalChecksViewController.isPayNow());
        filterSettings.setSelfInspected(additionalChecksViewController.isSelfInspected());
        filterSettings.setExpertInspected(additionalChecksViewController.isExpertInspected());
        filterSettings.setGreenstayInspected(additionalChecksViewController.isGreenStay());
        filterSettings.setFlexOffersOnly(additionalChecksViewController.isFlexOffersOnly());
        filterSettings.setCreditCard(additionalChecksViewController.isNoCreditCard());
        filterSettings.setHotelAmenities(additionalChecksViewController.getAmenities());
        filterSettings.setRoomAmenities(additionalChecksViewController.getRoomAmenities());
        filterSettings.setHotelTypes(additionalChecksViewController.getHotelTypes());
        return filterSettings;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes that searchOperator.isTabSelected accepts are handled; a canceled or
        // failed result leaves the distance filter unchanged.
        if (searchOperator.isTabSelected(requestCode)) {
            if (resultCode == Activity.RESULT_OK) {
                filterViewController.setDistanceFilter(searchOperator.readRadius(data));
            }
        }
    }

    /**
     * With no listener registered, confirming only shows the message and dismisses the dialog.
     */
    private void notifyOnFilterSelectedListener(FilterSettings filterOptions, SortingSettings sortingSettings,
                                                boolean isSearchMode) {
        if (onFilterSelectedListener != null) {
            onFilterSelectedListener.onFilterSelected(filterOptions, sortingSettings, isSearchMode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each controller then writes its own view state into the same bundle, next to these keys;
        // initViews and AmenityFilterPanel.onViewCreated read it back.
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_FILTER_SETTINGS, filterSettings);
        outState.putBoolean(STATE_SORTING_HAS_COMPANY_RATE, hasCompanyRate);
        outState.putParcelable(STATE_SORTING_SETTINGS, sortingSettings);
        outState.putBoolean(STATE_SORTING_BUSINESS_TARIFF_SETTINGS, hasBusinessTariff);
        outState.putBoolean(STATE_SORTING_BUSINESS_GOLD_TARIFF_SETTINGS, hasBusinessGoldTariff);
        outState.putBoolean(STATE_SORTING_HOTTARIFF_SETTINGS, hasHotTariff);
        outState.putBoolean(STATE_SORTING_MOBILESPECIAL_SETTINGS, hasMobileSpecial);
        outState.putBoolean(STATE_INCLUDE_SORT_OPTION, includeSortOption);
        filterViewController.saveState(outState);
        additionalChecksViewController.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateCustomView, so the controllers created in initViews already exist
        // when initFilter and initSorting write into them.
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            if (getArguments().containsKey(ARG_FILTER_SETTINGS)) {
                FilterSettings filterSettings = (FilterSettings) getArguments().get(ARG_FILTER_SETTINGS);
                initFilter(filterSettings);
            }

            if (getArguments().containsKey(ARG_SORTING_SETTINGS)) {
                SortingSettings sortingSettings = (SortingSettings) getArguments().get(ARG_SORTING_SETTINGS);
                initSorting(sortingSettings);
            }
        } else {
            // On recreation the saved settings include edits made before the restart, and
            // initFilter writes them into the controls again after restoreState in initViews has
            // run.
            if (savedInstanceState.containsKey(STATE_FILTER_SETTINGS)) {
                FilterSettings filterSettings = savedInstanceState.getParcelable(STATE_FILTER_SETTINGS);
                initFilter(filterSettings);
            }
            if (savedInstanceState.containsKey(STATE_SORTING_SETTINGS)) {
                SortingSettings sortingSettings = savedInstanceState.getParcelable(STATE_SORTING_SETTINGS);
                initSorting(sortingSettings);
            }
        }
        // Example: with no active filters, the count 0 differs from -1, so the title is shrunk
        // with argument 0 if it is not already shrunk, and the plural text is set with 0.
        refreshFilterDialogTitle(0);
    }

    private void initViews(View view, Bundle savedInstanceState) {
        // The flags and includeSortOption are restored first, because setSortLayoutVisibility near
        // the end of this method reads includeSortOption.
        if (savedInstanceState != null) {
            hasBusinessTariff = savedInstanceState.getBoolean(STATE_SORTING_BUSINESS_TARIFF_SETTINGS);
            hasBusinessGoldTariff = savedInstanceState.getBoolean(STATE_SORTING_BUSINESS_GOLD_TARIFF_SETTINGS);
            hasMobileSpecial = savedInstanceState.getBoolean(STATE_SORTING_MOBILESPECIAL_SETTINGS);
            hasHotTariff = savedInstanceState.getBoolean(STATE_SORTING_HOTTARIFF_SETTINGS);
            includeSortOption = savedInstanceState.getBoolean(STATE_INCLUDE_SORT_OPTION);
            hasCompanyRate = savedInstanceState.getBoolean(STATE_SORTING_HAS_COMPANY_RATE);
        }
        sortWrappingLayout = view.findViewById(R.id.filter_dialog_sort_warpping_layout);
        customTitleView = (CustomTitleView) view.findViewById(R.id.custom_title_view);
        filterInfoText = (TextView) view.findViewById(R.id.custom_title_view_text1);
        // Reset writes a default FilterSettings into every control and refreshes the title with 1,
        // the same argument the change callbacks pass.
        view.findViewById(R.id.filter_dialog_reset_button).setOnClickListener(v -> {
            initFilter(new FilterSettings());
            refreshFilterDialogTitle(1);
        });
        sortingSpinner = (Spinner) view.findViewById(R.id.sortingSpinner);
        // The business check uses the AppPreferences singleton, while the adapter receives the
        // injected preferences instance.
        List<String> sortingItems =
                provideSortingTextItems(AppPreferences.getInstance().isBusinessUser(), !corporateDataProvider.isCorporateDisabled());
        SortingSpinnerAdapter adapter =
                new SortingSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, sortingItems, preferences);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortingSpinner.setAdapter(adapter);
        filterViewController = new FilterViewController(getActivity(), distanceHelper, searchOperator);
        // The POI flag defaults to false when the arguments do not contain it.
        filterViewController.bind(view, getArguments().getBoolean(ARG_DISPLAY_SELECT_POI, false));
        if (savedInstanceState != null) {
            // Controller view state is restored before the listeners are attached; the settings
            // are written into the controls later, in onViewCreated.
            filterViewController.restoreState(savedInstanceState);
        }
        filterViewController.controller.updatePoiVisibility(false);
        filterViewController.setFilterListener(changeListener);
        filterViewController.setGoToPoiListener(this);

        additionalChecksViewController = new AmenityFilterPanel(getActivity(), lastUsedFiltersHelper, featureFlagger,
                myHrsAccountManager, searchOperator);
        // The amenity panel restores its own state from the same saved bundle.
        additionalChecksViewController.onViewCreated(view, savedInstanceState);
        additionalChecksViewController.setListener(changeListener);

        // Hides the whole sort section unless includeSortOption was set before creation or
        // restored as true.
        setSortLayoutVisibility(includeSortOption);

        if (searchOperator != null) {
            searchOperator.showResults(filterViewController);
        }
    }

    @Override
    public void onGoToPoiActivity() {
        // Called through the go-to-POI listener that initViews registered on the filter view
        // controller; it passes along the controller's current distance value and this fragment.
        searchOperator.updateLocation(true, filterViewController.getRatingValue(), this);
    }

    private void initSorting(SortingSettings sortingSettings) {
        this.sortingSettings = sortingSettings;
        // Finds the sort type's localized label in the adapter's items; for example, with five
        // items and the label at position 2, the spinner selects item 2.
        int index = ((SortingSpinnerAdapter) sortingSpinner.getAdapter()).getItems()
                .indexOf(this.sortingSettings.getSortType(getActivity()).getLocalizedString(getActivity()));
        if (sortingSpinner.getCount() > index) {
            sortingSpinner.setSelection(index);
        }
    }

    private void initFilter(FilterSettings filterSettings) {
        // Keeps a new FilterSettings built from the argument rather than the argument itself, then
        // writes each value into the matching controller.
        this.filterSettings = new FilterSettings(filterSettings);
        filterViewController.setHotelName(this.filterSettings.getHotelName());
        // setPriceProgress takes max before min, unlike the getter order.
        filterViewController.setPriceProgress(this.filterSettings.getPriceMax(), this.filterSettings.getPriceMin());
        filterViewController.setCategoryProgress(this.filterSettings.getCategory());
        filterViewController.setRatingProgress(this.filterSettings.getCustomerRating());
        filterViewController.setDistance(this.filterSettings.getDistance());
        filterViewController.setBreakfastChecked(this.filterSettings.isBreakfast());
        additionalChecksViewController.setNoCreditCard(this.filterSettings.isCreditCard());
        additionalChecksViewController.setTopQuality(this.filterSettings.isTopQuality());
        additionalChecksViewController.setMyUpgradePackage(this.filterSettings.isUpgradePackage());
        additionalChecksViewController.setPayAtProperty(this.filterSettings.isPayAtHotel());
        additionalChecksViewController.setPayNow(this.filterSettings.isPayNow());
        additionalChecksViewController.setSelfInspected(this.filterSettings.isSelfInspected());
        additionalChecksViewController.setExpertInspected(this.filterSettings.isExpertInspected());
        additionalChecksViewController.setGreenStay(this.filterSettings.isGreenstayInspected());
        additionalChecksViewController.setFlexOffersOnly(this.filterSettings.isFlexOffersOnly());
        additionalChecksViewController.setHotelAmenities(this.filterSettings.getHotelAmenities());
        additionalChecksViewController.setRoomAmenities(this.filterSettings.getRoomAmenities());
        additionalChecksViewController.setHotelTypes(this.filterSettings.getHotelTypes());
        // After all the controls are set, the search view is given the filter controller again, as
        // initViews does.
        if (searchOperator != null) {
            searchOperator.showResults(filterViewController);
        }
    }

    private List<String> provideSortingTextItems(final boolean isBusinessUser,
                                                 boolean corporateClientHotelSearchEnabled) {
        // Items are removed by label text, so the string array must contain exactly these resource
        // strings. A label that is not in the list leaves it unchanged, because List.remove
        // returns false. Example: a business user with corporate search disabled keeps Business
        // Tariff but loses Company Rates.
        List<String> sortingTextItems = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.sortings)));
        if (!isBusinessUser && !corporateClientHotelSearchEnabled) {
            sortingTextItems.remove(getString(R.string.Result_Sort_Business_Tariff));
        }
        if (!corporateClientHotelSearchEnabled) {
            sortingTextItems.remove(getString(R.string.Result_Sort_Company_Rates));
        }
        return sortingTextItems;
    }

    private boolean hasBusinessRate() {
        // Either business tariff flag is enough to enable the Business Tariff sort item.
        return hasBusinessTariff || hasBusinessGoldTariff;
    }

    /**
     * The enable methods only set flags that the spinner adapter reads when it checks items; call
     * them before the dialog is shown so the first drop-down reflects them.
     */
    public void enableBusinessTariff(boolean hasBusinessTariff) {
        this.hasBusinessTariff = hasBusinessTariff;
    }

    public void enableBusinessGoldTariff(boolean hasBusinessGoldTariff) {
        this.hasBusinessGoldTariff = hasBusinessGoldTariff;
    }

    public void enableMobileSpecial(boolean hasMobileSpecial) {
        this.hasMobileSpecial = hasMobileSpecial;
    }

    public void enableHotTarif(boolean hasHotTariff) {
        this.hasHotTariff = hasHotTariff;
    }

    public void enableCompanyRate(boolean hasCompanyRate) {
        this.hasCompanyRate = hasCompanyRate;
    }

    /**
     * Turns on all five flags, so every special-rate sort item is enabled whatever sort is stored
     * in preferences.
     */
    public void enableHotelListSpecificFilters() {
        enableBusinessTariff(true);
        enableBusinessGoldTariff(true);
        enableMobileSpecial(true);
        enableHotTarif(true);
        enableCompanyRate(true);
    }

    private void setActiveFilterText(int activeFilterCount) {
        // Skipped when the fragment is detached, because getString needs a context. A count of
        // exactly 1 uses the singular text; any other count, including 0, uses the plural text
        // formatted with the number.
        if (getContext() != null) {
            if (activeFilterCount == 1) {
                filterInfoText.setText(getString(R.string.Filter_Dialog_Reset_Text_sg));
            } else {
                filterInfoText.setText(getString(R.string.Filter_Dialog_Reset_Text_pl, Integer.toString(activeFilterCount)));
            }
        }
    }

    /**
     * Returns early when the count has not changed. Example: going from 0 to 2 active filters
     * restores a shrunk title and shows 2; going from 2 to 3 only updates the text; going from 3
     * to 0 shrinks the title, passing initialVisbility.
     */
    private void refreshFilterDialogTitle(int initialVisbility) {
        if (customTitleView != null && filterSettings != null) {
            int activeFilterCount = filterSettings.countActiveFilters();
            if (currentActiveCount == activeFilterCount) {
                return;
            }
            if (activeFilterCount > 0 && customTitleView.isShrunk()) {
                customTitleView.restoreTitle();
            } else if (activeFilterCount <= 0 && !customTitleView.isShrunk()) {
                customTitleView.shrinkTitle(initialVisbility);
            }
            currentActiveCount = activeFilterCount;
            setActiveFilterText(activeFilterCount);
        }
    }

    /**
     * Read only in initViews, so it must be called before the view is created; afterwards it
     * changes only the value saved as state.
     */
    public void setIncludeSortOption(boolean includeSortOption) {
        this.includeSortOption = includeSortOption;
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener onFilterSelectedListener) {
        this.onFilterSelectedListener = onFilterSelectedListener;
    }

    /**
     * Copies each control change into the filterSettings field and refreshes the title; the
     * settings sent on OK are still read from the controls.
     */
    public class ChangeListener implements FilterViewController.FilterChangeListener,
            AmenityFilterPanel.FilterChangeListener {

        @Override
        public void onHotelNameChanged(String text) {
            // The text must not be null, since equals is called on it. An unchanged name returns
            // without refreshing.
            if (text.equals(filterSettings.getHotelName())) {
                return;
            }
            // Both branches store the text; a first name set over a null name refreshes with 0,
            // while any later change refreshes with 1.
            if (!(filterSettings.getHotelName() == null)) {
                filterSettings.setHotelName(text);
                refreshFilterDialogTitle(1);
            } else {
                filterSettings.setHotelName(text);
                refreshFilterDialogTitle(0);
            }
        }

        @Override
        public void onPriceChanged(int minPrice, int maxPrice) {
            // Both price bounds are stored before the refresh, so the active-filter count sees the
            // pair together.
            filterSettings.setPriceMax(maxPrice);
            filterSettings.setPriceMin(minPrice);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onCategoryChanged(int category) {
            filterSettings.setCategory(category);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onTopQualityChanged(boolean topQuality) {
            filterSettings.setTopQuality(topQuality);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onRatingChanged(double customerRating) {
            filterSettings.setCustomerRating(customerRating);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onDistanceChanged(double distance) {
            filterSettings.setDistance(distance);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onAmenitiesChanged(Set<String> amenities) {
            filterSettings.setHotelAmenities(amenities);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onBreakfastChanged(boolean breakfast) {
            filterSettings.setBreakfast(breakfast);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onExpertInspectedChanged(boolean expertInspected) {
            filterSettings.setExpertInspected(expertInspected);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onMyUpgradePackageChanged(boolean myUpgradePackage) {
            filterSettings.setUpgradePackage(myUpgradePackage);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onNoCreditCardChanged(boolean noCreditCard) {
            filterSettings.setCreditCard(noCreditCard);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onPayAtPropertyChanged(boolean payAtProperty) {
            filterSettings.setPayAtHotel(payAtProperty);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onRoomAmenitiesChanged(Set<String> roomAmenities) {
            filterSettings.setRoomAmenities(roomAmenities);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onHotelTypesChanged(Set<String> hotelTypes) {
            filterSettings.setHotelTypes(hotelTypes);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onSelfInspectedChanged(boolean selfInspected) {
            filterSettings.setSelfInspected(selfInspected);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onPayNowChanged(boolean payNow) {
            filterSettings.setPayNow(payNow);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onGreenStayChanged(boolean greenStay) {
            filterSettings.setGreenstayInspected(greenStay);
            refreshFilterDialogTitle(1);
        }

        @Override
        public void onFlexOffersOnlyChanged(boolean flexOffersOnly) {
            filterSettings.setFlexOffersOnly(flexOffersOnly);
            refreshFilterDialogTitle(1);
        }
    }

    private void setSortLayoutVisibility(boolean includeSortOption) {
        if (includeSortOption) {
            sortWrappingLayout.setVisibility(View.VISIBLE);
        } else {
            sortWrappingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the confirmed settings, the spinner's sort type and whether search mode was active
     * when OK was pressed.
     */
    public interface OnFilterSelectedListener {

        void onFilterSelected(FilterSettings filterSettings, SortingSettings sortingSettings, boolean isSearchMode);
    }

    /**
     * Sort spinner adapter whose items can be disabled according to the dialog's tariff flags.
     * items is the same list passed to the ArrayAdapter constructor, and itemsByPosition indexes
     * it by position for label checks.
     */
    public class SortingSpinnerAdapter extends ArrayAdapter<String> {

        public final AppPreferences preferences;
        public List<String> items = new ArrayList<>();
        public final SparseArray<String> itemsByPosition = new SparseArray<>();

        public SortingSpinnerAdapter(Context context, int textViewResourceId, List<String> objects,
                                     AppPreferences preferences) {
            super(context, textViewResourceId, objects);
            this.preferences = preferences;
            this.items = objects;
            indexItems();
        }

        public List<String> getItems() {
            return items;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        /**
         * Compares with the sort type stored in preferences, so the user's saved sort stays
         * enabled even when its tariff flag is off.
         */
        public final boolean matchesSortType(SortingSettings.SortType sortType) {
            SortingSettings.SortType selectedSortType = SortingSettings.SortType.fromSortValue(getContext(), preferences.getSortValue());
            return sortType.equals(selectedSortType);
        }

        /**
         * A missing position yields null from SparseArray.get, which TextUtils.isEmpty treats as
         * empty, so the method returns false.
         */
        public final boolean isItemAt(int position, String item) {
            if (!TextUtils.isEmpty(itemsByPosition.get(position))) {
                return itemsByPosition.get(position).equals(item);
            } else {
                return false;
            }
        }


        /**
         * Rebuilds the position-to-label map from items; it is called only from the constructor,
         * so later changes to items are not reflected until it runs again.
         */
        public final void indexItems() {
            itemsByPosition.clear();
            int pos = 0;

            for (String i : items) {
                itemsByPosition.put(pos, i);
                pos++;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Reuses the recycled view as a TextView, gives it an id derived from the sort label, and
         * greys it out with bright_grey text when isEnabled rejects the position.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView v = (TextView) convertView;
            if (convertView == null) {
                v = (TextView) super.getDropDownView(position, null, parent);
            }
            final String sortText = items.get(position);
            v.setText(sortText);
            v.setId(SortingSettings.getSortResourceId(getContext().getApplicationContext(), sortText));
            v.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_grey));
            if (!isEnabled(position)) {
                v.setEnabled(false);
                v.setTextColor(ContextCompat.getColor(getContext(), R.color.bright_grey));
            } else {
                v.setEnabled(true);
                v.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_grey));
            }
            return v;
        }

        /**
         * Lets the closed spinner's label wrap to several lines and removes its left padding; the
         * id is set from the label as in the drop-down.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                view = super.getView(position, null, parent);
            }
            if (view instanceof TextView) {
                ((TextView) view).setSingleLine(false);
            }
            final String sortText = items.get(position);
            view.setId(SortingSettings.getSortResourceId(getContext().getApplicationContext(), sortText));
            view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());

            return view;
        }

        /**
         * Checks run in order: a detached fragment disables every item, and the currently selected
         * position is always enabled. Each special-rate label is then enabled by its flag or by
         * matching the stored sort; Company Rates is also enabled when corporate search is enabled
         * in the config, and any other label is enabled. Example: Hot Deal with hasHotTariff false
         * and a stored sort other than HOT_TARIFF is disabled.
         */
        @Override
        public boolean isEnabled(int position) {
            if (getActivity() == null) {
                return false;
            } else if (getSortingSpinner(FilterDialog.this).getSelectedItemPosition() == position) {
                return true;
            } else if (isItemAt(position, getString(R.string.Result_Sort_MobileSpecial))) {
                return isMobileSpecialEnabled(FilterDialog.this)
                        || matchesSortType(SortingSettings.SortType.MOBILE_SPECIAL);
            } else if (isItemAt(position, getString(R.string.Result_Sort_HotDeal))) {
                return isHotTariffEnabled(FilterDialog.this) || matchesSortType(SortingSettings.SortType.HOT_TARIFF);
            } else if (isItemAt(position, getString(R.string.Result_Sort_Business_Tariff))) {
                return hasAnyBusinessRate(FilterDialog.this)
                        || matchesSortType(SortingSettings.SortType.BUSINESS_TARIFF);
            } else if (isItemAt(position, getString(R.string.Result_Sort_Company_Rates))) {
                return isCompanyRateEnabled(FilterDialog.this)
                        || matchesSortType(SortingSettings.SortType.CORPORATE_HOTELS)
                        || corporateClientHotelSearchConfigurationWrapper.isCorporateSearchEnabled();
            } else {
                return true;
            }
        }
    }

    /**
     * Static helpers through which the inner adapter reads the dialog's private flags and spinner,
     * given the dialog as a parameter.
     */
    private static boolean isHotTariffEnabled(FilterDialog filterDialog) {
        return filterDialog.hasHotTariff;
    }

    private static boolean hasAnyBusinessRate(FilterDialog filterDialog) {
        return filterDialog.hasBusinessRate();
    }

    private static boolean isCompanyRateEnabled(FilterDialog filterDialog) {
        return filterDialog.hasCompanyRate;
    }

    private static boolean isMobileSpecialEnabled(FilterDialog filterDialog) {
        return filterDialog.hasMobileSpecial;
    }

    private static Spinner getSortingSpinner(FilterDialog filterDialog) {
        return filterDialog.sortingSpinner;
    }
}
