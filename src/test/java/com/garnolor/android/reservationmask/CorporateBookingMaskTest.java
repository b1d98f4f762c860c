/*
 * Runs the company booking mask end to end under Robolectric against StandInServer, then checks
 * what the server stored. openMask prepares everything in a fixed order. It initialises Firebase,
 * starts the server logged in or as a bare client, and loads the company's data through
 * CorporateDataProvider until cost centres and booking attributes exist. It then opens the mask
 * for a rate variant, waits for payment options and, when logged in, a selected cost centre, and
 * finally fills the orderer and guest fields. book clicks the book button, waits for the
 * confirmation screen's intent and reads the reservation back with that intent's process key and
 * password. tearDown clears the spinner property and stops the server.
 */
package com.garnolor.android.reservationmask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.garnolor.android.common.remoteaccess.SyncService;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIReservationInputField;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationInformationRoomDetail;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationInformationRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationInformationResponse;
import com.garnolor.android.common.widget.PhoneNumberView;
import com.garnolor.android.reservationmask.corporate.CiCostCenterSelectionDialog;
import com.garnolor.android.reservationmask.corporate.widget.CustomBookingEditTextInputView;
import com.garnolor.android.reservationmask.corporate.widget.CustomBookingSelectionInputView;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.CorporateDataProvider;
import unnamed.StandInServer;

