/*
 * Adds the mandatory billing address fragment to a bare activity and calls
 * validateUserInput(false) directly, reading the errors it puts on the company and last-name input
 * layouts. A company is asked for only while no name is typed. Once one name is typed, the company
 * error goes and the other name is asked for instead. Setting a country code on the presentation
 * model then moves the country spinner to that country's display name.
 */
package com.garnolor.android.reservationmask.billingaddress.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;


/** The mandatory billing address needs a company or both names, and shows the chosen country. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class BillingAddressMandatoryFragmentTest {

    @Test
    public void asksForTheLastNameAndKeepsTheCountry() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BillingAddressMandatoryFragment fragment = new BillingAddressMandatoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // commitNow creates the views at once; the idle also runs whatever the fragment posts
        // while starting.
        ShadowLooper.idleMainLooper();

        TextInputLayout company = host.findViewById(R.id.booking_mask_company_input);
        TextInputLayout lastName = host.findViewById(R.id.booking_mask_last_name_input);

        // Nothing typed: the company is asked for and the section opens.
        assertTrue(fragment.validateUserInput(false));
        assertEquals(host.getString(R.string.Ci_Booking_Mask_Billing_Address_Error_Company), String.valueOf(company.getError()));
        // A failed check opens the folded section so the error can be seen.
        assertTrue(fragment.billingAddressJalousie.isExpanded());

        // A first name alone: no company needed, but the last name is.
        ((EditText) host.findViewById(R.id.booking_mask_billing_first_name)).setText("Anna");
        assertFalse(fragment.validateUserInput(false));
        assertNull(company.getError());
        assertEquals(host.getString(R.string.Reservation_Error_LastName), String.valueOf(lastName.getError()));

        ((EditText) host.findViewById(R.id.booking_mask_billing_last_name)).setText("Berg");
        assertFalse(fragment.validateUserInput(false));
        // With both names typed, the last-name error is cleared again.
        assertNull(lastName.getError());

        fragment.getPresentationModel().setCountry("DEU");
        ShadowLooper.idleMainLooper();
        Spinner country = host.findViewById(R.id.booking_mask_billing_country);
        // The model takes the three-letter code DEU, while the spinner shows the name of DE in the
        // default locale.
        assertEquals(new Locale("", "DE").getDisplayCountry(), country.getSelectedItem());
    }
}
