/*
 * Logs in through StandInServer and opens the personal details from the account screen's settings
 * card, using the intent the side menu would have started. It checks the fields loaded from the
 * profile and sets a date of birth through the fragment's date callback. It then saves a changed
 * first name and waits for the toast by sleeping in real time and idling the looper. A second
 * login reads the name back from the server, and a second activity built from the same intent
 * shows the stored phone country code.
 */
package com.garnolor.android.myhrs.account.personaldetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.garnolor.android.common.widget.PhoneNumberView;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.myhrs.MyHrsSyncService;
import com.garnolor.android.myhrs.account.AccountFragment;
import com.garnolor.android.myhrs.account.MyHRSAccountFragment;
import com.garnolor.android.myhrs.account.personaldetails.privatedetails.PrivateDetailsFragment;
import com.garnolor.cn.android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DateFormatParserKt;
import unnamed.StandInServer;

/**
 * The account's personal details card opens the user's name and address; a date of birth chosen in
 * the picker shows in its field; a changed name is saved to the account on the server and kept, and
 * so is the phone's country code.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityTest {

    @Test
    public void changedNameIsSavedToTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            MyHrsSyncService service = StandInServer.logInAndSync(app, "anna@example.com", "secret1");

            SideMenuActivity menu = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
            menu.onAccountClicked();
            shadowOf(Looper.getMainLooper()).idle();
            MyHRSAccountFragment host = (MyHRSAccountFragment) menu.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The account fragment sits inside the host fragment's child fragment manager, not the
            // activity's.
            AccountFragment account = (AccountFragment) host.getChildFragmentManager().findFragmentById(R.id.account_fragment);
            ViewGroup items = account.getView().findViewById(R.id.profile_settings_card).findViewById(R.id.item_list);
            // The first row of the settings card's item list is the personal details entry; the
            // click starts an activity that the shadow records instead of launching.
            items.getChildAt(0).performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();

            PersonalDetailsActivity activity = Robolectric.buildActivity(PersonalDetailsActivity.class, intent).setup().get();
            // 200 ms of looper time lets the loaded profile reach the fields before they are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            EditText firstName = activity.findViewById(R.id.first_name_text);
            assertEquals("Anna", firstName.getText().toString());
            assertEquals("Lindenstr. 3", ((EditText) activity.findViewById(R.id.private_address_street_input)).getText().toString());
            // The full number joins the country code and the local number; the second activity
            // below checks the two separately.
            assertEquals("+491701111111", ((PhoneNumberView) activity.findViewById(R.id.private_address_phone_number_input)).getFullPhoneNumber());

            // A date chosen in the picker shows in its field and is what the save sends.
            PrivateDetailsFragment details = (PrivateDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.private_details_fragment);
            // DatePicker month values run from 0, so 4 is May and the field shows 17.05.1990.
            details.onDateSet(new DatePicker(activity), 1990, 4, 17);
            assertEquals("17.05.1990", ((TextView) activity.findViewById(R.id.date_of_birth_text)).getText().toString());
            // The view model's calendar is formatted in ISO year-month-day order, the form the
            // save sends, unlike the day.month.year form shown in the field.
            assertEquals("1990-05-17", DateFormatParserKt.formatDateOfBirth(details.getViewModel().getDateOfBirthCalendarLiveData().getValue()));

            firstName.setText("Annabel");
            activity.findViewById(R.id.ph_save_button).performClick();
            // The save runs off the main thread; its result comes back through the main looper.
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(app.getString(R.string.MyHRS_Account_Edit_Save_Success), ShadowToast.getTextOfLatestToast());
            // Kept for the account: signing in again reads it back from the server.
            service.myHrsAccountManager.login("anna@example.com", "secret1");
            assertEquals("Annabel", service.myHrsAccountManager.getProfile().getFirstName());
            // The phone's country code, saved with it, shows again after the new login.
            PersonalDetailsActivity again = Robolectric.buildActivity(PersonalDetailsActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            PhoneNumberView phone = again.findViewById(R.id.private_address_phone_number_input);
            assertEquals("+49", phone.getCountryCode());
            assertEquals("+491701111111", phone.getFullPhoneNumber());
        } finally {
            StandInServer.stop(app);
        }
    }
}
