/*
 * A free-text booking attribute field made of a label and one EditText, both inflated from a
 * layout when the view is constructed. After construction, the base configure stores the settings;
 * this override then picks the keyboard type, shows the label and fills in the preselected value.
 * Text edits are reported to the change listener. saveState and restoreState keep the typed text
 * in a Bundle under a key built from the caller's idExtension, and every value and error method
 * works on the same EditText.
 */
package com.garnolor.android.reservationmask.corporate.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes.OptionValue;
import com.garnolor.cn.android.R;

import java.util.ArrayList;

import unnamed.CustomAttributeListener;
import unnamed.IdGenerator;
import unnamed.ValueTextWatcher;

public class CustomBookingEditTextInputView extends CustomBookingInputView {

    /**
     * Set by initView from the inflated layout; the value, error and input-view methods all read
     * or write this one widget.
     */
    public EditText editText;


    public CustomBookingEditTextInputView(Context context) {
        super(context);

        // Each constructor ends with initView, so the EditText and label exist before configure is
        // called.
        initView();
    }

    public CustomBookingEditTextInputView(Context context, AttributeSet atts) {
        super(context, atts);

        initView();
    }

    public CustomBookingEditTextInputView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);

        initView();
    }

    @Override
    public void configure(final String label, final ArrayList<OptionValue> selectionValues, final String preSelectedValue, final int keyboardInputType, final String tag, final CustomAttributeListener changeListener) {
        super.configure(label, selectionValues, preSelectedValue, keyboardInputType, tag, changeListener);

        // The EditText gets another generated id here, in addition to the one set in initView.
        editText.setId(IdGenerator.generateId());

        getLabelTextView().setText(getLabel());

        // handles the input type: 0 is plain text, 2 is an e-mail address, anything else is a number
        if (getKeyboardInputType() == 0) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);

        } else if (getKeyboardInputType() == 2) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        } else {
            // For example, type 1 or a negative value gets the number keyboard.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // handles the pre selected values
        editText.setText(getPreSelectedValue());
    }

    @Override
    public void restoreState(final String idExtension, final Bundle savedInstanceState) {

        // The key must match the one in saveState; for example, idExtension "3" gives
        // "AttrView3TextView".
        editText.setText(savedInstanceState.getString("AttrView" + idExtension + "TextView"));
    }

    @Override
    public void saveState(final String idExtension, final Bundle outState) {

        outState.putString("AttrView" + idExtension + "TextView", editText.getText().toString());
    }

    public final void initView() {

        // The two-argument inflate attaches the layout to this FrameLayout, so the findViewById
        // calls below search its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_custom_booking_edit_input, this);

        this.editText = findViewById(R.id.custom_booking_input_edit_text);

        setLabelTextView((TextView) findViewById(R.id.custom_booking_input_label));

        this.editText.setId(IdGenerator.generateId());

        // Any text change, including setText from configure or restoreState, counts as a
        // modification; configure stores the listener before its setText, so that call also
        // notifies.
        this.editText.addTextChangedListener(new ValueTextWatcher() {

            @Override
            public void afterTextChanged(final Editable s) {
                if (getChangeListener() != null) {
                    getChangeListener().onCustomAttributeModify(true);
                }
            }
        });
    }

    @Override
    public View getErrorFocusView() {
        return getUserInputView();
    }

    @Override
    public View getErrorView() {
        return getUserInputView();
    }

    @Override
    public String getInternalValue() {
        // retruns same as value and not list value key
        return getValue();
    }

    @Override
    public View getUserInputView() {
        return this.editText;
    }

    @Override
    public String getValue() {
        return this.editText.getText().toString();
    }

    @Override
    public void setError(final String error) {
        this.editText.setError(error);
    }

    /**
     * Only NEXT and DONE are applied, and only NEXT also sets the view id that takes focus next;
     * any other action leaves the IME options unchanged.
     */
    public void setImeOption(int imeAction, int nextFocusForwardId) {
        if (imeAction == EditorInfo.IME_ACTION_NEXT) {
            editText.setImeOptions(imeAction);
            editText.setNextFocusForwardId(nextFocusForwardId);
        } else if (imeAction == EditorInfo.IME_ACTION_DONE) {
            editText.setImeOptions(imeAction);
        }

    }
}
