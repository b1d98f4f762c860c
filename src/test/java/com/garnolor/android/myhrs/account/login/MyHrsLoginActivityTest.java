package com.garnolor.android.myhrs.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.corporatesetup.CorporateConfigurationActivity;
import com.garnolor.android.myhrs.account.logindetails.LoginDetailsActivity;
import com.garnolor.cn.android.R;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountStatus;
import unnamed.CryptoHelper;
import unnamed.DevOptionsPreferences;
import unnamed.StandInServer;

/**
 * Logging in on the login screen with an account of the stand-in server logs it in: a private
 * account closes the screen with RESULT_OK; a company account (it carries a main customer key, and
 * no company set-up is loaded) is offered the company set-up, opened for that key. Its lost-password
 * dialog has the reset sent; a password changed on the access data screen is the one that logs in.
 * Its Registration button swaps the login card for the registration card.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHrsLoginActivityTest {

    @Test
    public void privateAccountLogsInAndCloses() throws Exception {
        MyHrsLoginActivity activity = logIn("anna@example.com", "secret1");
        try {
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        } finally {
            cleanUp();
        }
    }

    @Test
    public void companyAccountIsOfferedTheCompanySetUp() throws Exception {
        MyHrsLoginActivity activity = logIn("li@example.cn", "secret2");
        try {
            SimpleDialogFragment ciDialog = (SimpleDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("frgmt_ci_config");
            assertNotNull(ciDialog);
            ciDialog.getDialog().findViewById(R.id.dialog_button_positive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(CorporateConfigurationActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("C7002", next.getStringExtra("ciMainKey"));
            assertTrue(next.getBooleanExtra("ciAfterLogin", false));
        } finally {
            cleanUp();
        }
    }

    @Test
    public void lostPasswordDialogRequestsTheReset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            StandInServer.startAsClient(app);
            MyHrsLoginActivity activity = Robolectric.buildActivity(MyHrsLoginActivity.class, new Intent(app, MyHrsLoginActivity.class)).setup().get();
            activity.findViewById(R.id.myhrs_lostPW_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog lostPassword = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("frgmt_lost_password")).getDialog();
            ((EditText) lostPassword.findViewById(R.id.edit)).setText("anna@example.com");
            shadowOf(Looper.getMainLooper()).idle();
            lostPassword.findViewById(R.id.dialog_button_positive).performClick();

            DialogFragment answer = null;
            for (int i = 0; i < 300 && answer == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
                answer = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("frgmt_alert");
            }
            assertEquals(app.getString(R.string.MyHRS_LostPassword_Reset_Title),
                    ((TextView) answer.getDialog().findViewById(R.id.title)).getText().toString());
        } finally {
            StandInServer.stop(app);
        }
    }

    @Test
    public void registrationButtonShowsTheRegistrationCard() {
        MyHrsLoginActivity activity = Robolectric.buildActivity(MyHrsLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyHrsLoginActivity.class)).setup().get();
        activity.findViewById(R.id.showRegistrationCard).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.registrationCard).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loginCard).getVisibility());
    }

    /**
     * On the account's access data screen a new password that breaks the password rules shows its hints and is not sent; a
     * wrong old password is refused, and the fitting new one's hints close; the right old one changes it, and the login
     * screen takes the new one.
     */
    @Test
    public void changedPasswordLogsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            StandInServer.logInAndSync(app, "anna@example.com", "secret1");
            LoginDetailsActivity details = Robolectric.buildActivity(LoginDetailsActivity.class, new Intent(app, LoginDetailsActivity.class)).setup().get();
            TextView minimumLength = details.findViewById(R.id.passwordRule3);
            changePassword(details, "secret1", "abc", () -> minimumLength.getCurrentTextColor() == app.getColor(R.color.jolo_hrs_red));
            assertEquals(app.getColor(R.color.jolo_hrs_red), minimumLength.getCurrentTextColor());
            assertEquals(View.VISIBLE, details.findViewById(R.id.passwordHintsLayout).getVisibility());
            assertFalse(details.isFinishing());

            EditText oldPassword = details.findViewById(R.id.edit_access_data_edittext_old_password);
            changePassword(details, "wrong99", "Newpass12!", () -> oldPassword.getError() != null);
            assertEquals(app.getString(R.string.MyHRS_Account_Edit_Access_Data_Old_Password_Wrong), String.valueOf(oldPassword.getError()));
            // the fitting new password is no longer in error: its hints close
            assertEquals(View.GONE, details.findViewById(R.id.passwordHintsLayout).getVisibility());
            assertFalse(details.isFinishing());

            changePassword(details, "secret1", "Newpass12!", details::isFinishing);
            assertTrue(details.isFinishing());
            assertEquals(app.getString(R.string.MyHRS_Account_Edit_Save_Success), ShadowToast.getTextOfLatestToast());
            assertTrue(typeLogIn(app, "anna@example.com", "Newpass12!").isFinishing());
        } finally {
            StandInServer.stop(app);
        }
    }

    /** Types the old password and the new one, taps save and waits until the screen has answered. */
    private static void changePassword(LoginDetailsActivity details, String oldPassword, String newPassword, BooleanSupplier answered) throws InterruptedException {
        ((EditText) details.findViewById(R.id.edit_access_data_edittext_old_password)).setText(oldPassword);
        ((EditText) details.findViewById(R.id.passwordEditText)).setText(newPassword);
        details.findViewById(R.id.edit_access_data_button_save).performClick();
        for (int i = 0; i < 300 && !answered.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Starts the stand-in server and logs in on the login screen. */
    private static MyHrsLoginActivity logIn(String user, String password) throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.initCognito(app, DevOptionsPreferences.init(app));
        return typeLogIn(app, user, password);
    }

    /** Types the credentials on the login screen, started as the side menu's login entry starts it, and taps login. */
    private static MyHrsLoginActivity typeLogIn(Application app, String user, String password) throws Exception {
        MyHrsLoginActivity activity = Robolectric.buildActivity(MyHrsLoginActivity.class,
                new Intent(app, MyHrsLoginActivity.class)).setup().get();

        ((EditText) activity.findViewById(R.id.myhrs_username_field)).setText(user);
        ((EditText) activity.findViewById(R.id.myhrs_password_field)).setText(password);
        activity.findViewById(R.id.myhrs_login_button).performClick();

        for (int i = 0; i < 300 && activity.getSupportFragmentManager().findFragmentByTag("frgmt_ci_config") == null && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        AccountStatus account = new AccountStatus(app, new Gson(), CryptoHelper.getInstance(app));
        assertTrue(account.isLoggedIn());
        assertEquals(user, account.getUsername());
        assertEquals(app.getString(R.string.MyHRS_LogIn_Success), ShadowToast.getTextOfLatestToast());
        return activity;
    }

    private static void cleanUp() {
        StandInServer.stop(RuntimeEnvironment.getApplication());
    }

}
