/*
 * Builds one room's card in a booking form: a room image, a category title, rate labels, up to
 * three condition lines, an optional price block, and name and email inputs for a first and an
 * optional second guest. setData fills the card from a rate and room criterion and records the
 * room number and the single or double type code; later steps such as the description text, guest
 * layout and price title read these values. Per-field validators set or clear EditText errors, and
 * findFirstInvalidField combines them into the first field to focus. GuestNameWatcher instances
 * report edits of a loaded booking profile through profileChangeListener, gated by
 * bookingProfileLoaded.
 */
package com.garnolor.android.reservationmask.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.andreaszeiser.jalousie.IndicatedLinearLayoutJalousie;
import com.andreaszeiser.jalousie.JalousieListener;
import com.andreaszeiser.jalousie.LinearLayoutJalousie;
import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.common.model.hoteldetail.HotelMedia;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescription;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescriptionType;
import com.garnolor.android.common.widget.JoloPriceView;
import com.garnolor.android.common.widget.PriceLabelView;
import com.garnolor.android.reservationmask.JoloBookingMaskFragment;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookingPropertyListener;
import unnamed.ClickListenerFactory;
import unnamed.ComponentProvider;
import unnamed.IdGenerator;
import com.bumptech.glide.Glide;
import unnamed.ImageOptions;
import unnamed.MediaUtils;
import unnamed.PriceLabelMapper;
import unnamed.ReceiverInjector;
import unnamed.ResponseConverter;
import unnamed.RoomDescriptionFormatter;
import unnamed.StringUtils2;
import unnamed.StringUtils3;
import unnamed.Validator;

/**
 * The card inflates its own layout in every constructor, so the view fields are usable as soon as
 * construction returns; data arrives later through setData.
 */
public class BookingMaskRoomCardView extends LinearLayout implements View.OnClickListener {

    public ImageView roomImage;
    public TextView categoryText;
    public PriceLabelView rateLabel;
    public View payAtPropertyLabel;
    public View payNowLabel;
    public TextView conditionsInfo1;
    public TextView conditionsInfo2;
    public TextView conditionsInfo3;
    public EditText firstGuestFirstName;
    public EditText firstGuestLastName;
    public EditText firstGuestEmail;
    public LinearLayout secondGuestNameContainer;
    public IndicatedLinearLayoutJalousie guestWrapper;
    public EditText secondGuestFirstName;
    public EditText secondGuestLastName;
    public EditText secondGuestEmail;
    public JoloPriceView priceView;
    public LinearLayout priceWrappingLayout;
    /**
     * Set by setData; onClick and getRoomId read it, and onClick assumes it is non-null.
     */
    public HRSHotelAvailRoomCriterion roomCriterion;
    public int roomNumber;
    /**
     * 1 for a single room and 2 for a double, as chosen in setData; it stays 0 if the room type
     * matches neither, and then the switches in updateRoomTypeLayout and updatePrices do nothing.
     */
    public int roomTypeCode;
    /**
     * Holds the displayPrices flag from setData, so setShowRoomPrice can show prices only when
     * both calls allow it.
     */
    public boolean showRoomPrice;
    /**
     * Kept after setRoomDescriptionType builds the title, so onClick can pass the same text to the
     * offer description dialog.
     */
    public String roomDescriptionText;
    public Fragment fragment;
    /**
     * Only the first guest's two watchers are kept in fields, because restoreBookingProfile must
     * reset their previous values; the second guest's watchers are anonymous.
     */
    public GuestNameWatcher firstNameWatcher;
    public GuestNameWatcher lastNameWatcher;

    public RateDisplayHelper priceFormatter;

    /**
     * While false, GuestNameWatcher records new values but reports no profile change;
     * setFirstGuestNameSilently and restoreBookingProfile switch it.
     */
    public boolean bookingProfileLoaded;
    public BookingPropertyListener profileChangeListener;

    /**
     * The only constructor that sets profileChangeListener; with the two XML constructors it stays
     * null.
     */
    public BookingMaskRoomCardView(Context context, BookingPropertyListener profileChangeListener) {
        super(context);
        this.profileChangeListener = profileChangeListener;
        initViews();
    }

    public BookingMaskRoomCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public BookingMaskRoomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void setRateLabel(int priceLabelCode) {
        // The rate code from HotelDetailRateManager is mapped to a label type before the label
        // view is updated.
        rateLabel.setLabelType(PriceLabelMapper.toPriceLabelType(priceLabelCode), true);
    }

