/*
 * Builds and drives the custom corporate booking attribute inputs inside a booking mask. The
 * constructor binds two layouts from the mask's root view. loadAttributes then creates one holder
 * per attribute, adds its input view to the wrapping layout, chains edit-text fields with Next or
 * Done actions and sets the section's visibility. loadValues fills each input from a cursor of
 * stored values, or from its preselected default when no row matches; only after that are field
 * changes reported to the outer listener as a modified flag. buildAttributeValues reads the inputs
 * back into value models, and saveState and restoreState hand the shared bundle to each holder.
 */
package com.garnolor.android.reservationmask.corporate;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes;
import com.garnolor.android.common.corporate.dao.CorporateClientBookingConfiguration;
import com.garnolor.android.common.corporate.model.CustomBookingAttributeValueModel;
import com.garnolor.android.reservationmask.corporate.widget.CustomBookingEditTextInputView;
import com.garnolor.android.reservationmask.corporate.widget.CustomBookingInputView;
import com.garnolor.android.reservationmask.corporate.widget.CustomBookingSelectionInputView;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CustomAttributeListener;
import unnamed.SpinnerUtils;

/**
 * Passed as the listener to every holder it creates, so field changes come back through
 * onCustomAttributeModify.
 */
public class CustomBookingAttributesController implements CustomAttributeListener {

    public final Context context;
    public final CorporateClientBookingConfiguration clientBookingConfiguration;
    public final CustomAttributeListener listener;
    /**
     * Holders in mask order; updateImeOptions and findEditTextHolderFrom depend on this index
     * order to chain Next actions.
     */
    public List<CiCustomBookingAttributeHolder> attributeHolders;
    public LinearLayout customAttrsLayout;
    public LinearLayout inputWrappingLayout;
    /**
     * Values read by the last loadValues whose cursor had rows, keyed by attribute key; while
     * null, isModified compares inputs against preselected values instead.
     */
    public Map<String, CustomBookingAttributeValueModel> valueModels;
    /**
     * False until loadValues has run; while false, onCustomAttributeModify forwards nothing.
     */
    public boolean valuesLoaded;

    public CustomBookingAttributesController(Context context, View maskRootView, CorporateClientBookingConfiguration
            clientBookingConfiguration, CustomAttributeListener listener) {
        this.attributeHolders = new ArrayList<>();
        this.valuesLoaded = false;
        this.context = context;
        this.clientBookingConfiguration = clientBookingConfiguration;
        this.listener = listener;
        // The root view must contain both layout ids, otherwise the layout fields stay null and
        // later addView and visibility calls fail.
        bindViews(maskRootView);
    }