/**
 * The booking mask of a company account (Jade Trading, its data synced from the stand-in server):
 * the cost centre chosen in its dialog, the custom booking attributes and the chosen payment option
 * go with the reservation; left empty, the cost centre and a mandatory attribute stop the booking
 * with the mask's own messages. The company's billing address is its cost centre's, read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateBookingMaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openMask; fragment, billingCity and paymentOptionsShown all read it, so every test
     * must call openMask first.
     */
    private JoloBookingMaskActivity activity;

    /**
     * Sets the company up for the account's customer key (li logged in) or the company's key (set up by
     * company code, nobody logged in), then opens the mask for the flexible rate of a stand-in-server hotel.
     */
    private void openMask(boolean liLoggedIn) throws Exception {
        // The flexible rate is the default variant; the second test passes "basic" instead.
        openMask(liLoggedIn, "flex");
    }

    private void openMask(boolean liLoggedIn, String variant) throws Exception {
        // FirebaseApp is initialised only once per process, because initialising the default app
        // twice throws.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        if (liLoggedIn) {
            StandInServer.logInAndSync(app, "li@example.cn", "secret2");
        } else {
            StandInServer.startAsClient(app);
        }
        // the company's data, loaded as the corporate configuration screen loads it
        Bundle company = new Bundle();
        // The customer key depends on the login state: the account's key when logged in, the
        // company's key otherwise; the company name is the same in both.
        company.putString(CorporateDataProvider.EXTRA_MAIN_CUSTOMER_KEY, liLoggedIn ? "C7002" : "4711001");
        company.putString(CorporateDataProvider.EXTRA_NAME, "Jade Trading");
        // The provider takes the ticketManager field of a SyncService that Robolectric builds and
        // creates here.
        CorporateDataProvider corporate = new CorporateDataProvider(app, Robolectric.buildService(SyncService.class).create().get().ticketManager);
        corporate.loadCorporateInfo(company);
        // The mask is opened only after both the cost centres and the booking attributes have been
        // read.
        StandInServer.syncUntil(app, () -> corporate.getCostCenters() != null && corporate.getBookingAttributes() != null);

        // Set before the mask is built so it applies to the mask's spinners, and cleared again in
        // tearDown.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        activity = StandInServer.openBookingMask(app, variant);
        // the company's payment options; li's booking profile, once its loader has read it, fills the
        // mask with his cost centre, for which they are asked for again
        StandInServer.syncUntil(app, () -> paymentOptionsShown()
                && (!liLoggedIn || fragment().ciBookingMaskCostCenterViewController.getSelectedCostCenter() != null));
        ((EditText) activity.findViewById(R.id.booking_mask_orderer_firstName)).setText("Wei");
        ((EditText) activity.findViewById(R.id.booking_mask_orderer_lastName)).setText("Li");
        ((EditText) activity.findViewById(R.id.booking_mask_orderer_email)).setText("li@example.cn");
        ((PhoneNumberView) activity.findViewById(R.id.booking_mask_orderer_phone)).setPhoneNumberParts("1380000000", "+86");
        ((EditText) activity.findViewById(R.id.booking_mask_1st_guest_firstName)).setText("Wei");
        ((EditText) activity.findViewById(R.id.booking_mask_1st_guest_LastName)).setText("Li");
    }

    @After
    public void tearDown() {
        // Clears the system property so it does not carry over into later tests running in the
        // same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        StandInServer.stop(app);
    }

    /** The payment options have come: no progress shown, a payment choice made. */
    private boolean paymentOptionsShown() {
        // True only when the progress view is GONE and an option is selected. The first test calls
        // this again after changing the payment choice, to wait for the repeated request.
        return activity.findViewById(R.id.ci_payment_options_sync_progress).getVisibility() == View.GONE
                && fragment().ciBookingMaskPaymentOptionsViewController.getSelectedPaymentOption() != null;
    }

    private JoloBookingMaskFragment fragment() {
        // Looks the fragment up by its TAG on every call instead of keeping a reference.
        return (JoloBookingMaskFragment) activity.getSupportFragmentManager().findFragmentByTag(JoloBookingMaskFragment.TAG);
    }

    private static void idle() {
        // Unlike idle in the other tests, this only runs the tasks already due on the main looper
        // and does not advance its clock.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText billingCity() {
        // The city field is looked up inside the optional billing fragment's view.
        return activity.findViewById(R.id.billing_address_optional_fragment).findViewById(R.id.booking_mask_billing_city);
    }

    /** Books and reads the reservation back from the stand-in server. */
    private HRSHotelReservationInformationResponse book() throws Exception {
        activity.findViewById(R.id.booking_mask_book_button).performClick();
        // Keeps syncing until the book click has started the confirmation screen; peek leaves the
        // intent queued for the next line.
        StandInServer.syncUntil(app, () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent confirmation = Shadows.shadowOf(activity).getNextStartedActivity();
        // The view mode shows the booking went through, and the same intent carries the process
        // key and password used below.
        assertEquals("extra_view_mode_booking_confirmation", confirmation.getStringExtra("extra_view_mode"));
        HRSHotelReservationInformationRequest information = new HRSHotelReservationInformationRequest();
        information.setReservationProcessKey(confirmation.getStringExtra("extra_process_key"));
        information.setReservationProcessPassword(confirmation.getStringExtra("extra_process_pw"));
        // Reads the stored reservation from the server, so the assertions check what was really
        // booked, not what the mask showed.
        return (HRSHotelReservationInformationResponse) StandInServer.soapClient(app).executeWithSession(2L, information, false);
    }

    @Test
    public void booksWithTheChosenCostCentreAndAttributes() throws Exception {
        openMask(true);
        // li's booking profile brings his cost centre; he picks another one
        assertEquals("Sales Shanghai", ((TextView) activity.findViewById(R.id.cost_center_info_text)).getText().toString());
        // Opens the cost centre dialog; the idle commits it so it can be found under the tag
        // "dialog".
        activity.findViewById(R.id.booking_mask_cost_center_layout).performClick();
        idle();
        CiCostCenterSelectionDialog dialog = (CiCostCenterSelectionDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // The container holds one spinner per cost centre level, and the second level only appears
        // once the first has a choice, hence the idle after each selection.
        ViewGroup levels = dialog.getView().findViewById(R.id.cost_center_selection_container);
        ((Spinner) levels.getChildAt(0)).setSelection(1); // Sales
        idle();
        ((Spinner) levels.getChildAt(1)).setSelection(2); // Sales Beijing
        idle();
        dialog.getView().findViewById(R.id.dialog_button_positive).performClick();
        idle();
        assertEquals("Sales Beijing", ((TextView) activity.findViewById(R.id.cost_center_info_text)).getText().toString());
        ViewGroup inputs = activity.findViewById(R.id.custom_booking_input_wrapping_layout);
        CustomBookingEditTextInputView project = inputs.findViewWithTag("PROJECT");
        // The asterisk in the label marks the attribute as mandatory.
        assertEquals("Project number *", project.getLabelTextView().getText().toString());
        project.editText.setText("P-700");
        ((CustomBookingSelectionInputView) inputs.findViewWithTag("PURPOSE")).spinner.setSelection(2); // Trade fair
        idle();
        // the company's card instead of its account: the options are asked for again and keep that choice
        assertEquals("paymentOnCompanyAccount", fragment().ciBookingMaskPaymentOptionsViewController.getSelectedPaymentOption().getPaymentChoice());
        // Index 1 switches from the company account to the card, which asks the server for the
        // options again, hence the wait on paymentOptionsShown before the next check.
        fragment().ciBookingMaskPaymentOptionsViewController.paymentChoiceSpinner.setSelection(1);
        idle();
        StandInServer.syncUntil(app, this::paymentOptionsShown);
        assertEquals("paymentWithCreditCard", fragment().ciBookingMaskPaymentOptionsViewController.getSelectedPaymentOption().getPaymentChoice());
        // The billing city follows the newly chosen cost centre, not the profile's.
        assertEquals("Beijing", billingCity().getText().toString()); // the chosen cost centre's address

        HRSHotelReservationInformationResponse reservation = book();
        assertEquals("PC-501-2", reservation.getPaymentConfiguration().getPaymentConfigurationId());
        HRSHotelReservationInformationRoomDetail booked = reservation.getReservationInformationRoomDetails().get(0);
        assertEquals("CC-11", booked.getCustomerKey());
        List<HRSCIReservationInputField> fields = booked.getCiReservationInputFields();
        // Fields come back in the mask's order. PROJECT is a text field with a value and no select
        // key, hence "null"; PURPOSE is a selection that stores only its select key.
        assertEquals("PROJECT P-700 null", fields.get(0).getInputFieldDescriptionKey() + " " + fields.get(0).getValue() + " " + fields.get(0).getSelectListValueKey());
        assertEquals("PURPOSE TF", fields.get(1).getInputFieldDescriptionKey() + " " + fields.get(1).getSelectListValueKey());
    }

    /** The non-cancellable rate is booked guaranteed, by the company account's payment option, no card asked for. */
    @Test
    public void booksOnTheCompanyAccountWithTheCostCentreAddress() throws Exception {
        // The basic rate is the non-cancellable one.
        openMask(true, "basic");
        // the account pays with its own configuration, no card to pick; the billing address is read-only
        assertEquals(View.GONE, activity.findViewById(R.id.payment_options).getVisibility());
        // Reads "Shanghai false": the city comes from the profile's cost centre and the field is
        // disabled.
        assertEquals("Shanghai false", billingCity().getText() + " " + billingCity().isEnabled());
        assertEquals("China", ((Spinner) activity.findViewById(R.id.billing_address_optional_fragment)
                .findViewById(R.id.booking_mask_billing_country)).getSelectedItem());
        ((CustomBookingEditTextInputView) ((ViewGroup) activity.findViewById(R.id.custom_booking_input_wrapping_layout))
                .findViewWithTag("PROJECT")).editText.setText("P-700");
        HRSHotelReservationInformationResponse reservation = book();
        assertEquals("PC-501-1", reservation.getPaymentConfiguration().getPaymentConfigurationId());
        // The room is booked in guaranteed mode without any card being entered.
        assertEquals("guaranteed", reservation.getReservationInformationRoomDetails().get(0).getReservationMode());
    }

    @Test
    public void emptyCostCentreAndAttributeStopTheBooking() throws Exception {
        // As a bare client there is no profile, so no cost centre is preselected and the mandatory
        // fields stay empty.
        openMask(false);
        activity.findViewById(R.id.booking_mask_book_button).performClick();
        idle();
        // A ticket of 0 means no reservation request was sent.
        assertEquals(0L, fragment().lastReservationRequestTicket);
        // The book button stays enabled so the user can fix the fields and try again.
        assertTrue(activity.findViewById(R.id.booking_mask_book_button).isEnabled());
        assertEquals(activity.getString(R.string.ci_costcenter_mandatory_error),
                String.valueOf(((TextView) activity.findViewById(R.id.booking_mask_cost_center_layout).findViewById(R.id.error_view)).getError()));
        ViewGroup inputs = activity.findViewById(R.id.custom_booking_input_wrapping_layout);
        // The empty mandatory PROJECT attribute carries its own error on its edit text.
        assertEquals(activity.getString(R.string.Custom_Booking_Attribute_Error_Empty),
                String.valueOf(((CustomBookingEditTextInputView) inputs.findViewWithTag("PROJECT")).editText.getError()));
    }
}