    /**
     * Only the first room description decides the title; a null or empty list, or a missing
     * description type, passes null to the formatter.
     */
    private void setRoomDescription(List<HRSHotelRoomDescription> roomDescriptions) {
        if (roomDescriptions != null && roomDescriptions.size() > 0) {
            HRSHotelRoomDescription roomDescription = roomDescriptions.get(0);
            HRSHotelRoomDescriptionType roomDescriptionType = roomDescription.getRoomDescriptionType();
            setRoomDescriptionType(roomDescriptionType != null ? roomDescriptionType.getValue() : null);
        } else {
            setRoomDescriptionType(null);
        }
    }

    /**
     * Prefixes the room number when it is positive, so room 2 gives "2. " plus the formatted text,
     * while room 0 gives the formatted text alone; the formatter also reads roomTypeCode, so
     * setData sets both before it calls this.
     */
    private void setRoomDescriptionType(String description) {
        String roomPrefix = "";
        if (roomNumber > 0) {
            roomPrefix = roomNumber + ". ";
        }
        roomDescriptionText = roomPrefix + RoomDescriptionFormatter.format(description, roomTypeCode, getContext(), true);
        categoryText.setText(roomDescriptionText);
        setContentDescription(roomDescriptionText);
    }

    /**
     * Showing the guest wrapper here means the guest inputs appear only when setData recognised a
     * single or double room.
     */
    private void setRoomType(int roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
        guestWrapper.setVisibility(VISIBLE);
    }

    /**
     * The indicator is updated before the section opens or closes, so the arrow and content stay
     * in step.
     */
    private void animateGuestNames(boolean isExpanded, LinearLayoutJalousie guestNamesView) {
        boolean shouldExpand = isExpanded;
        guestWrapper.updateIndicator(shouldExpand);
        if (shouldExpand) {
            guestNamesView.expand(false);
        } else {
            guestNamesView.collapse();
        }
    }

    /**
     * Clearing the flag first lets the name watchers store the new text as their previous value
     * without reporting a profile change; setting it back afterwards makes later user edits
     * reportable again.
     */
    public void setFirstGuestNameSilently(String firstName, String lastName) {
        bookingProfileLoaded = false;
        firstGuestFirstName.setText(firstName);
        firstGuestLastName.setText(lastName);
        bookingProfileLoaded = true;
    }

    /**
     * Each validator sets or clears the error on its field, so calling this both shows messages
     * and returns the first invalid field in form order: first name, last name, email, then the
     * second guest's fields.
     */
    public View findFirstInvalidField() {
        View firstInvalidField = null;

        if (!validateFirstGuestFirstName()) {
            firstInvalidField = firstGuestFirstName;
        }

        if (!validateFirstGuestLastName() && firstInvalidField == null) {
            firstInvalidField = firstGuestLastName;
        }

        if (!validateFirstGuestEmail() && firstInvalidField == null) {
            firstInvalidField = firstGuestEmail;
        }

        //TODO Simplify if combination
        if (validateFirstGuestFirstName() || validateFirstGuestLastName() || !TextUtils.isEmpty(firstGuestEmail.getText())) {
        } else {
            firstGuestFirstName.setError(null);
            firstGuestLastName.setError(null);
            firstInvalidField = null;
        }


        // The second guest is checked only when one of its fields holds text; otherwise its name
        // errors are cleared so an empty optional guest never blocks the form.
        if (hasSecondGuest()) {
            if (!validateSecondGuestFirstName() && firstInvalidField == null) {
                firstInvalidField = secondGuestFirstName;
            }

            if (!validateSecondGuestLastName() && firstInvalidField == null) {
                firstInvalidField = secondGuestLastName;
            }

            if (!validateSecondGuestEmail() && firstInvalidField == null) {
                firstInvalidField = secondGuestEmail;
            }


            // This applies a "not started" rule to the second guest based on whether its fields
            // hold text, so a second guest with invalid names keeps its errors and does not hide
            // a field flagged above from the returned value.
            if (!TextUtils.isEmpty(secondGuestFirstName.getText()) || !TextUtils.isEmpty(secondGuestLastName.getText()) || !TextUtils.isEmpty(secondGuestEmail.getText())) {
            } else {
                secondGuestFirstName.setError(null);
                secondGuestLastName.setError(null);
                firstInvalidField = null;
            }
        } else {
            secondGuestFirstName.setError(null);
            secondGuestLastName.setError(null);
        }

        return firstInvalidField;
    }

