/*
 * Wraps one corporate booking attribute. The constructor rejects invalid attributes and builds
 * both an input view and a validation rule from the attribute's fields. validateAndGetFocusView
 * runs the rule on the view's value, shows the matching error text and returns the view to focus
 * when validation fails. Changes reported by the view reach onCustomAttributeModify and are passed
 * on to modifyListener. saveState and restoreState keep the view's value in a Bundle under
 * attributeName.
 */
package com.garnolor.android.reservationmask.corporate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes;
import com.garnolor.android.reservationmask.corporate.widget.CustomBookingInputView;
import com.garnolor.cn.android.R;

import unnamed.AttributeValidationRule;
import unnamed.CustomAttributeListener;
import unnamed.CustomAttributeValidator;

/**
 * <p>
 *     Helper class to manage the creation and validation of the input view of a custom booking attribute.
 * </p>
 *
 */
public class CiCustomBookingAttributeHolder implements CustomAttributeListener{

    /**
     * Carries the rejected attribute so callers can report its name. It is unchecked, since it
     * extends IllegalArgumentException.
     */
    public static class InvalidBookingAttributeException extends IllegalArgumentException{

        private CorporateBookingAttributes.CorporateBookingAttribute invalidAttribute;

        public InvalidBookingAttributeException(CorporateBookingAttributes.CorporateBookingAttribute invalidAttribute) {
            this.invalidAttribute = invalidAttribute;
        }

        public String getAttributeName() {
            return invalidAttribute != null ? invalidAttribute.getAttributeName() : null;
        }
    }

    /**
     * View to collect user's choice
     */
    public CustomBookingInputView inputView;


    /**
     * Used only to look up the error message for a format failure.
     */
    public final CustomAttributeValidator attributeValidator = new CustomAttributeValidator();
    public AttributeValidationRule validationRule;
    /**
     * Holds the attribute's format pattern, which serves as the key for the format error lookup.
     */
    public final String attributeCode;
    public String attributeName;
    /**
     * Set from the attribute's visibility flag; validation runs only when this is true.
     */
    public final boolean required;

    public CustomAttributeListener modifyListener;

    public CiCustomBookingAttributeHolder(CorporateBookingAttributes.CorporateBookingAttribute attribute, Context context, final CustomAttributeListener modifyListener) throws InvalidBookingAttributeException {
        // Checked before anything is built, so an invalid attribute gets no view. The attribute
        // must not be null.
        if( !attribute.isValid()){
            throw new InvalidBookingAttributeException(attribute);
        }
        // The attribute id, which also serves as the Bundle key for the view's state.
        this.attributeName = attribute.getId();
        // The view reports changes to this object; a change event raised before modifyListener is
        // assigned below would not be forwarded.
        this.inputView = createInputView(context, attribute);
        this.validationRule = createValidationRule(attribute);
        this.attributeCode = attribute.getFormatPattern();
        this.required = attribute.isVisible();
        this.modifyListener = modifyListener;
    }

    public final CustomBookingInputView createInputView(Context context, CorporateBookingAttributes.CorporateBookingAttribute attribute) {

        int inputViewType = resolveInputKind(attribute);
        int inputMode = resolveInputMode(attribute);

        // Visibility and the mandatory marker come from separate flags, isVisible and isRequired.
        return new CustomBookingInputView.Builder()
                .setTag2(attribute.getId() + "")
                .setInputMode(inputViewType)
                .setKeyboardInputType(inputMode)
                .setLabel(attribute.getAttributeLabel())
                .setSelectionValues(attribute.getAllowedValues())
                .setPreSelectedValue(attribute.getDefaultValue())
                .setVisible(attribute.isVisible())
                .setChangeListener(this)
                .setMandatory(attribute.isRequired())
                .build(context);
    }

    public final AttributeValidationRule createValidationRule(CorporateBookingAttributes.CorporateBookingAttribute attribute) {
        int type = resolveValidationType(attribute);

        // Validates against the mandatory flag, whereas the holder's required field comes from
        // visibility.
        AttributeValidationRule rule = new AttributeValidationRule(
                attribute.getMinLength(),
                attribute.getMaxLength(),
                attribute.isRequired(),
                attribute.getFormatPattern(),
                type);
        return rule;
    }

    public CustomBookingInputView getInputView() {
        return inputView;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public final int resolveInputKind(CorporateBookingAttributes.CorporateBookingAttribute attribute) {
        // Attribute type 0 maps to 0; any other type maps to 1.
        return attribute.getAttributeType() == 0 ? 0 : 1;
    }

    public final int resolveInputMode(CorporateBookingAttributes.CorporateBookingAttribute attribute) {
        // Value types 1 and 2 pass through unchanged; any other value maps to 0.
        switch (attribute.getValueType()) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }

    }

    public final int resolveValidationType(CorporateBookingAttributes.CorporateBookingAttribute attribute) {
        // Attribute type 1 takes precedence: type 1 with value type 2 gives 1, while type 0 with
        // value type 2 gives 2; all else gives 0.
        if (attribute.getAttributeType() == 1) {
            return 1;
        } else if (attribute.getValueType() == 2) {
            return 2;
        } else {
            return 0;
        }
    }

    public void saveState(Bundle outState) {
        // Does nothing when the Bundle or the view is missing.
        if(outState != null && inputView != null) {
            inputView.saveState(attributeName, outState);
        }
    }

    public void restoreState(Bundle inState) {
        if(inState != null && inputView != null) {
            inputView.restoreState(attributeName, inState);
        }
    }

    public final void showValidationError(int errorCode) {
        // Negative codes select a message; 0 and unknown codes clear the error.
        switch (errorCode) {
            case -1:
                inputView.setError(R.string.Custom_Booking_Attribute_Error_Empty);
                break;
            case -3:
                inputView.setError(R.string.Custom_Booking_Attribute_Error_Too_Long);
                break;
            case -2:
                inputView.setError(R.string.Custom_Booking_Attribute_Error_Too_Short);
                break;
            case -4:
                // The message depends on the format pattern. A result of -1 means no specific
                // message, so the generic one is used.
                int errorCodeFormat = attributeValidator.getFormatErrorResId((attributeCode));

                if( errorCodeFormat == -1){
                    errorCodeFormat = R.string.Custom_Booking_Attribute_Error_Generic;
                }
                inputView.setError(errorCodeFormat);
                break;
            case -5:
                inputView.setError(R.string.Custom_Booking_Attribute_Error_Email);
                break;
            default:
                inputView.setError(null);
                break;
        }
    }

    public View validateAndGetFocusView() {
        // Skipped when there is no rule or the attribute is not required; it then returns null and
        // leaves any shown error untouched.
        if (validationRule != null && required) {

           int errorCode = validationRule.validate(inputView.getInternalValue());

           showValidationError(errorCode);

           if (errorCode != 0) {
              // A non-zero code returns the view to focus; null means valid or not checked.
              return inputView.getErrorFocusView();
           }
        }
        return null;
    }


    @Override
    public void onCustomAttributeModify(final boolean state) {
        // Forwarded only when a listener was given.
        if( modifyListener != null){
            modifyListener.onCustomAttributeModify(state);
        }
    }
}
