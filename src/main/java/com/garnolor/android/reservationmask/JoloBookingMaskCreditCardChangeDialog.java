/*
 * Shows a dialog that collects a replacement credit card: number, card type, holder name, an
 * optional CVC and a validity date. It then passes the card to a registered listener. A caller
 * builds it with newInstance and sets the accepted card types, the CVC flag and the listener
 * through the setters. onCreate restores the saved settings and creates the CreditCardManager.
 * onCreateCustomView then inflates the layout and wires the fields. While the number is typed, the
 * spinner follows the detected brand. On OK, the fields are validated: if all pass, the card data
 * goes to the listener and the dialog closes; otherwise focus moves to the first invalid field.
 */
package com.garnolor.android.reservationmask;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.payment.CreditCardManager;
import com.garnolor.android.common.widget.validitydate.ValidityDateEditText;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickListenerFactory;
import unnamed.CardBrandUtils;
import unnamed.CreditCardTypeSpinnerAdapter;

public class JoloBookingMaskCreditCardChangeDialog extends CustomDialogFragment {
    public static final String TAG = JoloBookingMaskCreditCardChangeDialog.class.getSimpleName();
    /**
     * Bundle keys used by onSaveInstanceState and onCreate so that the accepted types, stored as
     * enum ordinals, and the CVC flag survive recreation of the fragment.
     */
    private static final String EXTRA_ACCEPTED_CREDIT_CARDS = "acceptedCreditCards";
    private static final String EXTRA_CVC_IS_REQUIRED = "cvcIsRequired";
    /**
     * Fragment tag under which the CVC explanation dialog is shown.
     */
    private static final String TAG_ALERT_DIALOG = "dlg_alert_cc_change";

    private EditText creditCardNumber;
    private Spinner creditCardTypeSpinner;
    private EditText creditCardOwner;
    private EditText creditCardCVC;
    private ValidityDateEditText creditCardValidUntilEditText;
    private View creditCardCVCEditLayout;
    /**
     * Set in onCreate and used only in onDismiss to hide the soft keyboard.
     */
    private InputMethodManager imm;
    private CreditCardManager creditCardManager;
    /**
     * Decides both whether the CVC row is visible and whether an empty CVC counts as an error.
     */
    private boolean cvcIsRequired;

    /**
     * Comes from setAcceptedCreditCardTypes or, after recreation, from the saved ordinals. It is
     * read when the spinner is built.
     */
    private List<CreditCardManager.CreditCardType> acceptedCreditCardTypes;
    /**
     * Backs the spinner, so a position in this list is also the spinner position;
     * getCreditCardIndex and CreditCardData.type both depend on that match.
     */
    private List<CreditCardManager.CreditCardItem> listOfCreditCards;

    private CreditCardChangedListener creditCardChangedListener;

    public JoloBookingMaskCreditCardChangeDialog() {
    }