    /**
     * With replaceWithNewProfile false, the field changes only when it still holds the old profile
     * value; for example old "abc" with field "abc" becomes the new value, but a field edited to
     * "abd" is kept.
     */
    public void replaceFirstGuestFirstName(String oldValue, String newValue, boolean replaceWithNewProfile) {
        if (replaceWithNewProfile) {
            firstGuestFirstName.setText(newValue);
        }

        if (firstGuestFirstName.getText().toString().equals(oldValue)) {
            firstGuestFirstName.setText(newValue);
        }
    }

    /**
     * Unlike the first-name variant, a forced replacement returns at once and skips the comparison
     * with oldValue.
     */
    public void replaceFirstGuestLastName(String oldValue, String newValue, boolean replaceWithNewProfile) {

        if (replaceWithNewProfile) {
            firstGuestLastName.setText(newValue);
            return;
        }

        if (firstGuestLastName.getText().toString().equals(oldValue)) {
            firstGuestLastName.setText(newValue);
        }
    }

    /**
     * Type 1 hides the second guest's inputs; type 2 shows them and makes the first email's
     * keyboard action move to the next field; any other code leaves the layout unchanged.
     */
    public final void updateRoomTypeLayout() {
        // Do not show not needed edit texts
        switch (roomTypeCode) {
            case 1:
                if (secondGuestNameContainer != null) {
                    secondGuestNameContainer.setVisibility(GONE);
                }
                break;
            case 2:
                if (secondGuestNameContainer != null) {
                    secondGuestNameContainer.setVisibility(VISIBLE);
                }
                if (firstGuestEmail != null) {
                    firstGuestEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }
                break;
        }
    }

    /**
     * Returns the six inputs in form order, including the second guest's fields even when they are
     * hidden; hasInputErrors and clearErrors cast each entry to EditText.
     */
    public ArrayList<View> getAllInputFields() {
        ArrayList<View> inputFields = new ArrayList<>();
        inputFields.add(firstGuestFirstName);
        inputFields.add(firstGuestLastName);
        inputFields.add(firstGuestEmail);
        inputFields.add(secondGuestFirstName);
        inputFields.add(secondGuestLastName);
        inputFields.add(secondGuestEmail);
        return inputFields;
    }

    public String getFirstGuestEmail() {
        return firstGuestEmail.getText().toString();
    }

    public String getFirstGuestFistName() {
        return firstGuestFirstName.getText().toString();
    }

    public String getFirstGuestLastName() {
        return firstGuestLastName.getText().toString();
    }

    /**
     * Returns null until setData has stored a room criterion.
     */
    public Integer getRoomId() {
        if (roomCriterion != null) {
            return roomCriterion.getId();
        }
        return null;
    }

    public String getSecondGuestEmail() {
        return secondGuestEmail.getText().toString();
    }

    public String getSecondGuestFirstName() {
        return secondGuestFirstName.getText().toString();
    }

    public String getSecondGuestLastName() {
        return secondGuestLastName.getText().toString();
    }

