/*
 * Drives the location field of the search mask. A tap on the field, its title or its container
 * makes the field focusable and focuses it. Gaining focus reveals the mask: the content strategy's
 * views are hidden, the title is scrolled to the top, and the auto-completion fragment is added or
 * shown in the child container along with the soft keyboard. Closing, through the Done key or a
 * chosen suggestion, reverses these steps and sets searchClosed, which makes later show requests
 * return early. The constructor builds all views, but attachContent must run before the mask opens
 * or closes, because both paths use contentStrategy.
 */
package com.garnolor.android.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.corporate.CorporateBookingClientConfigWrapper;
import com.garnolor.android.common.model.autocompletion.DestinationItem;
import com.garnolor.android.common.widget.ClearableEditText;
import com.garnolor.android.common.widget.ObservableScrollView;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.cn.android.R;

import unnamed.CorporateDataProvider2;
import unnamed.CorporateFeatureMapperFactory;
import unnamed.CursorUtils;
import unnamed.CorporateContentStrategy;
import unnamed.CorporateAccountStrategy;
import unnamed.DateUtils2;
import unnamed.FragmentHelper;
import unnamed.MyHrsSessionManager;
import unnamed.MyHrsContentStrategy;
import unnamed.DefaultContentStrategy;
import unnamed.ViewHighlighter;
import unnamed.ViewVisibilityController;

/**
 * Handles the location input of the search mask and shows or hides the {@link SearchMaskAutoCompletionFragment} for it.
 *
 * @see SearchMaskFragment
 * @see SearchMaskAutoCompletionFragment
 */
public class SearchMaskPresenter implements View.OnClickListener, SearchMaskAutoCompletionFragment.Callbacks {

    public final Activity activity;

    public final FragmentManager fragmentManager;

    public ClearableEditText locationEditText;

    public TextView locationTitle;

    public final View parentView;

    public SearchMaskAutoCompletionFragment autoCompletionFragment;

    public FrameLayout locationEditTextContainer;

    public FrameLayout fragmentContainer;

    public ObservableScrollView scrollView;

    public View fakeScrollContent;

    /**
     * Top margin of the fragment container as inflated, read once in initViews; updateMargins adds
     * the title and field heights to it.
     */
    public int baseTopMargin;

    public LinearLayout contentContainer;

    /**
     * Assigned only by attachContent; hidden while the mask is open and shown again when it
     * closes.
     */
    public ViewVisibilityController contentStrategy;

    /**
     * Set to true by hideSearchMask and to false by revealSearchMask; while it is true, both show
     * paths return early, so a show request that arrives after closing does not reopen the
     * fragment.
     */
    public boolean searchClosed;

    public LocationInputListener locationListener;

    public final MyHrsSessionManager searchConfig;

    public final CorporateDataProvider2 searchParams;

    public final CorporateFeatureMapperFactory bookingHelper;

    public final CorporateBookingClientConfigWrapper clientConfig;

    public final ViewHighlighter inputHelper;

    public final CorporateConfigurationProcessManager corporateConfigManager;

    public LocationSearchChecker locationSearchChecker;

    /**
     * One watcher kept in a field so that onResumed can replay the last text through it.
     */
    public final LocationTextWatcher textWatcher = new LocationTextWatcher();

    public SearchMaskPresenter(Activity activity, FragmentManager fragmentManager, View parentView, MyHrsSessionManager searchConfig,
                        CorporateDataProvider2 searchParams,
                        CorporateFeatureMapperFactory bookingHelperClient, CorporateConfigurationProcessManager corporateConfigManager,
                        CorporateBookingClientConfigWrapper clientConfig, ViewHighlighter inputHelper) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.parentView = parentView;
        this.searchConfig = searchConfig;
        this.searchParams = searchParams;
        this.bookingHelper = bookingHelperClient;
        this.corporateConfigManager = corporateConfigManager;
        this.clientConfig = clientConfig;
        this.inputHelper = inputHelper;

