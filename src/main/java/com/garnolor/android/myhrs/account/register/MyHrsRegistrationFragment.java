/*
 * Handles the registration card of the login screen in two steps. The register button validates
 * the form and, when it is valid, sends a registration request through the use case executor;
 * handleRegistrationResponse receives the response and splits it into success and failure. A
 * successful response starts a login with the form's email and password on a headless fragment
 * kept in the activity, whose callbacks show the result and finish the activity on success. One
 * progress dialog, found by its tag, covers both steps.
 */
package com.garnolor.android.myhrs.account.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleProgressDialogFragment;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.soapcore.controllings.PerformWebserviceRequestUseCase;
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;
import com.garnolor.android.myhrs.account.login.MyHrsLoginAsyncTaskFragment;
import com.garnolor.cn.android.R;

import javax.inject.Inject;

import unnamed.SuccessOrFailure;
import unnamed.TermsLinkHelper;
import unnamed.UseCaseExecutor;

/**
 * Registration card of the login screen. A valid form is sent as a new account to the server;
 * after that the new account is logged in through a headless login fragment, and the activity
 * finishes with RESULT_OK. In closed-shop mode the company key from the arguments goes with the
 * request.
 */
public class MyHrsRegistrationFragment extends BaseDiFragment implements RegisterForm.RegisterButtonListener,
        MyHrsLoginAsyncTaskFragment.LoginCallbacks {

    public static final String TAG = MyHrsRegistrationFragment.class.getSimpleName();

    /**
     * These tags find the worker, the error dialogs and the progress dialog again in the fragment
     * managers, also after recreation.
     */
    private static final String TAG_LOGIN_ASYNCTASK_FRAGMENT = "myhrs.registration.login.asynctask.tag";
    private static final String FRAGMENT_TAG_ALERT = "frgmt_registration_alert";
    private static final String PROGRESS_DIALOG_FRAGMENT_TAG = "myhrs.registration.dialog.fragment.tag";

    @Inject
    public PerformWebserviceRequestUseCase registerAccount;

    @Inject
    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;

    @Inject
    public HRSExceptionVisualizer exceptionVisualizer;

    @Inject
    public TermsLinkHelper termsLinkHelper;

    private UseCaseExecutor useCaseExecutor;
    private RegisterForm registerForm;
    private MyHrsLoginAsyncTaskFragment loginAsyncTaskFragment;
    /**
     * Null unless the arguments carry a closed-shop company key.
     */
    private String companyKey;

    public static MyHrsRegistrationFragment newInstance() {
        return new MyHrsRegistrationFragment();
    }

    @Override
    public void onAttach(Context context) {
        this.inject();
        super.onAttach(context);

        // Built only after injection because it needs the injected builder and use case. Responses
        // to registerAccount go to handleRegistrationResponse.
        this.useCaseExecutor = this.useCaseExecutorBuilder.register(this.registerAccount, this::handleRegistrationResponse)
                .build(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            this.companyKey = arguments.getString("extra.login.closedshop.companykey");
        }

        // Reused after recreation, like the login card's worker.
        loginAsyncTaskFragment = (MyHrsLoginAsyncTaskFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TAG_LOGIN_ASYNCTASK_FRAGMENT);
        // A new worker is added by tag only. Whichever worker is used gets this instance as its
        // target fragment, tying it to the current fragment rather than one destroyed by
        // recreation.
        if (loginAsyncTaskFragment == null) {
            loginAsyncTaskFragment = MyHrsLoginAsyncTaskFragment.newInstance(null);
            loginAsyncTaskFragment.setTargetFragment(this, 0);
            getActivity().getSupportFragmentManager().beginTransaction().add(loginAsyncTaskFragment, TAG_LOGIN_ASYNCTASK_FRAGMENT).commit();
        } else {
            loginAsyncTaskFragment.setTargetFragment(this, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myhrs_registration, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The form is rebuilt with each view, so clearData called before this point finds no form.
        registerForm = new RegisterForm(getActivity(), this, termsLinkHelper);
        registerForm.bindViews(view);

        // Values handed over by the caller win over the stored profile values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.getString("extraUserFirstName") != null) {
                registerForm.setFirstName(arguments.getString("extraUserFirstName"));
            }
            if (arguments.getString("extraUserLastName") != null) {
                registerForm.setLastName(arguments.getString("extraUserLastName"));
            }
            if (arguments.getString("extraUserEmail") != null) {
                registerForm.setEmail(arguments.getString("extraUserEmail"));
            }
        }
    }

    /**
     * Called when the card flies out; may come before onViewCreated.
     */
    public void clearData() {
        if (registerForm != null) {
            registerForm.clearForm();
        }
    }

    @Override
    public void onRegisterButtonClicked() {
        // An invalid form sends nothing and shows no dialog.
        if (!registerForm.validateInput()) {
            return;
        }
        showProgressDialog();
        // A private account; the company key, if any, ties it to the company.
        this.useCaseExecutor.execute(this.registerAccount, registerForm.createRequest(false, false, companyKey));
    }

    private void handleRegistrationResponse(SuccessOrFailure<HRSResponse, HRSException> eventData) {
        eventData.handle(this::handleRegistrationSuccess, this::handleRegistrationError);
    }

    private void handleRegistrationSuccess(HRSResponse response) {
        // A null or zero result code counts as success. Any other code, for example 12, becomes an
        // HRSException carrying that code and takes the error path, which closes the dialog.
        if (response.getResultCode() != null && response.getResultCode().intValue() != 0) {
            handleRegistrationError(new HRSException(response.getResultCode(), "registration failed"));
            return;
        }
        // The new account is logged in right away; the progress dialog stays until that is done.
        loginAsyncTaskFragment.startNewOperation(registerForm.getEmail(), registerForm.getPassword(), false);
    }

    private void handleRegistrationError(HRSException error) {
        // The dialog is closed before the error is shown, so the user can correct the form and
        // send again.
        dismissProgressDialog();
        this.exceptionVisualizer.showErrorForFragment(getActivity(), HRSExceptionVisualizer.RequestArea.DEFAULT, error, null, FRAGMENT_TAG_ALERT);
    }

    @Override
    public void onBeforeLogin() {
        // The dialog from the registration step is still open and is found by its tag, so no
        // second dialog is added.
        showProgressDialog();
    }

    @Override
    public void onLoginProgress(Void... values) {
    }

    @Override
    public void onLoginTaskCompleted(MyHrsLoginAsyncTaskFragment.LoginResult loginResult) {
        dismissProgressDialog();
        // There are three outcomes. A success finishes the activity with RESULT_OK. A failure with
        // an error shows it in the login area. A failure without an error, or a null result, shows
        // a generic login error dialog.
        if (loginResult != null && loginResult.success) {
            Toast.makeText(getActivity(), getString(R.string.MyHRS_LogIn_Success), Toast.LENGTH_LONG).show();
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else if (loginResult != null && loginResult.error != null) {
            this.exceptionVisualizer.showErrorForFragment(getActivity(), HRSExceptionVisualizer.RequestArea.MY_HRS_LOGIN, loginResult.error, null, FRAGMENT_TAG_ALERT);
        } else {
            SimpleDialogFragment dialogFragment = new SimpleDialogFragment.Builder().setTitle(getString(R.string.Dialog_Error_Title)).setMessage(getString(R.string.Dialog_Error_MyHRS_Login)).setNegativeButtonText(getString(R.string.Dialog_okButton)).build();
            dialogFragment.show(getFragmentManager(), FRAGMENT_TAG_ALERT);
        }
    }

    private void showProgressDialog() {
        // Looks the dialog up by tag first, so repeated calls show at most one dialog.
        SimpleProgressDialogFragment progressDialogFragment = (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);
        if (progressDialogFragment == null) {
            progressDialogFragment = new SimpleProgressDialogFragment.Builder()
                    .setLoadingMessage(getString(R.string.ModalActivityIndicator_Loading)).build();
            progressDialogFragment.show(getFragmentManager(), PROGRESS_DIALOG_FRAGMENT_TAG);
        }
    }

    private void dismissProgressDialog() {
        SimpleProgressDialogFragment progressDialogFragment = (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);
        // Does nothing when no dialog is open.
        if (progressDialogFragment != null) {
            progressDialogFragment.dismiss();
        }
    }
}