    /**
     * True as soon as any of the six fields shows a non-empty error text; the fields are only
     * inspected, not validated again.
     */
    public boolean hasInputErrors() {
        ArrayList<View> inputFields = getAllInputFields();
        for (View inputField : inputFields) {
            EditText editText = (EditText) inputField;
            if (!TextUtils.isEmpty(editText.getError())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs from every constructor: injection happens before inflation, and setupTextWatchers must
     * follow the lookups of the four name fields because it attaches to them.
     */
    public final void initViews() {
        ReceiverInjector.inject(this, ComponentProvider.getComponent());

        LayoutInflater.from(getContext()).inflate(R.layout.jolo_view_booking_mask_room_card, this);
        roomImage = (ImageView) findViewById(R.id.booking_mask_room_image);
        categoryText = (TextView) findViewById(R.id.booking_mask_room_category_text);
        rateLabel = (PriceLabelView) findViewById(R.id.priceview_rate_label);
        payAtPropertyLabel = findViewById(R.id.rate_label_pay_at_property);
        payNowLabel = findViewById(R.id.rate_label_pay_now);
        conditionsInfo1 = (TextView) findViewById(R.id.booking_mask_room_conditions_info_1);
        conditionsInfo2 = (TextView) findViewById(R.id.booking_mask_room_conditions_info_2);
        conditionsInfo3 = (TextView) findViewById(R.id.booking_mask_room_conditions_info_3);
        TextView conditionDescButton = (TextView) findViewById(R.id.booking_mask_room_conditions_button);
        // The conditions button is the only view wired to this card's onClick.
        conditionDescButton.setOnClickListener(ClickListenerFactory.create(this));
        secondGuestNameContainer = (LinearLayout) findViewById(R.id.booking_mask_room_2nd_guest_name_container);
        firstGuestFirstName = (EditText) findViewById(R.id.booking_mask_1st_guest_firstName);
        firstGuestLastName = (EditText) findViewById(R.id.booking_mask_1st_guest_LastName);
        firstGuestEmail = (EditText) findViewById(R.id.booking_mask_1st_guest_Email);
        guestWrapper = (IndicatedLinearLayoutJalousie) findViewById(R.id.booking_mask_room_guest_wrapperJalousie);
        LinearLayoutJalousie guestNamesWrapper = guestWrapper.getLinearLayoutJalousie();
        // Lets the collapsible guest section clear field errors when it changes state.
        guestNamesWrapper.addJalousieListener(new GuestNamesJalousieListener());
        secondGuestFirstName = (EditText) findViewById(R.id.booking_mask_2nd_guest_firstName);
        secondGuestLastName = (EditText) findViewById(R.id.booking_mask_2nd_guest_LastName);
        secondGuestEmail = (EditText) findViewById(R.id.booking_mask_2nd_guest_Email);
        setupTextWatchers();
        priceWrappingLayout = (LinearLayout) findViewById(R.id.booking_mask_room_card_price_wrapping_layout);
        priceView = (JoloPriceView) findViewById(R.id.booking_mask_room_card_price_view);
    }

    /**
     * A blank email passes and clears the error, so the email is optional; non-blank text must
     * match Android's EMAIL_ADDRESS pattern, and text without an @ fails.
     */
    public final boolean validateFirstGuestEmail() {
        String inputedEmail = firstGuestEmail.getText().toString();
        if (StringUtils2.isBlank(inputedEmail) || Patterns.EMAIL_ADDRESS.matcher(inputedEmail).matches()) {
            firstGuestEmail.setError(null);
            return true;
        }

        firstGuestEmail.setError(getContext().getString(R.string.Reservation_Error_Email));
        return false;
    }

    /**
     * The trimmed name must be non-empty and accepted by Validator; "  " fails as empty.
     */
    public final boolean validateFirstGuestFirstName() {
        if (TextUtils.isEmpty(firstGuestFirstName.getText().toString().trim())
                || !Validator.isValidName(getContext(), firstGuestFirstName.getText().toString().trim())) {
            firstGuestFirstName.setError(getContext().getString(R.string.Reservation_Error_FirstName));
            return false;
        }

        firstGuestFirstName.setError(null);
        return true;
    }

    /**
     * Joins the trimmed first and last names without a separator, so first "ab" and last "cd" are
     * checked as "abcd".
     */
    public final boolean validateFirstGuestFullName() {
        return Validator.isValidName(getContext(), firstGuestFirstName.getText().toString().trim() + firstGuestLastName.getText().toString().trim());
    }

    /**
     * After the last name passes alone, the first name is validated again, which also sets or
     * clears its error, and only a valid first name leads to the joined full-name check with its
     * own message.
     */
    public final boolean validateFirstGuestLastName() {
        if (TextUtils.isEmpty(firstGuestLastName.getText().toString().trim())
                || !Validator.isValidName(getContext(), firstGuestLastName.getText().toString().trim())) {
            firstGuestLastName.setError(getContext().getString(R.string.Reservation_Error_LastName));
            return false;
        }

        if (validateFirstGuestFirstName() && !validateFirstGuestFullName()) {
            firstGuestLastName.setError(getContext().getString(R.string.Reservation_Error_FirstName_Align_LastName));
            return false;
        }

        firstGuestLastName.setError(null);
        return true;
    }

    public boolean isGuestNamesExpanded() {
        // Reports false before the wrapper exists instead of throwing.
        return guestWrapper != null && guestWrapper.getLinearLayoutJalousie().isExpanded();
    }

    /**
     * Same rules as the first guest's email: blank passes, otherwise the pattern must match.
     */
    public final boolean validateSecondGuestEmail() {
        String inputedEmail = secondGuestEmail.getText().toString();
        if (StringUtils2.isBlank(inputedEmail) || Patterns.EMAIL_ADDRESS.matcher(inputedEmail).matches()) {
            secondGuestEmail.setError(null);
            return true;
        }

        secondGuestEmail.setError(getContext().getString(R.string.Reservation_Error_Email));
        return false;
    }

    @Override
    public void onClick(View view) {
        // Only the conditions button is handled; the dialog opens only when the host fragment is a
        // JoloBookingMaskFragment and the room has an id.
        switch (view.getId()) {
            case R.id.booking_mask_room_conditions_button:
                if (fragment != null && fragment instanceof JoloBookingMaskFragment) {
                    // roomCriterion is dereferenced here without a check, so setData must have run
                    // before the button can be clicked.
                    Integer roomId = roomCriterion.getId();
                    if (roomId == null) {
                        return;
                    }
                    ((JoloBookingMaskFragment) fragment).showOfferDescriptionDialogFragment(roomDescriptionText, roomId);
                }
                break;
        }
    }

    /**
     * Raw text is tested without trimming, so a field holding only spaces still counts as a second
     * guest.
     */
    public boolean hasSecondGuest() {
        return !TextUtils.isEmpty(getSecondGuestFirstName()) || !TextUtils.isEmpty(getSecondGuestLastName())
                || !TextUtils.isEmpty(getSecondGuestEmail());
    }

    /**
     * Same rules as the first guest's first name.
     */
    public final boolean validateSecondGuestFirstName() {
        if (TextUtils.isEmpty(secondGuestFirstName.getText().toString().trim())
                || !Validator.isValidName(getContext(), secondGuestFirstName.getText().toString().trim())) {
            secondGuestFirstName.setError(getContext().getString(R.string.Reservation_Error_FirstName));
            return false;
        }

        secondGuestFirstName.setError(null);
        return true;
    }

    public final boolean validateSecondGuestFullName() {
        return Validator.isValidName(getContext(), secondGuestFirstName.getText().toString().trim() + secondGuestLastName.getText().toString().trim());
    }

    /**
     * Mirrors validateFirstGuestLastName, including its renewed first-name validation before the
     * joined full-name check.
     */
    public final boolean validateSecondGuestLastName() {
        if (TextUtils.isEmpty(secondGuestLastName.getText().toString().trim())
                || !Validator.isValidName(getContext(), secondGuestLastName.getText().toString().trim())) {
            secondGuestLastName.setError(getContext().getString(R.string.Reservation_Error_LastName));
            return false;
        }

        if (validateSecondGuestFirstName() && !validateSecondGuestFullName()) {
            secondGuestLastName.setError(getContext().getString(R.string.Reservation_Error_FirstName_Align_LastName));
            return false;
        }

        secondGuestLastName.setError(null);
        return true;
    }

    /**
     * Order matters: roomNumber and roomTypeCode are set before setRoomDescription, which builds
     * the title from them, and updateRoomTypeLayout runs last so it sees the final type code.
     */
    public void setData(HotelDetailRateManager rateManager, HRSHotelDetail hotelDetail,
                        HRSHotelAvailRoomCriterion roomCriterion, HRSHotelOfferDetail rateDetail,
                        boolean displayPrices, int roomNumber, Fragment fragment, boolean isExchangeRateHidden) {
        this.roomCriterion = roomCriterion;
        this.fragment = fragment;
        this.roomNumber = roomNumber;

        String singleRoomType = "single";
        String doubleRoomType = "double";
        // Room types other than "single" and "double" keep the previous type code and leave the
        // guest wrapper's visibility unchanged.
        if (singleRoomType.equals(roomCriterion.getRoomType())) {
            setRoomType(1);
        } else if (doubleRoomType.equals(roomCriterion.getRoomType())) {
            setRoomType(2);
        }
        // A null flex flag counts as false here and in the setReservationType call below.
        if (StringUtils3.orDefault(rateDetail.getFlexOffer(), false)) {
            findViewById(R.id.booking_room_card_flex_rate_view).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.booking_room_card_flex_rate_view).setVisibility(GONE);
        }
        setReservationType(rateManager.buildConditions(rateDetail, getContext(), priceFormatter), StringUtils3.orDefault(rateDetail.getFlexOffer(), false));
        setRateLabel(rateManager.buildRateInfo(rateDetail, priceFormatter));
        // Exactly one of the two payment labels is visible, chosen by the pay-now flag.
        IdGenerator.setVisibleOrGone(payNowLabel, rateDetail.getPayNow());
        IdGenerator.setVisibleOrGone(payAtPropertyLabel, !rateDetail.getPayNow());
        setRoomDescription(rateDetail.getRoomDescriptions());

        // The occupancy code from the formatter, not roomTypeCode, picks the best matching image.
        int roomCode = priceFormatter.roomOccupancy(roomCriterion.getRoomType(), rateDetail.getDifferentRoomType());
        List<HRSHotelRoomDescription> roomDescriptions = rateDetail.getRoomDescriptions();
        loadRoomImage(hotelDetail, roomDescriptions, roomCode, roomCriterion);

        // Prices are filled only when displayed; with displayPrices false the price view keeps its
        // earlier content.
        this.showRoomPrice = displayPrices;
        if (displayPrices) {
            updatePrices(rateManager, rateDetail, isExchangeRateHidden);
        }
        updateRoomTypeLayout();
    }

    public void setFirstGuest(String firstGuestFirstName, String firstGuestLastName, String firstGuestEmail) {
        this.firstGuestFirstName.setText(firstGuestFirstName);
        this.firstGuestLastName.setText(firstGuestLastName);
        this.firstGuestEmail.setText(firstGuestEmail);
    }

    public void setFirstGuestName(String firstGuestFirstName, String firstGuestLastName) {
        this.firstGuestFirstName.setText(firstGuestFirstName);
        this.firstGuestLastName.setText(firstGuestLastName);
    }

    /**
     * The expand or collapse runs in a runnable posted to the wrapper's queue instead of at once;
     * the inner jalousie is looked up before posting.
     */
    public void setGuestNamesViewExpanded(boolean isExpanded) {
        if (guestWrapper != null) {
            LinearLayoutJalousie guestNamesView = guestWrapper.getLinearLayoutJalousie();
            guestWrapper.post(() -> animateGuestNames(isExpanded, guestNamesView));
        }
    }

    /**
     * Changes the rows only for a list of exactly three entries; any other size, or null, keeps
     * the current text. With entries [a, b, c], a flex rate shows b and c in rows one and two and
     * hides row three, and a non-flex rate shows a, b and c.
     */
    public void setReservationType(List<CharSequence> reservationInfo, boolean isFlexEnabled) {
        if (reservationInfo != null && reservationInfo.size() == 3) {
            if (isFlexEnabled) {
                // Flex rate: hide the third line and show the second and third entries
                findViewById(R.id.booking_mask_room_conditions_info_3_bullet).setVisibility(GONE);
                conditionsInfo3.setVisibility(GONE);
                ((TextView) findViewById(R.id.booking_mask_room_conditions_info_1_bullet)).setText("• ");
                conditionsInfo1.setText(reservationInfo.get(1));
                ((TextView) findViewById(R.id.booking_mask_room_conditions_info_2_bullet)).setText("• ");
                conditionsInfo2.setText(reservationInfo.get(2));
            } else if (reservationInfo.size() == 3) {
                // Otherwise show all three entries
                findViewById(R.id.booking_mask_room_conditions_info_3_bullet).setVisibility(VISIBLE);
                conditionsInfo3.setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.booking_mask_room_conditions_info_1_bullet)).setText("• ");
                conditionsInfo1.setText(reservationInfo.get(0));
                ((TextView) findViewById(R.id.booking_mask_room_conditions_info_2_bullet)).setText("• ");
                conditionsInfo2.setText(reservationInfo.get(1));
                ((TextView) findViewById(R.id.booking_mask_room_conditions_info_3_bullet)).setText("• ");
                conditionsInfo3.setText(reservationInfo.get(2));
            }
        }
    }

