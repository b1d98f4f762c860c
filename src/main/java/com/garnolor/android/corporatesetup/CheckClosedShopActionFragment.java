/*
 * Drives the UI side of the closed-shop check. It shows the host's loading dialog and runs the
 * CheckClosedShopActionAsyncWorkerFragment found by its tag. In done it acts on the returned code:
 * it starts configuration, login or email-verification screens, shows denied, pending or relogin
 * dialogs, and clears the stored corporate configuration where access is refused. A check starts
 * on each resume with cancellation disallowed, and with cancellation allowed on an account refresh
 * event or a relogin carrying ACTION_CHECK_CLOSED_SHOP. The relogin receiver is registered only
 * between onResume and onPause, and the foreground observer only between onStart and onStop.
 */
package com.garnolor.android.corporatesetup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnolor.android.common.app.OnAppMoveToForegroundObservable;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.corporatesetup.verificationrequired.EmailVerificationRequiredActivity;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.cn.android.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.AccountState;
import unnamed.AccountStateListener;
import unnamed.ConfigurationStateStorage;
import unnamed.FragmentManagerUtils;
import unnamed.Logger;
import unnamed.MyHrsSessionManager;
import unnamed.ReloginListener;
import unnamed.StringUtils3;

public class CheckClosedShopActionFragment extends BaseDiFragment implements
                                                                  CheckClosedShopActionAsyncWorkerFragment.ActionResultCallback,
                                                                  SimpleDialogFragment.ButtonClickListener,
                                                                  AccountStateListener, ReloginListener {

    public static final String TAG = CheckClosedShopActionFragment.class.getSimpleName();
    public static final String CLOSED_SHOP_LOG_TAG = "CheckClosedShop";
    public static final String ACTION_CHECK_CLOSED_SHOP = "ACTION_CHECK_CLOSED_SHOP";

    private static final String PENDING_DIALOG_TAG = "pendingDlgTag";
    public static final String DENIED_DIALOG_TAG = "deniedDlgTag";
    private static final int LOGIN_REQUEST_CODE = 1;

    @Inject public MyHrsSessionManager myHrsAccountManager;
    @Inject public CorporateConfigurationProcessManager corporateConfigurationProcessManager;
    @Inject public OnAppMoveToForegroundObservable onAppMoveToForegroundObservable;

    private ReloginBroadcastReceiver reloginBroadcastReceiver;

    @Override
    public void onAttach(Context context) {
        inject();

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and reused by each register/unregister pair in
        // onResume and onPause.
        reloginBroadcastReceiver = new ReloginBroadcastReceiver(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        reloginBroadcastReceiver.register(this);
        // The loading dialog shown here is dismissed in done once the worker reports back.
        showLoadDialog();
        final CheckClosedShopActionAsyncWorkerFragment actionFragment =
                (CheckClosedShopActionAsyncWorkerFragment) getFragmentManager().findFragmentByTag(
                        CheckClosedShopActionAsyncWorkerFragment.TAG);
        if (actionFragment != null) {
            // false is passed as allowCancel for the resume-triggered check, while
            // checkAccountStatus passes true.
            actionFragment.check(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reloginBroadcastReceiver.unregister();
    }

    @Override
    public void onNegativeButtonClick(SimpleDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositiveButtonClick(SimpleDialogFragment dialog) {
        dialog.dismiss();
    }

    /**
     * Every code first dismisses the loading dialog; codes not listed, such as the worker's -1 for
     * a cancelled run, do nothing else.
     */
    @Override
    public void done(int action) {
        final Context context = getContext();
        Logger.debug(CLOSED_SHOP_LOG_TAG, "Closed Shop user check done. Next action code: " + action);
        dismissLoadDialog();
        switch (action) {
            case 2:
                loadCorporateConfiguration();
                break;
            case 3: // fall through
            case 7:
                // setConfigAfterLoginError(true) is recorded only when a user is logged in and the
                // session token equals the main customer key, both being empty also counting as
                // equal; in every other case the configuration and ConfigurationStateStorage are
                // cleared without that flag.
                if (myHrsAccountManager.isLoggedIn() && StringUtils3.equalsOrBothEmpty(myHrsAccountManager.getSessionToken(), corporateConfigurationProcessManager.getMainCustomerKey(context))) {
                    // remember that the configuration after login could not be done
                    corporateConfigurationProcessManager.clearConfiguration(getContext());
                    new ConfigurationStateStorage(requireContext()).clear();
                    corporateConfigurationProcessManager.setConfigAfterLoginError(getContext(), true);
                } else {
                    // always try to remove the configuration
                    corporateConfigurationProcessManager.clearConfiguration(getContext());
                    new ConfigurationStateStorage(requireContext()).clear();
                }


                // The denied dialog follows for both codes 3 and 7, whichever branch ran.
                showDialog(context, DENIED_DIALOG_TAG, R.string.corp_closed_shop_failed_dialog_title, R.string.corp_closed_shop_failed_dialog_message, R.string.corp_closed_shop_failed_dialog_button_ok);
                break;
            case 4:
                showDialog(context, PENDING_DIALOG_TAG, R.string.corp_closed_shop_pending_dialog_title, R.string.corp_closed_shop_pending_dialog_message, R.string.corp_closed_shop_pending_dialog_button_ok);
                break;
            case 6:
                showReloginDialog();
                break;
            case 5:
                showEmailVerificationView(context);
                break;
            case 1:
                // Code 1 opens login in closed-shop mode with the company key and name; its
                // outcome arrives in onActivityResult under LOGIN_REQUEST_CODE.
                Intent reloginIntent = new Intent(context, MyHrsLoginActivity.class);
                reloginIntent.putExtra("extra.login.closedshop.mode", true);
                reloginIntent.putExtra("extra.login.closedshop.companykey", corporateConfigurationProcessManager.getMainCustomerKey(getContext()));
                reloginIntent.putExtra("extra.login.closedshop.companyname", corporateConfigurationProcessManager.getCorporateName(getContext()));
                startActivityForResult(reloginIntent, LOGIN_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_REQUEST_CODE) {
            // Any result other than RESULT_OK, including a back-press cancel, clears the
            // configuration unless a configuration after login is in progress.
            if (resultCode != Activity.RESULT_OK) {
                // if not configuring after login -> clear
                if (!corporateConfigurationProcessManager.isConfiguringAfterLogin(getContext())) {
                    corporateConfigurationProcessManager.clearConfiguration(getActivity());
                }
            }
        }
    }

    private void showEmailVerificationView(@NotNull Context context) {
        Intent intent = new Intent(context, EmailVerificationRequiredActivity.class);
        startActivity(intent);
    }

    private void showLoadDialog() {
        // Only a SideMenuActivity host gets a loading dialog; other hosts and a detached fragment,
        // where getActivity is null, are skipped.
        if (getActivity() instanceof SideMenuActivity) {
            SideMenuActivity sideMenuActivity = (SideMenuActivity) getActivity();
            if (sideMenuActivity != null) {
                sideMenuActivity.showLoadingDialog();
            }
        }
    }

    private void showReloginDialog() {
        // The ACTION_CHECK_CLOSED_SHOP key passed here is what onRelogin looks for before
        // rerunning the check.
        ReloginDialogFragment.showReloginDialog(ACTION_CHECK_CLOSED_SHOP, getFragmentManager(), getActivity());
    }

    private void dismissLoadDialog() {
        if (getActivity() instanceof SideMenuActivity) {
            SideMenuActivity sideMenuActivity = (SideMenuActivity) getActivity();
            if (sideMenuActivity != null) {
                sideMenuActivity.dismissLoadingDialog();
            }
        }
    }

    /**
     * Skipping avoids the IllegalStateException that a fragment commit after state saving throws,
     * and keeps one dialog per tag; in either case nothing is shown.
     */
    private void showDialog(Context context, String dialogTag, int titleStringId, int messageStringId, int okLabelStringId) {
        // First check that the activity has not been saved its state and
        // a dialog with the same unique tag is not already open.
        if (FragmentManagerUtils.isNotStateSaved(getFragmentManager())
            && getFragmentManager().findFragmentByTag(dialogTag) == null) {
            final SimpleDialogFragment dialogFragment = new SimpleDialogFragment.Builder()
                    .setTitle(context.getString(titleStringId))
                    .setMessage(context.getString(messageStringId))
                    .setPositiveButtonText(context.getString(okLabelStringId))
                    .build();
            dialogFragment.setCancelable(true);
            // The target is this fragment, whose button handlers only dismiss the dialog.
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getFragmentManager(), dialogTag);
        }
    }

    private void loadCorporateConfiguration() {
        // Code 2 passes the manager's stored corporate name, main key, verify bytes and both flags
        // to CorporateConfigurationActivity, with ciForce always true.
        Intent intent = new Intent(getActivity(), CorporateConfigurationActivity.class);
        intent.putExtra("ciName", corporateConfigurationProcessManager.getCorporateName(getActivity()));
        intent.putExtra("ciMainKey", corporateConfigurationProcessManager.getMainCustomerKey(getActivity()));
        intent.putExtra("ciVerify", corporateConfigurationProcessManager.getVerifyBytes(getActivity()));
        intent.putExtra("ciAfterLogin", corporateConfigurationProcessManager.isConfiguringAfterLogin(getActivity()));
        intent.putExtra("ciSkipVerify", corporateConfigurationProcessManager.isVerifySkipped(getActivity()));
        intent.putExtra("ciForce", true);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        onAppMoveToForegroundObservable.addObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        onAppMoveToForegroundObservable.removeObserver(this);
    }

    @Override
    public void onLogout(final ArrayList<String> currentLoggedInCorpKeys) {
        // Clears the configuration on any logout; the list of corporate keys is not consulted.
        corporateConfigurationProcessManager.clearConfiguration(getActivity());
    }

    @Override
    public void onStateChanged(final AccountState state) {
        // Other account states are ignored; a refresh event reruns the check with cancellation
        // allowed.
        if (state instanceof AccountState.AccountRefreshEvent) {
            checkAccountStatus();
        }
    }

    @Override
    public void onRelogin(ArrayList<String> extraParamsList) {
        if (extraParamsList.contains(ACTION_CHECK_CLOSED_SHOP)) {
            checkAccountStatus();
        }
    }

    private void checkAccountStatus() {
        // Same flow as onResume, but with allowCancel true.
        showLoadDialog();
        final CheckClosedShopActionAsyncWorkerFragment actionFragment =
                (CheckClosedShopActionAsyncWorkerFragment) getFragmentManager().findFragmentByTag(
                        CheckClosedShopActionAsyncWorkerFragment.TAG);
        if (actionFragment != null) {
            actionFragment.check(true);
        }
    }
}
