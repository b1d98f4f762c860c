package com.garnolor.android.reservationmask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.andreaszeiser.jalousie.LinearLayoutJalousie;
import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.model.loyaltyprogram.ChainBonusCard;
import com.garnolor.android.common.model.loyaltyprogram.ChainLoyaltyProgram;
import com.garnolor.android.common.model.loyaltyprogram.ChainLoyaltyProgramType;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.widget.PhoneNumberView;
import com.garnolor.android.reservationinfo.JoloReservationInformationActivity;
import com.garnolor.android.settings.SettingsActivity;
import com.garnolor.android.settings.SettingsFragment;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.AppPreferences;
import unnamed.BookingMaskLauncher;
import unnamed.BundleUtils;
import unnamed.ChainLoyaltyStorage;
import unnamed.CorporateDataProvider;
import unnamed.HotelSearchRequestBuilder;
import unnamed.LocationProvider;
import unnamed.PreferenceStore3;
import unnamed.ReservationInformationNavigator;
import unnamed.StandInServer;

/**
 * The booking mask, started as BookingMaskLauncher starts it for the flexible single-room rate of a
 * stand-in-server hotel: with the orderer and the guest filled in, booking sends the reservation and
 * the confirmed reservation opens in the reservation information screen with its price and status;
 * the mask's checks stop a booking with their own errors.
 */
@RunWith(RobolectricTestRunner.class)
public class JoloBookingMaskActivityTest {

    @Before
    public void setUp() throws Exception {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        StandInServer.startAsClient(RuntimeEnvironment.getApplication());
        // as on a device, selecting no position (-1: no billing country yet) reports no item
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        StandInServer.stop(RuntimeEnvironment.getApplication());
    }