    public void setSecondGuest(String secondGuestFirstName, String secondGuestLastName, String secondGuestEmail) {
        this.secondGuestFirstName.setText(secondGuestFirstName);
        this.secondGuestLastName.setText(secondGuestLastName);
        this.secondGuestEmail.setText(secondGuestEmail);
    }

    /**
     * The price block is visible only when this argument and the displayPrices value stored by
     * setData are both true; for example setData with false then a call here with true still hides
     * it.
     */
    public void setShowRoomPrice(boolean showRoomPrice) {
        if (showRoomPrice && this.showRoomPrice) {
            priceWrappingLayout.setVisibility(VISIBLE);
        } else {
            priceWrappingLayout.setVisibility(GONE);
        }
    }

    /**
     * Clears errors on all six fields, including hidden second-guest fields.
     */
    public final void clearErrors() {
        ArrayList<View> inputFields = getAllInputFields();
        for (View inputField : inputFields) {
            EditText editText = (EditText) inputField;
            editText.setError(null);
        }
    }

    /**
     * Keys are prefixed with the guest order number, so order 2 reads "2first_guest_forename"; a
     * missing string comes back as null and a missing boolean as false, which collapses the guest
     * section.
     */
    public void restoreGuests(Bundle instanceSate, int guestOrderNumber) {
        setFirstGuest(instanceSate.getString(guestOrderNumber + "first_guest_forename"),
                instanceSate.getString(guestOrderNumber + "first_guest_lastname"),
                instanceSate.getString(guestOrderNumber + "first_guest_email"));
        setSecondGuest(instanceSate.getString(guestOrderNumber + "second_guest_forename"),
                instanceSate.getString(guestOrderNumber + "second_guest_lastname"),
                instanceSate.getString(guestOrderNumber + "second_guest_email"));
        setGuestNamesViewExpanded(instanceSate.getBoolean(guestOrderNumber + "room_view_collapsed"));
    }

