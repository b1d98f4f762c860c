/*
 * Runs the credit-card part of a booking form. It binds the card views, checks typed card data,
 * and switches between a stored card (the myHrs fields) and manual entry. The constructor
 * registers with the host and binds the views. setAcceptedCardTypes then builds the type spinner,
 * and restoreState or applyReservationData load card data through applyCardData. Host changes
 * arrive through onPropertyChanged, which either asks the permission listener about the stored
 * card or re-expands the card section. State survives recreation through a Bundle written by
 * saveState and read by restoreState, using the same keys.
 */
package com.garnolor.android.reservationmask;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.andreaszeiser.jalousie.LinearLayoutJalousie;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.payment.CreditCardManager;
import com.garnolor.android.common.payment.CreditCardManager.CreditCardItem;
import com.garnolor.android.common.payment.CreditCardManager.CreditCardType;
import com.garnolor.android.common.widget.validitydate.ValidityDateEditText;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.BookingMaskHost;
import unnamed.BookingPropertyListener;
import unnamed.CardBrandUtils;
import unnamed.ClickListenerFactory;
import unnamed.CreditCardTypeSpinnerAdapter;
import unnamed.CreditCardValidator;
import unnamed.GuestDetails;
import unnamed.Logger;
import unnamed.MyHrsSessionManager;
import unnamed.StringUtils3;

/**
 * Acts as click listener for the stored-card row and the CVC info button, and as the host's
 * property callback.
 */
public class BookingMaskCreditCardController implements View.OnClickListener, BookingPropertyListener {

    public static final String LOG_TAG = BookingMaskCreditCardController.class.getSimpleName();

    /**
     * Bundle key shared by saveState and restoreState for the cvcRequired flag.
     */
    private static final String IS_CVC_REQUIRED_KEY = "isCvcRequired";

    public final AppCompatActivity activity;

    public final Resources resources;

    public final BookingMaskHost host;

    public final BookingPropertyListener propertyListener;

    public final CreditCardPermissionListener permissionListener;

    /**
     * When true, bindViews hides the whole manual card section; it is set before bindViews runs so
     * that it is read there.
     */
    public final boolean cardDataHidden;

    /**
     * When true, validateCardHolder accepts only the letters and punctuation in its pattern.
     */
    public final boolean latinCharactersOnly;

    public LinearLayoutJalousie jalousie;

    public EditText cardNumberEdit;

    public EditText cardHolderEdit;

    public View cvcWrappingLayout;

    public EditText cvcEdit;

    public ImageButton cvcInfoButton;

    public ValidityDateEditText validityDateEdit;

    public LinearLayout customPaymentLayout;

    public LinearLayout myHrsPaymentLayout;

    public TextView myHrsCardValueView;

    public Spinner cardTypeSpinner;

    /**
     * Spinner entries built by setupCardTypeSpinner; positions in this list are what the number
     * watcher selects by.
     */
    public List<CreditCardItem> cardTypeItems;

    /**
     * Restored from the Bundle or set by setCvcRequired; while true, hasMyHrsCard is false, so a
     * stored card alone does not satisfy validateAndFocus.
     */
    public boolean cvcRequired;

    /**
     * A non-null key marks a stored card as active; applyCardData sets it to null when the card
     * fails validation, and clearCardData sets it to null as well.
     */
    public String myHrsKey;

    public String myHrsValid;

    public String myHrsNumber;

    public String myHrsOrganisation;

    public String myHrsHolder;

    public String myHrsToken;

    /**
     * Read by applyCardData and onPropertyChanged; while true and a card is needed, a stored card
     * goes to the permission listener instead of being shown directly.
     */
    public boolean myHrsSecurityGranted = false;

    public MyHrsSessionManager securityStatus;

    /**
     * Gates change notifications: edits before the booking profile is applied do not reach the
     * property listener.
     */
    public boolean bookingProfileLoaded;

    public boolean creditCardLoaded;

    /**
     * Last text seen by the number watcher, so repeated text with the same value fires no second
     * notification.
     */
    public String lastCardNumber;

    /**
     * Can be null until set or restored; applyCardData reads it for suppressed card types, so it
     * must be set before one is applied.
     */
    public ArrayList<CreditCardType> acceptedCardTypes;

    public final CreditCardManager cardManager;

