/*
 * Shows a hotel's room offers in a fragment that also serves as the actions callback and the text
 * formatter of its presentation model. populatePresentationModel fills the model from the hotel
 * details, the persistent search arguments and the activity intent, then runs the tracking-flag
 * check. The booking button, price text, flex label, pay-now banner and mixed-payment error view
 * are looked up in the activity window, not in the fragment layout. bindViewsToModel then ties
 * those views to model properties. Room rate selection and the advantages teaser start as
 * activities for result, and onActivityResult passes their answers back to the model.
 */
package com.garnolor.android.hoteldetail.offer;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.android.hoteldetail.BottomUpAppearAnimation;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.hoteldetail.offer.offerdetails.HotelOfferOfferDetailsActivity;
import com.garnolor.android.hoteldetail.offer.roomrates.HotelOfferRoomRatesActivity;
import com.garnolor.android.myhrs.MyHrsAdvantagesTeaserActivity;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.BookingMaskLauncher;
import unnamed.DateUtils2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.MyHrsSessionManager;
import unnamed.PriceDisplay;
import unnamed.PriceFormatter;
import unnamed.RoomRateSelection;
import unnamed.SearchParameterPersister;
import unnamed.StringUtils3;
import androidx.core.app.ActivityOptionsCompat;
import unnamed.ChildAccommodationValidator;

