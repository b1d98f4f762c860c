package com.garnolor.android.myhrs.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountStatus;
import unnamed.AppPreferences;
import unnamed.CipherWrapper;
import unnamed.CryptoHelper;
import unnamed.DevOptionsPreferences;
import unnamed.KeyStoreWrapper;
import unnamed.StandInServer;

/**
 * Logging in on the login screen with an account of the stand-in server logs it in; as the
 * account carries a main customer key and no company set-up is loaded, the screen then offers the
 * company set-up and opens it for that key.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHrsLoginActivityTest {

    @Test
    public void logsInWithServerAccount() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CryptoHelper.setInstance(new CryptoHelper(new MemoryKeyStore(app), new CipherWrapper("RSA/ECB/PKCS1Padding")));
        AppPreferences config = AppPreferences.getInstance(app);
        config.clientKey = "app";
        config.clientPassword = "secret";
        try {
            StandInServer.initCognito(app, DevOptionsPreferences.init(app));
            // As the side menu's login button starts it.
            MyHrsLoginActivity activity = Robolectric.buildActivity(MyHrsLoginActivity.class,
                    new Intent(app, MyHrsLoginActivity.class)).setup().get();

            ((EditText) activity.findViewById(R.id.myhrs_username_field)).setText("anna@example.com");
            ((EditText) activity.findViewById(R.id.myhrs_password_field)).setText("secret1");
            activity.findViewById(R.id.myhrs_login_button).performClick();

            SimpleDialogFragment ciDialog = null;
            for (int i = 0; i < 300 && ciDialog == null && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
                ciDialog = (SimpleDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("frgmt_ci_config");
            }
            AccountStatus account = new AccountStatus(app, new Gson(), CryptoHelper.getInstance(app));
            assertTrue(account.isLoggedIn());
            assertEquals("anna@example.com", account.getUsername());
            assertEquals(app.getString(R.string.MyHRS_LogIn_Success), ShadowToast.getTextOfLatestToast());

            // The server's profile carries a main customer key and no company set-up is loaded yet:
            // the screen offers to load it, and its OK opens the company set-up for that key.
            assertNotNull(ciDialog);
            ciDialog.getDialog().findViewById(R.id.dialog_button_positive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(CorporateConfigurationActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("C7001", next.getStringExtra("ciMainKey"));
            assertTrue(next.getBooleanExtra("ciAfterLogin", false));
        } finally {
            config.clientKey = null;
            config.clientPassword = null;
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
            CryptoHelper.setInstance(null);
        }
    }

    /** Robolectric has no AndroidKeyStore: the password is encrypted with a key pair kept in memory instead. */
    static class MemoryKeyStore extends KeyStoreWrapper {
        private final KeyPair keyPair;

        MemoryKeyStore(Context context) throws Exception {
            super(context);
            keyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        }

        @Override public void createKeyPair(String alias) { }

        @Override public KeyPair getKeyPair(String alias) {
            return keyPair;
        }
    }
}
