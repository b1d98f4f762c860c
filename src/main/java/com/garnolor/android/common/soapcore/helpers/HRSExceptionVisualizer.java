/*
 * Shows an HRSException to the user as a dialog on a FragmentActivity. showError and
 * showErrorForFragment pass a bitmask to showErrorDialogWithDefaults, which fills in default
 * arguments and calls showErrorDialog. That method takes one of three paths: a call-the-hotline
 * dialog for a booking network error, a credentials dialog followed by a logout through the shared
 * MyHrsAccountManager, or a generic dialog whose text comes from ExceptionMessages. Each path
 * first checks the fragment manager for a fragment under the same tag, so repeated errors do not
 * stack dialogs.
 */
package com.garnolor.android.common.soapcore.helpers;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.components.dialogs.CallHotlineOnPositiveButtonClickDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MyHrsAccountManager;
import unnamed.StringUtils3;

public final class HRSExceptionVisualizer   {

    public final MyHrsAccountManager hrsAccountManager;

    public enum RequestArea {
        DEFAULT,SEARCH_MASK,HOTEL_RESULT, MY_HRS, BOOKING, HRS_DEAL,MY_HRS_LOGIN
    }

    public HRSExceptionVisualizer(MyHrsAccountManager myHrsAccountManager) {
        Intrinsics.checkNotNullParameter(myHrsAccountManager, "myHrsAccountManager");

        this.hrsAccountManager = myHrsAccountManager;
    }

    /**
     * Each set bit in mask replaces one argument with its default: 2 the request area (DEFAULT), 4
     * the exception (null), 8 the target fragment (null), 16 the tag (dlg_exception_alert) and 32
     * the hotline number (null); bit 1 and object are not read. Example: 56 = 8 + 16 + 32 keeps
     * the caller's area and exception, drops fragment and hotline number, and uses the default
     * tag.
     */
    public static  void showErrorDialogWithDefaults(HRSExceptionVisualizer visualizer, FragmentActivity activity, RequestArea requestArea, HRSException exception, Fragment fragment, String fragmentTag, String payNowHotlineNumber, int mask, Object object) {
        if ((mask & 2) != 0) {
            requestArea = RequestArea.DEFAULT;
        }

        if ((mask & 4) != 0) {
            exception = null;
        }

        if ((mask & 8) != 0) {
            fragment = null;
        }

        if ((mask & 16) != 0) {
            fragmentTag = "dlg_exception_alert";
        }

        if ((mask & 32) != 0) {
            payNowHotlineNumber = null;
        }

        visualizer.showErrorDialog(activity, requestArea, exception, fragment, fragmentTag, payNowHotlineNumber);
    }

    public final SimpleDialogFragment createErrorDialog(FragmentActivity activity, String title, String message) {
        SimpleDialogFragment dialogFragment = (new SimpleDialogFragment.Builder()).setTitle(title).setMessage(message).setPositiveButtonText(activity.getString(R.string.Dialog_okButton)).enableDismissOnButtonPress().build();
        Intrinsics.checkNotNullExpressionValue(dialogFragment, "Builder()\n            .t\u2026ss()\n            .build()");
        Intrinsics.areEqual(message, activity.getText(R.string.Dialog_Error_UnknownError));
        return dialogFragment;
    }

