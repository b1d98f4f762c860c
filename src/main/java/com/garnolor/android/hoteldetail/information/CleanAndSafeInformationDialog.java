/*
 * Shows the clean-and-safe information dialog with a title, a cancel button and a positive button
 * that can open a URL. The static newInstance overloads delegate to the shared CompanionFactory,
 * whose paths all end in createWithArgs. That method packs the title, the button texts and an
 * optional URL into the fragment's argument bundle. On a positive click the dialog reads the URL
 * back from those arguments, sends it out in a VIEW intent and then dismisses itself. A negative
 * click only dismisses.
 */
package com.garnolor.android.hoteldetail.information;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.cn.android.R;

import unnamed.Logger;

public final class CleanAndSafeInformationDialog extends CustomDialogFragment {

    public static final CompanionFactory Companion = new CompanionFactory();

    public CleanAndSafeInformationDialog() {
        super();
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches fragment views. A null
        // inflater yields no view.
        return inflater != null ? inflater.inflate(R.layout.clean_and_safe_dialog, container, false) : null;
    }

    @Override
    public void onPostCreateCustomView(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onPositiveButtonClicked() {
        // Opening the URL is best effort. Any exception from parsing it or starting the activity,
        // such as no app handling the VIEW intent, is logged, and the dialog is still dismissed.
        // Without an arg_url entry, nothing is launched.
        CleanAndSafeInformationDialog dialog = this;
        BaseBundle bundle = dialog.getArguments();
        if (bundle != null) {
            String url = bundle.getString("arg_url");
            if (url != null) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    dialog.startActivity(intent);
                } catch (Exception e) {
                    Logger.d("CleanAndSafeInformation", "Error while redirecting to url: " + url, e);
                }
            }
        }
        dialog.dismiss();
        return true;
    }

    @Override
    public boolean onNegativeButtonClicked() {
        dismiss();
        return true;
    }

    public static final CleanAndSafeInformationDialog newInstance(Context context) {
        return Companion.create(context);
    }

    public static final CleanAndSafeInformationDialog newInstance(Context context, String positiveButtonText) {
        return Companion.createWithButton(context, positiveButtonText);
    }

    public static final CleanAndSafeInformationDialog newInstance(Context context, String positiveButtonText, String url) {
        CompanionFactory companionFactory = Companion;
        return companionFactory.createWithArgs(context, positiveButtonText, url);
    }

    public static final class CompanionFactory {
        public CompanionFactory() {
        }

        public final CleanAndSafeInformationDialog create(Context context) {
            // Mask 6 sets both bit 2 and bit 4, so the button text and the URL both become null.
            return createDefault(this, context, null, null, 6, null);
        }

        public final CleanAndSafeInformationDialog createWithButton(Context context, String positiveButtonText) {
            // Mask 4 clears only the URL and keeps the caller's button text.
            return createDefault(this, context, positiveButtonText, null, 4, null);
        }

        public final CleanAndSafeInformationDialog createWithArgs(Context context, String positiveButtonText, String url) {
            // The title and cancel texts come from string resources through the context, so the
            // context must be non-null. The URL key is written only when a URL is given, and
            // onPositiveButtonClicked checks for exactly that key.
            Bundle bundle = new Bundle();
            bundle.putString("arg_title", context.getString(R.string.CleanSafeDialogTitle));
            bundle.putString("arg_neg_button_text", context.getString(R.string.Menu_Cancel));
            bundle.putString("arg_pos_button_text", positiveButtonText);
            if (url != null) {
                bundle.putString("arg_url", url);
            }
            CleanAndSafeInformationDialog fragment = new CleanAndSafeInformationDialog();
            fragment.setArguments(bundle);
            return fragment;
        }

        // bits 2 and 4 of the mask replace the button text and the url with null
        public static CleanAndSafeInformationDialog createDefault(CompanionFactory factory, Context context, String positiveButtonText, String url, int defaultsMask, Object marker) {
            if ((defaultsMask & 2) != 0) {
                positiveButtonText = null;
            }
            if ((defaultsMask & 4) != 0) {
                url = null;
            }
            return factory.createWithArgs(context, positiveButtonText, url);
        }
    }
}
