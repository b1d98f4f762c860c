/*
 * Builds a real AccountController from the SOAP client and Cognito setup that StandInServer
 * returns, then drives one session: a rejected login, a successful one, and a logout. All
 * collaborators are built on the same Robolectric application. The server is started first and
 * stopped in finally, so a failed assertion does not leave it running for later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.google.gson.Gson;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging in with an account of the stand-in server loads its profile; logging out forgets it; a wrong password logs nobody in. */
@RunWith(RobolectricTestRunner.class)
public class AccountControllerTest {

    @Test
    public void logsInWithServerAccountAndOut() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            HrsSoapWebserviceClient client = StandInServer.soapClient(app);
            AppPreferences preferences = AppPreferences.getInstance(app);
            DevOptionsPreferences devOptions = DevOptionsPreferences.init(app);
            // DevOptionsPreferences is initialised before initCognito, which takes it as an
            // argument.
            AccountController account = new AccountController(app, new AccountStatus(app, new Gson(), CryptoHelper.getInstance(app)),
                    new WebserviceOperationLandscape(new LocationProvider(), client), new PreferenceStore3(app), devOptions,
                    StandInServer.initCognito(app, devOptions), preferences);

            try {
                // A rejected password surfaces as an HRSException rather than a false return, and
                // the test requires its code to be -7000.
                account.login("anna@example.com", "wrong");
                fail("a wrong password must not log in");
            } catch (HRSException e) {
                assertEquals(Integer.valueOf(-7000), e.getCode());
            }
            assertFalse(account.isLoggedIn());

            // login returns true on success; the customer key check shows the profile was loaded
            // as part of login.
            assertTrue(account.login("anna@example.com", "secret1"));
            assertTrue(account.isLoggedIn());
            assertEquals("anna@example.com", account.getUsername());
            assertEquals("C7001", account.getProfile().getCustomerKey());

            account.logout(true);
            assertFalse(account.isLoggedIn());
        } finally {
            StandInServer.stop(RuntimeEnvironment.getApplication());
        }
    }

}
