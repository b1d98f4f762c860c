/*
 * Tests the MyHRS registration fragment hosted in a bare FragmentActivity that openForm builds
 * after running the app's init content provider. One test fills the form, submits it to
 * StandInServer, waits for the activity to finish, and checks the result code and the stored
 * login. The other types sample passwords and checks each rule hint's colour. The password field
 * and rule views come from the common module's R class, while the other ids come from the app's R.
 */
package com.garnolor.android.myhrs.account.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garnolor.android.HRSAppInitContentProvider;
import com.garnolor.cn.android.R;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountStatus;
import unnamed.CryptoHelper;
import unnamed.StandInServer;

/** Registering a new account creates it on the stand-in server and logs it in; the screen closes with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class MyHrsRegistrationFragmentTest {

    @Test
    public void registersNewAccountAndLogsItIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Only the client side is set up; registration itself creates the account on the
            // server.
            StandInServer.startAsClient(app);
            FragmentActivity activity = openForm();

            ((EditText) activity.findViewById(R.id.my_hrs_register_firstname)).setText("Jana");
            ((EditText) activity.findViewById(R.id.my_hrs_register_lastname)).setText("Novak");
            ((EditText) activity.findViewById(R.id.my_hrs_register_mail)).setText("jana@example.com");
            ((EditText) activity.findViewById(com.garnolor.android.common.R$id.passwordEditText)).setText("garden42x");
            ((EditText) activity.findViewById(R.id.my_hrs_password_confirm_layout)).setText("garden42x");
            ((CheckBox) activity.findViewById(R.id.myhrs_registration_terms_info_text_checkbox)).setChecked(true);
            // The terms checkbox is ticked before this click, together with matching password and
            // confirmation fields.
            activity.findViewById(R.id.registerButton).performClick();

            // The fragment finishes its host activity when registration and login succeed, so
            // finishing is the signal to stop waiting.
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // AccountStatus reads the stored login, showing the new account was logged in and not
            // only created.
            AccountStatus account = new AccountStatus(app, new Gson(), CryptoHelper.getInstance(app));
            assertTrue(account.isLoggedIn());
            assertEquals("jana@example.com", account.getUsername());
        } finally {
            StandInServer.stop(app);
        }
    }

    /** The password field hides what is typed; each rule hint turns dark when the typed password meets its rule (no space or tab, no "hrs" or "password", at least 8 characters). */
    @Test
    public void passwordHintsFollowTheTypedPassword() {
        FragmentActivity activity = openForm();
        EditText password = activity.findViewById(com.garnolor.android.common.R$id.passwordEditText);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // "my hrs" has a space, contains "hrs" and is 6 characters long, so all three hints stay
        // light.
        password.setText("my hrs");
        assertRulesMet(activity, false, false, false);
        // 12 characters with no space passes rules 1 and 3; the expected false for rule 2 shows
        // the capitalised "Hrs" still counts as containing "hrs".
        password.setText("Hrs-garden42");
        assertRulesMet(activity, true, false, true);
        // 9 characters, no space and neither word, so every rule is met.
        password.setText("garden42x");
        assertRulesMet(activity, true, true, true);
    }

    private static void assertRulesMet(Activity activity, boolean... met) {
        // The order here matches the order of the flags callers pass; a call with fewer than three
        // flags throws when the loop indexes past them.
        int[] rules = {com.garnolor.android.common.R$id.passwordRule1, com.garnolor.android.common.R$id.passwordRule2, com.garnolor.android.common.R$id.passwordRule3};
        for (int i = 0; i < rules.length; i++) {
            // A met rule is dark grey and an unmet one light grey; any other colour, such as the
            // red used on the access data screen, fails both.
            assertEquals(activity.getColor(met[i] ? R.color.jolo_darkgrey : R.color.jolo_lightgrey),
                    ((TextView) activity.findViewById(rules[i])).getCurrentTextColor());
        }
    }

    /** The registration fragment in its activity, after the providers have set the app up as Android does before the first activity. */
    private static FragmentActivity openForm() {
        // Runs the init provider by hand, since Robolectric does not start it before a built
        // activity.
        Robolectric.setupContentProvider(HRSAppInitContentProvider.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be found as soon as openForm
        // returns.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MyHrsRegistrationFragment.newInstance()).commitNow();
        return activity;
    }

}