public class HotelOfferOffersFragment extends HotelDetailBaseFragment<HotelOfferOffersPresentationModel>
        implements HotelOfferOffersPresentationModel.OffersActions,
        HotelOfferOffersPresentationModel.RoomDisplayFormatter {

    /**
     * Argument key under which newInstance stores the deal flag in the caller's bundle; onCreate
     * reads it back and defaults to false.
     */
    private static final String ARG_IS_DEAL = "arg_is_deal";

    /**
     * Request code for the room rates activity; onActivityResult applies a selected rate only when
     * this code comes back with RESULT_OK.
     */
    private static final int SELECT_ROOM_RATE_RESULT_CODE = 123;

    /**
     * Request code for the advantages teaser; any result except RESULT_CANCELED makes the model
     * defer the booking launch.
     */
    private static final int MY_HRS_ADVANTAGES_FOR_BOOKING_REQUEST_CODE = 308;

    /**
     * Saved-state keys that keep the two tracking flags across recreation; onSaveInstanceState
     * writes them and onCreate reads them.
     */
    private static final String EXTRA_NON_AVAILABILITIES_RESULT = "nonAvailabilitiesResult";
    private static final String EXTRA_DID_TRACK_HD = "extraDidTrackHD";

    /**
     * Whether the product is a deal or not
     */
    private boolean isDeal;

    /**
     * These views belong to the activity window, not to this fragment's layout, and onCreateView
     * finds them through the decor view.
     */
    private View bookingButton;
    private TextView bookingPriceTextView;

    private View flexLabelView;

    /**
     * Set once the tracking check has run with at least one selected room, so later calls change
     * nothing; kept in saved state.
     */
    private boolean didTrackHotelDetails;
    /**
     * Set when details in state 3 arrive with no selected rooms before tracking has happened;
     * later it decides the detail_status value.
     */
    private boolean nonAvailabilitiesResult;
    /**
     * Details last given to populatePresentationModel; while this is null, getAllProducts and
     * getSelectedProducts return null.
     */
    private HotelDetailsModel data;
    private View payNowBannerView;

    /**
     * Collaborators assigned from outside; populatePresentationModel hands the price display and
     * the formatter to the model, and launchBookingMask uses the session manager and the launcher.
     */
    public PriceDisplay priceDisplay;

    public PriceFormatter priceFormattingHelper;

    public MyHrsSessionManager myHrsAccountManager;

    public BookingMaskLauncher bookingMaskLauncher;

    public SearchParameterPersister.SearchParameterPersisterFactory searchParameterPersisterFactory;

    private View payNowPayAtHotelErrorView;

    private View contentView;

    /**
     * Gives each room-card container its own LayoutTransition, so added cards appear with the
     * bottom-up animation, and gives the headline's parent default transitions.
     * setAnimateParentHierarchy(false) keeps these animations from spreading to ancestor layouts.
     */
    private void configureLayoutTransitions(ViewGroup rootView) {
        ViewGroup singleRoomContainer, multiRoomContainer;

        singleRoomContainer = (ViewGroup) rootView.findViewById(R.id.single_room_cards);
        LayoutTransition ca = new LayoutTransition();
        ca.setAnimateParentHierarchy(false);
        ca.setAnimator(LayoutTransition.APPEARING, new BottomUpAppearAnimation());

        singleRoomContainer.setLayoutTransition(ca);

        multiRoomContainer = (ViewGroup) rootView.findViewById(R.id.multi_room_cards);
        LayoutTransition ca2 = new LayoutTransition();
        ca2.setAnimateParentHierarchy(false);
        ca2.setAnimator(LayoutTransition.APPEARING, new BottomUpAppearAnimation());

        multiRoomContainer.setLayoutTransition(ca2);

        // The parent of the headline container is the view that gets animated, so the headline
        // container must sit inside a ViewGroup.
        View parent = rootView.findViewById(R.id.headline_container);
        ViewGroup vg = (ViewGroup) parent.getParent();
        LayoutTransition pa = new LayoutTransition();
        pa.setAnimateParentHierarchy(false);

        vg.setLayoutTransition(pa);
    }

    /**
     * Writes the deal flag into the bundle it is given, so the caller's bundle is changed and must
     * not be null.
     */
    public static HotelOfferOffersFragment newInstance(Bundle arguments, boolean isDeal) {

        HotelOfferOffersFragment fragment = new HotelOfferOffersFragment();
        arguments.putBoolean(ARG_IS_DEAL, isDeal);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Opens the advantages teaser scaled up from the centre of the booking button, then switches
     * the teaser preference off and saves it.
     */
    private void showMyHRSAdvantagesDialogForBooking() {
        View v = bookingButton;
        int centerX = v.getWidth() / 2;
        int centerY = v.getHeight() / 2;
        Intent intent = new Intent(getContext(), MyHrsAdvantagesTeaserActivity.class);
        DateUtils2.startActivityForResultWithTransition(getActivity(), intent, MY_HRS_ADVANTAGES_FOR_BOOKING_REQUEST_CODE, ActivityOptionsCompat.makeScaleUpAnimation(v, centerX, centerY, 0, 0));
        AppPreferences.getInstance().showMyHrsAdvantagesTeaser = false;
        AppPreferences.getInstance().save();

    }

    /**
     * Updates the two tracking flags from the details state and the current room selection.
     * Example: a first call in state 3 with no selection sets nonAvailabilitiesResult; a later
     * call with a selection puts detail_status false and sets didTrackHotelDetails, and every call
     * after that changes nothing. Any other state leaves both flags as they are.
     */
    private void trackHotelDetails(HotelDetailsModel hotelDetailsModel) {

        ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> selectedRooms = presentationModel.getSelectedRoomPairs();
        Bundle trackingData = new Bundle();
        if (hotelDetailsModel.getState() == 3) {
            if (StringUtils3.isEmpty(selectedRooms) && !didTrackHotelDetails && !nonAvailabilitiesResult) {
                nonAvailabilitiesResult = true;
            }
            if (!didTrackHotelDetails && !StringUtils3.isEmpty(selectedRooms)) {
                if (nonAvailabilitiesResult) {
                    trackingData.putBoolean("detail_status", false);
                } else {
                    trackingData.putBoolean("detail_status", true);
                }
                didTrackHotelDetails = true;

            }
        }
    }

    /**
     * Ties the window-level views to model properties. The flex label shows only for flex rates
     * without mixed payment. The error view shows, and the book button is disabled, while pay-now
     * and pay-at-hotel rates are mixed. The pay-now banner follows hasPayNowRate.
     */
    @Override
    public void bindViewsToModel(View parent, ViewBindings.BindingRegistry bindingRegistry) {
        super.bindViewsToModel(parent, bindingRegistry);

        ViewBindings.bindTextValue(bookingPriceTextView, "property_book_button_text",
                () -> presentationModel.getBookButtonPriceTitle(), bindingRegistry);

        ViewBindings.bindFlagState(flexLabelView, "property_flex_label_view", 0,
                i -> presentationModel.hasFlexRate() && !presentationModel.hasMixedPayOptions(), bindingRegistry, true);

        ViewBindings.bindFlagState(payNowPayAtHotelErrorView, "property_paynow_payathotel_error_view", 0,
                i -> presentationModel.hasMixedPayOptions(), bindingRegistry, true);

        ViewBindings.bindClick(bookingButton, () -> presentationModel.submitBooking());

        ViewBindings.bindEnabled(bookingButton, "property_book_button_enabled", 0,
                i -> !presentationModel.hasMixedPayOptions(), bindingRegistry);

        ViewBindings.bindFlagState(payNowBannerView, "property_pay_now_banner_view", 0,
                i -> presentationModel.hasPayNowRate(), bindingRegistry, true);
    }

    /**
     * Asks the host screen to change the dates by sending a local broadcast with the change-dates
     * action; this fragment does not handle that action itself.
     */
    @Override
    public void changeDatesClicked() {
        Intent intent = new Intent("actionIntentFilterChangeDates");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public String createRoomNumberDisplayText(int rooms, int rooms1, int children) {
        return DateUtils2.describeRooms(getContext(), rooms, rooms1, children);
    }

    /**
     * Returns null, not an empty list, until details have been populated and the presentation
     * model exists.
     */
    public ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> getAllProducts() {
        if ((data == null) || (presentationModel == null)) {
            return null;
        }
        return presentationModel.getRoomRatePairs();
    }

    @Override
    public String getLocalizedDateInWeekDayFormat(Calendar calendar) {
        return DateUtils2.formatCalendarWeekDay(getContext(), calendar);
    }

    /**
     * Follows the same null rule as getAllProducts; otherwise returns only the rooms the user has
     * selected.
     */
    public ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> getSelectedProducts() {
        if ((data == null) || (presentationModel == null)) {
            return null;
        }
        return presentationModel.getSelectedRoomPairs();
    }

    /**
     * Returns true without booking when a logged-out user still has the teaser preference on: the
     * teaser opens first, and a result that is not cancelled calls deferBookingLaunch. Otherwise
     * it hands off to the launcher with the deal flag, passing false for the two further flags.
     */
    @Override
    public boolean launchBookingMask(List<RoomRateSelection> roomRateSelections) {
        if (!this.myHrsAccountManager.isLoggedIn() && AppPreferences.getInstance().showMyHrsAdvantagesTeaser) {
            showMyHRSAdvantagesDialogForBooking();
            return true;
        }
        return this.bookingMaskLauncher.launchBookingMask(getActivity(), roomRateSelections, this.isDeal, false, false);
    }

    @Override
    public void launchDetailsDialog(String hotelKey) {
        Intent intent = HotelOfferOfferDetailsActivity.buildStartActivityIntent(getContext(), persistentArguments, hotelKey, isDeal);
        View v = contentView.findViewWithTag("DETAILS" + hotelKey);
        int centerX = v.getWidth() / 2;
        int centerY = v.getHeight() / 2;
        DateUtils2.startActivityWithTransition(getActivity(), intent, ActivityOptionsCompat.makeScaleUpAnimation(v, centerX, centerY, 0, 0));
    }

    @Override
    public void launchRoomRatesDialog(int roomIndex, int index) {
        Intent intent = HotelOfferRoomRatesActivity.buildStartActivityIntent(getContext(), persistentArguments, roomIndex, index, isDeal);
        View v = contentView.findViewWithTag("ALL_OFFERS" + roomIndex);
        int centerX = v.getWidth() / 2;
        int centerY = v.getHeight() / 2;
        DateUtils2.startActivityForResultWithTransition(getActivity(), intent, SELECT_ROOM_RATE_RESULT_CODE, ActivityOptionsCompat.makeScaleUpAnimation(v, centerX, centerY, 0, 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == SELECT_ROOM_RATE_RESULT_CODE) && (resultCode == Activity.RESULT_OK)) {
            // The selected rate index comes from the selected_rate_for_room extra and is 0 when
            // that extra is missing.
            int roomSelected = data.getIntExtra("selected_rate_for_room", 0);
            presentationModel.selectRateForRoom(roomSelected);
        } else if ((requestCode == MY_HRS_ADVANTAGES_FOR_BOOKING_REQUEST_CODE) && (resultCode != Activity.RESULT_CANCELED)) {
            presentationModel.deferBookingLaunch();
        }
    }

    @Override
    public void onBookButtonClicked() {

    }

    /**
     * Reads the deal flag from the arguments; after recreation it also restores both tracking
     * flags, so the tracking check does not run again as if new.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isDeal = getArguments().getBoolean(ARG_IS_DEAL, false);
        }

        if (savedInstanceState != null) {
            didTrackHotelDetails = savedInstanceState.getBoolean(EXTRA_DID_TRACK_HD);
            nonAvailabilitiesResult = savedInstanceState.getBoolean(EXTRA_NON_AVAILABILITIES_RESULT);
        }
    }

    /**
     * Captures the window-level booking views before inflating, then adds layout transitions to
     * the inflated content. The host window must already contain these views at this point, or the
     * fields stay null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getActivity().getWindow();
        View decorView = window.getDecorView();

        bookingButton = decorView.findViewById(R.id.hotel_details_booking_button);
        bookingPriceTextView = (TextView) decorView.findViewById(R.id.hotel_details_booking_price_text);
        flexLabelView = decorView.findViewById(R.id.hotel_details_flex_view);
        payNowPayAtHotelErrorView = decorView.findViewById(R.id.hotel_details_paynow_payathotel_selected);
        payNowBannerView = decorView.findViewById(R.id.hotel_offer_pay_now_layout);
        // The base class inflates the layout; contentView is kept for the tag lookups in the
        // launch methods.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        configureLayoutTransitions((ViewGroup) contentView);
        return contentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(EXTRA_DID_TRACK_HD, didTrackHotelDetails);
        outState.putBoolean(EXTRA_NON_AVAILABILITIES_RESULT, nonAvailabilitiesResult);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets collaborators and callbacks first, then dates, room counts and rates. The rates must be
     * set before the tracking check, because that check reads the selected pairs. The children
     * count is the size of the list parsed from the children_json argument.
     */
    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetails) {
        presentationModel.setPriceCalculator(priceDisplay);
        presentationModel.setMoneyFormatter(priceFormattingHelper);
        presentationModel.setDeal(isDeal);
        presentationModel.setModel(this);
        presentationModel.setFormatter(this);
        presentationModel.setDestinationCountry(hotelDetails.getIso3CountryCode());
        // Availability mode comes from the host activity's intent extra and defaults to false.
        presentationModel.setRequestWithAvailabilities(getActivity().getIntent().getBooleanExtra("extra_with_availabilities_mode_key", false));
        presentationModel.setState(hotelDetails.getState());
        presentationModel.setNights(hotelDetails.getNights());
        presentationModel.setPeriodFrom(hotelDetails.getStartDate());
        presentationModel.setPeriodTo(hotelDetails.getEndDate());
        presentationModel.setSingleRooms(persistentArguments.getInt("single_rooms"));
        presentationModel.setDoubleRooms(persistentArguments.getInt("double_rooms"));
        int childrenCount = ChildAccommodationValidator.parseCriteria(persistentArguments.getString("children_json")).size();
        presentationModel.setChildrenCount(childrenCount);
        presentationModel.setRoomRates(hotelDetails.getRoomsRatesModel());
        data = hotelDetails;
        this.trackHotelDetails(data);
    }

    @Override
    public HotelOfferOffersPresentationModel createPresentationModel() {
        return new HotelOfferOffersPresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_offer_offers_fragment;
    }
}
