/*
 * Tests deep links from the outside in. open resolves a VIEW intent through the package manager to
 * DeepLinkActivity, creates it, and checks that it finished and started SideMenuActivity. It then
 * sets up that main screen with the forwarded intent and idles the looper so its link handling
 * runs. Each test then checks either the next activity the main screen started, through the
 * started helper, or the fragment in its container. Links come from URI strings, a widget shortcut
 * intent, a pinned hotel shortcut and the company-code screen. A malformed link and a rooted build
 * show the fall-backs.
 */
package com.garnolor.android.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.garnolor.android.common.cognito.CompanyCodeActivity;
import com.garnolor.android.common.components.dialogs.TransparentDialogActivity;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.corporatesetup.CiDecisionDialogFragment;
import com.garnolor.android.corporatesetup.CorporateConfigurationActivity;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.hoteldetail.HotelDetailsActivity;
import com.garnolor.android.hrsdeals.DealActivity;
import com.garnolor.android.hrsdeals.DealsFragment;
import com.garnolor.android.hrsholidays.HRSHolidaysFragment;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.android.search.SearchMaskFragment;
import com.garnolor.android.search.appwidget.AppShortcutConfigurationState;
import com.garnolor.android.searchresult.SearchResultActivity;
import com.garnolor.android.shortcut.HotelShortcutDialogFragment;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import unnamed.AppShortcutUtils;