    // Selects the matching card type in the spinner while the number is typed
    private void addCreditCardTypeWatcher() {
        creditCardNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the manager accepts the partial number for the allowed types. A
                // lookup result of -1 leaves the current selection unchanged, and the selection is
                // never reset when the number stops matching.
                if (creditCardManager.isCardSupported(JoloBookingMaskCreditCardChangeDialog.this.acceptedCreditCardTypes, s.toString())) {
                    int indexOfCCToSelect = getCreditCardIndex(JoloBookingMaskCreditCardChangeDialog.this.listOfCreditCards, CardBrandUtils.detectBrandFromNumber(s.toString()));
                    if (JoloBookingMaskCreditCardChangeDialog.this.creditCardTypeSpinner != null && indexOfCCToSelect != -1) {
                        JoloBookingMaskCreditCardChangeDialog.this.creditCardTypeSpinner.setSelection(indexOfCCToSelect, true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Only these three text fields are returned for hiding the keyboard on dismiss; the validity
     * date field is not among them.
     */
    private ArrayList<View> getAllInputFields() {
        ArrayList<View> list = new ArrayList<View>();

        list.add(this.creditCardOwner);
        list.add(this.creditCardCVC);
        list.add(this.creditCardNumber);
        return list;
    }

    /**
     * Linear search that returns the first card whose type code equals the given code, or -1 if
     * none matches or the list is empty.
     */
    private int getCreditCardIndex(final List<CreditCardManager.CreditCardItem> cards, final String creditCardTypeCode) {
        for(int i = 0; i < cards.size(); i++) {
            if(cards.get(i).getTypeCode().equals(creditCardTypeCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * initViews must run after onCreate, because the spinner setup needs creditCardManager and the
     * accepted types. setShowCvC must follow the lookups of the holder field and the CVC layout,
     * since it changes both.
     */
    private void initViews(View v) {
        this.creditCardNumber = (EditText) v.findViewById(R.id.booking_mask_cc_number);
        this.creditCardTypeSpinner = (Spinner) v.findViewById(R.id.booking_mask_cc_type_spinner);
        setUpCreditCardTypeSpinner(v);
        this.creditCardOwner = (EditText) v.findViewById(R.id.booking_mask_cc_holder);
        this.creditCardCVCEditLayout = v.findViewById(R.id.booking_mask_cc_cvc_wrapping_layout);
        this.creditCardCVC = (EditText) v.findViewById(R.id.booking_mask_cc_cvc);
        this.creditCardValidUntilEditText = (ValidityDateEditText) v.findViewById(R.id.valid_until_edit_text);

        ((ImageButton) v.findViewById(R.id.booking_mask_cc_cvc_info_button)).setOnClickListener(ClickListenerFactory.create(this));

        setShowCvC();

        addCreditCardTypeWatcher();
    }

    /**
     * Every call sets or clears each field's error marker, so stale errors disappear. It returns
     * the first failing field in the order number, holder, CVC, date, or null if all pass.
     * Example: with both number and holder empty, both are marked and the number field is
     * returned.
     */
    private View isValid() {
        View viewWithError = null;
        if (TextUtils.isEmpty(this.creditCardNumber.getText().toString())) {
            viewWithError = this.creditCardNumber;
            this.creditCardNumber.setError(getString(R.string.Reservation_Error_CreditCard_Cardnumber));
        } else {
            this.creditCardNumber.setError(null);
        }
        if (TextUtils.isEmpty(this.creditCardOwner.getText().toString())) {
            if (viewWithError == null) {
                viewWithError = this.creditCardOwner;
            }
            this.creditCardOwner.setError(getString(R.string.Reservation_Error_CreditCard_Cardholder));
        } else {
            this.creditCardOwner.setError(null);
        }
        // When no CVC is required, its error is always cleared, even if the field is empty.
        if (this.cvcIsRequired && TextUtils.isEmpty(this.creditCardCVC.getText().toString())) {
            if (viewWithError == null) {
                viewWithError = this.creditCardCVC;
            }
            this.creditCardCVC.setError(getString(R.string.Reservation_Error_CreditCard_CVC));
        } else {
            this.creditCardCVC.setError(null);
        }
        // validate(true) runs on every call, because it is evaluated before the null check. The
        // date field is returned only when no earlier field failed.
        if (!this.creditCardValidUntilEditText.validate(true) && viewWithError == null) {
            return this.creditCardValidUntilEditText;
        }
        return viewWithError;
    }

    /**
     * Only the title and the two button labels go into the arguments. The card types, the CVC flag
     * and the listener have to be set separately through the setters.
     */
    public static JoloBookingMaskCreditCardChangeDialog newInstance(Context context) {
        Bundle args = new Bundle();
        args.putString("arg_title", context.getString(R.string.Reservation_MyHRS_Credit_Card_Title));
        args.putString("arg_pos_button_text", context.getString(R.string.Dialog_okButton));
        args.putString("arg_neg_button_text", context.getString(R.string.Menu_Cancel));
        JoloBookingMaskCreditCardChangeDialog fragment = new JoloBookingMaskCreditCardChangeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With the CVC hidden, the holder field is the last input, so its keyboard action becomes
     * Done.
     */
    private void setShowCvC() {
        if (this.cvcIsRequired) {
            this.creditCardCVCEditLayout.setVisibility(View.VISIBLE);
        } else {
            this.creditCardOwner.setImeOptions(EditorInfo.IME_ACTION_DONE);
            this.creditCardCVCEditLayout.setVisibility(View.GONE);
        }
    }

    private void setUpCreditCardTypeSpinner(final View viewContainer) {

        // Finds the same spinner that initViews already looked up, so the field is simply
        // reassigned.
        this.creditCardTypeSpinner = (Spinner) viewContainer.findViewById(R.id.booking_mask_cc_type_spinner);

        // The spinner lists only the cards that filterSupportedCards returns for the accepted
        // types.
        this.listOfCreditCards = this.creditCardManager.filterSupportedCards(this.acceptedCreditCardTypes);

        CreditCardTypeSpinnerAdapter adapter = new CreditCardTypeSpinnerAdapter(getActivity().getLayoutInflater(),
                R.layout.jolo_view_image_plus_text_spinner_item, R.id.image, R.id.text, this.listOfCreditCards);
        adapter.setDropDownLayout(R.layout.jolo_view_image_plus_text_spinner_dropdown_item, R.id.image, R.id.text);
        this.creditCardTypeSpinner.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.booking_mask_cc_cvc_info_button:
                new SimpleDialogFragment.Builder().setTitle(getString(R.string.Reservation_Information_CreditCard_CVC))
                        .setMessage(getString(R.string.Reservation_CreditCard_CVC_Description))
                        .setPositiveButtonText(getString(R.string.Dialog_okButton)).build().show(getActivity().getSupportFragmentManager(), TAG_ALERT_DIALOG);
                break;
            default:
                // Any other clicked id is left to the superclass.
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The stored flag is read only when saved state exists. If the key is missing, the
            // default is the current field value, so the value from the setter survives.
            this.cvcIsRequired = savedInstanceState.getBoolean(EXTRA_CVC_IS_REQUIRED, this.cvcIsRequired);
        }

        // If the key is absent, acceptedCreditCardTypes keeps whatever the setter supplied. A
        // present but null list yields an empty list.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_ACCEPTED_CREDIT_CARDS)) {
            ArrayList<Integer> list = savedInstanceState.getIntegerArrayList(EXTRA_ACCEPTED_CREDIT_CARDS);
            this.acceptedCreditCardTypes = new ArrayList<CreditCardManager.CreditCardType>();
            if (list != null) {
                for (Integer i : list) {
                    // Each saved ordinal is mapped back through the enum's values() array.
                    this.acceptedCreditCardTypes.add(CreditCardManager.CreditCardType.values()[i]);
                }
            }
        }
        // Created here so that the views built later in onCreateCustomView can use it.
        creditCardManager = new CreditCardManager(getActivity().getResources());
        imm = ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        // Keeps the soft keyboard hidden when the dialog's window is shown.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.jolo_dialog_booking_cc_payment_my_hrs_change, container, false);

        initViews(v);

        return v;
    }

    @Override
    public void onPostCreateCustomView(View view) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        for (View field : getAllInputFields()) {
            // imm can be null if onCreate did not reach its assignment, so each hide call is
            // guarded.
            if (this.imm != null) {
                this.imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
            }
        }
    }

    @Override
    public boolean onNegativeButtonClicked() {
        dismiss();
        return true;
    }

    @Override
    public boolean onPositiveButtonClicked() {
        // If validation fails, the dialog stays open and the first invalid field gets focus.
        View fieldWithError = isValid();
        if (fieldWithError == null) {
            CreditCardData creditCardData = new CreditCardData();
            creditCardData.cardholder = this.creditCardOwner.getText().toString();
            creditCardData.number = this.creditCardNumber.getText().toString();
            // The CVC text is copied even when the field is hidden and not required.
            creditCardData.cvc = this.creditCardCVC.getText().toString();
            // This stores the spinner position, an index into listOfCreditCards, not an enum
            // ordinal.
            creditCardData.type = this.creditCardTypeSpinner.getSelectedItemPosition();
            creditCardData.month = this.creditCardValidUntilEditText.getMonth();
            creditCardData.year = this.creditCardValidUntilEditText.getYear();
            // The listener is called without a null check, so setCreditCardChangedListener must be
            // called before OK can be pressed.
            this.creditCardChangedListener.onCreditCardChanged(creditCardData);
            this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dismiss();
        } else {
            fieldWithError.requestFocus();
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The listener and the typed field contents are not put into the bundle here; only the
        // flag and the accepted types are.
        outState.putBoolean(EXTRA_CVC_IS_REQUIRED, this.cvcIsRequired);

        if (this.acceptedCreditCardTypes != null) {
            ArrayList<Integer> list = new ArrayList<Integer>();
            for (CreditCardManager.CreditCardType cc : this.acceptedCreditCardTypes) {
                list.add(cc.ordinal());
            }
            outState.putIntegerArrayList(EXTRA_ACCEPTED_CREDIT_CARDS, list);
        }
    }

    public void setAcceptedCreditCardTypes(List<CreditCardManager.CreditCardType> acceptedCreditCardTypes) {
        this.acceptedCreditCardTypes = acceptedCreditCardTypes;
    }

    public void setCreditCardChangedListener(CreditCardChangedListener creditCardChangedListener) {
        this.creditCardChangedListener = creditCardChangedListener;
    }

    public void setCreditCardCvCRequired(boolean cvcIsRequired) {
        this.cvcIsRequired = cvcIsRequired;
    }

    public interface CreditCardChangedListener {
        void onCreditCardChanged(CreditCardData creditCardData);
    }

    /**
     * Plain value holder filled in onPositiveButtonClicked. getMonth and getYear unbox the Integer
     * fields, so calling either one throws a NullPointerException while the stored value is null.
     */
    public static class CreditCardData {
        public String cardholder;
        public int type;
        public String number;
        public String cvc;
        public Integer month;
        public Integer year;

        public String getCvc() {
            return this.cvc;
        }

        public String getCardholder() {
            return this.cardholder;
        }

        public int getMonth() {
            return this.month;
        }

        public String getNumber() {
            return this.number;
        }

        public int getType() {
            return this.type;
        }

        public int getYear() {
            return this.year;
        }
    }
}
