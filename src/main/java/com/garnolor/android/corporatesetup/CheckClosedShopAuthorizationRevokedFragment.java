/*
 * Reacts when the corporate closed-shop authorization turns out to be revoked. On each resume it
 * asks a worker fragment, looked up by tag, to run the check, and it registers a relogin receiver
 * that is unregistered on pause. The worker reports back through done. Codes 0 and 4 revert the
 * corporate configuration and show an information dialog whose OK button restarts corporate
 * onboarding in a fresh task. Code 5 shows a relogin dialog carrying this fragment's action. A
 * relogin that carries that action repeats the check, and a logout reverts the configuration.
 */
package com.garnolor.android.corporatesetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.onboarding.corporateonboarding.CorporateOnboardingActivity;
import com.garnolor.cn.android.R;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.AppPreferences;
import unnamed.CorporateDataProvider2;
import unnamed.FragmentManagerUtils;
import unnamed.ReloginListener;

public class CheckClosedShopAuthorizationRevokedFragment extends BaseDiFragment
        implements CheckClosedShopAuthorizationRevokedAsyncWorkerFragment.AuthorizationResultCallback
        , SimpleDialogFragment.ButtonClickListener, ReloginListener {

    public static final String TAG = "CheckClosedShopAuthorizationRevokedFragment";

    public static final String SESSION_INVALID_DIALOG_TAG = "SessionInvalidDlgTag";
    public static final String CI_CONFIGURATION_REVERTED_DIALOG_TAG = "CiConfigRevertedDlgTag";
    public static final String ACTION_CHECK_CLOSED_SHOP_AUTH_REMOVED = "ACTION_CHECK_CLOSED_SHOP_AUTH_REMOVED";

    @Inject
    public CorporateDataProvider2 corporateDataProvider;

    /**
     * Created in onCreate, which runs before onResume registers it and onPause unregisters it.
     */
    private ReloginBroadcastReceiver reloginBroadcastReceiver;

    @Override
    public void onResume() {
        super.onResume();

        checkClosedShopAuthorization();

        reloginBroadcastReceiver.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        reloginBroadcastReceiver.unregister();
    }

    /**
     * Nothing is checked if no worker fragment was added under this tag. The tag is the worker
     * class's simple name as a literal, not this class's TAG constant.
     */
    private void checkClosedShopAuthorization() {
        CheckClosedShopAuthorizationRevokedAsyncWorkerFragment closedShopAsyncWorker =
                (CheckClosedShopAuthorizationRevokedAsyncWorkerFragment) getFragmentManager()
                        .findFragmentByTag("CheckClosedShopAuthorizationRevokedAsyncWorkerFragment");

        if (closedShopAsyncWorker != null) {
            closedShopAsyncWorker.check();
        }
    }

    @Override
    public void done(int checkClosedShopAuthorizationFinishCode) {
        // Codes other than 0, 4 and 5 fall through the switch, so the fragment does nothing for
        // them.
        switch (checkClosedShopAuthorizationFinishCode) {

            case 0:
            case 4:

                // The revert happens before the dialog, so the configuration is gone even when the
                // dialog cannot be shown.
                revertCiConfiguration();
                showInformationDialog();
                break;

            case 5:

                showReloginDialog();
                break;
        }
    }

    private void revertCiConfiguration() {
        corporateDataProvider.revertConfiguration();

        // Reset sorting to default
        String[] sortingValues = getActivity().getResources().getStringArray(R.array.sortingsValues);
        // The first entry of the sorting values array is taken as the default and written back to
        // the app preferences.
        AppPreferences.getInstance().setSortingValue(sortingValues[0]);
    }

    private void showInformationDialog() {
        // Shows the dialog only when the fragment manager allows it and no dialog with this tag
        // already exists. Repeated results from checks on later resumes therefore do not stack
        // dialogs.
        if (FragmentManagerUtils.canShowDialog(getFragmentManager())
                && getFragmentManager()
                .findFragmentByTag(CI_CONFIGURATION_REVERTED_DIALOG_TAG) == null) {

            Context context = getContext();

            String title = context.getString(R.string.corp_closed_shop_authorization_revoked_dialog_title);
            String message = context
                    .getString(R.string.corp_closed_shop_authorization_revoked_dialog_message);
            String positiveButtonText = context.getString(R.string.corp_closed_shop_failed_dialog_button_ok);

            SimpleDialogFragment informationDialog = new SimpleDialogFragment.Builder()
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButtonText(positiveButtonText)
                    .build();
            informationDialog.setCancelable(true);

            // Sets this fragment, which implements SimpleDialogFragment.ButtonClickListener, as
            // the dialog's target.
            informationDialog.setTargetFragment(this, 0);
            informationDialog.show(getFragmentManager(), CI_CONFIGURATION_REVERTED_DIALOG_TAG);
        }
    }

    private void showReloginDialog() {
        ReloginDialogFragment.showReloginDialog(ACTION_CHECK_CLOSED_SHOP_AUTH_REMOVED, getFragmentManager(),
                getActivity());
    }

    @Override
    public void onNegativeButtonClick(SimpleDialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }

    @Override
    public void onPositiveButtonClick(SimpleDialogFragment dialogFragment) {
        dialogFragment.dismiss();

        // Only the reverted-configuration dialog leads on; other dialogs are just dismissed.
        // NEW_TASK with CLEAR_TASK removes the existing activities, so back cannot return to
        // screens built on the reverted configuration.
        if (CI_CONFIGURATION_REVERTED_DIALOG_TAG.equals(dialogFragment.getTag())) {
            Intent intent = new Intent(getContext(), CorporateOnboardingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onRelogin(ArrayList<String> actions) {
        // Relogins triggered for other actions are ignored.
        if (actions.contains(ACTION_CHECK_CLOSED_SHOP_AUTH_REMOVED)) {
            checkClosedShopAuthorization();
        }
    }

    @Override
    public void onLogout(ArrayList<String> actions) {
        // Reverts on any logout, whatever actions the list holds.
        revertCiConfiguration();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so corporateDataProvider is set before any later
        // lifecycle callback can reach revertCiConfiguration.
        inject();
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        reloginBroadcastReceiver = new ReloginBroadcastReceiver(getActivity());
    }
}