/**
 * A link takes the way Android gives it: the manifest's VIEW filter starts DeepLinkActivity, which
 * hands the parsed link to the main screen; the main screen opens what the link names.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    /** The main screen as a VIEW intent of the link reaches it through the manifest and DeepLinkActivity. */
    private static SideMenuActivity open(Intent link) {
        // Resolving first checks that the intent as given reaches DeepLinkActivity through the
        // package manager, whether by its filter or by an explicit component.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkActivity.class.getName(), info.activityInfo.name);
        // Only create is run, because DeepLinkActivity must already be finishing and have started
        // the main screen by then, as the next lines assert.
        DeepLinkActivity deepLinkActivity = Robolectric.buildActivity(DeepLinkActivity.class, link).create().get();
        assertTrue(deepLinkActivity.isFinishing());
        Intent main = shadowOf(deepLinkActivity).getNextStartedActivity();
        assertEquals(SideMenuActivity.class.getName(), main.getComponent().getClassName());
        SideMenuActivity activity = Robolectric.buildActivity(SideMenuActivity.class, main).setup().get();
        // Idling after setup runs work the main screen posted while handling the link, before the
        // caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SideMenuActivity open(String link) {
        // setPackage keeps resolution inside this app, so no other handler of the scheme can be
        // chosen.
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    private static Intent started(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call inspects the start
        // after the previous one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void searchLinkStartsTheSearch() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()); // FirebaseInitProvider's part at process start
        Intent search = started(open("android://search?location=Berlin&locationID=1"), SearchResultActivity.class);
        assertEquals("Berlin", search.getStringExtra("locationInput"));
    }

    /** An app widget shortcut with a price range searches with that range. */
    @Test
    public void widgetShortcutsPriceRangeGoesWithTheSearch() {
        // As in the search-link test, Firebase is initialised first, since this link also starts
        // SearchResultActivity.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        AppShortcutConfigurationState widget = new AppShortcutConfigurationState();
        widget.setLocationName("Berlin");
        widget.setLocationId(1);
        widget.setSr(1);
        widget.setNights(1);
        widget.setMinPrice(50);
        widget.setMaxPrice(150);
        widget.setCurrency("EUR");
        // createShortcutIntent builds the link from the widget state; the range 50 to 150 must
        // come back unchanged in the FilterSettings extra.
        Intent search = started(open(AppShortcutUtils.createShortcutIntent(RuntimeEnvironment.getApplication(), widget)), SearchResultActivity.class);
        FilterSettings filter = search.getParcelableExtra(SearchResultActivity.EXTRA_FILTER);
        assertEquals(50, filter.getPriceMin());
        assertEquals(150, filter.getPriceMax());
    }

    @Test
    public void hotelLinkWithoutAvailabilityOpensTheHotel() {
        Intent hotel = started(open("android://hotel?hotelnumber=3001"), HotelDetailsActivity.class);
        assertEquals("3001", hotel.getStringExtra("extra_hotel_key"));
        // The default of true makes this check fail when the extra is missing, so the link must
        // set the availability mode to false explicitly.
        assertFalse(hotel.getBooleanExtra(HotelDetailsActivity.EXTRA_HOTEL_DETAILS_WITH_AVAILABILITIES_MODE_KEY, true));
    }

    /** The shortcut that the hotel details' dialog pins opens its hotel. */
    @Test
    public void hotelShortcutOpensItsHotel() {
        Application app = RuntimeEnvironment.getApplication();
        AppCompatActivity details = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HotelShortcutDialogFragment.newInstance(details, "1001", "Spree Garden Hotel", null).show(details.getSupportFragmentManager(), "shortcut");
        // The dialog is shown by a fragment transaction that runs only when the main looper is
        // idled, so its view exists only after this step.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("shortcut")).getView()
                .findViewById(R.id.dialog_button_positive).performClick();
        // The pinned shortcut's stored intent goes through open like any other link.
        Intent shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();

        Intent hotel = started(open(shortcut), HotelDetailsActivity.class);
        assertEquals("1001", hotel.getStringExtra("extra_hotel_key"));
    }

    @Test
    public void dealsLinkShowsTheDeals() {
        // Deals without a hotel number stay inside the main screen as its fragment, while a link
        // with one starts DealActivity instead.
        assertTrue(open("android://deals").getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DealsFragment);
    }

    @Test
    public void dealLinkOpensTheHotelsDeal() {
        Intent deal = started(open("android://deals?hotelnumber=1001"), DealActivity.class);
        assertEquals("1001", deal.getStringExtra(DealActivity.EXTRA_TARGET_HOTEL_KEY_NAME));
    }

    @Test
    public void holidaysLinkShowsTheHolidays() {
        assertTrue(open("android://hrsHolidays").getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HRSHolidaysFragment);
    }

    @Test
    public void myHrsLoginLinkOpensTheLogin() {
        started(open("android://myhrs?action=login"), MyHrsLoginActivity.class);
    }

    @Test
    public void myHrsRegisterLinkOpensTheRegistrationWithTheLinksUser() {
        Intent register = started(open("android://myhrs?action=register&usrFirst=Anna&usrMail=anna@example.com"), MyHrsLoginActivity.class);
        // The default of false makes this check fail unless the link sets the register flag.
        assertTrue(register.getBooleanExtra("extraRegisterMode", false));
        assertEquals("anna@example.com", register.getStringExtra("extraUserEmail"));
    }

    /** The company-code screen's corporate link asks to set the company up, and the answer opens the set-up. */
    @Test
    public void companyCodeScreensCorporateLinkOpensTheCompanySetUp() {
        Application app = RuntimeEnvironment.getApplication();
        CompanyCodeActivity companyCode = Robolectric.buildActivity(CompanyCodeActivity.class, new Intent(app, CompanyCodeActivity.class)).setup().get();
        ((EditText) companyCode.findViewById(R.id.companyCodeEditText)).setText("cnstoreapac");
        // Confirming a company code starts an intent that is given this app's package and then fed
        // through open like a link.
        companyCode.findViewById(R.id.confirmCompanyCode).performClick();
        SideMenuActivity main = open(shadowOf(companyCode).getNextStartedActivity().setPackage(app.getPackageName()));

        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(CiDecisionDialogFragment.class.getSimpleName())).getView()
                .findViewById(R.id.dialog_button_positive).performClick();
        // The positive answer in CiDecisionDialogFragment, found by its simple class name as tag,
        // starts the set-up.
        Intent setUp = started(main, CorporateConfigurationActivity.class);
        assertEquals("MobileClosedShop", setUp.getStringExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_NAME));
    }

    @Test
    public void malformedLinkOpensTheStartScreen() {
        // Unlike the valid search link, locationID holds a name instead of a number, so the main
        // screen shows its search mask and starts nothing.
        SideMenuActivity main = open("android://search?locationID=Berlin");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SearchMaskFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rootedDeviceGetsTheRootedDialogInsteadOfTheLink() {
        ShadowBuild.setTags("test-keys"); // a build signed with test keys, one of RootBeer's signs of root
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("android://search?location=Berlin&locationID=1"));
        // This test skips open, because the rooted check must stop the link before any main screen
        // starts.
        DeepLinkActivity deepLinkActivity = Robolectric.buildActivity(DeepLinkActivity.class, link).create().get();
        assertTrue(deepLinkActivity.isFinishing());
        started(deepLinkActivity, TransparentDialogActivity.class);
        // Null after the dialog start shows that the link was never forwarded.
        assertNull(shadowOf(deepLinkActivity).getNextStartedActivity());
    }
}
