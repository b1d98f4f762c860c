/*
 * Asks the user whether to apply a corporate configuration identified by a customer name, a
 * customer key and verify bytes. newInstance picks the title and button texts by whether the user
 * is already in a corporate setup and stores every value in the arguments. applyArguments adds the
 * message containing the customer name before the base dialog applies them. The positive button
 * clears the current configuration through the injected process manager and starts
 * CorporateConfigurationActivity with the three values. The negative button dismisses and, for
 * users not yet corporate, sends them to corporate onboarding.
 */
package com.garnolor.android.corporatesetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.onboarding.corporateonboarding.CorporateOnboardingActivity;
import com.garnolor.cn.android.R;

import javax.inject.Inject;

import unnamed.ComponentProvider;
import unnamed.FragmentInjector;

public class CiDecisionDialogFragment extends SimpleDialogFragment {

    private static final String CI_CUSTOMER_NAME = "customerName";
    private static final String CI_CUSTOMER_KEY = "customerKey";
    private static final String CI_VERIFY = "verify";

    private static final String PARAM_ALREADY_LOGGED_IN_TO_CORP = "alreadyLoggedIn";

    @Inject
    public CorporateConfigurationProcessManager corporateConfigurationProcessManager;

    public static CiDecisionDialogFragment newInstance(Context context, String customerName, String customerKey,
                                                       byte[] verify,
                                                       boolean alreadyLoggedIn) {

        CiDecisionDialogFragment dialog = new CiDecisionDialogFragment();

        Bundle args = new Bundle();

        // An existing corporate login gets the replace wording with Yes/No buttons; otherwise the
        // setup wording with OK/Cancel is used.
        if(alreadyLoggedIn) {
            args.putString("arg_title",context.getString(R.string.Ci_ReplaceConfig_Title));
            args.putString("arg_neg_button_text",context.getString(R.string.Dialog_Button_No));
            args.putString("arg_pos_button_text",context.getString(R.string.Dialog_Button_Yes));
        } else {
            args.putString("arg_title",context.getString(R.string.Ci_Config_Title));
            args.putString("arg_neg_button_text",context.getString(R.string.Menu_Cancel));
            args.putString("arg_pos_button_text",context.getString(R.string.Dialog_okButton));
        }

        args.putString(CI_CUSTOMER_NAME, customerName);
        args.putString(CI_CUSTOMER_KEY, customerKey);
        // The verify bytes travel only through the arguments and are passed unchanged to the
        // configuration activity on a positive click.
        args.putByteArray(CI_VERIFY, verify);

        args.putBoolean(PARAM_ALREADY_LOGGED_IN_TO_CORP, alreadyLoggedIn);

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void applyArguments(View contentView, Bundle args) {

        // With null arguments no message is added, and the base class still receives null.
        if (args!=null) {

            // A missing name falls back to an empty string, so the message is still formatted.
            String customerName = args.getString(CI_CUSTOMER_NAME,"");

            boolean alreadyCorp = args.getBoolean(PARAM_ALREADY_LOGGED_IN_TO_CORP, false);

            // The message is built here, where getString can format it with the customer name. It
            // is written into the same bundle the base class reads next.
            if(alreadyCorp)
                args.putString("arg_message",getString(R.string.Ci_ReplaceConfig_Setup_Question_Message,customerName));
            else
                args.putString("arg_message",getString(R.string.Ci_Config_Setup_Question_Message,customerName));
        }

        super.applyArguments(contentView, args);
    }

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, so the process manager is set before a positive
        // click can use it.
        FragmentInjector.inject(this, ComponentProvider.getComponent());
        super.onAttach(context);
    }

    @Override
    public boolean onPositiveButtonClicked() {

        // Without arguments nothing is cleared or started, but the dialog is still dismissed.
        if (getArguments() != null) {
            // The old configuration is cleared before the new configuration activity starts.
            corporateConfigurationProcessManager.clearConfiguration(getActivity());

            Intent corporateConfigurationActivityIntent = new Intent(getActivity(), CorporateConfigurationActivity.class);
            corporateConfigurationActivityIntent.putExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_NAME,
                    getArguments().getString(CI_CUSTOMER_NAME));

            corporateConfigurationActivityIntent.putExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_MAIN_CI_KEY,
                    getArguments().getString(CI_CUSTOMER_KEY));

            corporateConfigurationActivityIntent.putExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_VERIFY,
                    getArguments().getByteArray(CI_VERIFY));

            getActivity().startActivity(corporateConfigurationActivityIntent);
        }

        dismiss();
        return true;
    }

    @Override
    public boolean onNegativeButtonClicked() {

        dismiss();

        boolean alreadyCorp = getArguments().getBoolean(PARAM_ALREADY_LOGGED_IN_TO_CORP, false);

        // Users already in a corporate setup stay where they are. Others are sent to onboarding
        // and the current activity finishes.
        if(!alreadyCorp) {
            startActivity(new Intent(getActivity(), CorporateOnboardingActivity.class));
            getActivity().finish();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