    /**
     * Returns true at the first visible attribute; a null or empty list gives false.
     */
    public static boolean containsRequiredAttribute(
            ArrayList<CorporateBookingAttributes.CorporateBookingAttribute> bookingAttributes) {
        if (bookingAttributes != null) {
            for (CorporateBookingAttributes.CorporateBookingAttribute attribute : bookingAttributes) {
                if (attribute.isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null and empty count as the same value: (null, "") is equal, ("A", null) is not, and two
     * non-empty values compare with equals.
     */
    public final boolean valuesEqual(String s1, String s2) {
        if (!TextUtils.isEmpty(s1)) {
            return s1.equals(s2);
        } else {
            return TextUtils.isEmpty(s2);
        }
    }

    /**
     * Attaches Next and Done operations to the appropriate fields
     */
    public final void updateImeOptions() {
        // Each edit-text field gets Next, pointing at the nearest later edit-text field if that
        // one is visible, and Done otherwise. Example: text, spinner, text, hidden text gives the
        // first Next to the third, the third Done because its nearest follower is hidden, and the
        // last Done because none follows.
        for (int i = 0; i < attributeHolders.size(); i++) {
            CiCustomBookingAttributeHolder holder = attributeHolders.get(i);
            if (holder.getInputView().getUserInputView() instanceof EditText) {
                CiCustomBookingAttributeHolder next = findEditTextHolderFrom(i + 1);
                if (next != null && next.getInputView().getVisibility() == View.VISIBLE) {
                    ((CustomBookingEditTextInputView) holder.getInputView()).setImeOption(EditorInfo.IME_ACTION_NEXT,
                            next.getInputView().getUserInputView().getId());
                } else {
                    ((CustomBookingEditTextInputView) holder.getInputView()).setImeOption(EditorInfo.IME_ACTION_DONE, -1);
                }
            }
        }
    }


    public final void applyPreSelectedValue(CustomBookingInputView input) {
        if (input instanceof CustomBookingSelectionInputView) {
            Spinner spinner = (Spinner) input.getUserInputView();
            ArrayAdapter<CharSequence> adapter = (ArrayAdapter<CharSequence>) spinner.getAdapter();
            // A position of -1 means no default was found, so the first item is selected instead.
            int spinnerPosition = SpinnerUtils.findDefaultPosition(adapter);
            if (spinnerPosition > -1) {
                spinner.setSelection(spinnerPosition);
            } else {
                spinner.setSelection(0);
            }
        } else if (input instanceof CustomBookingEditTextInputView) {
            ((EditText) input.getUserInputView()).setText(input.getPreSelectedValue());
        }
    }

    public final void addAttributeViews(
            ArrayList<CorporateBookingAttributes.CorporateBookingAttribute> corporateBookingAttributes)
            throws CiCustomBookingAttributeHolder.InvalidBookingAttributeException {
        // Holders and their views are appended in attribute order; if a holder constructor throws,
        // the holders and views added before it stay in place.
        for (CorporateBookingAttributes.CorporateBookingAttribute attribute : corporateBookingAttributes) {
            CiCustomBookingAttributeHolder holder = new CiCustomBookingAttributeHolder(attribute, context, this);
            attributeHolders.add(holder);
            inputWrappingLayout.addView(holder.getInputView());
        }
    }

    public final Map<String, CustomBookingAttributeValueModel> readValueModels(Cursor travItemBookingAttrCursor) {
        Map<String, CustomBookingAttributeValueModel> ret = new HashMap<>();

        // A null or empty cursor gives an empty map. Rows are read from the first on, a later row
        // with the same key replaces an earlier one, and a missing column makes
        // getColumnIndexOrThrow throw.
        if (travItemBookingAttrCursor != null && travItemBookingAttrCursor.getCount() >= 1) {
            travItemBookingAttrCursor.moveToFirst();
            do {
                String key = travItemBookingAttrCursor.getString(
                        travItemBookingAttrCursor.getColumnIndexOrThrow("input_field_description_key"));

                CustomBookingAttributeValueModel valueModel = CustomBookingAttributeValueModel.create(key,
                        travItemBookingAttrCursor.getString(travItemBookingAttrCursor.getColumnIndexOrThrow
                                ("value")),
                        travItemBookingAttrCursor.getString(travItemBookingAttrCursor.getColumnIndexOrThrow
                                ("select_list_value_key")));

                ret.put(key, valueModel);
            } while (travItemBookingAttrCursor.moveToNext());
        }

        return ret;
    }

    public final Map<String, CustomBookingInputView> mapViewsByTag(List<CiCustomBookingAttributeHolder> holders) {
        Map<String, CustomBookingInputView> map = new HashMap<>();

        if (holders != null && holders.size() >= 1) {
            for (CiCustomBookingAttributeHolder holder : holders) {
                View holderView = (View) holder.getInputView();
                // Each input view's tag is used as its attribute key; holders sharing a tag keep
                // only the last view.
                map.put((String) holderView.getTag(), (CustomBookingInputView) holderView);
            }
        }

        return map;
    }

    public final CiCustomBookingAttributeHolder findEditTextHolderFrom(int index) {
        // In case of last elements
        if (index >= attributeHolders.size()) {
            return null;
        }

        // Returns the first holder at or after index whose input is an edit-text view, or null
        // when none follows.
        for (int i = index; i < attributeHolders.size(); i++) {
            CiCustomBookingAttributeHolder holder = attributeHolders.get(i);

            if (holder.getInputView() instanceof CustomBookingEditTextInputView) {
                return holder;
            }
        }

        return null;
    }

    public ArrayList<CustomBookingAttributeValueModel> buildAttributeValues() {
        ArrayList<CustomBookingAttributeValueModel> ret = new ArrayList<>();

        // One model per holder in list order, keyed by attribute name. A spinner with no internal
        // value yields value "" and no list key, an edit-text field carries its internal value,
        // and any other input type keeps only the key.
        for (CiCustomBookingAttributeHolder holder : attributeHolders) {
            CustomBookingAttributeValueModel value = new CustomBookingAttributeValueModel();
            value.setAttributeKey(holder.getAttributeName());

            if (holder.getInputView() instanceof CustomBookingSelectionInputView) {
                if (holder.getInputView().getInternalValue() != null) {
                    value.setListValueKey(holder.getInputView().getInternalValue());
                    value.setValue(holder.getInputView().getValue());
                } else {
                    value.setValue("");
                }
            } else if (holder.getInputView() instanceof CustomBookingEditTextInputView) {
                value.setValue(holder.getInputView().getInternalValue());
            }

            ret.add(value);
        }

        return ret;
    }

    public final void bindViews(View maskRootView) {
        customAttrsLayout = (LinearLayout) maskRootView.findViewById(R.id.booking_mask_ci_custom_attrs);
        inputWrappingLayout = (LinearLayout) maskRootView.findViewById(R.id.custom_booking_input_wrapping_layout);
    }

    public void loadAttributes(CorporateBookingAttributes bookingAttributes)
            throws CiCustomBookingAttributeHolder.InvalidBookingAttributeException {
        attributeHolders.clear();
        addAttributes(bookingAttributes);
        updateVisibility(bookingAttributes);
    }

    public boolean isModified() {
        for (CiCustomBookingAttributeHolder holder : attributeHolders) {
            CustomBookingInputView inputView = holder.getInputView();
            String inputValue = inputView.getValue();
            String internalValue = inputView.getInternalValue();

            // Without loaded values a field counts as changed against its preselection: empty
            // input only when a preselection exists, non-empty input when its internal value
            // differs from the preselection.
            boolean fieldModified = TextUtils.isEmpty(inputValue) ?
                    // Spinner was set to default
                    !TextUtils.isEmpty(inputView.getPreSelectedValue()) :
                    // for text fields or spinners changed to non-default value
                    internalValue != null && !internalValue.equals(inputView.getPreSelectedValue())
            ;

            // Once values are loaded this check replaces the one above: a field with a model is
            // modified when its input differs from the model value, and a field without a model
            // when it has any input. Example: loaded "X", input "X" is unchanged; no model and
            // input "Y" is modified.
            if (valueModels != null) {
                CustomBookingAttributeValueModel model = valueModels.get(holder.getAttributeName());

                fieldModified =
                        // Change to/from default value of whatever was selected when loading the valueModels
                        model != null && !valuesEqual(inputValue, model.getValue()) ||
                        // newly set value for a non-spinner field or any value for spinners when nothing was loaded
                        model == null && !TextUtils.isEmpty(inputView.getValue());
            }

            if (fieldModified) {
                return true;
            }
        }

        return false;
    }

    public void loadValues(Cursor travItemBookingAttrCursor) {
        // Set only after applying, so any modification callbacks fired while the fields are being
        // filled are not forwarded.
        applyValues(travItemBookingAttrCursor);
        valuesLoaded = true;
    }

    public void saveState(Bundle outState) {
        // A null bundle is skipped; every holder writes into the same bundle.
        if (outState != null) {
            for (CiCustomBookingAttributeHolder holder : attributeHolders) {
                holder.saveState(outState);
            }
        }
    }

    public final void updateVisibility(CorporateBookingAttributes bookingAttributes) {
        boolean containsRequiredAttribute = bookingAttributes != null &&
                containsRequiredAttribute(bookingAttributes.getCorporateBookingAttributes());

        // The section also shows when the client's invoice address handling is
        // "provideEmptyAddressFields", even with no visible attribute.
        boolean needAddressReminder = clientBookingConfiguration != null &&
                "provideEmptyAddressFields".equals(
                        clientBookingConfiguration.getInvoiceAddressHandling());

        if (containsRequiredAttribute || needAddressReminder) {
            customAttrsLayout.setVisibility(View.VISIBLE);
        } else {
            customAttrsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCustomAttributeModify(boolean isSaveState) {
        // Forwards the result of isModified, not the incoming flag.
        if (valuesLoaded) {
            listener.onCustomAttributeModify(isModified());
        }
    }

    public final void addAttributes(CorporateBookingAttributes bookingAttributes)
            throws CiCustomBookingAttributeHolder.InvalidBookingAttributeException {
        // A null or empty attribute list adds nothing and leaves the wrapping layout as it was.
        // Ime options are set only after all views exist, because each field looks ahead to later
        // holders.
        if (bookingAttributes != null && bookingAttributes.getCorporateBookingAttributes() != null
                && bookingAttributes.getCorporateBookingAttributes().size() > 0) {
            addAttributeViews(bookingAttributes.getCorporateBookingAttributes());
            updateImeOptions();

            if (containsRequiredAttribute(bookingAttributes.getCorporateBookingAttributes())) {
                inputWrappingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void applyValues(Cursor travItemBookingAttrCursor) {
        // Starts with every view keyed by tag; each view matched by a cursor row is removed, and
        // every view left over falls back to its preselected value.
        Map<String, CustomBookingInputView> remainingViewsToSet = mapViewsByTag(attributeHolders);

        if (travItemBookingAttrCursor != null && travItemBookingAttrCursor.getCount() >= 1) {
            // valueModels is replaced only when the cursor has rows; an empty cursor keeps any
            // earlier models.
            valueModels = readValueModels(travItemBookingAttrCursor);

            for (String tag : valueModels.keySet()) {
                // A key with no matching view yields a null view, which applyValueModel passes
                // over because neither type check matches.
                applyValueModel(remainingViewsToSet.get(tag), valueModels.get(tag));

                remainingViewsToSet.remove(tag);
            }
        }

        for (CustomBookingInputView view : remainingViewsToSet.values()) {
            applyPreSelectedValue(view);
        }
    }

    public void restoreState(Bundle inState) {
        if (inState != null) {
            // Holders read back from the same bundle they saved to; with no holders loaded nothing
            // is restored.
            for (CiCustomBookingAttributeHolder holder : attributeHolders) {
                holder.restoreState(inState);
            }
        }
    }

    public final void applyValueModel(CustomBookingInputView view, CustomBookingAttributeValueModel value) {
        if (view instanceof CustomBookingSelectionInputView) {
            Spinner inputSpinner = (Spinner) view.getUserInputView();
            SpinnerAdapter adapter = inputSpinner.getAdapter();
            // The position found for the stored list key is applied as it is, with no fallback to
            // the first item.
            int spinnerPosition = SpinnerUtils.findPositionByKey(adapter, value.getListValueKey());
            inputSpinner.setSelection(spinnerPosition);
        } else if (view instanceof CustomBookingEditTextInputView) {
            ((EditText) view.getUserInputView()).setText(value.getValue());
        }
    }

    public boolean requestFocusOnFirst(boolean scrollTo) {
        View scrollTargetView = null;

        // Every holder is validated, not just up to the first failure, and the first non-null
        // focus view becomes the target.
        for (CiCustomBookingAttributeHolder holder : attributeHolders) {
            View validateAndGetFocusView = holder.validateAndGetFocusView();

            if (scrollTargetView == null) {
                scrollTargetView = validateAndGetFocusView;
            }
        }

        if (scrollTargetView != null) {
            if (scrollTo) {
                scrollTargetView.setFocusable(true);
                scrollTargetView.setFocusableInTouchMode(true);
                scrollTargetView.requestFocus();
                scrollTargetView.clearFocus();
            }
            // Returns true whenever a holder reported a focus view, whether or not scrolling was
            // requested.
            return true;
        } else {
            return false;
        }
    }

}
