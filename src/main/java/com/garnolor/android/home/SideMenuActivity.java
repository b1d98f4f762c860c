/*
 * Hosts the side-menu screens in one container under a toolbar and a navigation drawer.
 * NavigationDrawerPresentationModel holds the drawer's items, selection and lock. This activity is
 * both its click listener and its property listener. The on...Clicked methods swap fragments or
 * start activities, and onPropertyChanged copies content, selection and lock changes into the list
 * and the drawer. A fragment-lifecycle callback sets the toolbar title and logo whenever a screen
 * in the container resumes. openAppView applies deep links on first creation and on every new
 * intent, and deepLinkBeenHandled tells other screens whether a link was already applied.
 */
package com.garnolor.android.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garnolor.android.R$id;
import com.garnolor.android.common.app.BaseSideMenuFragment;
import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.locale.AppLocaleChangeObservable;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.deeplink.DeepLink;
import com.garnolor.android.deeplink.DeepLinkActivity;
import com.garnolor.android.hrsdeals.DealActivity;
import com.garnolor.android.home.presentationmodel.NavigationDrawerPresentationModel;
import com.garnolor.android.hrsdeals.DealsFragment;
import com.garnolor.android.hrsholidays.HRSHolidaysFragment;
import com.garnolor.android.myhrs.account.MyHRSAccountFragment;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.android.myhrs.favorites.nonloggedin.MyHrsFavoritesSideMenuHostFragment;
import com.garnolor.android.myhrs.myreservations.MyHrsReservationsAndFindBookingsFragment;
import com.garnolor.android.home.presentationmodel.NavigationItem;
import com.garnolor.android.search.SearchMaskFragment;
import com.garnolor.android.settings.SettingsActivity;
import com.garnolor.android.appinfo.InformationActivity;
import com.garnolor.cn.android.R;

import unnamed.BookingPropertyListener;
import unnamed.ComponentProvider;
import unnamed.CorporateDataProvider2;
import unnamed.DrawerListAdapter;
import unnamed.HolidayConfig;
import unnamed.LoginLogoutObservable;
import unnamed.MyHrsSessionManager;
import unnamed.ResettableValue;

/**
 * The main screen: a navigation drawer over the side-menu fragments, with the search mask as the
 * first screen. Deep links arrive in the intent under "extra_deeplink" and are applied once by
 * the search mask.
 */
public class SideMenuActivity extends HrsBaseFragmentActivity implements NavigationDrawerPresentationModel.DrawerListener, BookingPropertyListener {

    /**
     * Set by injectDependencies at the start of onCreate; the code after that call relies on them.
     */
    public CorporateDataProvider2 corporateDataProvider;
    public ResettableValue resettableValue;
    public MyHrsSessionManager accountSessionManager;
    public LoginLogoutObservable loginLogoutObservable;
    public AppLocaleChangeObservable localeChangeObservable;
    public CorporateConfigurationProcessManager corporateConfigurationManager;

    public NavigationDrawerPresentationModel drawerModel;
    public DrawerListAdapter drawerListAdapter;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public ProgressDialog loadingDialog;

