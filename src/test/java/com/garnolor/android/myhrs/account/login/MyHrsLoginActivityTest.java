package com.garnolor.android.myhrs.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.corporatesetup.CorporateConfigurationActivity;
import com.garnolor.cn.android.R;
import com.google.gson.Gson;

import java.time.Duration;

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
 * no company set-up is loaded) is offered the company set-up, opened for that key.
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

    /** Types the credentials on the login screen, started as the side menu's login entry starts it, and taps login. */
    private static MyHrsLoginActivity logIn(String user, String password) throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.useMemoryKeyStore(app);
        StandInServer.initCognito(app, DevOptionsPreferences.init(app));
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
        System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        CryptoHelper.setInstance(null);
    }

}