    /** The mask for the flexible rate of hotel 1001, opened as BookingMaskLauncher opens it, with orderer and guest filled in. */
    private static JoloBookingMaskActivity openFilledMask() throws Exception {
        JoloBookingMaskActivity activity = StandInServer.openBookingMask(RuntimeEnvironment.getApplication());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.booking_mask_orderer_firstName)).setText("Max");
        ((EditText) activity.findViewById(R.id.booking_mask_orderer_lastName)).setText("Muster");
        ((EditText) activity.findViewById(R.id.booking_mask_orderer_email)).setText("max@example.com");
        ((PhoneNumberView) activity.findViewById(R.id.booking_mask_orderer_phone)).setPhoneNumberParts("301234567", "+49");
        ((EditText) activity.findViewById(R.id.booking_mask_1st_guest_firstName)).setText("Max");
        ((EditText) activity.findViewById(R.id.booking_mask_1st_guest_LastName)).setText("Muster");
        return activity;
    }

    /** Taps Book and waits (up to 20 s) for the screen the booking starts. */
    private static Intent book(JoloBookingMaskActivity activity) throws InterruptedException {
        activity.findViewById(R.id.booking_mask_book_button).performClick();
        Intent confirmation = null;
        long end = System.currentTimeMillis() + 20000;
        while (confirmation == null && System.currentTimeMillis() < end) {
            // the worker fragment's request runs in the sync service, as Android would start it
            StandInServer.runSyncService(RuntimeEnvironment.getApplication());
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            confirmation = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return confirmation;
    }

    @Test
    public void booksTheOfferAndShowsTheConfirmation() throws Exception {
        JoloBookingMaskActivity activity = openFilledMask();
        // the billing address starts on the country of the app's locale
        assertEquals(Locale.getDefault().getDisplayCountry(), ((Spinner) activity.findViewById(R.id.billing_address_optional_fragment)
                .findViewById(R.id.booking_mask_billing_country)).getSelectedItem());
        Intent confirmation = book(activity);
        assertNotNull(confirmation);
        assertEquals(JoloReservationInformationActivity.class.getName(), confirmation.getComponent().getClassName());
        assertTrue(confirmation.getStringExtra("extra_process_key").startsWith("R"));
        assertEquals("extra_view_mode_booking_confirmation", confirmation.getStringExtra("extra_view_mode"));
        assertTrue(activity.isFinishing());

        // the confirmation shows the hotel with its phone and the booked room with its breakfast included
        JoloReservationInformationActivity screen = Robolectric.buildActivity(JoloReservationInformationActivity.class, confirmation).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String hotel = ((TextView) screen.findViewById(R.id.resInfoHotelNameTitle)).getText() + " "
                + ((TextView) screen.findViewById(R.id.resInfoHotelPostalCodeCity)).getText();
        assertTrue(hotel, hotel.startsWith("Spree Garden Hotel") && hotel.endsWith("+49 30 1000101"));
        assertEquals(screen.getString(R.string.Hotel_Detail_Offer_Breakfast_Inclusive_label),
                ((TextView) screen.findViewById(R.id.room_information_container_linearlayout).findViewById(R.id.price_breakfast_hotel)).getText().toString());
        // and, as the synced reservation does, its total price and its status
        assertEquals("206.00 EUR", ((TextView) screen.findViewById(R.id.reservation_price_view).findViewById(R.id.price_total_hotel)).getText().toString());
        assertEquals(screen.getString(R.string.Reservation_History_Reserved),
                ((TextView) screen.findViewById(R.id.reservation_detail_view).findViewById(R.id.reservation_status_value)).getText().toString());
    }

    /** Logged in with two booking profiles, the mask's profile chooser names the one whose orderer it filled in. */
    @Test
    public void profileChooserNamesTheProfile() throws Exception {
        StandInServer.logInAndSync(RuntimeEnvironment.getApplication(), "anna@example.com", "secret1");
        JoloBookingMaskActivity activity = StandInServer.openBookingMask(RuntimeEnvironment.getApplication());
        Spinner profiles = activity.findViewById(R.id.booking_mask_orderer_profile_spinner);
        for (int i = 0; i < 200 && profiles.getCount() < 2; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals("Private", ((TextView) profiles.getSelectedView()).getText().toString());
        assertEquals("Anna", ((EditText) activity.findViewById(R.id.booking_mask_orderer_firstName)).getText().toString());
    }

    /** The optional billing address, collapsed at first, opens from its header; the country picked there is the booking's. */
    @Test
    public void billingAddressOpensFromItsHeader() throws Exception {
        JoloBookingMaskActivity activity = StandInServer.openBookingMask(RuntimeEnvironment.getApplication());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View section = activity.findViewById(R.id.billing_address_optional_fragment);
        LinearLayoutJalousie fields = section.findViewById(R.id.billingAddressJalousie);
        assertTrue(fields.isCollapsed());
        section.findViewById(R.id.billing_address_title).performClick();
        assertTrue(fields.isExpanded());
        Spinner country = section.findViewById(R.id.booking_mask_billing_country);
        country.setSelection(((ArrayAdapter<String>) country.getAdapter()).getPosition("Germany"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DEU", activity.getBookingMaskFragment().activeBillingAddressPresentationModel.getCountry());
    }

    /** A room's Details open its offer's description: each night's rate with its breakfast, and the booking types the rate allows. */
    @Test
    public void roomDetailsOpenTheOfferDescription() throws Exception {
        JoloBookingMaskActivity activity = StandInServer.openBookingMask(RuntimeEnvironment.getApplication());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.booking_mask_room_conditions_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View content = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("frgmt_offer_dialog")).getDialog().getWindow().getDecorView();
        String rates = ((TextView) content.findViewById(R.id.offer_description_rate_descriptions)).getText().toString();
        assertTrue(rates, rates.contains("Flex rate 103.00 EUR\n" + activity.getString(R.string.Hotel_Detail_Offer_Breakfast_Inclusive_FullInfo)));
        assertEquals(activity.getString(R.string.Hotel_Detail_Offer_StandardInfo1),
                ((TextView) content.findViewById(R.id.offer_description_reservation_kind)).getText().toString());
    }

    /** The loyalty section, opened from its header, takes a hotel chain's programme and card number; booked with them, they are kept for the next booking. */
    @Test
    public void chainProgrammeNumberGoesWithTheBooking() throws Exception {
        JoloBookingMaskActivity activity = openFilledMask();
        View section = activity.findViewById(R.id.booking_mask_loyalty_program_layout);
        section.findViewById(R.id.bookingMaskStepLoyaltyProgramsSectionTitle).performClick();
        Spinner programmes = section.findViewById(R.id.chain_loyalty_program_spinner);
        for (int i = 0; i < programmes.getCount(); i++) {
            if (((ChainLoyaltyProgram) programmes.getItemAtPosition(i)).getProgramType() == ChainLoyaltyProgramType.HILTON_HONORS) {
                programmes.setSelection(i);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) section.findViewById(R.id.bookingMaskStepLoyaltyProgramsChainLoyaltyCardId)).setText("HH-4711");
        assertNotNull(book(activity));
        List<ChainBonusCard> kept = new ChainLoyaltyStorage(new PreferenceStore3(activity)).getChainBonusCards();
        assertEquals(ChainLoyaltyProgramType.HILTON_HONORS, kept.get(0).getCardType());
        assertEquals("HH-4711", kept.get(0).getCardNumber());
    }

    /** Booked guaranteed (a card required), an empty name, a card number failing its checksum and an expired date stop the booking with the mask's errors. */
    @Test
    public void checksStopTheBookingWithTheMasksErrors() throws Exception {
        JoloBookingMaskActivity activity = openFilledMask();
        activity.findViewById(R.id.booking_mask_booking_guaranteed_layout).performClick();
        EditText firstName = activity.findViewById(R.id.booking_mask_orderer_firstName);
        EditText cardNumber = activity.findViewById(R.id.booking_mask_cc_number);
        EditText validUntil = activity.findViewById(R.id.valid_until_edit_text);
        firstName.setText("");
        cardNumber.setText("4111111111111112");
        validUntil.setText("01/20");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        activity.findViewById(R.id.booking_mask_book_button).performClick();
        assertEquals(activity.getString(R.string.Reservation_Error_FirstName), firstName.getError().toString());
        assertEquals(activity.getString(R.string.Reservation_Error_CreditCard_Cardnumber), cardNumber.getError().toString());
        assertEquals(activity.getString(R.string.CreditCard_InvalidValidityDate), validUntil.getError().toString());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /**
     * Booked guaranteed with a Mastercard number: the guaranteed radio is the one checked, the card type follows the
     * number, and the reservation goes out guaranteed and carries the card with its icon, its number by the last four digits.
     */
    @Test
    public void aCardTypeChosenReachesTheReservation() throws Exception {
        JoloBookingMaskActivity activity = openFilledMask();
        activity.findViewById(R.id.booking_mask_booking_guaranteed_layout).performClick();
        assertTrue(((RadioButton) activity.findViewById(R.id.booking_mask_booking_guaranteed_radioButton)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.booking_mask_booking_standard_radioButton)).isChecked());
        ((EditText) activity.findViewById(R.id.booking_mask_cc_holder)).setText("Max Muster");
        ((EditText) activity.findViewById(R.id.booking_mask_cc_number)).setText("5555555555554444");
        ((EditText) activity.findViewById(R.id.valid_until_edit_text)).setText("12/29");
        Spinner type = activity.findViewById(R.id.booking_mask_cc_type_spinner);
        assertEquals("Mastercard", ((TextView) type.getSelectedView().findViewById(R.id.text)).getText().toString());

        Intent confirmation = book(activity);
        assertEquals("guaranteed", BundleUtils.getObject(confirmation.getExtras(), ReservationItem.class, "extra_reservation_item")
                .getReservationInformation().getReservationMode());
        JoloReservationInformationActivity screen = Robolectric.buildActivity(JoloReservationInformationActivity.class, confirmation).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView cardType = screen.findViewById(R.id.reservation_cc_type_value);
        assertEquals("MASTER", cardType.getText().toString());
        assertNotNull(cardType.getCompoundDrawables()[0]);
        // the number as the server's reservation information answers it
        assertEquals("XXXX4444", ((TextView) screen.findViewById(R.id.reservation_cc_number_value)).getText().toString());
        // opened again from the phone's storage, as My bookings and the find tab open it, the stored (encrypted) number reads back
        JoloReservationInformationActivity stored = Robolectric.buildActivity(JoloReservationInformationActivity.class, new ReservationInformationNavigator(
                RuntimeEnvironment.getApplication(), confirmation.getStringExtra("extra_process_key"), confirmation.getStringExtra("extra_process_pw"), "extra_view_mode_manual").build()).setup().get();
        StandInServer.syncUntil(RuntimeEnvironment.getApplication(), () -> stored.findViewById(R.id.reservation_cc_number_value) != null);
        assertEquals("XXXX4444", ((TextView) stored.findViewById(R.id.reservation_cc_number_value)).getText().toString());
    }

    /**
     * Logged in with a card kept in the booking profile and "Ask password" ticked in the settings: the mask asks for the
     * MyHRS password before it shows the card, and the account's password unlocks it.
     */
    @Test
    public void storedCardWaitsForThePasswordAskedForInSettings() throws Exception {
        StandInServer.logInAndSync(RuntimeEnvironment.getApplication(), "ben@example.com", "secret3");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("fgmt_settings"))
                .findPreference(settings.getString(R.string.Preference_Settings_AskPassword)).performClick();

        JoloBookingMaskActivity activity = StandInServer.openBookingMask(RuntimeEnvironment.getApplication(), "basic");
        TextView card = activity.findViewById(R.id.booking_mask_payment_myHRS_credit_card_value);
        String tag = JoloBookingMaskFragment.CREDIT_CARD_PERMISSION_DIALOG_FRAGMENT_TAG;
        StandInServer.syncUntil(RuntimeEnvironment.getApplication(),
                () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null || card.getText().length() > 0);
        assertEquals("", card.getText().toString());
        DialogFragment password = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        password.getDialog().<EditText>findViewById(R.id.simple_edit).setText("secret3");
        // the OK of the dialog's button bar
        password.getDialog().findViewById(R.id.button_bar).findViewById(R.id.dialog_button_positive).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4111111111111111 12/30", card.getText().toString());
    }

    /** Opened as a result row's Book opens it, with the offer's request alone: when the server turns that down (a hotel it does not know), an error dialog says so. */
    @Test
    public void aFailedOfferRequestShowsTheError() throws Exception {
        AppPreferences config = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        Activity results = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        to.add(Calendar.DATE, 2);
        new BookingMaskLauncher(new HotelDetailRateManager.RateManagerCache(), new LocationProvider(),
                new HotelSearchRequestBuilder(new CorporateDataProvider(RuntimeEnvironment.getApplication()), config, null), config, null)
                .openBookingMask(results, "9999", from, to, 1, 0, new ArrayList<>());
        JoloBookingMaskActivity activity = Robolectric.buildActivity(JoloBookingMaskActivity.class,
                Shadows.shadowOf(results).getNextStartedActivity()).setup().get();
        StandInServer.syncUntil(RuntimeEnvironment.getApplication(),
                () -> activity.getSupportFragmentManager().findFragmentByTag("dlg_exception_alert") != null);
        DialogFragment error = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dlg_exception_alert");
        assertNotNull(error);
        assertTrue(error.getDialog().isShowing());
    }
}
