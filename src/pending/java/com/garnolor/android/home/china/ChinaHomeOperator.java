/*
 * Implements the China home-screen callbacks: it handles app-update checks and privacy consent
 * itself, and forwards search, permission and activity-result events to a SearchOperator. On
 * ON_CREATE it builds an update use case whose result feeds showUpdateDialog, which shows an
 * optional or mandatory update dialog on the stored fragment. Dialog button clicks come back
 * through the positive and negative click methods and are routed by dialog tag to the upgrade
 * operator, the session, the privacy store or the search operator. setFragment has to run before
 * onCreate and before any dialog is shown, since both read the fragment field. Privacy consent
 * lives as one boolean in the user_privacy_prefs store.
 */
package com.garnolor.android.home.china;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.garnolor.android.china.browser.BrowserActivity;
import com.garnolor.android.china.bugly.BuglyHelper;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.domainutil.NavigationUtil;
import com.garnolor.android.common.myhrs.MyHrsSession;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.update.ChinaUpdateRemoteAccess;
import com.garnolor.android.common.usecase.executor.UseCase;
import unnamed.PreferenceStore3;
import com.garnolor.android.common.util.TextUtil;
import com.garnolor.android.common.utils.ProtocolItem;
import com.garnolor.android.common.utils.ProtocolSpanUtil;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.home.china.upgrade.UpgradeOperator;
import com.garnolor.android.search.SearchMaskParameters;
import com.garnolor.android.search.SearchTarget;
import com.garnolor.android.search.china.SearchOperator;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChinaHomeOperator implements HomeOperator {
    public UseCase.UseCaseBuilder updateFactory;
    public UpdateViewModel updateViewModel;
    /**
     * Last model accepted by showUpdateDialog; openUpdatePage reads its download URL, and
     * install-dialog clicks pass it back to showUpdateDialog.
     */
    public ChinaUpdateRemoteAccess.ChinaUpdateModel updateModel;
    public UpgradeOperator upgradeOperator;
    public SearchOperator searchOperator;
    /**
     * Host fragment set through setFragment; it supplies the FragmentManager, strings, context and
     * activity used below.
     */
    public Fragment fragment;
    public MyHrsSession myHrsSession;

    /**
     * Checks only the language of the configuration's locale, not the country. For example "zh"
     * gives true and "en" gives false.
     */
    public static boolean isChineseLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        if (locale.getLanguage().endsWith("zh")) {
            return true;
        }
        return false;
    }

    private void openProtocol(Context context, ProtocolItem protocolItem) {
        String url = protocolItem.getUrl();
        String title = protocolItem.getTitle();
        openBrowser(context, url, title);
    }

    /**
     * Returns false only when the preference key exists and holds true, the value
     * savePrivacyAccepted writes. A missing key or a stored false gives true, and
     * showPrivacyUpgrade then opens the upgrade screen.
     */
    public final boolean isPrivacyAccepted(Context context) {
        PreferenceStore3 preferenceStore = new PreferenceStore3(context, "user_privacy_prefs");
        boolean has = preferenceStore.contains("user_privacy_key1.1");
        if (has) {
            return !preferenceStore.getBoolean("user_privacy_key1.1", false);
        }
        return true;
    }

    /**
     * Does nothing until showUpdateDialog has stored a model that carries a non-empty download
     * URL.
     */
    public void openUpdatePage() {
        if (updateModel != null && !TextUtil.isEmpty(updateModel.getDownloadUrl())) {
            upgradeOperator.startUpgrade(fragment, updateModel.getDownloadUrl());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        searchOperator.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * SearchOperator默认处理
     */
    @Override
    public void onViewCreated(Fragment fragment, View bindView, SearchMaskParameters parameters, FilterSettings filterSettings) {
        searchOperator.onViewCreated(fragment, bindView, parameters, filterSettings);
    }

    /**
     * 搜索参数的有效性由运营商定制
     */
    @Override
    public boolean validateSearch(SearchParameter searchParameter) {
        return searchOperator.validateSearch(searchParameter);
    }

    /**
     * Only update types 0 (optional) and 1 (mandatory) are handled; a null model or any other type
     * returns before updateModel is replaced. The model is stored before the dialog is built so
     * that later button clicks can reach its download URL. The dialog tag doubles as the routing
     * key in the click handlers.
     */
    public final void showUpdateDialog(ChinaUpdateRemoteAccess.ChinaUpdateModel model) {
        if (model == null) {
            return;
        }
        int status = model.getUpdateType();
        if (status != 0 && status != 1) {
            return;
        }

        updateModel = model;
        SimpleDialogFragment dialogFragment = null;
        // getFragmentManager can return null when the fragment is detached. In that case no
        // dialog can be shown, so nothing is shown.
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        dialogFragment = (SimpleDialogFragment) fragmentManager.findFragmentByTag("dialog_tag_update_available");
        // Builds a new dialog only when no dialog with this tag is attached, so repeated results
        // or re-shows from the install dialog do not stack copies.
        if (dialogFragment == null || !dialogFragment.isAdded()) {
            // 1: mandatory update
            if (1 == status) {
                // The mandatory message joins two strings with two line separators between them.
                dialogFragment = ((SimpleDialogFragment.Builder) new SimpleDialogFragment.Builder()
                        .setTitle(fragment.getString(R.string.Dialog_Error_Application_Outdated_Title_New))
                        .setMessage(String.format("%s%n%n%s",
                                fragment.getString(R.string.Dialog_Error_Application_Outdated_New),
                                fragment.getString(R.string.Dialog_Error_Application_Outdated_New_Mandatory)))
                        .setPositiveButtonText(fragment.getString(R.string.Dialog_Error_Application_Outdated_Update_New))
                        .setNegativeButtonText(fragment.getString(R.string.Dialog_Error_Application_Outdated_Ignore_New))).build();

                // The blocking flag is read back in onNegativeButtonClick to close the activity.
                // Making the dialog non-cancelable leaves the two buttons as the only way out.
                Bundle bundle = dialogFragment.getArguments();
                bundle.putBoolean("blocking", true);
                dialogFragment.setArguments(bundle);
                dialogFragment.setCancelable(false);
            } else {
                dialogFragment = ((SimpleDialogFragment.Builder) new SimpleDialogFragment.Builder()
                        .setTitle(fragment.getString(R.string.Dialog_Error_Application_Outdated_Title_New))
                        .setMessage(fragment.getString(R.string.Dialog_Error_Application_Outdated_New))
                        .setPositiveButtonText(fragment.getString(R.string.Dialog_Error_Application_Outdated_Update_New))
                        .setNegativeButtonText(fragment.getString(R.string.Dialog_Error_Application_Outdated_Ignore_New))).build();
            }
            // Setting the target fragment routes the button callbacks back to the host fragment.
            dialogFragment.setTargetFragment(fragment, 0);
            dialogFragment.show(fragmentManager, "dialog_tag_update_available");
        }
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchReady(SearchTarget searchTarget) {
        // The search operator decides whether text left from an earlier search is wiped when the
        // search mask becomes ready.
        if (searchOperator.shouldClearSearchText()) {
            searchTarget.setSearchText("", false);
        }
    }

    @Override
    public void openBrowser(Context context, String url, String title) {
        String mUrl = url;
        String mTitle = title;
        // An empty or null URL falls back to the privacy policy page, picked by isChineseLocale,
        // and the title is replaced with the privacy policy title. A non-empty URL keeps the
        // caller's title unchanged, even if that title is empty.
        if (TextUtils.isEmpty(mUrl)) {
            if (!isChineseLocale(context)) {
                mUrl = "https://files.travel-portal.example/mobile/PIPLH5-EN.html";
            } else {
                mUrl = "https://files.travel-portal.example/mobile/PIPLH5.html";
            }
            mTitle = context.getResources().getString(R.string.privacy_policy_title);
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("arg_url", mUrl);
        intent.putExtra("arg_title", mTitle);
        NavigationUtil.startActivity(context, intent);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // The result callback is registered before the use case is built and executed, so the
        // first result already reaches showUpdateDialog.
        updateFactory.setOnResult(updateViewModel, model -> showUpdateDialog(model));

        // The search operator shares this builder and the built use case rather than creating its
        // own.
        searchOperator.setUseCaseBuilder(updateFactory);
        UseCase usecase = updateFactory.build(fragment);
        searchOperator.setUseCase(usecase);

        Fragment fragmentTemp = fragment;
        Context contextTemp = null;
        // Crash reporting starts only when the fragment is set and attached to a context, and it
        // uses the application context.
        if (fragmentTemp != null) {
            contextTemp = fragmentTemp.getContext();
            if (null != contextTemp) {
                BuglyHelper.init(contextTemp.getApplicationContext());
            }
        }
        usecase.execute(updateViewModel, kotlin.k.a);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Releases the upgrade operator's resources when the observed lifecycle is destroyed.
        upgradeOperator.release();
    }

    @Override
    public void onNegativeButtonClick(SimpleDialogFragment dialogFragment) {
        // The dialog is dismissed before the tag check, so an untagged dialog still closes.
        dialogFragment.dismiss();
        if (null == dialogFragment.getTag() ||
                dialogFragment.getTag().isEmpty()) {
            return;
        }
        switch (dialogFragment.getTag()) {
            case "dialog_tag_update_available": {
                Bundle bundle = dialogFragment.getArguments();
                if (bundle != null) {
                    // The blocking flag is present only on mandatory update dialogs. Declining one
                    // closes the host activity, while declining an optional one only releases the
                    // upgrade operator.
                    boolean blocking = bundle.getBoolean("blocking", false);
                    Activity activity = fragment.getActivity();
                    if (blocking && activity != null) {
                        activity.finish();
                    }
                }
                upgradeOperator.release();
                break;
            }
            case "dialog_tag_privacy_available": {
                // Declining privacy is recorded in the session before the activity is closed.
                myHrsSession.setPrivacyDeclined(true);
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case "dialog_tag_install":
                // Cancelling the install dialog shows the update dialog again from the stored
                // model; this returns silently if no model was stored.
                showUpdateDialog(updateModel);
                break;
            default:
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        searchOperator.onPause();
    }

    @Override
    public void onPositiveButtonClick(SimpleDialogFragment dialogFragment) {
        // Unlike the negative path, an untagged dialog is neither dismissed nor handled here.
        if (null == dialogFragment.getTag() ||
                dialogFragment.getTag().isEmpty()) {
            return;
        }

        switch (dialogFragment.getTag()) {
            case "dialog_tag_update_available":
                dialogFragment.dismiss();
                openUpdatePage();
                break;
            case "dialog_tag_app_store":
            // These tags are not dismissed here; closing them is left to the upgrade operator,
            // after the update dialog has been re-shown from the stored model.
            case "dialog_tag_install":
                showUpdateDialog(updateModel);
                upgradeOperator.onPositiveButtonClick(dialogFragment);
                break;
            case "dlg_progress_dialog_frgmt":
                upgradeOperator.onPositiveButtonClick(dialogFragment);
                break;
            case "dialog_tag_privacy_available":
                dialogFragment.dismiss();
                savePrivacyAccepted();
                break;
            default:
                // Any tag not listed above belongs to the search operator.
                searchOperator.onPositiveButtonClick(dialogFragment);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        searchOperator.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        searchOperator.onResume();
    }

    @Override
    public void showPrivacyUpgrade(SideMenuActivity sideMenuActivity) {
        // The upgrade screen replaces the side menu whenever isPrivacyAccepted returns true, and
        // the side menu activity is finished.
        boolean privacy = isPrivacyAccepted(sideMenuActivity);
        if (privacy) {
            Intent intent = new Intent(sideMenuActivity, PrivacyPolicyUpgradeActivity.class);
            sideMenuActivity.startActivity(intent);
            sideMenuActivity.finish();
        }
    }

    /**
     * Builds two link items, the locale-specific privacy policy and the user service agreement,
     * without underlines. ProtocolSpanUtil applies them to the login agreement text, and each
     * click opens the item's own URL and title through openBrowser.
     */
    public final void setupAgreementText(TextView textView, Context context) {
        String privacyUrl;
        if (!isChineseLocale(context)) {
            privacyUrl = "https://files.travel-portal.example/mobile/PIPLH5-EN.html";
        } else {
            privacyUrl = "https://files.travel-portal.example/mobile/PIPLH5.html";
        }
        ProtocolItem protocolItem1 = new ProtocolItem();
        protocolItem1.setLinkText(context.getResources().getString(R.string.privacy_policy_title));
        protocolItem1.setTitle(context.getResources().getString(R.string.privacy_policy_title));
        protocolItem1.setUnderline(false);
        protocolItem1.setUrl(privacyUrl);
        List<ProtocolItem> items = new ArrayList<>();
        items.add(protocolItem1);
        ProtocolItem protocolItem2 = new ProtocolItem();
        protocolItem2.setLinkText(context.getResources().getString(R.string.user_service_policy_title));
        protocolItem2.setTitle(context.getResources().getString(R.string.user_service_policy_title));
        protocolItem2.setUnderline(false);
        protocolItem2.setUrl("https://files.travel-portal.example/mobile/APP_CHINA_AGREEMENT.html");
        items.add(protocolItem2);
        ProtocolSpanUtil.applyProtocols(textView, items, protocolItem -> openProtocol(context, protocolItem),
                context.getResources().getString(R.string.login_agreement), context);
    }

    @Override
    public void bindView(View bindView, Context context) {
        // Expects the layout to contain the privacy row, agreement text, login button and checkbox
        // ids; it makes the privacy row visible.
        LinearLayout privacyLl = bindView.findViewById(R.id.privacy_ll);
        privacyLl.setVisibility(View.VISIBLE);
        TextView agreementView = bindView.findViewById(R.id.agreement);
        setupAgreementText(agreementView, context);
        Button button = bindView.findViewById(R.id.myhrs_login_button);
        // The login button stays disabled until the consent box is checked, and unchecking it
        // disables the button again.
        button.setEnabled(false);
        CheckBox checkBox = bindView.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener((checkBox1, isChecked) -> button.setEnabled(isChecked));
    }

    public final void savePrivacyAccepted() {
        // Writes nothing when no fragment is set; once true is stored, isPrivacyAccepted returns
        // false.
        if (fragment != null) {
            PreferenceStore3 preferenceStore = new PreferenceStore3(fragment.getContext(), "user_privacy_prefs");
            preferenceStore.putBoolean("user_privacy_key1.1", true);
        }
    }

}
