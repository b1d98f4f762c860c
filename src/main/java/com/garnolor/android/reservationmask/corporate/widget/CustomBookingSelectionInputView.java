/*
 * A booking attribute field that offers choices in a spinner, with a label and a separate TextView
 * that shows errors. Construction inflates the layout. configure then fills the spinner from the
 * stored choices with an extra none entry at the top, preselects a position when SpinnerHelper
 * finds one, and makes selection events clear the error and notify the change listener. getValue
 * returns the selected item's text and getInternalValue its list value key. saveState and
 * restoreState keep the selected position.
 */
package com.garnolor.android.reservationmask.corporate.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes.OptionValue;
import com.garnolor.cn.android.R;

import java.util.ArrayList;

import unnamed.CustomAttributeListener;
import unnamed.IdGenerator;
import unnamed.SpinnerHelper;

public class CustomBookingSelectionInputView extends CustomBookingInputView {

    /**
     * Errors are shown on this TextView rather than on the spinner, and getErrorView returns it.
     */
    public TextView errorView;

    public Spinner spinner;


    public CustomBookingSelectionInputView(Context context) {
        super(context);

        initView();
    }

    public CustomBookingSelectionInputView(Context context, AttributeSet atts) {
        super(context, atts);

        initView();
    }

    public CustomBookingSelectionInputView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);

        initView();
    }

    @Override
    public void configure(final String label, final ArrayList<OptionValue> selectionValues, final String preSelectedValue, final int keyboardInputType, final String tag, final CustomAttributeListener changeListener) {
        super.configure(label, selectionValues, preSelectedValue, keyboardInputType, tag, changeListener);

        this.spinner.setId(IdGenerator.generateId());

        getLabelTextView().setText(getLabel());

        // Copies the stored list before inserting, so the caller's list is not changed. For
        // example, choices [A, B] become [none, A, B], so each original index shifts up by one.
        final ArrayList<OptionValue> correctSelectionList = new ArrayList<>(getSelectionValues());
        correctSelectionList.add(0, OptionValue.create(getContext().getString(R.string.Custom_Booking_Attribute_None_Option), null, false));

        // ArrayAdapter shows each OptionValue through its toString, which is also the text
        // getValue returns.
        final ArrayAdapter<OptionValue> spinnerArrayAdapter = new ArrayAdapter<OptionValue>(getContext(), R.layout.jolo_view_simple_spinner_item, correctSelectionList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setAdapter(spinnerArrayAdapter);

        // A result of -1 leaves the spinner at its default first position, which is the none
        // entry.
        final int preselectedPos = SpinnerHelper.findSelectedPosition(spinnerArrayAdapter);
        if (preselectedPos > -1) {
            this.spinner.setSelection(preselectedPos);
        }

        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

                // Any reported selection clears an error message previously set through setError.
                CustomBookingSelectionInputView.this.errorView.setError(null);

                if (getChangeListener() != null) {
                    getChangeListener().onCustomAttributeModify(true);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                CustomBookingSelectionInputView.this.errorView.setError(null);
            }

        });
    }

    @Override
    public void restoreState(final String idExtension, final Bundle savedInstanceState) {

        // Falls back to position 0, the none entry, when the key is missing; false turns off the
        // selection animation. Saved positions count the none entry, so configure must have built
        // the same list before this runs.
        this.spinner.setSelection(savedInstanceState.getInt("AttrView" + idExtension + "SpinnerSelection", 0), false);
    }

    @Override
    public void saveState(final String idExtension, final Bundle outState) {

        outState.putInt("AttrView" + idExtension + "SpinnerSelection", this.spinner.getSelectedItemPosition());
    }

    public final void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_custom_booking_selection_input, this);

        this.spinner = findViewById(R.id.custom_booking_input_spinner);

        this.errorView = findViewById(R.id.error_view);

        setLabelTextView((TextView) findViewById(R.id.custom_booking_input_label));
    }

    @Override
    public View getErrorFocusView() {
        // Focus for an error goes to the whole field, not to the spinner alone.
        return this;
    }

    @Override
    public TextView getErrorView() {
        return this.errorView;
    }

    @Override
    public String getInternalValue() {
        // Returns the key of the selected OptionValue, while getValue returns its display text.
        return ((OptionValue) this.spinner.getSelectedItem()).getListValueKey();
    }

    @Override
    public View getUserInputView() {
        return this.spinner;
    }

    @Override
    public String getValue() {
        return this.spinner.getSelectedItem().toString();
    }

    @Override
    public void setError(final String errormsg) {
        getErrorView().setError(errormsg);
    }
}