    /**
     * Restores the two first-guest watchers' previous values and the profile flag, so the next
     * edit is compared against the saved text rather than null.
     */
    public void restoreBookingProfile(Bundle instanceSate) {
        lastNameWatcher.setPreviousValue(instanceSate.getString("last_lastname_saved"));
        firstNameWatcher.setPreviousValue(instanceSate.getString("last_firstname_saved"));
        bookingProfileLoaded = instanceSate.getBoolean("bookingProfileLoaded");
    }

    /**
     * First looks for media matching the first room description's type; if none is found it falls
     * back to the best media without a type and records on the criterion whether a typed match was
     * found. hotelDetail must be non-null.
     */
    public final void loadRoomImage(HRSHotelDetail hotelDetail, List<HRSHotelRoomDescription> roomDescriptions, int roomCode,
                               HRSHotelAvailRoomCriterion roomCriterion) {
        String imageUrl = null;
        if (roomDescriptions != null && roomDescriptions.size() > 0) {
            HRSHotelRoomDescription roomDescription = roomDescriptions.get(0);
            if (roomDescription.getRoomDescriptionType() != null) {
                List<HotelMedia> hotelMedia = ResponseConverter.toHotelMedia(hotelDetail.getMedia());
                HRSHotelRoomDescriptionType roomDescriptionType = roomDescription.getRoomDescriptionType();
                if (roomDescriptionType != null) {
                    imageUrl = MediaUtils.findBestMedia(hotelMedia, roomDescriptionType.getValue(), roomCode);
                }
            }
        }

        if (imageUrl == null) {
            List<HotelMedia> hotelMedia = ResponseConverter.toHotelMedia(hotelDetail.getMedia());
            imageUrl = MediaUtils.findBestMedia(hotelMedia, null, roomCode);
            roomCriterion.setFoundImage(false);
        } else {
            roomCriterion.setFoundImage(true);
        }

        // The URL may still be null here when no media matched at all; it is handed to Glide
        // unchanged.
        Glide.with(getContext())
                .load(imageUrl)
                .apply(ImageOptions.DEFAULT)
                .into(roomImage);
    }