    public final void showErrorDialog(FragmentActivity activity, RequestArea requestArea, HRSException exception, Fragment fragment, String fragmentTag, String payNowHotlineNumber) {
        // requestArea and fragmentTag must be non-null, which is why callers without a tag go
        // through the defaults method; the remaining arguments may be null.
        Intrinsics.checkNotNullParameter(requestArea, "requestArea");
        Intrinsics.checkNotNullParameter(fragmentTag, "fragmentTag");

        // Nothing is shown when there is no activity or exception, or when StringUtils3.isEqual
        // matches the code against -99998.
        if (activity != null && exception != null && !StringUtils3.isEqual(exception.getCode(), -99998)) {

            // In the BOOKING area code 10100 gets a dialog offering to call the hotline instead of
            // the no-connection text ExceptionMessages would give.
            if (requestArea == RequestArea.BOOKING && StringUtils3.isEqual(exception.getCode(), 10100)) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");

                if (!isDialogShown(supportFragmentManager, fragmentTag)) {
                    CallHotlineOnPositiveButtonClickDialogFragment.Builder builder = new CallHotlineOnPositiveButtonClickDialogFragment.Builder();

                    builder.setTitle(activity.getString(R.string.Dialog_Error_Title));
                    builder.setMessage(activity.getString(R.string.Dialog_Error_ReservationStatusNotFound));
                    builder.setPositiveButtonText(activity.getString(R.string.Reservation_CallHotline));
                    builder.setNegativeButtonText(activity.getString(R.string.Dialog_cancelButton));

                    DialogFragment dialogFragment = builder.build();
                    dialogFragment.show(activity.getSupportFragmentManager(), fragmentTag);
                }

            } else if (requestArea != RequestArea.MY_HRS_LOGIN && ExceptionMessages.isCredentialsError(exception.getCode())) {
                // Credentials errors outside the login screen use the fixed tag
                // dlg_exception_alert rather than fragmentTag; inside MY_HRS_LOGIN the same codes
                // fall through to the generic branch and get login-specific text.
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");

                if (!isDialogShown(supportFragmentManager, "dlg_exception_alert")) {
                     int messageResId = ExceptionMessages.isLoginAttemptsExceeded(exception.getCode()) ? R.string.Dialog_Error_ExceededMaximumLoginAttempts : R.string.Dialog_Error_MyHRSCredentialsOutdated;

                     SimpleDialogFragment messageDialog = (new SimpleDialogFragment.Builder()).setTitle(activity.getString(R.string.Dialog_Error_Title)).setMessage(activity.getString(messageResId)).setPositiveButtonText(activity.getString(R.string.Dialog_okButton)).enableDismissOnButtonPress().build();
                    messageDialog.show(activity.getSupportFragmentManager(), "dlg_exception_alert");
                }

                // logout is called even when a dialog under that tag is already present, so each
                // such error triggers it.
                hrsAccountManager.logout(true);
            } else {

                String message = ExceptionMessages.getErrorMessageForArea(exception, activity.getApplicationContext(), requestArea);

                // A non-empty hotline number adds a paragraph after a blank line, formatted
                // through the DialogContactSupportPayNow string.
                if (!StringUtils3.isNullOrEmpty(payNowHotlineNumber)) {
                    message = message + "\n\n" + activity.getString(R.string.DialogContactSupportPayNow, payNowHotlineNumber);
                }

                 String title = ExceptionMessages.getErrorTitle(exception, activity.getApplicationContext());

                // The fallbacks run after the lookups so that an unknown code, or a -4500 or 10210
                // exception without a message, still shows the unknown-error text under the
                // standard title.
                if (TextUtils.isEmpty(message)) {
                    message = activity.getString(R.string.Dialog_Error_UnknownError);
                }

                if (TextUtils.isEmpty(title)) {
                    title = activity.getString(R.string.Dialog_Error_Title);
                }

                Intrinsics.checkNotNullExpressionValue(title, "errorTitle");
                Intrinsics.checkNotNullExpressionValue(message, "errorText");
                SimpleDialogFragment dialog = this.createErrorDialog(activity, title, message);
                // setTargetFragment links the dialog to the calling fragment with request code 0,
                // so the dialog can reach it through getTargetFragment.
                if (fragment != null) {
                    dialog.setTargetFragment(fragment, 0);
                }

                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");

                // The dialog is built before this check and is simply dropped if a fragment with
                // the same tag already exists.
                if (!isDialogShown(supportFragmentManager, fragmentTag)) {
                    dialog.show(activity.getSupportFragmentManager(), fragmentTag);
                }
            }

        }
    }

    /**
     * Any fragment found under the tag counts, whether or not it is a dialog.
     */
    public final boolean isDialogShown(FragmentManager supportFragmentManager, String tag) {
        Fragment fragment = supportFragmentManager.findFragmentByTag(tag);

        return fragment != null;
    }

    public  void showError(FragmentActivity activity, RequestArea requestArea, HRSException exception) {
        Intrinsics.checkNotNullParameter(requestArea, "requestArea");
        // Mask 56 defaults the fragment, tag and hotline number; see showErrorDialogWithDefaults.
        showErrorDialogWithDefaults(this, activity, requestArea, exception, null, null, null, 56, null);
    }

    public  void showErrorForFragment(FragmentActivity activity,  RequestArea requestArea,  HRSException exception, Fragment fragment, String fragmentTag) {
        Intrinsics.checkNotNullParameter(requestArea, "requestArea");
        Intrinsics.checkNotNullParameter(fragmentTag, "fragmentTag");

        // Mask 32 only clears the hotline number, keeping the caller's fragment and tag.
        showErrorDialogWithDefaults(this, activity, requestArea, exception, fragment,  fragmentTag, null, 32, null);
    }
}
