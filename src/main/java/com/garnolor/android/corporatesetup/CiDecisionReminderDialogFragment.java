/*
 * Shows a reminder dialog with a checkbox that offers to start corporate configuration.
 * FragmentBuilder stores the customer name, id, verify bytes and an after-login flag in the
 * arguments. The positive button forwards these as extras to CorporateConfigurationActivity. Every
 * dismissal, from a button or otherwise, records that the reminder was shown. It then suppresses
 * or resets the reminder depending on the checkbox. onDismiss relies on onPostCreateCustomView
 * having set the checkbox and context first.
 */
package com.garnolor.android.corporatesetup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.garnolor.android.common.components.dialogs.SimpleCheckboxDialogFragment;
import com.garnolor.cn.android.R;

import unnamed.ConfigurationStateStorage;

public class CiDecisionReminderDialogFragment extends SimpleCheckboxDialogFragment {
    private static final String ARG_CI_CUSTOMER_NAME = "arg.ci_customer_name";
    private static final String ARG_CI_MAIN_CUSTOMER_ID = "arg.ci_main_customer_id";
    private static final String ARG_VERIFY = "arg.ci_verify";
    private static final String ARG_IS_AFTER_LOGIN = "arg.ci_is_after_login";

    private CheckBox checkbox;
    /**
     * The application context is kept so that onDismiss can build the storage without the
     * fragment's own context.
     */
    private Context appCtx;

    @Override
    public void onPostCreateCustomView(View customView) {
        appCtx = getContext().getApplicationContext();
        checkbox = (CheckBox) customView.findViewById(R.id.checkbox);
    }

    @Override
    public void notifyOnNegativeButtonClicked() {
        dismiss();
    }

    @Override
    public void notifyOnPositiveButtonClicked() {
        // The hosting activity is both the intent's context and the one that starts it.
        Context activity = getActivity();
        String name = getArguments().getString(ARG_CI_CUSTOMER_NAME);
        String customerId = getArguments().getString(ARG_CI_MAIN_CUSTOMER_ID);
        byte[] verify = getArguments().getByteArray(ARG_VERIFY);
        boolean afterLogin = getArguments().getBoolean(ARG_IS_AFTER_LOGIN);

        Intent i = new Intent(activity, CorporateConfigurationActivity.class);
        i.putExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_NAME, name);
        i.putExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_MAIN_CI_KEY, customerId);
        i.putExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_VERIFY, verify);
        // The after-login flag makes the configuration activity open SideMenuActivity when it
        // finishes.
        i.putExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_AFTER_LOGIN, afterLogin);
        activity.startActivity(i);

        // Dismissing after the start triggers the reminder bookkeeping in onDismiss.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // A new storage object is built on each dismissal from the saved application context.
        ConfigurationStateStorage configurationStateStorage = new ConfigurationStateStorage(appCtx);
        configurationStateStorage.setReminderShown(true);

        // A checked box means the reminder is not wanted again. An unchecked box resets it so it
        // can appear later.
        if (checkbox.isChecked()) {
            configurationStateStorage.suppressReminder();
        } else {
            configurationStateStorage.resetReminder();
        }
    }

    public static class FragmentBuilder extends SimpleCheckboxDialogFragment.Builder {
        private String name;
        /**
         * Stored under the main customer id key and later passed on as the main CI key extra.
         */
        private String id;
        private byte[] verify;
        private boolean isAfterLogin;

        @Override
        public SimpleCheckboxDialogFragment createFragment() {
            return new CiDecisionReminderDialogFragment();
        }

        @Override
        public Bundle createArguments() {
            // Extends the base builder's bundle, so its title, text and button arguments are kept.
            Bundle args = super.createArguments();

            args.putString(ARG_CI_CUSTOMER_NAME, name);
            args.putString(ARG_CI_MAIN_CUSTOMER_ID, id);
            args.putByteArray(ARG_VERIFY, verify);
            args.putBoolean(ARG_IS_AFTER_LOGIN, isAfterLogin);
            return args;
        }

        public FragmentBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public FragmentBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public FragmentBuilder setAfterLogin(boolean afterLogin) {
            this.isAfterLogin = afterLogin;
            return this;
        }

        public FragmentBuilder setVerify(byte[] verify) {
            this.verify = verify;
            return this;
        }
    }
}
