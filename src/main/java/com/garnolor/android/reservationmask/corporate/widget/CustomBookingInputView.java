/*
 * Shared base for the booking attribute input fields. It holds the settings passed to configure,
 * the label view and the change listener, and it declares the state, value and error methods that
 * each field type supplies. The nested Builder collects the settings and turns the label into a
 * mandatory or optional form. It then builds either a spinner field or a text field depending on
 * the input mode, configures it and sets its visibility before returning it. Subclass configure
 * overrides read the label view right after this configure returns, so subclasses must call
 * setLabelTextView during construction.
 */
package com.garnolor.android.reservationmask.corporate.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes.OptionValue;
import com.garnolor.cn.android.R;

import java.util.ArrayList;

import unnamed.CustomAttributeListener;
import unnamed.IdGenerator;

public abstract class CustomBookingInputView extends FrameLayout {

    public String label;

    public ArrayList<OptionValue> selectionValues;

    public String preSelectedValue;

    public TextView labelTextView;

    public CustomAttributeListener changeListener;

    /**
     * Defaults to 0, which the text field treats as plain text.
     */
    public int keyboardInputType = 0;


    /**
     * Mutable settings holder, and each setter returns the builder for chaining. build can be
     * called more than once, and each call makes a new view from the current values.
     */
    public static class Builder {

        public String tag;

        public String label;

        public ArrayList<OptionValue> selectionValues;

        public String preSelectedValue;

        public int keyboardInputType = 0;

        /**
         * Defaults to false, so the optional label resource is used unless this is set.
         */
        public boolean mandatory;

        /**
         * Defaults to false, so a built view is GONE unless setVisible(true) is called.
         */
        public boolean visible;

        public CustomAttributeListener changeListener;

        /**
         * Defaults to 0, so the builder makes a text field when no mode is set; any value other
         * than 0 or 1, such as 2, makes build throw.
         */
        public int inputMode = 0;


        public CustomBookingInputView build(final Context context) {

            int labelRessource;
            if (this.mandatory == true) {
                labelRessource = R.string.Custom_Booking_Attribute_Label_Mandatory;
            } else {
                labelRessource = R.string.Custom_Booking_Attribute_Label_Optional;
            }

            // The raw label is passed as a format argument to the chosen string resource, so the
            // resource decides how the label is wrapped.
            String correctLabel = context.getString(labelRessource, this.label);

            // input mode 1 is a list of options, 0 is free text input
            if (inputMode == 1) {

                CustomBookingSelectionInputView selectionInputView = new CustomBookingSelectionInputView(context);
                selectionInputView.configure(correctLabel, this.selectionValues, this.preSelectedValue, this.keyboardInputType, this.tag, this.changeListener);
                // Visibility is set after configure, so a hidden field is still fully set up.
                selectionInputView.setVisibility(this.visible == true? View.VISIBLE : View.GONE);

                return selectionInputView;

            } else if (inputMode == 0) {

                CustomBookingEditTextInputView editTextInputView = new CustomBookingEditTextInputView(context);
                editTextInputView.configure(correctLabel, this.selectionValues, this.preSelectedValue, this.keyboardInputType, this.tag, this.changeListener);
                editTextInputView.setVisibility(this.visible == true? View.VISIBLE : View.GONE);

                return editTextInputView;
            } else {
                throw new IllegalArgumentException("You have to provide the input mode for building this view");
            }

        }


        public Builder setChangeListener(final CustomAttributeListener changeListener) {
            this.changeListener = changeListener;
            return this;
        }

        public Builder setInputMode(final int value) {
            this.inputMode = value;
            return this;
        }

        public Builder setKeyboardInputType(final int inputType) {
            this.keyboardInputType = inputType;
            return this;
        }

        public Builder setLabel(final String label) {
            this.label = label;
            return this;
        }

        public Builder setMandatory(final boolean mandatory) {
            this.mandatory = mandatory;
            return this;
        }

        public Builder setPreSelectedValue(final String preSelectedValue) {
            this.preSelectedValue = preSelectedValue;
            return this;
        }

        public Builder setSelectionValues(final ArrayList<OptionValue> selectionValues) {
            this.selectionValues = selectionValues;
            return this;
        }

        /**
         * The stored value is applied with View.setTag in configure.
         */
        public Builder setTag2(final String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setVisible(final boolean visible) {
            this.visible = visible;
            return this;
        }
    }


    /**
     * Stores the settings, sets the view tag and gives this container a generated id. Subclass
     * overrides call this first and then read the values back through the getters, so the order
     * matters. The selection list is kept as the same reference the caller passed.
     */
    public void configure(final String label, final ArrayList<OptionValue> selectionValues, final String preSelectedValue, final int keyboardInputType, final String tag, final CustomAttributeListener changeListener) {
        this.label = label;
        this.selectionValues = selectionValues;
        this.preSelectedValue = preSelectedValue;
        this.keyboardInputType = keyboardInputType;
        this.changeListener = changeListener;

        setTag(tag);
        setId(IdGenerator.generateId());
    }

    public CustomAttributeListener getChangeListener() {
        return this.changeListener;
    }

    public int getKeyboardInputType() {
        return this.keyboardInputType;
    }

    public String getLabel() {
        return this.label;
    }

    public TextView getLabelTextView() {
        return this.labelTextView;
    }

    public String getPreSelectedValue() {
        return this.preSelectedValue;
    }

    public ArrayList<OptionValue> getSelectionValues() {
        return this.selectionValues;
    }

    /**
     * Subclasses build their Bundle keys from idExtension, so the same idExtension must be used
     * for saveState and restoreState.
     */
    public abstract void restoreState(String idExtension, Bundle savedInstanceState);

    public abstract void saveState(String idExtension, Bundle outState);

    public abstract View getErrorFocusView();

    public abstract View getErrorView();

    public abstract String getInternalValue();

    public abstract View getUserInputView();

    public abstract String getValue();

    /**
     * Resolves the given string resource id and passes the text to the String overload that each
     * subclass implements.
     */
    public void setError(int label) {
        setError(getContext().getString(label));
    }

    public abstract void setError(String errormsg);

    public void setLabelTextView(final TextView labelTextView) {
        this.labelTextView = labelTextView;
    }


    /**
     * These constructors inflate nothing; subclasses inflate their own layout and set the label
     * view.
     */
    public CustomBookingInputView(Context context) {
        super(context);
    }

    public CustomBookingInputView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public CustomBookingInputView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
    }
}
