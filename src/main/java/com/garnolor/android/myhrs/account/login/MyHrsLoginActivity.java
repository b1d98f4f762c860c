/*
 * Runs the MyHrs login screen, which holds a login card and a registration card, each a FlyingView
 * wrapping a fragment in its own scroll container. onCreate reads the launch extras, builds the
 * views, then creates or reattaches the two fragments and picks the first card. The cardType field
 * records which card is in front, and back handling, state saving and restoring all read it. Both
 * cards share one FlyingViewsManager and call prepareForFlyOut on this activity. While the screen
 * is resumed, a local Smart Lock login broadcast finishes it with RESULT_OK.
 */
package com.garnolor.android.myhrs.account.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.widget.FlyingView;
import com.garnolor.android.common.widget.SensitiveScrollView;
import com.garnolor.android.corporatesetup.CorporateConfigurationActivity;
import com.garnolor.android.myhrs.account.register.MyHrsRegistrationFragment;
import com.garnolor.android.onboarding.corporateonboarding.CorporateOnboardingActivity;
import com.garnolor.cn.android.R;

import unnamed.BluetoothHelper;
import unnamed.ComponentProvider;
import unnamed.FeatureFlags2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MyHrsLoginActivity extends HrsBaseFragmentActivity implements FlyingView.OnFlyOutListener, MyHrsLoginFragment.RegistrationListener {

    public SmartLockReceiver smartLockReceiver;
    public FlyingView loginCard;
    public FlyingView registrationCard;
    public MyHrsRegistrationFragment registrationFragment;
    public MyHrsLoginFragment loginFragment;
    public SensitiveScrollView registrationScrollView;
    public SensitiveScrollView loginScrollView;
    /**
     * Closed-shop mode and the company key and name below come from the launch intent; the key and
     * name are passed to the fragments only when this flag is true.
     */
    public boolean closedShopMode;
    public boolean syncBlockType;
    public BluetoothHelper pendingOperation;
    /**
     * Card currently in front, set only by showLoginCard, showRegistrationCard or restored saved
     * state; null until one of them runs.
     */
    public CardType cardType;
    public String companyKey;
    public String companyName;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate so injected members are in place before the base
        // class code runs.
        injectDependencies(ComponentProvider.getComponent());

        super.onCreate(savedInstanceState);

        syncBlockType = getIntent().getBooleanExtra("extra.login.myhrs.sync.block.type", false);
        closedShopMode = getIntent().getBooleanExtra("extra.login.closedshop.mode", false);
        companyKey = getIntent().getStringExtra("extra.login.closedshop.companykey");
        companyName = getIntent().getStringExtra("extra.login.closedshop.companyname");

        // Created once here but registered only between onResume and onPause.
        smartLockReceiver = new SmartLockReceiver();

        initViews();

        // init fragments
        setupFragments(savedInstanceState);
    }

    public final void initViews() {
        setContentView(R.layout.my_hrs_login_activity);

        setSupportActionBar((Toolbar) findViewById (R.id.hrs_toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.MyHrs_Login_PageTitle);
        }

        loginCard = (FlyingView) findViewById(R.id.loginCard);
        registrationCard = (FlyingView) findViewById(R.id.registrationCard);

        // One manager instance is shared by both cards so both report to the same object.
        com.garnolor.android.common.widget.FlyingViewsManager flyingViewsManager = new com.garnolor.android.common.widget.FlyingViewsManager();
        loginCard.setFlyingViewsManager(flyingViewsManager);
        registrationCard.setFlyingViewsManager(flyingViewsManager);

        registrationScrollView = (SensitiveScrollView) registrationCard.findViewById(R.id.cardViewScrollContainer);
        loginScrollView = (SensitiveScrollView) loginCard.findViewById(R.id.cardViewScrollContainer);

        registrationCard.setOnFlyOutListener(this);
        loginCard.setOnFlyOutListener(this);

        // tv_icp is made visible only when the showIcp flag is set; otherwise it keeps its layout
        // visibility.
        if (FeatureFlags2.showIcp) {
            findViewById(R.id.tv_icp).setVisibility(View.VISIBLE);
        }
    }

    /**
     * On a fresh start this builds both fragments, and on recreation it looks up the ones the
     * FragmentManager restored; then it chooses the starting card. Example: a fresh launch with
     * extras {showRegistrationOnly=true} and no extraRegisterMode leaves registrationVisible
     * false, so the final check opens the registration card. A launch with no extras shows the
     * login card.
     */
    public final void setupFragments(Bundle savedInstanceState) {
        boolean registrationVisible = false;

        // One bundle collects the closed-shop and prefilled user extras and is handed to both
        // fragments.
        Bundle bundle = new Bundle();

        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if(closedShopMode) {
                bundle.putString("extra.login.closedshop.companykey", companyKey);
                bundle.putString("extra.login.closedshop.companyname", companyName);
            }
            // set initial sub-page with fragments
            Bundle b = getIntent().getExtras();
            // When extras are present both fragments are created here; the null checks below
            // create them when the intent carries no extras.
            if (b != null) {
                if(getIntent().hasExtra("extraUserFirstName")) {
                    bundle.putString("extraUserFirstName",getIntent().getExtras().getString("extraUserFirstName"));
                }
                if(getIntent().hasExtra("extraUserLastName")) {
                    bundle.putString("extraUserLastName", getIntent().getExtras().getString("extraUserLastName"));
                }
                if(getIntent().hasExtra("extraUserEmail")) {
                    bundle.putString("extraUserEmail", getIntent().getExtras().getString("extraUserEmail"));
                }
                if(getIntent().hasExtra("extraUserPass")) {
                    bundle.putString("extraUserPass", getIntent().getExtras().getString("extraUserPass"));
                }
                createRegistrationFragment(bundle);
                fragmentTransaction.replace(R.id.registration_fragment, registrationFragment);
                createLoginFragment(bundle);
                fragmentTransaction.replace(R.id.login_fragment, loginFragment, MyHrsLoginFragment.TAG);
                // do we want to open directly a sub-page
                registrationVisible = b.getBoolean("extraRegisterMode");
                if (registrationVisible) {
                    openRegistrationCard();
                }
            }

            if(registrationFragment == null) {
                createRegistrationFragment(bundle);
                fragmentTransaction.replace(R.id.registration_fragment, registrationFragment);
            }

            if(loginFragment == null) {
                createLoginFragment(bundle);
                fragmentTransaction.replace(R.id.login_fragment, loginFragment, MyHrsLoginFragment.TAG);
            }
            fragmentTransaction.commit();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            registrationFragment = (MyHrsRegistrationFragment) fragmentManager.findFragmentById(R.id.registration_fragment);
            loginFragment = (MyHrsLoginFragment) fragmentManager.findFragmentById(R.id.login_fragment);
        }

        // Card selection runs only on a fresh start, since restored state brings its own cardType.
        if (savedInstanceState == null && !registrationVisible) {
            if (isRegistrationOnly()) {
                openRegistrationCard();
            } else {
                showLoginCard();
            }
        }
    }

    /**
     * Adds the sync-block and closed-shop flags to the given bundle before setting it as the login
     * fragment's arguments.
     */
    public final void createLoginFragment(Bundle bundle) {
        loginFragment = MyHrsLoginFragment.newInstance();
        bundle.putBoolean("key.login.myhrs.sync.block.type", syncBlockType);
        bundle.putBoolean("key.login.myhrs.closed.shop.mode", closedShopMode);
        loginFragment.setArguments(bundle);
    }

    public final void createRegistrationFragment(Bundle bundle) {
        registrationFragment = MyHrsRegistrationFragment.newInstance();
        registrationFragment.setArguments(bundle);
    }

    /**
     * Reads showRegistrationOnly from the launch extras; false when there are no extras or the key
     * is absent.
     */
    public final boolean isRegistrationOnly() {
        boolean isRegistrationOnly = false;
        Bundle args = getIntent().getExtras();
        if (args != null) {
            isRegistrationOnly = args.getBoolean("showRegistrationOnly", false);
        }
        return isRegistrationOnly;
    }

    public final void openRegistrationCard() {
        showRegistrationCard();
    }

    /**
     * Expands the login card through the shared manager, flies the registration card out and
     * records LOGIN; showRegistrationCard does the same with the roles swapped.
     */
    public final void showLoginCard() {
        loginCard.notifyManagerExpanded();
        registrationCard.onFlyOut();
        cardType = CardType.LOGIN;
    }

    public final void showRegistrationCard() {
        registrationCard.notifyManagerExpanded();
        loginCard.onFlyOut();
        cardType = CardType.REGISTRATION;
    }

    /**
     * Applies cardType as plain view visibility; any value other than LOGIN, including null, shows
     * the registration card.
     */
    public final void updateCardVisibility() {
        if (cardType == CardType.LOGIN) {
            loginCard.setVisibility(View.VISIBLE);
            registrationCard.setVisibility(View.GONE);
        } else {
            loginCard.setVisibility(View.GONE);
            registrationCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * super is not called, so back never simply closes this screen: it either returns from
     * registration to login or restarts at corporate onboarding.
     */
    @Override
    public void onBackPressed() {
        if (!switchToLoginIfRegistering()) {
            showCorporateOnboarding();
        }
    }

    /**
     * Returns true and shows the login card only when registration is in front and the screen was
     * not opened registration-only. In registration-only mode there is no login card to return to.
     */
    public final boolean switchToLoginIfRegistering() {
        if (cardType == CardType.REGISTRATION && !isRegistrationOnly()) {
            showLoginCard();
            return true;
        }
        return false;
    }

    public final void showCorporateOnboarding() {
        Intent intent = new Intent(this, CorporateOnboardingActivity.class);
        // NEW_TASK with CLEAR_TASK removes this activity and the rest of its task, so onboarding
        // becomes the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * For the card about to fly out, hides the keyboard, scrolls its container to the top and
     * clears its fragment's input, so the card is blank when shown again. Other ids are ignored.
     */
    @Override
    public void prepareForFlyOut(int flyingViewId) {
        switch (flyingViewId) {
            case R.id.loginCard:
                hideKeyboard2();
                loginScrollView.smoothScrollTo(0, 0);
                loginFragment.clearData();
                break;
            case R.id.registrationCard:
                hideKeyboard2();
                registrationScrollView.smoothScrollTo(0, 0);
                registrationFragment.clearData();
                break;
        }
    }

    /**
     * Hides the soft keyboard for the focused view and drops focus; does nothing when no view has
     * focus.
     */
    public final void hideKeyboard2() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            currentFocus.clearFocus();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // cardType is an enum and therefore Serializable; onRestoreInstanceState reads it back
        // under the same key.
        outState.putSerializable("currentCard", cardType);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored card is set through visibility alone, not through the cards' expand and
        // fly-out calls.
        cardType = (CardType) savedInstanceState.getSerializable("currentCard");
        updateCardVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("action_smartlock_login");
        // Registered here and removed in onPause, so Smart Lock broadcasts are handled only while
        // this screen is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(smartLockReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smartLockReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports RESULT_OK to the caller and closes; the Smart Lock receiver reaches it through
     * finishFromReceiver.
     */
    public final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Opens corporate configuration for the given main code, marked as coming after login; this
     * activity stays on the stack.
     */
    @Override
    public void loadCorporateConfig(String maincode) {
        Intent intent = new Intent(this, CorporateConfigurationActivity.class);
        intent.putExtra("ciMainKey", maincode);
        intent.putExtra("ciAfterLogin", true);
        startActivity(intent);
    }

    /**
     * Reuses the registration fragment if one exists. Otherwise it creates one that gets only the
     * closed-shop company extras, not the prefilled user data. The fragment is then put into the
     * registration container and its card brought to the front.
     */
    @Override
    public void onRegisterNowButtonClicked() {
        if (registrationFragment == null) {
            registrationFragment = MyHrsRegistrationFragment.newInstance();
            if (closedShopMode) {
                Bundle b = new Bundle();
                b.putString("extra.login.closedshop.companykey", companyKey);
                b.putString("extra.login.closedshop.companyname", companyName);
                registrationFragment.setArguments(b);
            }
        }
        if (registrationFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.registration_fragment, registrationFragment);
            fragmentTransaction.commit();
            showRegistrationCard();
        }
    }

    public enum CardType {
        LOGIN,
        REGISTRATION
    }

    /**
     * Finishes the activity only when the broadcast carries action_smartlock_login_extra set to
     * true; other broadcasts on the same action are ignored.
     */
    public class SmartLockReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isSmartLockLogin = intent.getBooleanExtra("action_smartlock_login_extra", false);
            if (isSmartLockLogin) {
                finishFromReceiver(MyHrsLoginActivity.this);
            }
        }
    }

    public static void finishFromReceiver(MyHrsLoginActivity myHrsLoginActivity) {

        myHrsLoginActivity.finishWithResult();
    }

}