    /**
     * Stays false for a link that openAppView leaves to the search mask. It becomes true once
     * openAppView applies a link, or when setDeepLinkBeenHandled is called, and each new intent
     * resets it.
     */
    public boolean deepLinkBeenHandled;
    public boolean oneTrustBannerHandled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate because that call can already recreate saved
        // fragments, and the fields must be set by the time they attach.
        injectDependencies(((ComponentProvider.Holder) getApplication()).getComponent());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.side_menu_activity);
        Toolbar toolbar = (Toolbar) findViewById(R$id.hrs_toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.side_menu_drawer_layout);
        // Ties the toolbar's drawer icon to the drawer, with the same string for both
        // accessibility descriptions; syncState sets the icon for the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.Menu_HotelSearch, R.string.Menu_HotelSearch);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Closing the drawer releases the model's lock; when the model reports a lock,
        // onPropertyChanged closes the drawer, so each lock ends here.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                drawerModel.unlock();
            }
        });

        // The holiday config reports itself disabled and builds no item. The login check is a
        // method reference bound to the session manager injected above.
        drawerModel = new NavigationDrawerPresentationModel(accountSessionManager, new HolidayConfig() {
            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public NavigationItem createHolidayItem() {
                return null;
            }
        }, accountSessionManager::isLoggedIn);
        drawerModel.setListener(this);
        drawerModel.setPropertyListener(this);
        drawerList = (ListView) findViewById(R.id.side_menu_drawer_list);
        // The adapter starts with the model's current items; later content changes arrive as
        // "drawer.content" in onPropertyChanged.
        drawerListAdapter = new DrawerListAdapter(this, drawerModel.getItems());
        drawerList.setAdapter(drawerListAdapter);
        // A tap only passes the position to the model, which acts through the DrawerListener
        // methods below.
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerModel.selectItem(position);
            }
        });
        drawerList.setItemChecked(drawerModel.getSelectedPosition(), true);
        // Passing false watches only fragments of this activity's own manager, not their child
        // fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager manager, Fragment fragment) {
                // the side-menu screen shown names the toolbar (the deals list, no side-menu fragment, by its entry) and gives its logo; 0 is none of its own
                if (fragment.getId() == R.id.fragment_container) {
                    int title = fragment instanceof BaseSideMenuFragment ? ((BaseSideMenuFragment) fragment).getActionBarTitle()
                            : fragment instanceof DealsFragment ? R.string.Menu_Deals : 0;
                    setActionBarTitleRes(title != 0 ? title : R.string.app_name);
                    int logo = fragment instanceof BaseSideMenuFragment ? ((BaseSideMenuFragment) fragment).getActionBarLogo(corporateDataProvider) : 0;
                    // A logo of 0 clears the toolbar logo, so a screen without one does not keep
                    // the previous screen's logo.
                    toolbar.setLogo(logo != 0 ? AppCompatResources.getDrawable(SideMenuActivity.this, logo) : null);
                }
            }
        }, false);

        // Only on a fresh start: after recreation the fragment manager restores the shown screen,
        // and the intent's link is not applied again.
        if (savedInstanceState == null) {
            showFragment(new SearchMaskFragment());
            // Fragment transactions run in commit order, so a link that opens a side-menu screen
            // replaces the search mask committed just before.
            openAppView(getIntent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so the drawer picks up state that changed while another
        // activity, such as MyHrsLoginActivity, was in front.
        drawerModel.refreshContent();
        drawerModel.refresh();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this link from now on. The flag is cleared so the new
        // link counts as not yet applied, even if an earlier one was.
        setIntent(intent);
        deepLinkBeenHandled = false;
        openAppView(intent);
    }

    /**
     * Opens the screen that a deep link's app view names (see DeepLinkUtils.resolveHost), as the
     * side menu's entries open them; the search mask applies the other links.
     */
    public void openAppView(Intent intent) {
        DeepLink deepLink = intent.getParcelableExtra(DeepLinkActivity.EXTRA_DEEPLINK);
        // A missing link becomes "" and a missing app view becomes the text "null". Neither
        // matches a case, so both end in the default branch.
        String appView = deepLink == null ? "" : String.valueOf(deepLink.getAppView());
        switch (appView) {
            case "HRSDeals":
                // Marks the deals entry in the model first, because onDealsClicked alone does not
                // change the selection.
                drawerModel.selectDeals();
                onDealsClicked();
                break;
            case "HRSDealDetail":
                // Opens one hotel's deals in their own activity, passing the extras that
                // DealsFragment reads from its activity's intent: the language and the hotel whose
                // deal it opens.
                startActivity(new Intent(this, DealActivity.class).putExtra(DealActivity.EXTRA_TARGET_HOTEL_KEY_NAME, deepLink.getHotelKey())
                        .putExtra(DealActivity.EXTRA_DEAL_LANGUAGE_NAME, deepLink.getHrsDealLanguage()));
                break;
            case "HRSHolidays":
                drawerModel.selectHrsHolidays();
                onHrsHolidaysClicked();
                break;
            case "myHRSLogin":
                onLoginClicked();
                break;
            case "myHRSRegister":
                // Opens the login screen in register mode and passes on the user's names and email
                // from the link.
                startActivity(new Intent(this, MyHrsLoginActivity.class).putExtra("extraRegisterMode", true)
                        .putExtra("extraUserFirstName", deepLink.getUserFirstName()).putExtra("extraUserLastName", deepLink.getUserLastName())
                        .putExtra("extraUserEmail", deepLink.getUserEmail()));
                break;
            case "corporateConfig":
                // Passes the whole link and the fragment manager to the corporate setup.
                corporateConfigurationManager.handleDeepLink(getSupportFragmentManager(), this, deepLink);
                break;
            default:
                // Returns without marking the link, so the search mask can still apply it.
                return;
        }
        // Every case above counts as applied, including those that only start another activity.
        deepLinkBeenHandled = true;
    }

    @Override
    public void onPropertyChanged(String propertyName) {
        // "drawer.content" replaces the list's items and "drawer.selection" moves the check.
        // "drawer.lock" closes the drawer only while the model is locked. Other names are ignored.
        if ("drawer.content".equals(propertyName)) {
            drawerListAdapter.setItems(drawerModel.getItems());
        } else if ("drawer.selection".equals(propertyName)) {
            drawerList.setItemChecked(drawerModel.getSelectedPosition(), true);
        } else if ("drawer.lock".equals(propertyName) && drawerModel.isLocked()) {
            // Closing the drawer leads to onDrawerClosed, which unlocks the model.
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Shows a side-menu screen and closes the drawer; a selection's lock is released once it is closed.
     */
    public void showFragment(Fragment fragment) {
        // replace removes whatever screen was in the container. The commit runs later, and the
        // lifecycle callback in onCreate sets the title once the new screen resumes.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only then leaves the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    public boolean hasDeepLinkBeenHandled() {
        return deepLinkBeenHandled;
    }

    public void setDeepLinkBeenHandled(boolean handled) {
        deepLinkBeenHandled = handled;
    }

    public boolean isOneTrustBannerHandled() {
        return oneTrustBannerHandled;
    }

    /**
     * Called by the account screens after a logout: back to the search mask.
     */
    public void onUserLogOut() {
        // Refreshes the drawer as in onResume, then selects entry 0 and shows a new search mask.
        drawerModel.refreshContent();
        drawerModel.refresh();
        onHotelSearchClicked();
    }

    public void showLoadingDialog() {
        // Created on first use and then reused. Because it is not cancelable, Back does not
        // dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onHotelSearchClicked() {
        // Position 0 is taken as the search entry. A new SearchMaskFragment replaces whatever is
        // shown, so the previous search screen's state is not kept.
        drawerModel.setSelection(0);
        showFragment(new SearchMaskFragment());
    }

    @Override
    public void onDealsClicked() {
        showFragment(DealsFragment.newInstance());
    }

    @Override
    public void onHrsHolidaysClicked() {
        showFragment(new HRSHolidaysFragment());
    }

    @Override
    public void onDividerClicked() {
    }

    @Override
    public void onBookingsClicked() {
        showFragment(MyHrsReservationsAndFindBookingsFragment.newShowMyBookingsInstance());
    }

    @Override
    public void onFavouritesClicked() {
        showFragment(MyHrsFavoritesSideMenuHostFragment.newInstance());
    }

    /**
     * Login, settings and information open their own activities; unlike showFragment, these calls
     * neither replace the shown screen nor close the drawer.
     */
    @Override
    public void onLoginClicked() {
        startActivity(new Intent(this, MyHrsLoginActivity.class));
    }

    @Override
    public void onAccountClicked() {
        showFragment(MyHRSAccountFragment.newInstance());
    }

    @Override
    public void onSettingsClicked() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    public void onInformationClicked() {
        startActivity(new Intent(this, InformationActivity.class));
    }
}