    /**
     * Each watcher wraps the field it watches so it can clear that field's error; all four name
     * fields get one, but the email fields get none.
     */
    public final void setupTextWatchers() {
        firstNameWatcher = new GuestNameWatcher(firstGuestFirstName);
        lastNameWatcher = new GuestNameWatcher(firstGuestLastName);
        firstGuestFirstName.addTextChangedListener(firstNameWatcher);
        firstGuestLastName.addTextChangedListener(lastNameWatcher);
        secondGuestFirstName.addTextChangedListener(new GuestNameWatcher(secondGuestFirstName));
        secondGuestLastName.addTextChangedListener(new GuestNameWatcher(secondGuestLastName));
    }

    /**
     * The hotel's ISO3 country is passed only when the rate manager has an offer with hotel
     * details; otherwise null goes to every price call.
     */
    public final void updatePrices(HotelDetailRateManager rateManager, HRSHotelOfferDetail rateDetail, boolean isExchangeRateHidden) {
        HRSHotel hotelData;
        String hotelIso3Country = null;
        HRSHotelDetailAvailHotelOffer hotelAvailabilities = rateManager.getHotelOffer();
        if (hotelAvailabilities != null && (hotelData = hotelAvailabilities.getHotelDetail()) != null) {
            hotelIso3Country = hotelData.getIso3Country();
        }
        priceView.setTotalPrices(rateDetail.getTotalPriceHotel(), rateDetail.getTotalPriceCustomer(), isExchangeRateHidden, false, hotelIso3Country);

        String breakfastInfo = rateDetail.getBreakfastType();
        String breakfastInfoRoomPrice = priceFormatter.breakfastSurchargeText(breakfastInfo, rateDetail.getAverageBreakfastPriceCustomer(),
                rateDetail.getAverageBreakfastPriceHotel(), rateDetail.getAverageRoomPriceCustomer(), false, false, false,
                getContext(), isExchangeRateHidden, hotelIso3Country);
        // The second breakfast text is built only when the rate manager flags a currency mismatch;
        // otherwise the price view receives null for it.
        String breakfastInfoAsterisk = rateManager.hasCurrencyMismatchFlag()
                ? priceFormatter.buildBreakfastSurchargeText(breakfastInfo, rateDetail.getAverageBreakfastPriceCustomer(),
                rateDetail.getAverageBreakfastPriceHotel(), rateDetail.getAverageRoomPriceCustomer(),
                false, true, true, true, getContext(), isExchangeRateHidden, hotelIso3Country) : null;
        priceView.setBreakfastInfo(breakfastInfoRoomPrice, breakfastInfoAsterisk);
        // The title is set only for single and double rooms; for other codes it keeps its earlier
        // value.
        switch (roomTypeCode) {
            case 1:
                priceView.setTitleTextLabel(getContext().getString(R.string.Hotel_Detail_SingleRoom_Abbr));
                break;
            case 2:
                priceView.setTitleTextLabel(getContext().getString(R.string.Hotel_Detail_DoubleRoom_Abbr));
                break;
        }
    }

