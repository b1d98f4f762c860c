/*
 * Logs in and syncs through StandInServer, then opens the side menu activity and triggers its
 * account entry. It takes the AccountFragment out of the MyHRSAccountFragment's child fragment
 * manager, checks the loyalty programs card, and calls logOut on the fragment's view model. The
 * logout answers with a toast later, so the test advances the main looper until one appears, then
 * checks the toast text and the account manager's logged-in state.
 */
package com.garnolor.android.myhrs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.myhrs.MyHrsSyncService;
import com.garnolor.cn.android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.StandInServer;

/**
 * The side menu's account entry opens the account screen of the logged-in user, with the loyalty
 * programs card; its logout logs the user out and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @Test
    public void accountEntryOpensTheAccountWhoseLogoutLogsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // The returned service exposes the account manager that the final assertion reads.
            MyHrsSyncService service = StandInServer.logInAndSync(app, "anna@example.com", "secret1");

            SideMenuActivity activity = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
            activity.onAccountClicked();
            shadowOf(Looper.getMainLooper()).idle();
            // The fragments are nested: the activity's container holds the host, and the host's
            // own child fragment manager holds the account fragment.
            MyHRSAccountFragment host = (MyHRSAccountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            AccountFragment account = (AccountFragment) host.getChildFragmentManager().findFragmentById(R.id.account_fragment);
            assertNotNull(account.getView());
            // the logged-in user has the loyalty programs card
            assertEquals(View.VISIBLE, account.getView().findViewById(R.id.profile_bonus_programs_card).getVisibility());

            account.getViewModel().logOut();
            // At most 50 steps of 50 ms of looper time, about 2.5 simulated seconds. The loop
            // stops at the first toast shown, whichever it is.
            for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(app.getString(R.string.MyHRS_LogOut_Success), ShadowToast.getTextOfLatestToast());
            assertFalse(service.myHrsAccountManager.isLoggedIn());
        } finally {
            StandInServer.stop(app);
        }
    }
}
