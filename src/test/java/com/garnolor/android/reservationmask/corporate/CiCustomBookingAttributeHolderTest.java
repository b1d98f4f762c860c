/*
 * Builds a CiCustomBookingAttributeHolder from a corporate booking attribute and checks which
 * input view it makes and what validateAndGetFocusView returns. The helper sets up a required,
 * visible attribute allowing 2 to 5 characters, with the attribute type and value type passed in.
 * Types 0 and 0 give an edit-text view, value type 2 checks that text as an email, and attribute
 * type 1 gives a selection spinner. A failed check sets an error on the view and returns the view
 * to focus; a passing one returns null.
 */
package com.garnolor.android.reservationmask.corporate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes.CorporateBookingAttribute;
import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes.OptionValue;
import com.garnolor.android.reservationmask.corporate.widget.CustomBookingEditTextInputView;
import com.garnolor.android.reservationmask.corporate.widget.CustomBookingSelectionInputView;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A corporate custom booking attribute gets the input view of its type, and a failed check shows
 * the code's own error on that view and hands it back for focus.
 */
@RunWith(RobolectricTestRunner.class)
public class CiCustomBookingAttributeHolderTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static CorporateBookingAttribute attribute(int attributeType, int valueType) {
        CorporateBookingAttribute attribute = new CorporateBookingAttribute();
        attribute.setId("project");
        attribute.setAttributeLabel("Project");
        attribute.setAttributeType(attributeType);
        attribute.setValueType(valueType);
        attribute.setMinLength(2);
        attribute.setMaxLength(5);
        attribute.setRequired(true);
        attribute.setVisible(true);
        return attribute;
    }

    @Test
    public void textAttributeShowsLengthAndEmptyErrors() {
        CiCustomBookingAttributeHolder holder = new CiCustomBookingAttributeHolder(attribute(0, 0), activity, null);
        EditText editText = ((CustomBookingEditTextInputView) holder.getInputView()).editText;

        // Empty while required: the edit text itself is returned for focus and carries the empty
        // error.
        assertSame(editText, holder.validateAndGetFocusView());
        assertEquals(activity.getString(R.string.Custom_Booking_Attribute_Error_Empty), String.valueOf(editText.getError()));

        // Six characters exceed the maximum of five.
        editText.setText("abcdef");
        holder.validateAndGetFocusView();
        assertEquals(activity.getString(R.string.Custom_Booking_Attribute_Error_Too_Long), String.valueOf(editText.getError()));

        // Three characters lie within 2 to 5, so the check passes, returns null and clears the
        // error.
        editText.setText("abc");
        assertNull(holder.validateAndGetFocusView());
        assertNull(editText.getError());
    }

    @Test
    public void emailAttributeIsATextFieldCheckedAsEmail() {
        CiCustomBookingAttributeHolder holder = new CiCustomBookingAttributeHolder(attribute(0, 2), activity, null);
        EditText editText = ((CustomBookingEditTextInputView) holder.getInputView()).editText;
        // Three characters meet the length limits, so the email error comes from the value type
        // alone.
        editText.setText("a@b");
        holder.validateAndGetFocusView();
        assertEquals(activity.getString(R.string.Custom_Booking_Attribute_Error_Email), String.valueOf(editText.getError()));
    }

    @Test
    public void selectionAttributeGetsASpinner() {
        CorporateBookingAttribute attribute = attribute(1, 0);
        // Only IT is created with true, which makes it the option preselected.
        attribute.setAllowedValues(new ArrayList<>(Arrays.asList(OptionValue.create("Sales", "S1", false), OptionValue.create("IT", "I2", true))));
        CiCustomBookingAttributeHolder holder = new CiCustomBookingAttributeHolder(attribute, activity, null);
        assertTrue(holder.getInputView() instanceof CustomBookingSelectionInputView);
        CustomBookingSelectionInputView view = (CustomBookingSelectionInputView) holder.getInputView();
        // the default option is preselected behind the leading "none" entry
        assertEquals("I2", view.getInternalValue());
        assertNull(holder.validateAndGetFocusView());
        // Position 0 is the leading none entry; since the attribute is required, choosing it fails
        // and the view's own error focus view comes back.
        view.spinner.setSelection(0);
        assertSame(view.getErrorFocusView(), holder.validateAndGetFocusView());
    }
}
