package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garnolor.android.common.myhrs.MyHrsLoginLogoutReceiverObservable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Logging in and out changes the myHRS session and tells the login observers each time. */
@RunWith(RobolectricTestRunner.class)
public class MyHrsAccountManagerTest {

    @Test
    public void loginAndLogoutChangeTheSessionAndTellTheObservers() {
        Context context = RuntimeEnvironment.getApplication();
        MyHrsLoginLogoutReceiverObservable observable = new MyHrsLoginLogoutReceiverObservable();
        List<Boolean> told = new ArrayList<>();
        observable.addListener(told::add);
        List<Boolean> broadcast = new ArrayList<>();
        MyHrsLoginLogoutReceiverObservable receiver = new MyHrsLoginLogoutReceiverObservable();
        receiver.addListener(broadcast::add);
        context.registerReceiver(receiver, new IntentFilter(MyHrsAccountManager.ACTION_LOGIN_CHANGED));
        MyHrsAccountManager accountManager = new MyHrsAccountManager(context, observable);

        assertTrue(accountManager.login("jane@example.com", "secret1", "token-1"));
        ShadowLooper.idleMainLooper();
        assertTrue(accountManager.isLoggedIn());
        assertEquals("token-1", accountManager.getSessionToken());

        accountManager.logout();
        ShadowLooper.idleMainLooper();
        assertFalse(accountManager.isLoggedIn());
        assertNull(accountManager.getSessionToken());
        assertEquals("jane@example.com", accountManager.getLastLoginName());

        assertEquals(List.of(true, false), told);
        assertEquals(List.of(true, false), broadcast);
    }

    @Test
    public void anEmptyPasswordStartsNoSessionAndTellsNobody() {
        MyHrsLoginLogoutReceiverObservable observable = new MyHrsLoginLogoutReceiverObservable();
        List<Boolean> told = new ArrayList<>();
        observable.addListener(told::add);
        MyHrsAccountManager accountManager = new MyHrsAccountManager(RuntimeEnvironment.getApplication(), observable);

        assertFalse(accountManager.login("jane@example.com", "", "token-1"));
        accountManager.logout();

        assertFalse(accountManager.isLoggedIn());
        assertTrue(told.isEmpty());
    }
}