    private final TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Selects the matching spinner entry as soon as the typed digits form a supported card,
        // leaving the selection alone when the brand is not among the spinner items (index -1).
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (cardManager.isCardSupported(acceptedCardTypes, s.toString())) {
                String code = CardBrandUtils.detectBrandFromNumber(s.toString());
                int index = indexOfCardType(cardTypeItems, code);
                if (cardTypeSpinner != null && index != -1) {
                    cardTypeSpinner.setSelection(index, true);
                }
            }
        }

        // Notifies only for a real change after loading; lastCardNumber is updated on every call,
        // so the first change after loading is compared with the text seen just before.
        @Override
        public void afterTextChanged(Editable s) {
            if (bookingProfileLoaded && !StringUtils3.equalsNullable(lastCardNumber, s.toString())) {
                propertyListener.onPropertyChanged("bookingProfileFieldChanged");
            }
            lastCardNumber = s.toString();
        }
    };

    /**
     * Keeps its own copy of both names and rebuilds the holder from them, so a first name of Ann
     * with no last name yet gives "Ann " with a trailing space.
     */
    public final OrdererMask.FieldChangeListener cardHolderWatcher = new OrdererMask.FieldChangeListener() {
        private String firstName = "";
        private String lastName = "";

        @Override
        public void onFirstNameChanged(String oldName, String newName) {
            this.firstName = newName;
            setCardHolder(firstName + " " + lastName);
        }

        @Override
        public void onLastNameChanged(String oldName, String newName) {
            this.lastName = newName;
            setCardHolder(firstName + " " + lastName);
        }
    };

    public final View view;

    /**
     * The argument order matters: cardDataHidden is assigned before bindViews reads it, and
     * this.view is assigned after binding for later use by setAcceptedCardTypes.
     */
    public BookingMaskCreditCardController(final AppCompatActivity activity, final View view, final BookingMaskHost host,
            final CreditCardPermissionListener permissionListener, final BookingPropertyListener propertyListener,
            final MyHrsSessionManager securityStatus, final boolean cardDataHidden, final boolean latinCharactersOnly) {
        this.activity = activity;
        this.resources = activity.getResources();
        this.host = host;
        this.propertyListener = propertyListener;
        host.setCallback(this);
        this.cardManager = new CreditCardManager(activity.getResources());

        this.permissionListener = permissionListener;

        this.securityStatus = securityStatus;

        this.cardDataHidden = cardDataHidden;
        bindViews(view);
        this.view = view;

        this.latinCharactersOnly = latinCharactersOnly;
    }

    /**
     * Shows the manual card section and accepts any holder characters.
     */
    public BookingMaskCreditCardController(final AppCompatActivity activity, final View view, final BookingMaskHost host,
            final CreditCardPermissionListener permissionListener, final BookingPropertyListener propertyListener,
            final MyHrsSessionManager securityStatus) {
        this(activity, view, host, permissionListener, propertyListener, securityStatus, false, false);
    }

    // Luhn checksum over the card digits
    public static boolean isValidCardChecksum(String cardNumber) {

        try {
            int sum = 0;
            int length = cardNumber.length();
            String[] digits = new String[length];
            for (int c = 0; c < cardNumber.length(); c++) {
                digits[c] = "" + cardNumber.charAt(c);
            }
            for (int i = length - 1; i >= 0; i -= 2) {
                if (i > 0) {
                    int dval = Integer.parseInt(digits[i - 1]) * 2;
                    if (dval > 9) {
                        String dstr = "" + dval;
                        int d1 = Integer.parseInt(dstr.substring(0, 1));
                        int d2 = Integer.parseInt(dstr.substring(1));
                        dval = d1 + d2;
                    }
                    sum += dval;
                    sum += Integer.parseInt(digits[i]);
                } else {
                    sum += Integer.parseInt(digits[0]);
                }
            }
            return sum % 10 == 0;
        } catch (Exception e) {
            Logger.d(LOG_TAG, "isValidCCNumberChecksum got an exception", e);
            return false;
        }
    }

    /**
     * Expands the card section when the host requires a card and collapses it otherwise.
     */
    private void updateJalousieExpansion() {
        if (host.isCreditCardRequired()) {
            jalousie.expand();
        } else {
            jalousie.collapse();
        }
    }

    /**
     * Used for a dialog found again in restoreState; the property listener is told only once the
     * booking profile has been applied.
     */
    private void onCreditCardChangedInDialog(JoloBookingMaskCreditCardChangeDialog.CreditCardData creditCard) {
        fillFieldsFromDialog(creditCard);
        if (bookingProfileLoaded) { // only notify once the booking profile is loaded
            this.propertyListener.onPropertyChanged("bookingProfileFieldChanged");
        }
    }

    /**
     * Routes through this class's own onPropertyChanged, whose default branch only schedules a
     * section update, so the property listener itself is not called here.
     */
    private void onCreditCardChangedFromDialog(JoloBookingMaskCreditCardChangeDialog.CreditCardData creditCard) {
        fillFieldsFromDialog(creditCard);
        onPropertyChanged("bookingProfileFieldChanged");
    }

    public OrdererMask.FieldChangeListener getCardHolderListener() {
        return this.cardHolderWatcher;
    }

    /**
     * With a null view nothing is bound and every view field stays null. Otherwise it looks up
     * each view and wires the two click targets. It attaches the number watcher once per call, so
     * calling it twice on the same view would add the watcher twice.
     */
    public final void bindViews(final View view) {
        if (view == null) {
            return;
        }
        view.findViewById(R.id.booking_mask_booking_cc_customJalousie).setVisibility(cardDataHidden ? View.GONE : View.VISIBLE);
        this.jalousie = (LinearLayoutJalousie) view.findViewById(R.id.booking_mask_booking_cc_customJalousie);
        this.cardNumberEdit = (EditText) view.findViewById(R.id.booking_mask_cc_number);

        this.cardHolderEdit = (EditText) view.findViewById(R.id.booking_mask_cc_holder);

        this.cvcWrappingLayout = view.findViewById(R.id.booking_mask_cc_cvc_wrapping_layout);
        this.cvcEdit = (EditText) view.findViewById(R.id.booking_mask_cc_cvc);
        this.cvcInfoButton = (ImageButton) view.findViewById(R.id.booking_mask_cc_cvc_info_button);
        this.cvcInfoButton.setOnClickListener(ClickListenerFactory.wrap(this));

        this.validityDateEdit = (ValidityDateEditText) view.findViewById(R.id.valid_until_edit_text);
        this.customPaymentLayout = (LinearLayout) view.findViewById(R.id.booking_mask_cc_payment_custom);
        this.myHrsPaymentLayout = (LinearLayout) view.findViewById(R.id.booking_mask_cc_payment_my_hrs);
        this.myHrsCardValueView = (TextView) view.findViewById(R.id.booking_mask_payment_myHRS_credit_card_value);
        this.myHrsPaymentLayout.setOnClickListener(ClickListenerFactory.wrap(this));

        attachCardNumberWatcher();

        ((LinearLayoutJalousie) view.findViewById(R.id.booking_mask_cc_card_data)).expandAtStartup(true);
    }

    /**
     * A hidden CVC field always passes; a visible one fails only when empty, and its error is
     * cleared on success.
     */
    public final boolean validateCvc() {
        if (cvcWrappingLayout.getVisibility() == View.VISIBLE) {
            if ("".equals(cvcEdit.getText().toString())) {
                this.cvcEdit.setError(resources.getString(R.string.Reservation_Error_CreditCard_CVC));
                return false;
            } else {
                this.cvcEdit.setError(null);
            }
        }
        return true;
    }

    public final boolean validateValidityDate() {
        return validityDateEdit.validate(true);
    }

    /**
     * Empty input and a failed checksum show the same error text; the empty check runs first,
     * because the checksum alone would accept an empty string.
     */
    public final boolean validateCardNumber() {
        if ("".equals(cardNumberEdit.getText().toString())) {
            this.cardNumberEdit.setError(resources.getString(R.string.Reservation_Error_CreditCard_Cardnumber));
            return false;
        } else {
            this.cardNumberEdit.setError(null);
        }

        if (!isValidCardChecksum(cardNumberEdit.getText().toString())) {
            this.cardNumberEdit.setError(resources.getString(R.string.Reservation_Error_CreditCard_Cardnumber));
            return false;
        }
        this.cardNumberEdit.setError(null);
        return true;
    }

    /**
     * With latinCharactersOnly set, an empty holder already fails the pattern (it needs one or
     * more characters), so the Latin-character error appears instead of the empty-field error.
     */
    public final boolean validateCardHolder() {

        if (latinCharactersOnly && !cardHolderEdit.getText().toString().matches("[a-zA-Z '`~.-]+")) {

            this.cardHolderEdit.setError(resources.getString(R.string.Reservation_Error_CreditCard_Cardholder_LatinCharacter));

            return false;
        }

        if ("".equals(cardHolderEdit.getText().toString())) {

            this.cardHolderEdit.setError(resources.getString(R.string.Reservation_Error_CreditCard_Cardholder));

            return false;
        }
        this.cardHolderEdit.setError(null);

        return true;
    }

    public boolean isCardDataExpanded() {
        return host.isCreditCardRequired();
    }

    /**
     * A stored card counts only when it has a key and no CVC is asked for.
     */
    public boolean hasMyHrsCard() {
        return myHrsKey != null && !cvcRequired;
    }

    /**
     * Stored card details are written only when hasMyHrsCard is true. Accepted types are stored as
     * enum ordinals, which restoreState maps back through values(). The method does nothing for a
     * null Bundle.
     */
    public void saveState(final Bundle outState) {

        if (outState == null) {
            return;
        }

        outState.putBoolean("creditCardTypeMyHRS", hasMyHrsCard());

        if (hasMyHrsCard()) {
            outState.putString("creditCardMyHrsDataKey", myHrsKey);
            outState.putString("creditCardMyHrsDataValid", myHrsValid);
            outState.putString("creditCardMyHrsDataNumber", myHrsNumber);
            outState.putString("creditCardMyHrsDataOrganisation", myHrsOrganisation);
            outState.putString("creditCardMyHrsDataHolder", myHrsHolder);
            outState.putString("creditCardMyHrsDataToken", myHrsToken);
        }

        outState.putBoolean("myHRSSecurityGranted", myHrsSecurityGranted);

        if (acceptedCardTypes != null) {
            ArrayList<Integer> ints = new ArrayList<Integer>();
            for (CreditCardType creditCardType : acceptedCardTypes) {
                ints.add(creditCardType.ordinal());
            }
            outState.putIntegerArrayList("acceptedCreditCards", ints);
        }

        outState.putBoolean(IS_CVC_REQUIRED_KEY, cvcRequired);
        outState.putBoolean("bookingProfileLoaded", bookingProfileLoaded);
        outState.putBoolean("creditCardLoaded", creditCardLoaded);
        outState.putString("lastCreditCardNumber", lastCardNumber);

    }

    /**
     * Posting to the section's queue runs the expand or collapse after the current event, instead
     * of during it.
     */
    public final void scheduleJalousieUpdate() {
        final BookingMaskCreditCardController self = this;
        jalousie.post(() -> self.updateJalousieExpansion());
    }

    /**
     * All six values null means no key, so applyCardData switches back to manual entry.
     */
    public void clearCardData() {
        applyCardData(null, null, null, null, null, null);
    }

    /** The server rejected the card: the stored card is dropped and the number is to be entered again. */
    public void onCreditCardRejected() {
        clearCardData();
        cardNumberEdit.requestFocus();
    }

    /**
     * Always copies the six stored fields. It re-applies them to the views only when the saved
     * Bundle marked a stored card as active, and otherwise the views stay unchanged.
     */
    public final void restoreMyHrsData(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            myHrsKey = savedInstanceState.getString("creditCardMyHrsDataKey");
            myHrsValid = savedInstanceState.getString("creditCardMyHrsDataValid");
            myHrsNumber = savedInstanceState.getString("creditCardMyHrsDataNumber");
            myHrsOrganisation = savedInstanceState.getString("creditCardMyHrsDataOrganisation");
            myHrsHolder = savedInstanceState.getString("creditCardMyHrsDataHolder");
            myHrsToken = savedInstanceState.getString("creditCardMyHrsDataToken");

            if (savedInstanceState.getBoolean("creditCardTypeMyHRS", false)) {
                applyCardData(myHrsNumber, myHrsOrganisation, myHrsValid, myHrsKey, myHrsHolder, myHrsToken);
            }
        }
    }

    /**
     * A saved flag wins over the session and preference check, so a granted state survives
     * recreation.
     */
    public final void restoreSecurityGranted(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            myHrsSecurityGranted = savedInstanceState.getBoolean("myHRSSecurityGranted", false);
        } else {
            // On a fresh start, the password is asked for only in a logged-in session whose user
            // ticked "Ask password" in the settings.
            myHrsSecurityGranted = securityStatus.isLoggedIn() && AppPreferences.getInstance().askForPassword;
        }
    }

    /**
     * The order is needed. The security flag and accepted types are restored before
     * restoreMyHrsData, because applyCardData reads both when it re-applies the stored card. With
     * a null Bundle, only cvcRequired (false) and the security flag are set.
     */
    public void restoreState(final Bundle savedInstanceState) {
        cvcRequired = savedInstanceState != null && savedInstanceState.getBoolean(IS_CVC_REQUIRED_KEY, false);

        restoreSecurityGranted(savedInstanceState);

        if (savedInstanceState != null) {
            bookingProfileLoaded = savedInstanceState.getBoolean("bookingProfileLoaded");
            creditCardLoaded = savedInstanceState.getBoolean("creditCardLoaded");
            lastCardNumber = savedInstanceState.getString("lastCreditCardNumber");

            // A present key with a null list still yields an empty list, not null, so later
            // contains checks do not see null.
            if (savedInstanceState.containsKey("acceptedCreditCards")) {
                ArrayList<Integer> accepted = savedInstanceState.getIntegerArrayList("acceptedCreditCards");
                acceptedCardTypes = new ArrayList<CreditCardType>();
                if (accepted != null) {
                    for (int ordinal : accepted) {
                        acceptedCardTypes.add(CreditCardType.values()[ordinal]);
                    }
                }
            }

            restoreMyHrsData(savedInstanceState);

            // A dialog still registered under its tag after recreation is pointed at this
            // controller, so its result reaches the current views.
            final Fragment dialog = activity.getSupportFragmentManager()
                    .findFragmentByTag(JoloBookingMaskCreditCardChangeDialog.TAG);
            if (dialog instanceof JoloBookingMaskCreditCardChangeDialog) {
                // re-register listener in JoloBookingMaskCreditCardChangeDialog
                final BookingMaskCreditCardController self = this;
                ((JoloBookingMaskCreditCardChangeDialog) dialog)
                        .setCreditCardChangedListener(creditCard -> self.onCreditCardChangedInDialog(creditCard));
            }

        }
    }

    /**
     * Rebuilds the spinner from the accepted types at once, using the view stored by the
     * constructor.
     */
    public void setAcceptedCardTypes(final ArrayList<CreditCardType> acceptedCardTypes) {
        this.acceptedCardTypes = acceptedCardTypes;
        setupCardTypeSpinner(this.view);
    }

    /**
     * Only the hidden case changes the IME action; making the field visible again leaves the
     * holder's done action in place.
     */
    public void setCvcRequired(boolean cvcRequired) {
        this.cvcRequired = cvcRequired;

        if (cvcRequired) {
            cvcWrappingLayout.setVisibility(View.VISIBLE);
        } else {
            // CVC field is hidden, so the holder field gets the done action
            cardHolderEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            cvcWrappingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The loaded flag is cleared while the reservation's card is applied and set afterwards. From
     * then on, number edits and dialog changes notify the property listener. creditCardLoaded
     * becomes true only for a non-empty card number and is never reset here.
     */
    public void applyReservationData(final GuestDetails guestDetails) {
        bookingProfileLoaded = false;
        applyCardData(guestDetails.getCcNumber(), guestDetails.getCcType(), guestDetails.getCcValidUntil(),
                guestDetails.getCcKey(), guestDetails.getCcHolder(), guestDetails.getCcToken());
        bookingProfileLoaded = true;

        if (!StringUtils3.isEmpty(guestDetails.getCcNumber())) {
            creditCardLoaded = true;
        }
    }

    public void setCardHolder(String cardHolder) {
        if (!TextUtils.isEmpty(cardHolder)) {
            cardHolderEdit.setText(cardHolder);
        }
    }

    /**
     * Stores all six values as the current stored card, unless the type must be suppressed and is
     * not accepted. In that case, nothing changes. Without a key, the manual entry layout is
     * shown. With a key, when security is granted and a card is needed, only the permission
     * listener is asked. Otherwise, a valid card is shown as number and validity separated by a
     * space, with its brand image. An invalid card blanks the text and clears the key, so
     * hasMyHrsCard becomes false.
     */
    public void applyCardData(final String number, final String org, final String validUntil, final String key,
            final String holder, final String token) {
        final CreditCardType type = CreditCardManager.CreditCardType.getByType(org);
        // skip card types that must be suppressed when they are not accepted
        if (type.isSuppressIfNotSupported() && !acceptedCardTypes.contains(type)) {
            return;
        }

        this.myHrsKey = key;
        this.myHrsNumber = number;
        this.myHrsOrganisation = org;
        this.myHrsValid = validUntil;
        this.myHrsHolder = holder;
        this.myHrsToken = token;

        if (key == null) {
            myHrsPaymentLayout.setVisibility(View.GONE);
            customPaymentLayout.setVisibility(View.VISIBLE);
        } else {
            if (myHrsSecurityGranted && host.isCreditCardNeeded()) {
                requestCardPermission(number, org, validUntil, key, holder, token);
            } else if (CreditCardValidator.isValid(number, org, validUntil, "", cvcRequired, false)) {
                myHrsPaymentLayout.setVisibility(View.VISIBLE);
                customPaymentLayout.setVisibility(View.GONE);
                myHrsCardValueView.setText(String.format("%s %s", number, validUntil));
                myHrsCardValueView.setCompoundDrawablePadding(
                        (int) activity.getResources().getDimension(R.dimen.jolo_spacing_vertical_headline_content));
                myHrsCardValueView.setCompoundDrawablesWithIntrinsicBounds(cardManager.findImageResourceId(org), 0, 0, 0);
                jalousie.forceRelayout();
                jalousie.invalidate();
            } else {
                myHrsCardValueView.setText(" ");
                myHrsKey = null;
            }
        }
    }

    public void setSecurityGranted(final boolean securityGranted) {
        this.myHrsSecurityGranted = securityGranted;
    }

    /**
     * Copies only the stored-card values; numbers typed into the manual fields are not written to
     * the profile.
     */
    public void fillProfile(final MyHrsReservationProfile reservationInfo) {
        reservationInfo.setCcNumber(myHrsNumber);
        reservationInfo.setCcHolder(myHrsHolder);
        reservationInfo.setCcToken(myHrsToken);
        reservationInfo.setCcValidUntil(myHrsValid);
        reservationInfo.setCcType(myHrsOrganisation);
        reservationInfo.setCcKey(myHrsKey);
    }

    /**
     * Items are filtered by the accepted types, so spinner positions depend on them; the number
     * watcher and fillFieldsFromDialog select by those positions.
     */
    public final void setupCardTypeSpinner(final View view) {
        cardTypeSpinner = (Spinner) view.findViewById(R.id.booking_mask_cc_type_spinner);

        cardTypeItems = cardManager.filterSupportedCards(acceptedCardTypes);

        final CreditCardTypeSpinnerAdapter adapter = new CreditCardTypeSpinnerAdapter(activity.getLayoutInflater(),
                R.layout.jolo_view_image_plus_text_spinner_item, R.id.image, R.id.text, cardTypeItems);

        adapter.setDropDownLayout(R.layout.jolo_view_image_plus_text_spinner_dropdown_item, R.id.image, R.id.text);
        cardTypeSpinner.setAdapter(adapter);
    }

    /**
     * The dialog gets the current CVC rule and accepted types before it is shown. Its result is
     * routed to onCreditCardChangedFromDialog.
     */
    public void showCardChangeDialog() {
        final JoloBookingMaskCreditCardChangeDialog dialog = JoloBookingMaskCreditCardChangeDialog.newInstance(activity);
        dialog.setCreditCardCvCRequired(cvcRequired);
        dialog.setAcceptedCreditCardTypes(acceptedCardTypes);
        dialog.show(activity.getSupportFragmentManager().beginTransaction(), JoloBookingMaskCreditCardChangeDialog.TAG);
        final BookingMaskCreditCardController self = BookingMaskCreditCardController.this;
        dialog.setCreditCardChangedListener(creditCard -> self.onCreditCardChangedFromDialog(creditCard));
    }

    /**
     * All four checks run, so every invalid field shows its error. Focus goes to the first failure
     * in the order number, holder, CVC, date. The checks are skipped when no card is required or a
     * usable stored card exists. The result is true when a field failed and false when all passed
     * or nothing was checked.
     */
    public boolean validateAndFocus(final boolean requestFocus) {
        boolean areFieldsValid = true;
        View focusView = null;
        if (host.isCreditCardRequired() && !hasMyHrsCard()) {
            if (!validateCardNumber()) {
                focusView = cardNumberEdit;
            }
            if (!validateCardHolder() && focusView == null) {
                focusView = cardHolderEdit;
            }
            if (!validateCvc() && focusView == null) {
                focusView = cvcEdit;
            }
            if (!validateValidityDate() && focusView == null) {
                focusView = validityDateEdit;
            }
        }

        if (focusView != null) {
            areFieldsValid = false;
            if (requestFocus) {
                focusView.requestFocus();
            }
        }

        return !areFieldsValid;
    }

    public final void attachCardNumberWatcher() {
        cardNumberEdit.addTextChangedListener(this.cardNumberWatcher);
    }

    /**
     * clearCardData runs first, so the manual layout replaces any stored card. The spinner is set
     * after the number. That way, the dialog's chosen type overrides the one the number watcher
     * picked while the text was being set.
     */
    public final void fillFieldsFromDialog(final JoloBookingMaskCreditCardChangeDialog.CreditCardData creditCard) {
        if (creditCard != null) {
            clearCardData();
            cardNumberEdit.setText(creditCard.getNumber());
            cardHolderEdit.setText(creditCard.getCardholder());
            cvcEdit.setText(creditCard.getCvc());
            cardTypeSpinner.setSelection(creditCard.getType());
            validityDateEdit.setDate(creditCard.getMonth(), creditCard.getYear());
        }
    }

    /**
     * Does nothing when the card fails validation or no listener was given.
     */
    public final void requestCardPermission(final String number, final String org, final String validUntil, final String key, final String holder, final String token) {
        if (CreditCardValidator.isValid(number, org, validUntil, "", cvcRequired, false)) {
            if (permissionListener != null) {
                permissionListener.showCreditCardPermissionDialog(number, org, validUntil, key, holder, token);
            }
        }
    }

    /**
     * Clicks arrive through the wrappers set in bindViews and are told apart by view identity.
     */
    @Override
    public void onClick(View view) {
        if (view == myHrsPaymentLayout) {
            showCardChangeDialog();
        } else if (view == cvcInfoButton) {
            new SimpleDialogFragment.Builder()
                    .setTitle(resources.getString(R.string.Reservation_Information_CreditCard_CVC))
                    .setMessage(resources.getString(R.string.Reservation_CreditCard_CVC_Description))
                    .setPositiveButtonText(resources.getString(R.string.Dialog_okButton))
                    .build().show(activity.getSupportFragmentManager(), "dialogCvcAlert");
        }
    }

    /**
     * Only the card-needed key leads to a permission request, and only while security is granted.
     * Every other key, including the one sent after a dialog change, schedules an expand or
     * collapse of the card section.
     */
    @Override
    public void onPropertyChanged(final String key) {

        switch (key) {
            case "isCreditCardNeeded":
                if (host.isCreditCardNeeded() && myHrsSecurityGranted) {
                    requestCardPermission(myHrsNumber, myHrsOrganisation, myHrsValid, myHrsKey, myHrsHolder, myHrsToken);
                }
                break;
            default:
                scheduleJalousieUpdate();
                break;
        }
    }

    /**
     * Returns null while the CVC field is hidden, so callers can tell a hidden field from an empty
     * one.
     */
    public String getCvc() {
        return cvcWrappingLayout.getVisibility() == View.VISIBLE ? cvcEdit.getText().toString() : null;
    }

    public String getValidUntil() {
        return validityDateEdit.getDateString();
    }

    public String getCardNumber() {
        return cardNumberEdit.getText().toString();
    }

    public String getCardHolder() {
        return cardHolderEdit.getText().toString();
    }

    /**
     * The spinner must have been set up and have a selection, since the selected item is cast and
     * read directly.
     */
    public String getSelectedCardTypeCode() {
        return ((CreditCardManager.CreditCardItem) cardTypeSpinner.getSelectedItem()).getTypeCode();
    }

    /**
     * Linear scan by type code that returns the first match, or -1 when none matches.
     */
    public final int indexOfCardType(final List<CreditCardItem> items, final String code) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTypeCode().equals(code)) {
                return i;
            }
        }
        return -1;
    }

    public String getMyHrsNumber() {
        return myHrsNumber;
    }

    public String getMyHrsKey() {
        return myHrsKey;
    }

    public String getMyHrsHolder() {
        return myHrsHolder;
    }

    public String getMyHrsOrganisation() {
        return myHrsOrganisation;
    }

    public String getMyHrsValid() {
        return myHrsValid;
    }

    /**
     * Receives the six stored-card values when a granted stored card must be confirmed before use.
     */
    public interface CreditCardPermissionListener {
        void showCreditCardPermissionDialog(final String number, final String org, final String validUntil, final String key, final String holder,
                final String token);
    }
}
