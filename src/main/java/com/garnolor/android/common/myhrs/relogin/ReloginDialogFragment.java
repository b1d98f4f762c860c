/*
 * Shows a password dialog that cannot be cancelled and asks the current user to log in again, then
 * broadcasts the outcome to ReloginBroadcastReceiver listeners. showReloginDialog keeps a single
 * dialog per fragment manager, found by TAG. Every action that needs a relogin is gathered into
 * that dialog's "arg_actions" list, and the relogin-required preference is set. The positive
 * button runs reloginUseCase through the executor built in onAttach, and the result comes back in
 * loginFinished. Success broadcasts isLogout=false; the negative button logs out and broadcasts
 * isLogout=true. Both broadcasts carry the gathered action list.
 */
package com.garnolor.android.common.myhrs.relogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.components.dialogs.SimpleEditDialogFragment;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.AppComponent3;
import unnamed.AppPreferences;
import unnamed.ErrorCodes;
import unnamed.FragmentInjector;
import unnamed.MyHrsSessionManager;
import unnamed.StringUtils3;
import unnamed.SuccessOrFailure;
import unnamed.UseCaseExecutor;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.Unit;

public class ReloginDialogFragment extends SimpleEditDialogFragment {

    /**
     * The same key is used as the intent extra read by ReloginBroadcastReceiver, so the two must
     * stay in step.
     */
    private final static String ARG_ACTIONS = "arg_actions";
    public final static String TAG = ReloginDialogFragment.class.getSimpleName();

    @Inject
    public MyHrsSessionManager myHrsAccountManager;

    @Inject
    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;

    @Inject
    public MyHrsReloginUseCase reloginUseCase;

    private UseCaseExecutor useCaseExecutor;

    /**
     * A second request while a dialog is open adds its action instead of opening another dialog.
     * For example, requests "A" then "B" leave one dialog whose list is [A, B]. The
     * relogin-required flag is set in both branches.
     */
    public static void showReloginDialog(String action, FragmentManager fragmentManager,
                                         Context context) {
        Fragment reloginDialogFragment = fragmentManager.findFragmentByTag(TAG);

        if (reloginDialogFragment == null) {
            ReloginDialogFragment.newInstance(context, action).show(fragmentManager, TAG);
        } else {
            Bundle arguments = reloginDialogFragment.getArguments();
            if (arguments != null) {
                ArrayList<String> arrayList = arguments.getStringArrayList(ARG_ACTIONS);
                // A dialog whose arguments or list are missing simply drops the new action.
                if (arrayList != null) {
                    arrayList.add(action);
                }
            }
        }

        AppPreferences.getInstance(context).setReloginRequired(true);
    }

    public static ReloginDialogFragment newInstance(Context context, String action) {
        ReloginDialogFragment reloginDialogFragment = new ReloginDialogFragment();
        Bundle arguments = new Bundle();

        arguments.putString("arg_title", context
                .getString(R.string.Incorrect_My_HRS_data_fragment_title));
        arguments.putString("arg_pos_button_text", context
                .getString(R.string.MyHrs_Login_Button_Text));
        arguments.putString("arg_neg_button_text", context
                .getString(R.string.Incorrect_My_HRS_data_fragment_negative_button));
        arguments.putString("hint",
                context.getString(R.string.MyHRS_Password));
        arguments.putInt("input_constraints", InputType.TYPE_CLASS_TEXT);

        // The list starts with the single action that opened the dialog; showReloginDialog may add
        // more while it is shown.
        ArrayList<String> list = new ArrayList<>();
        list.add(action);
        arguments.putStringArrayList(ARG_ACTIONS, list);

        arguments.putBoolean("disable_pos_button_on_empty", true);
        reloginDialogFragment.setArguments(arguments);
        return reloginDialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection must happen before the executor is built, because both the builder and the use
        // case are injected fields and would still be null otherwise.
        FragmentInjector.inject(this, AppComponent3.Provider.getComponent());
        super.onAttach(context);
        // The executor sends each reloginUseCase result to loginFinished, so the dialog reacts
        // only after the use case completes.
        useCaseExecutor = useCaseExecutorBuilder.register(reloginUseCase, this::loginFinished).build(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog cannot be dismissed by back press or outside touch, so the user must either
        // log in or log out.
        setCancelable(false);
    }

    /**
     * On success the dialog shows a toast, broadcasts a relogin and closes. On failure it stays
     * open. An error code matching 509076 shows the invalid-password message; a null code or any
     * other code shows the generic error.
     */
    private void loginFinished(SuccessOrFailure<Unit, HRSException> result) {
        result.fold(
                (en) -> {
                    Toast.makeText(getActivity(), R.string.MyHRS_LogIn_Success, Toast.LENGTH_SHORT).show();
                    notifyLoginSuccessful();
                    dismiss();
                    return null;
                },
                (e) -> {
                    if (e.getCode() != null && ErrorCodes.Companion.matches(e.getCode(),
                            509076)) {
                        setError(getString(R.string.Reservation_MyHRS_Password_Invalid));
                    } else {
                        setError(getString(R.string.edit_profile_error_unknown_error));
                    }
                    return null;
                }
        );
    }

    @Override
    public boolean onPositiveButtonClicked() {
        loginUserWithNewPassword();
        return true;
    }

    private void loginUserWithNewPassword() {
        // Empty input never reaches the use case; it shows the invalid-password error at once.
        if (validateInput()) {
            useCaseExecutor.execute(reloginUseCase, getEditedText().toString());
        } else {
            setError(getString(R.string.Reservation_MyHRS_Password_Invalid));
        }
    }

    @Override
    public boolean onNegativeButtonClicked() {
        // The logout broadcast goes out before dismiss, while the fragment's arguments and
        // activity are still available to sendBroadcast.
        logout();

        dismiss();
        return true;
    }

    private void logout() {
        // Logging out from here signs out of Cognito too, before listeners are told.
        myHrsAccountManager.logout(true);
        notifyLogout();
    }

    @Override
    public boolean validateInput() {
        return !StringUtils3.isNullOrEmpty(getEditedText().toString());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The message text is filled in with the username currently held by the session manager.
        if (view != null) {
            TextView message = (TextView) view.findViewById(R.id.message);
            message.setText(getString(R.string.Incorrect_My_HRS_data_fragment_message,
                    myHrsAccountManager.getUsername()));
            message.setVisibility(View.VISIBLE);
        }
    }

    private void notifyLoginSuccessful() {
        sendBroadcast(false);
    }

    private void notifyLogout() {
        sendBroadcast(true);
    }

    /**
     * Without arguments the intent has no actions extra, and the receiver then substitutes an
     * empty list.
     */
    private void sendBroadcast(boolean isLogout) {
        Intent intent = new Intent("reloginIntentFilter");

        Bundle arguments = getArguments();
        if (arguments != null) {
            intent.putExtra(ARG_ACTIONS,
                    arguments.getStringArrayList(ARG_ACTIONS));
        }
        intent.putExtra("isLogout", isLogout);

        // The activity serves as the context for LocalBroadcastManager, so this must run while the
        // fragment is attached.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }
}
