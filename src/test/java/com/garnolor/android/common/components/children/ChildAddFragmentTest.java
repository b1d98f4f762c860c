/*
 * Shows the add-child dialog fragment in a bare FragmentActivity, sets its age and bed spinners
 * directly and checks what the positive and negative buttons pass to the listener. show()
 * registers a listener that copies the criterion it is handed into a field, so the field stays
 * null unless something is handed back.
 */
package com.garnolor.android.common.components.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Adding a child: the dialog, shown in its own activity, hands back the chosen age and where the
 * child sleeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildAddFragmentTest {
    /**
     * JUnit makes a new instance per test, so this starts null in each test.
     */
    private HRSHotelChildAccommodationCriterion selected;

    private ChildAddFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChildAddFragment fragment = ChildAddFragment.newInstance(activity);
        fragment.setChildAddFragmentListener(criterion -> selected = criterion);
        fragment.show(activity.getSupportFragmentManager(), "child");
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void handsBackTheChosenAgeAndBed() {
        ChildAddFragment fragment = show();
        ((Spinner) fragment.getDialog().findViewById(R.id.childAgeSpinner)).setSelection(7);
        ((Spinner) fragment.getDialog().findViewById(R.id.childRoomTypeSpinner)).setSelection(1);

        // Spinner position 7 is expected back as age 7 and position 1 as childExtraBed, so the age
        // list starts at 0 and the bed list's second entry is the extra bed.
        fragment.getDialog().findViewById(R.id.dialog_button_positive).performClick();

        assertNotNull(selected);
        assertEquals(Integer.valueOf(7), Integer.valueOf(selected.getChildAge()));
        assertEquals("childExtraBed", selected.getChildAccommodation());
    }

    @Test
    public void cancelHandsBackNothing() {
        ChildAddFragment fragment = show();

        fragment.getDialog().findViewById(R.id.dialog_button_negative).performClick();

        // Cancel must not call the listener at all, so the field stays null.
        assertNull(selected);
    }
}
