package com.garnolor.android.myhrs.favorites;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.myhrs.MyHrsSyncService;
import com.garnolor.cn.android.R;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.CipherWrapper;
import unnamed.CryptoHelper;
import unnamed.DevOptionsPreferences;
import unnamed.KeyStoreWrapper;
import unnamed.StandInServer;

/** After a login and its sync, the favourites screen of the side menu lists the account's favourite hotels from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyHrsFavoritesFragmentTest {

    @Test
    public void listsTheAccountsFavourites() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CryptoHelper.setInstance(new CryptoHelper(new MemoryKeyStore(app), new CipherWrapper("RSA/ECB/PKCS1Padding")));
        AppPreferences config = AppPreferences.getInstance(app);
        config.clientKey = "app";
        config.clientPassword = "secret";
        try {
            StandInServer.initCognito(app, DevOptionsPreferences.init(app));
            MyHrsSyncService service = Robolectric.buildService(MyHrsSyncService.class).create().get();
            service.myHrsAccountManager.changePassword("anna@example.com", "secret1");
            service.onHandleWork(new Intent("com.garnolor.android.intent.action.SYNC_MY_HRS"));

            SideMenuActivity activity = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
            activity.onFavouritesClicked();
            RecyclerView list = null;
            for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
                list = activity.findViewById(R.id.hotel_list);
            }
            assertNotNull(list);
            assertNotNull(list.getAdapter());
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            StringBuilder shown = new StringBuilder();
            texts(list, shown);
            assertTrue(shown.toString(), shown.toString().contains("Spree Garden Hotel"));
        } finally {
            config.clientKey = null;
            config.clientPassword = null;
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
            CryptoHelper.setInstance(null);
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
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
