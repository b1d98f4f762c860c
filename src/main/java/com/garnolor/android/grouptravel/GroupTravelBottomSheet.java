/*
 * Bottom sheet that offers three group-travel support channels: a phone call, an email, and a web
 * portal. newInstance supplies the title and description as arguments. onCreateView adds three
 * buttons to the superclass's button bar, and onClick routes each button id to a helper that
 * launches an intent. Contact details come from the injected GroupTravelSupportProvider, which
 * onAttach injects before any click can occur.
 */
package com.garnolor.android.grouptravel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garnolor.android.common.components.bottomsheet.SimpleBottomSheetDialogFragment;
import com.garnolor.android.common.widget.AutomaticLinearLayout;
import com.garnolor.cn.android.R;

import unnamed.ClickListenerFactory;
import unnamed.ComponentProvider;
import unnamed.FragmentInjector;
import unnamed.GroupTravelSupportProvider;
import unnamed.TelephonyHelper;

public class GroupTravelBottomSheet extends SimpleBottomSheetDialogFragment {

    private static final String TAG_CALL_NOT_SUPPORTED_DIALOG = "call_not_supported_tag";
    /**
     * This request code is set on the call-not-supported dialog so that its result is delivered
     * back to this fragment as the target.
     */
    private static final int REQUEST_CODE_CALL_NOT_SUPPORTED_DIALOG = 124;

    public TelephonyHelper telephonyHelper;
    public GroupTravelSupportProvider groupTravelSupportProvider;

    /**
     * Title and description go into the argument bundle under "arg_title" and "arg_message" rather
     * than into fields, so they survive fragment recreation.
     */
    public static GroupTravelBottomSheet newInstance(Context context) {
        GroupTravelBottomSheet myDeeplinkBottomSheet = new GroupTravelBottomSheet();
        Bundle args = new Bundle();
        args.putString("arg_title", context.getString(R.string.GroupTravel_Title));
        args.putString("arg_message",
                context.getString(R.string.GroupTravel_Description));

        myDeeplinkBottomSheet.setArguments(args);

        return myDeeplinkBottomSheet;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The superclass may return null; buttons are added only when a view exists.
        if (view != null) {
            AutomaticLinearLayout buttonBar = view.findViewById(R.id.button_bar);
            addButtons(buttonBar);
        }

        return view;

    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so telephonyHelper and groupTravelSupportProvider
        // are set before the rest of the lifecycle runs.
        FragmentInjector.inject(this, ((ComponentProvider.Holder) requireContext().getApplicationContext()).getComponent());
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The ids tested here are the ones assigned in addButtons. Any other view, such as a
        // superclass button, reaches only super.onClick.
        if (id == R.id.callUsButton) {
            callPhoneNumber();
        } else if (id == R.id.emailUsButton) {
            sendEmail();
        } else if (id == R.id.visitPortalButton) {
            visitPortal();
        }

        super.onClick(v);
    }

    private void sendEmail() {
        // ACTION_SENDTO with a mailto: URI matches only apps that handle mailto links, and the
        // chooser lets the user pick one.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + groupTravelSupportProvider.getEmail()));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.GroupTravel_EmailSubject));

        startActivity(Intent.createChooser(intent, getString(R.string.Intent_SendEmail)));
    }

    private void visitPortal() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(groupTravelSupportProvider.getGroupsUrl()));
        startActivity(intent);
    }

    private void callPhoneNumber() {
        // The callback receives a fragment, which is shown under the call-not-supported tag with
        // this fragment as its target.
        telephonyHelper.dial(getActivity(), groupTravelSupportProvider.getPhone(), fragment -> {
            fragment.setTargetFragment(this, REQUEST_CODE_CALL_NOT_SUPPORTED_DIALOG);
            fragment.show(getFragmentManager(), TAG_CALL_NOT_SUPPORTED_DIALOG);
        });
    }

    /**
     * Each button gets the id that onClick tests for and a listener that wraps this fragment. The
     * bar is forced vertical so the three buttons stack.
     */
    private void addButtons(AutomaticLinearLayout buttonBar) {
        View callUsButton = addButton(buttonBar, getString(R.string.GroupTravel_Call_Us));
        callUsButton.setId(R.id.callUsButton);
        callUsButton.setOnClickListener(ClickListenerFactory.wrap(this));

        View emailUs = addButton(buttonBar, getString(R.string.GroupTravel_Email_Us));
        emailUs.setId(R.id.emailUsButton);
        emailUs.setOnClickListener(ClickListenerFactory.wrap(this));

        final View visitPortal = addButton(buttonBar, getString(R.string.GroupTravel_Visit_Portal));
        visitPortal.setId(R.id.visitPortalButton);
        visitPortal.setOnClickListener(ClickListenerFactory.wrap(this));

        buttonBar.setForcedOrientation(LinearLayout.VERTICAL);

        setupButtonBarPadding(buttonBar);
    }
}