    /**
     * Clears its field's error once text is typed and reports changes of the booking profile
     * through the outer card's listener.
     */
    public class GuestNameWatcher implements TextWatcher {

        public final EditText editText;
        public String previousValue;

        public GuestNameWatcher(EditText editText) {
            this.editText = editText;
        }

        /**
         * Empty text keeps the error, so deleting all characters does not hide a message.
         */
        public final void clearErrorOnText(String text) {
            if (text != null && text.length() > 0) {
                editText.setError(null);
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            clearErrorOnText(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A change is reported only when the profile is marked loaded, a previous value exists
            // and the text differs; for example a previous "abc" changed to "abd" reports, while
            // the first change after construction only records the value because previousValue is
            // still null.
            if (bookingProfileLoaded && (previousValue != null)) {
                if (!StringUtils3.equalsNullable(previousValue, editable.toString())) {
                    String bookingProfileProperty = "bookingProfileFieldChanged";
                    // profileChangeListener is set only by the two-argument constructor. With the
                    // XML constructors it stays null, and no event is reported.
                    if (profileChangeListener != null) {
                        profileChangeListener.onPropertyChanged(bookingProfileProperty);
                    }
                }
            }
            // The value is stored in every case, including while bookingProfileLoaded is false,
            // which is how setFirstGuestNameSilently updates the baseline without reporting.
            previousValue = editable.toString();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void setPreviousValue(String previousValue) {
            this.previousValue = previousValue;
        }
    }

    /**
     * Reacts to the guest section's animations without tracking their end.
     */
    public class GuestNamesJalousieListener implements JalousieListener {
        public GuestNamesJalousieListener() {
        }

        @Override
        public void onActionStart(int action, int duration) {
            // Only action code 2 clears the errors, and it does so when the action starts; every
            // other code is ignored.
            if (2 == action) {
                BookingMaskRoomCardView.this.clearErrors();
            }
        }

        @Override
        public void onActionEnd(int duration) {

        }
    }
}