        // initViews runs last because applyTopPadding inside it reads activity, which must already
        // be assigned.
        initViews();
    }

    /**
     * Gaining focus opens the mask; losing focus makes the field non-focusable again, so it cannot
     * take focus until onClick makes it focusable in touch mode once more.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            revealSearchMask();
        } else {
            locationEditText.setFocusable(false);
        }
    }

    /**
     * Handles only the Done action. It trims surrounding whitespace (for example "  Berlin "
     * becomes "Berlin"), then closes the mask and returns true to consume the action. Setting the
     * trimmed text fires the text watcher once more before closing. Any other action returns
     * false, so default handling applies.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (this.locationEditText != null && this.locationEditText.getText() != null) {
                String trimmedInput = this.locationEditText.getText().toString().trim();
                this.locationEditText.setText(trimmedInput);
            }
            hideSearchMask();
            return true;
        }
        return false;
    }

    /**
     * Does not show the fragment directly. It hands FragmentHelper a task named
     * showAutoCompletionFragmentWhenReady, keyed by the search mask component id, whose action
     * calls showAutoCompletionFragment on the presenter it receives; unregisterComponent cancels
     * the task by the same name and id.
     */
    public final void showAutoCompletionWhenReady() {
        if (searchClosed) {
            return;
        }
        FragmentHelper.findMethod(activity, "showAutoCompletionFragmentWhenReady", SearchMaskPresenter.class, Void.class)
                .withAction(((presenter, ignored) -> presenter.showAutoCompletionFragment()))
                .invoke(null, SearchMaskFragment.COMPONENT_ID);
    }

    /**
     * Locks touch scrolling first and scrolls the title's top to the scroll origin, passing
     * showAutoCompletionWhenReady as the scrollToAndNotify callback; scrolling stays locked until
     * hideSearchMask unlocks it.
     */
    public final void scrollToSearchField() {
        scrollTouchListener.setScrollEnabled(false);
        scrollView.scrollToAndNotify(0, locationTitle.getTop(), this::showAutoCompletionWhenReady);
    }

    public void setLocationListener(LocationInputListener listener) {
        this.locationListener = listener;
    }

    /**
     * Replaces the container's layout params with match-parent size, the given margins and bottom
     * gravity, and returns quietly if the container was not found. Example: updateMargins with
     * base 16, title 40, field 56 and no tablet extra passes a top margin of 112.
     */
    public final void applyMargins(int left, int top, int right) {
        if (fragmentContainer == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = top;
        params.leftMargin = left;
        params.rightMargin = right;
        params.bottomMargin = right;
        params.gravity = Gravity.BOTTOM;
        fragmentContainer.setLayoutParams(params);
    }

    /**
     * suppressMatchMaker reaches the fragment before the text is set, so the text change
     * triggered by setText already sees it.
     */
    public void setLocationText(String locationText, boolean suppressMatchMaker) {
        if (locationEditText != null) {
            // With no fragment yet, the text is set without passing any suppression flag.
            if (autoCompletionFragment != null){
                autoCompletionFragment.setSuppressMatchMaker(suppressMatchMaker);
            }
            locationEditText.setText(locationText);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        fragmentContainer = parentView.findViewById(R.id.child_fragment_container);
        // The inflated top margin is captured before any applyMargins call replaces the layout
        // params, so later margins are computed from the original value.
        baseTopMargin = ((ViewGroup.MarginLayoutParams) fragmentContainer.getLayoutParams()).topMargin;

        scrollView = parentView.findViewById(R.id.scrollview_container);
        // Created before applyTopPadding and the click handlers run, because scrollToSearchField,
        // showAutoCompletionFragment and hideSearchMask all use it.
        scrollTouchListener = new ScrollLockTouchListener();
        scrollView.setOnTouchListener(scrollTouchListener);

        fakeScrollContent = parentView.findViewById(R.id.fakeScrollContent);
        contentContainer = parentView.findViewById(R.id.search_mask_content_container);

        // Starts in the closed layout; on devices that are not large tablets, applyTopPadding does
        // nothing.
        applyTopPadding(true);

        initLocationEditText(parentView, activity, inputHelper);
        ((EditText)(parentView.findViewById(R.id.locationEditText))).addTextChangedListener(this.textWatcher);

        parentView.findViewById(R.id.input_container).setOnClickListener(this);

        locationTitle = parentView.findViewById(R.id.locationEditTitle);
        ImageView banner = parentView.findViewById(R.id.moodBanner);
        // The title gets a black shadow only when the mood banner is present and visible.
        if (banner != null && banner.getVisibility() == View.VISIBLE) {
            locationTitle.setShadowLayer(1f, 2f, 2f, Color.BLACK);
        }

        locationTitle.setOnClickListener(this);

        // Picks up a fragment the manager already holds under the tag and reconnects its
        // callbacks; otherwise showAutoCompletionFragment creates one when it is first needed.
        autoCompletionFragment = (SearchMaskAutoCompletionFragment) this.fragmentManager.findFragmentByTag("autocompletion_fragment_tag");

        if (autoCompletionFragment != null) {
            autoCompletionFragment.setCallbacks(this);
        }
    }

    /**
     * Only large tablets get padding: medium in portrait and extra_large in landscape while
     * closed, and 0 while open. The value becomes both the fragment container's top margin and the
     * content container's top padding, with large left and right padding.
     */
    public final void applyTopPadding(boolean maskClosed) {
        if (!DateUtils2.isLargeTablet(this.activity)) {
            return;
        }
        int padding = 0;
        if (maskClosed) {
            if (!DateUtils2.isLandscape(activity)) {
                padding = (int)activity.getResources().getDimension(R.dimen.medium);
            } else {
                padding = (int) activity.getResources().getDimension(R.dimen.extra_large);
            }
        }
        applyMargins(0, padding, 0);
        if (contentContainer != null) {
            contentContainer.setPadding(
                (int) activity.getResources().getDimension(R.dimen.large),
                padding,
                (int) activity.getResources().getDimension(R.dimen.large),
                0
            );
        }
    }

    /**
     * Checks searchClosed again because FragmentHelper can run it later. It removes the tablet
     * padding and places the container below the title and field before the fragment appears.
     */
    public final void showAutoCompletionFragment() {
        if (searchClosed) {
            return;
        }
        applyTopPadding(false);
        updateMargins();

        if (autoCompletionFragment == null) {
            autoCompletionFragment = SearchMaskAutoCompletionFragment.newInstance();
            autoCompletionFragment.setCallbacks(this);
        }

        // Adding on first use and showing when hidden go in one commit; when the fragment is
        // already added and visible no transaction runs, so repeated calls never add it twice
        // under the tag.
        if (!autoCompletionFragment.isAdded() || autoCompletionFragment.isHidden()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (!autoCompletionFragment.isAdded()) {
                fragmentTransaction.add(R.id.child_fragment_container, autoCompletionFragment, "autocompletion_fragment_tag");
            }

            if (autoCompletionFragment.isHidden()) {
                fragmentTransaction.show(autoCompletionFragment);
            }
            fragmentTransaction.commit();
            fragmentContainer.setVisibility(View.VISIBLE);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The keyboard is toggled with SHOW_IMPLICIT using the location field's window token;
            // scrolling is then locked while the fragment is open.
            inputMethodManager.toggleSoftInputFromWindow(locationEditText.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
        }
        scrollTouchListener.setScrollEnabled(false);
    }

    public boolean isAutoCompletionVisible() {
        // True only when the fragment exists and Fragment.isVisible reports it as added, not
        // hidden and shown.
        return autoCompletionFragment != null && autoCompletionFragment.isVisible();
    }

    public String getLocationText() {
        return locationEditText.getText().toString();
    }

    public final boolean isCurrentLocationSearch2() {
        // False when no checker is set; otherwise the checker decides based on the current field
        // text.
        return locationSearchChecker != null && locationSearchChecker.isCurrentLocationSearch(getLocationText());
    }

    /**
     * Marks the mask closed first so that pending show tasks bail out. It then restores closed
     * padding and shows the content again. Clearing focus goes through onFocusChanged, which makes
     * the field non-focusable. It hides the keyboard, hides the fragment if it is showing,
     * collapses the container and the filler, and unlocks scrolling.
     */
    public void hideSearchMask() {
        searchClosed = true;
        applyTopPadding(true);
        contentStrategy.setVisible(true);
        locationEditText.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(locationEditText.getWindowToken(), 0);
        }
        if (autoCompletionFragment != null && autoCompletionFragment.isAdded() && !autoCompletionFragment.isHidden()) {
            fragmentManager.beginTransaction().hide(autoCompletionFragment).commit();
        }
        fragmentContainer.setVisibility(View.GONE);
        if (fakeScrollContent != null) {
            fakeScrollContent.setVisibility(View.GONE);        }
        scrollTouchListener.setScrollEnabled(true);
    }

    public final void initLocationEditText(View view, Activity activity, ViewHighlighter highlighter) {
        locationEditTextContainer = view.findViewById(R.id.location_edit_text_container);
        locationEditText = view.findViewById(R.id.locationEditText);
        // The field starts non-focusable, so a tap runs onClick instead of focusing it; onClick
        // enables focus and requests it.
        locationEditText.setFocusable(false);
        locationEditText.setOnFocusChangeListener((view1, hasFocus) -> onFocusChanged(view1, hasFocus));
        locationEditText.setOnEditorActionListener((view1, i, event) -> onEditorAction(view1, i, event));
        locationEditText.setCursorVisible(true);
        locationEditText.setOnClickListener(this);
        highlighter.showHotelAutocompletionIntroduction(activity, locationEditText);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_container:
            case R.id.locationEditText:
            case R.id.locationEditTitle:
                locationEditText.setFocusableInTouchMode(true);
                locationEditText.requestFocus();
                break;
        }
    }

    @Override
    public void onInputLocationSelected(DestinationItem itemWithLocationData) {
        // Closes the mask before setting the text. A null item sets the current-location string.
        // setText fires the watcher first, so the listener sees the text change before it receives
        // the same item, null included.
        hideSearchMask();
        if (itemWithLocationData != null) {
            locationEditText.setText(itemWithLocationData.getDisplayName());
        } else {
            locationEditText.setText(R.string.Hotel_Search_Current_Location);
        }

        if (locationListener != null) {
            locationListener.onInputLocationSelected(itemWithLocationData);
        }
    }

    public final void attachContent() {
        // Throws IllegalStateException when the activity or parent view is null; otherwise it
        // builds a strategy and attaches it, replacing the earlier reference.
        if (activity == null || parentView == null) {
            throw new IllegalStateException("activity or parent view is null");
        }
        contentStrategy = createContentStrategy();
        contentStrategy.attachTo(activity, parentView);
    }

    public final ViewVisibilityController createContentStrategy() {
        // The account status is read before any check, even when corporate mode returns first. The
        // checks run in a fixed order and the first match wins: corporate mode, then a logged-in
        // session with a non-empty token and a config after a login error, then account status 4,
        // else the default.
        int accountStatus = corporateConfigManager.getLastKnownAccountStatus(activity);
        if (searchParams.isCorporateMode()) {
            return new CorporateContentStrategy(searchParams, bookingHelper, clientConfig);
        }
        if (searchConfig.isLoggedIn() && !CursorUtils.isEmpty(searchConfig.getSessionToken())
                && corporateConfigManager.hasConfigAfterLoginError(activity)) {
            return new MyHrsContentStrategy(searchConfig);
        }

        if (accountStatus == 4) {
            return new CorporateAccountStrategy(corporateConfigManager);
        }

        return new DefaultContentStrategy();
    }

    public void reattachContent() {
        // Rebuilds the strategy and then restores the closed-state padding.
        attachContent();
        applyTopPadding(true);
    }

    /**
     * While scrolling is disabled, every touch is consumed, so the scroll view gets none; when
     * enabled it returns false and the view handles touches normally.
     */
    public static class ScrollLockTouchListener implements View.OnTouchListener {
        public boolean scrollEnabled = true;

        public void setScrollEnabled(boolean scrollEnabled) {
            this.scrollEnabled = scrollEnabled;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            if (!scrollEnabled) {
                return true;
            }
            return false;
        }
    }

    public ScrollLockTouchListener scrollTouchListener;

    /**
     * Hides the content, then branches on the title's top against the scroll offset. If they are
     * equal, the fragment is requested at once. If the title is below and isScrollableBy reports
     * false, filler content is shown and the scroll waits for the next layout. Otherwise the
     * scroll starts now.
     */
    public final void revealSearchMask() {
        searchClosed = false;
        contentStrategy.setVisible(false);
        if (locationTitle.getTop() == scrollView.getScrollY()) {
            showAutoCompletionWhenReady();
        } else if (locationTitle.getTop() > scrollView.getScrollY() && !scrollView.isScrollableBy(locationTitle.getTop())) {
            // Not enough content to scroll the title to the top: show filler content and scroll once laid out.
            if (fakeScrollContent != null) {
                fakeScrollContent.setVisibility(View.VISIBLE);
            }
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollToSearchField();
                    // The listener removes itself after its first call, so the scroll runs only
                    // once, after the filler has been laid out.
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            scrollToSearchField();
        }
    }

    @Override
    public void onResumed() {
        // Replays the last text to the fragment and the listener unless the current-location check
        // passes; notifyTextChanged passes the stored text as both the old and the new value.
        if (!isCurrentLocationSearch2()) {
            textWatcher.notifyTextChanged();
        }
    }

    public final void updateMargins() {
        // Top margin is the inflated base plus the title and field container heights, plus
        // headline spacing on tablets. Example: 16 + 40 + 56 + 24 gives 136. Heights read 0 before
        // layout.
        int extraMargin = DateUtils2.isTablet(activity) ? activity.getResources().getDimensionPixelSize(R.dimen.jolo_spacing_vertical_headline_content) : 0;
        applyMargins(0, baseTopMargin + locationTitle.getHeight() + locationEditTextContainer.getHeight() + extraMargin, 0);
    }

    public void registerComponent() {
        FragmentHelper.registerComponent(SearchMaskFragment.COMPONENT_ID, this);
    }

    public void unregisterComponent() {
        // Cancels the pending show task by its name and component id before unregistering, so no
        // queued show outlives the registration.
        FragmentHelper.cancelTask("showAutoCompletionFragmentWhenReady", SearchMaskFragment.COMPONENT_ID);
        FragmentHelper.unregisterComponent(SearchMaskFragment.COMPONENT_ID);
    }

    @Override
    public boolean isInputAllowed() {
        // Input counts as allowed only while the field exists and holds focus.
        return locationEditText != null && locationEditText.hasFocus();
    }

    public void setLocationSearchChecker(LocationSearchChecker checker) {
        this.locationSearchChecker = checker;
    }

    /**
     * Callback interface for location input events.
     *
     */
    public interface LocationInputListener {

        /**
         * Callback for when a location has been selected.
         *
         * @param itemWithLocationData Item with data related to the selected location.
         */
        void onInputLocationSelected(DestinationItem itemWithLocationData);

        /**
         * Callback for when the input on the Location Input TextView changes.
         *
         * @param currentText current Text of the Input.
         */
        void onInputLocationTextChanged(String currentText);
    }

    public interface LocationSearchChecker {
        boolean isCurrentLocationSearch(String location);
    }

    /**
     * Keeps the last seen text so each change can report both old and new values; only
     * onTextChanged acts.
     */
    public class LocationTextWatcher implements TextWatcher {

        public String previousText = "";

        public void notifyTextChanged() {
            onTextChanged(previousText, 0, 0, 0);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The old value is saved before the field is overwritten. The fragment gets both
            // values, the listener only the new one. Example: typing "a" after "Ber" reports "Ber"
            // and then "Bera".
            String previousText = this.previousText;
            this.previousText = s.toString();
            if (autoCompletionFragment != null) {
                autoCompletionFragment.onInputLocationTextChanged(previousText, this.previousText);
            }
            if (locationListener != null) {
                locationListener.onInputLocationTextChanged(this.previousText);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
