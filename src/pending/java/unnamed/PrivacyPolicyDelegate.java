/*
 * Handles privacy consent and app update prompts for one flavor, and forwards search, permission,
 * fragment and pause/resume callbacks to a SearchResultView delegate. Consent is a boolean in a
 * preference file: redirectIfPrivacyNotAccepted and checkAndPromptPrivacy open
 * PrivacyPolicyUpgradeActivity when it is absent or false, and the privacy dialog's positive click
 * writes it. onViewCreated installs the lifecycle observer, whose ON_CREATE runs handleCreate to
 * observe update results, build the checker from the fragment and execute it. Update models reach
 * showUpdateDialog, and dialog clicks arriving at the two button handlers are routed by the
 * dialog's tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.garnolor.android.china.browser.BrowserActivity;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.update.ChinaUpdateRemoteAccess;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.home.china.PrivacyPolicyUpgradeActivity;
import com.garnolor.android.home.china.upgrade.UpgradeOperator;
import com.garnolor.android.search.SearchMaskPresenter;
import com.garnolor.cn.android.R;

import java.util.Locale;

public class PrivacyPolicyDelegate implements FlavorDelegate {

    /**
     * Preference file and key for the acceptance flag; three methods read or write them, so
     * renaming either makes every user count as not having accepted.
     */
    private static final String PRIVACY_POLICY_NAME = "user_privacy_prefs";
    private static final String PRIVACY_KEY = "user_privacy_key1.1";
    /**
     * Tags that route dialog clicks; showUpdateDialog shows both optional and mandatory update
     * dialogs under UPDATE_DIALOG_TAG.
     */
    private static final String UPDATE_DIALOG_TAG = "dialog_tag_update_available";
    private static final String UPDATE_DIALOG_PRIVACY_TAG = "dialog_tag_privacy_available";
    private static final String UPDATE_DIALOG_INSTALL_UPDATE_TAG = "dialog_tag_install";
    private static final String UPDATE_DIALOG_APP_STORE_TAG = "dialog_tag_app_store";
    private static final String UPDATE_DIALOG_PROGRESS_TAG = "dlg_progress_dialog_frgmt";
    /**
     * Argument key set only on the mandatory update dialog; onNegativeButtonClick reads it to
     * decide whether to finish the activity.
     */
    private static final String UPDATE_DIALOG_BLOCKING_FLAG = "blocking";
    private static final int DIALOG_REQUEST_CODE = 0;

    /**
     * Null until onViewCreated assigns it, so getLifecycleObserver returns null before then.
     */
    public androidx.lifecycle.c lifecycleObserver;

    public ScopeOwner owner;

    @Override
    public androidx.lifecycle.c getLifecycleObserver() {
        return lifecycleObserver;
    }

    public Fragment fragment;

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public UpgradeOperator upgradeOperator;

    /**
     * Used only to log the user out when the privacy dialog is declined.
     */
    public MyHrsSessionManager privacyManager;

    /**
     * Observed for update models in handleCreate, and also used there to build the update checker.
     */
    public UseCaseExecutor.Builder updateCheckerFactory;

    public SearchResultView delegate;

    /**
     * Last model accepted by showUpdateDialog; reused to show the dialog again after install or
     * app-store clicks, and read by openUpdateUrl.
     */
    public ChinaUpdateRemoteAccess.ChinaUpdateModel updateModel;

    @Override
    public void redirectIfPrivacyNotAccepted(SideMenuActivity requireActivity) {
        // finish() takes the side menu activity off the back stack, so Back from the privacy
        // screen does not return to it.
        if (isPrivacyAcceptanceRequired(requireActivity)) {
            requireActivity.startActivity(new Intent(requireActivity, PrivacyPolicyUpgradeActivity.class));
            requireActivity.finish();
        }
    }

    /**
     * Only these four events have handlers; ON_START, ON_STOP and ON_ANY do nothing.
     */
    private void onLifecycleEvent(LifecycleSource sq, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                handleCreate();
                break;
            case ON_RESUME:
                handleResume();
                break;
            case ON_PAUSE:
                handlePause();
                break;
            case ON_DESTROY:
                handleDestroy();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        upgradeOperator.notifyInstallProgress(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean handleSearch(SearchParameter searchParameter) {
        return delegate.canStartSearch(searchParameter);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        delegate.showFragment(fragment);
    }

    @Override
    public void handleEmptySearch(SearchMaskPresenter presenter) {
        // An empty search clears the location text only when the delegate already has results;
        // otherwise nothing changes.
        if (delegate.hasResults()) {
            presenter.setLocationText("", false);
        }
    }

    @Override
    public void applyAgreementText(TextView view, Context context, boolean isCheckbox) {
        // Passes false and -1 whatever isCheckbox holds, while bindAgreementView passes true.
        AgreementTextHelper.setupAgreementText(view, context, false, -1);
    }

    /**
     * Returns the message to show when the agreement checkbox is not checked, or -1 if it is.
     */
    @Override
    public int getAgreementErrorMessage(View view) {
        // Expects the view to contain R.id.checkbox; without it findViewById returns null and this
        // line throws.
        if (!((CheckBox) view.findViewById(R.id.checkbox)).isChecked()) {
            return R.string.login_agreement_note;
        }
        return -1;
    }

    @Override
    public void bindAgreementView(View view, Context context) {
        LinearLayout llPrivacy = view.findViewById(R.id.privacy_ll);
        llPrivacy.setVisibility(View.VISIBLE);

        TextView agreement = view.findViewById(R.id.agreement);
        AgreementTextHelper.setupAgreementText(agreement, context, true, -1);

        Button loginButton = view.findViewById(R.id.myhrs_login_button);
        // Login starts disabled and the listener below keeps it equal to the checked state, so
        // unticking disables it again.
        loginButton.setEnabled(false);

        CheckBox checkBox = view.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setButtonEnabled(loginButton,
                buttonView, isChecked));
    }

    /**
     * Static so the listener lambda needs only the button; the button is enabled exactly when the
     * box is checked.
     */
    public static void setButtonEnabled(Button loginButton, CompoundButton buttonView,
                                        boolean isChecked) {
        loginButton.setEnabled(isChecked);
    }

    public void handleCreate() {
        // Each model observed for owner goes to showUpdateDialog, which ignores null and unknown
        // update types; this is set up before execute is called at the end of the method.
        updateCheckerFactory.observe(owner, m -> showUpdateDialog(m));

        delegate.setUpdateCheckerFactory(updateCheckerFactory);
        UseCaseExecutor updateChecker =
                updateCheckerFactory.build(fragment);
        delegate.showSortDialog(updateChecker);

        // Push.init is skipped when there is no fragment or no context yet.
        if (fragment != null) {
            Context context = fragment.getContext();

            if (context != null) {
                Push.init(context.getApplicationContext());
            }
        }

        // EmptyParams.INSTANCE is passed because the check takes no input.
        updateChecker.execute(owner, EmptyParams.INSTANCE);
    }

    public void handlePause() {
        delegate.onPause();
    }

    public void handleResume() {
        delegate.onResume();
    }


    public void handleDestroy() {
        // Also released when the update dialog is declined in onNegativeButtonClick.
        upgradeOperator.release();
    }

    @Override
    public boolean checkAndPromptPrivacy(Context context) {
        PreferenceStore3 preferenceStore = new PreferenceStore3(context,
                PRIVACY_POLICY_NAME);

        // A missing key counts as not accepted, so a fresh install opens
        // PrivacyPolicyUpgradeActivity and returns false; only a stored true returns true without
        // starting it.
        boolean hasAccepted = false;
        boolean hasKey = preferenceStore.contains(PRIVACY_KEY);
        if (hasKey) {
            hasAccepted = preferenceStore.getBoolean(PRIVACY_KEY, false);
        }
        if (!hasAccepted) {
            context.startActivity(new Intent(context, PrivacyPolicyUpgradeActivity.class));
        }
        return hasAccepted;
    }


    public static boolean isChineseLocale(Context context) {
        Locale locale =
                context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.endsWith("zh");
    }


    /**
     * Keys under which the URL and title are put into the BrowserActivity intent.
     */
    private static final String EXTRA_URL = "arg_url";
    private static final String EXTRA_TITLE = "arg_title";

    @Override
    public void openPolicyPage(Context context, int policyViewId) {
        String url;
        String title;

        // Id 0 opens the privacy policy; any other id, for example 1 or -1, opens the terms page.
        if (policyViewId == 0) {
            url = AgreementTextHelper.getPrivacyPolicyUrl(context);
            title =
                    context.getResources().getString(R.string.privacy_policy_title);
        } else {
            url = AgreementTextHelper.getTermsUrl(context);
            title = context.getResources().getString(R.string.Information_Terms);
        }
        Intent i = new Intent(context, BrowserActivity.class);
        i.putExtra(EXTRA_URL, url);
        i.putExtra(EXTRA_TITLE, title);
        ActivityHelper.startActivityWithDefaultAnimation(context, i);
    }

    @Override
    public void onPositiveButtonClick(SimpleDialogFragment dialogFragment) {

        // Tagless dialogs are ignored; the null test comes first because isEmpty on a null tag
        // would throw.
        if (dialogFragment.getTag() == null || dialogFragment.getTag().isEmpty()) {
            return;
        }

        // A switch on a String compares with equals; unknown tags go to the SearchResultView
        // delegate.
        switch (dialogFragment.getTag()) {
            case UPDATE_DIALOG_PRIVACY_TAG:
                dialogFragment.dismiss();
                // Persists acceptance, after which isPrivacyAcceptanceRequired returns false.
                savePrivacyAccepted();
                break;
            case UPDATE_DIALOG_TAG:
                dialogFragment.dismiss();
                openUpdateUrl();
                break;
            case UPDATE_DIALOG_APP_STORE_TAG:
            case UPDATE_DIALOG_INSTALL_UPDATE_TAG:
                // Shows the update dialog again from the saved model before the operator handles
                // the click; showUpdateDialog returns early if an update dialog is still added.
                showUpdateDialog(updateModel);
                upgradeOperator.onPositiveButtonClick(dialogFragment);
                break;
            case UPDATE_DIALOG_PROGRESS_TAG:
                upgradeOperator.onPositiveButtonClick(dialogFragment);
                break;
            default:
                delegate.onPositiveButtonClick(dialogFragment);
                break;
        }
    }

    @Override
    public void onNegativeButtonClick(SimpleDialogFragment dialogFragment) {

        // Dismissed before the tag check, so tagless dialogs close too; unlike positive clicks,
        // unknown tags are not forwarded to the delegate.
        dialogFragment.dismiss();

        if (dialogFragment.getTag() == null || dialogFragment.getTag().isEmpty()) {
            return;
        }

        switch (dialogFragment.getTag()) {
            case UPDATE_DIALOG_INSTALL_UPDATE_TAG:
                showUpdateDialog(updateModel);
                break;
            case UPDATE_DIALOG_TAG:
                Bundle args = dialogFragment.getArguments();

                if (args != null) {
                    // Only the mandatory dialog carries this flag, so declining it finishes the
                    // activity while declining the optional one just closes it; either way the
                    // upgrade operator is then released.
                    boolean blocking = args.getBoolean(UPDATE_DIALOG_BLOCKING_FLAG, false);
                    Activity parent = fragment.getActivity();

                    if (blocking && parent != null) {
                        parent.finish();
                    }
                }
                upgradeOperator.release();
                break;
            case UPDATE_DIALOG_PRIVACY_TAG:
                // Declining privacy logs the user out, passing true through, and then closes the
                // activity if one is attached.
                privacyManager.logout(true);
                Activity parent = fragment.getActivity();

                if (parent != null) {
                    parent.finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the Update dialog with the new update details.
     *
     * @param model The update model.
     */
    public final void showUpdateDialog(ChinaUpdateRemoteAccess.ChinaUpdateModel model) {

        if (model == null) {
            return;
        }

        // Only update types 0 and 1 are shown; null or any other type returns before updateModel
        // changes.
        if (model.getUpdateType() != 0 && model.getUpdateType() != 1) {
            return;
        }

        // Stored before the duplicate check, so later install or app-store clicks use the newest
        // model even when no new dialog appears.
        updateModel = model;

        SimpleDialogFragment alreadyShownDialog =
                (SimpleDialogFragment) fragment.getParentFragmentManager()
                        .findFragmentByTag(UPDATE_DIALOG_TAG);

        // Keeps at most one update dialog at a time under UPDATE_DIALOG_TAG.
        if (alreadyShownDialog != null && alreadyShownDialog.isAdded()) {
            return;
        }

        SimpleDialogFragment updateDialog;

        // Type 1 is the mandatory form: two messages joined by a blank line, the blocking flag,
        // and no cancelling by Back or an outside tap; type 0 gets the single message and stays
        // cancelable.
        if (1 == model.getUpdateType()) {

            String message = String.format("%s%n%n%s",
                    fragment.getString(R.string.Dialog_Error_Application_Outdated_New),
                    fragment.getString(R.string.Dialog_Error_Application_Outdated_New_Mandatory));

            updateDialog = ((SimpleDialogFragment.Builder) new SimpleDialogFragment.Builder()
                    .setTitle(fragment.getString(R.string.Dialog_Error_Application_Outdated_Title_New))
                    .setMessage(message)
                    .setPositiveButton(fragment.getString(R.string.Dialog_Error_Application_Outdated_Update_New))
                    .setNegativeButton(fragment.getString(R.string.Dialog_Error_Application_Outdated_Ignore_New)))
                    .build();

            Bundle dialogArgs = updateDialog.getArguments();
            // The flag is added only if the built dialog has arguments; without a bundle,
            // declining does not finish the activity.
            if (dialogArgs != null) {
                dialogArgs.putBoolean(UPDATE_DIALOG_BLOCKING_FLAG, true);
                updateDialog.setArguments(dialogArgs);
            }

            updateDialog.setCancelable(false);
        } else {
            updateDialog = ((SimpleDialogFragment.Builder) new SimpleDialogFragment.Builder()
                    .setTitle(fragment.getString(R.string.Dialog_Error_Application_Outdated_Title_New))
                    .setMessage(fragment.getString(R.string.Dialog_Error_Application_Outdated_New))
                    .setPositiveButton(fragment.getString(R.string.Dialog_Error_Application_Outdated_Update_New))
                    .setNegativeButton(fragment.getString(R.string.Dialog_Error_Application_Outdated_Ignore_New)))
                    .build();
        }
        // Links the dialog to the hosting fragment with request code 0, then shows it under
        // UPDATE_DIALOG_TAG, the tag both click handlers match on.
        updateDialog.setTargetFragment(fragment, DIALOG_REQUEST_CODE);
        updateDialog.show(fragment.getParentFragmentManager(), UPDATE_DIALOG_TAG);
    }


    @Override
    public void onViewCreated(Fragment fragment, View view, FilterParams params,
                              FilterSettings settings) {
        delegate.showFilterFragment(fragment, view, params,
                settings);
        // The observer exists only from here on; onLifecycleEvent then maps each event to its
        // handler.
        lifecycleObserver = (sq, e) -> {
            onLifecycleEvent(sq, e);
        };
    }


    /**
     * Saves the boolean value of the accepted status of Privacy Policy into the local sharedPref.
     */
    public final void savePrivacyAccepted() {
        // Does nothing if the fragment or its context is gone, so acceptance is not saved and the
        // prompt appears again.
        if (fragment != null && fragment.getContext() != null) {
            PreferenceStore3 preferenceStore = new PreferenceStore3(fragment.getContext(),
                    PRIVACY_POLICY_NAME);
            preferenceStore.putBoolean(PRIVACY_KEY,
                    true);
        }
    }

    /**
     * Checks whether the user still has to accept the privacy policy, as per the local shared
     * preference value.
     *
     * @param context the context to read the preferences with
     * @return true if the policy is not yet accepted
     */
    public final boolean isPrivacyAcceptanceRequired(Context context) {
        PreferenceStore3 preferenceStore = new PreferenceStore3(context,
                PRIVACY_POLICY_NAME);
        // A missing key means acceptance is required; otherwise the stored flag is inverted, so a
        // stored true gives false.
        boolean hasAccepted = true;
        boolean hasKey = preferenceStore.contains(PRIVACY_KEY);
        if (hasKey) {
            hasAccepted = !preferenceStore.getBoolean(PRIVACY_KEY, false);
        }
        return hasAccepted;
    }

    public void openUpdateUrl() {
        // Download starts only when a model was saved and CursorUtils.isEmpty reports its URL as
        // non-empty; otherwise the positive click just closes the dialog.
        if (updateModel != null &&
                !CursorUtils.isEmpty(updateModel.getDownloadUrl())) {
            upgradeOperator
                    .startDownload(fragment, updateModel.getDownloadUrl());
        }
    }
}
