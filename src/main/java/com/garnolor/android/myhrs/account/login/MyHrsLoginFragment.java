/*
 * Hosts the login screen: it inflates the layout, hands it to the injected LoginViewController,
 * and starts each validated login through a MyHrsLoginAsyncTaskFragment, which it finds or adds by
 * tag and which reports back through LoginCallbacks. After a successful login it shows a toast. It
 * then either finishes the activity with RESULT_OK when there is no session token, or runs the
 * corporate-loading check, whose result shows a CI config dialog or finishes. A second flow
 * handles lost passwords: an edit dialog, email validation, the passwordLost use case, then a
 * result dialog. Both flows share one progress dialog, found by tag, so either path can dismiss
 * it.
 */
package com.garnolor.android.myhrs.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garnolor.android.common.cognito.CompanyCodeActivity;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleEditDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleProgressDialogFragment;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSUserAccountPasswordResetRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSUserAccountPasswordResetResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.soapcore.controllings.PerformWebserviceRequestUseCase;
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;
import com.garnolor.cn.android.R;

import javax.inject.Inject;

import unnamed.ChinaProvider;
import unnamed.CheckCorporateLoadingEnabledUseCase;
import unnamed.ClickListenerFactory;
import unnamed.Logger;
import unnamed.MyHrsSessionManager;
import unnamed.StringUtil;
import unnamed.SuccessOrFailure;
import unnamed.UseCaseExecutor;
import unnamed.Validator;

public class MyHrsLoginFragment extends BaseDiFragment implements MyHrsLoginAsyncTaskFragment.LoginCallbacks,
        LoginViewController.LoginRequestListener, SimpleDialogFragment.ButtonClickListener {

    public static final String TAG = MyHrsLoginFragment.class.getSimpleName();

    /**
     * Read in onCreate and passed with every login start.
     */
    public static final String KEY_MYHRS_SYNC_BLOCK = "key.login.myhrs.sync.block.type";
    /**
     * Read in onCreate; when true, onViewCreated swaps the title and hides the registration
     * benefit views.
     */
    public static final String KEY_MYHRS_CLOSED_SHOP_MODE = "key.login.myhrs.closed.shop.mode";

    /**
     * A stable tag lets onCreate reuse the existing async fragment after the fragment is
     * recreated, instead of adding a second one.
     */
    private static final String TAG_LOGIN_ASYNCTASK_FRAGMENT = "myhrs.login.asynctask.registrationfragment.tag";
    private static final String FRAGMENT_TAG_ALERT = "frgmt_alert";
    private static final String FRAGMENT_TAG_LOST_PASSWORD = "frgmt_lost_password";
    private static final String FRAGMENT_TAG_CI_CONFIG = "frgmt_ci_config";
    private static final String PROGRESS_DIALOG_FRAGMENT_TAG = "myhrs.login.dialog.fragment.tag";


    /**
     * Both stay false when the fragment has no arguments.
     */
    private boolean blockMyHrsSync;
    private boolean closedShopMode;

    @Inject
    public LoginViewController viewController;

    @Inject
    public HRSExceptionVisualizer exceptionVisualizer;

    @Inject
    public PerformWebserviceRequestUseCase passwordLost;

    @Inject
    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;

    @Inject
    public MyHrsSessionManager myHrsAccountManager;

    @Inject
    public CheckCorporateLoadingEnabledUseCase checkCorporateLoadingEnabledUseCase;

    @Inject
    public ChinaProvider chinaProvider;

    private MyHrsLoginAsyncTaskFragment myHrsLoginAsyncTaskFragment;
    /**
     * Built in onAttach; execute routes each use case's result to the handler registered for it
     * there.
     */
    private UseCaseExecutor useCaseExecutor;

    public static MyHrsLoginFragment newInstance() {
        return new MyHrsLoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection must happen before the builder and use cases are read below, since those
        // fields are null until then.
        this.inject();
        super.onAttach(context);

        // passwordLost results go to handlePasswordResponse. The corporate check's Boolean result
        // first closes the progress dialog, then either opens the CI config dialog (true) or
        // finishes the activity with RESULT_OK (false).
        this.useCaseExecutor = this.useCaseExecutorBuilder.register(this.passwordLost, this::handlePasswordResponse)
                .register(this.checkCorporateLoadingEnabledUseCase, (Boolean showCiConfigDialog) -> {
                    dismissProgressDialog();
                    if (showCiConfigDialog) {
                        showCiConfigDialog();
                        return;
                    }
                    finishActivityOk();
                })
                .build(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            this.blockMyHrsSync = arguments.getBoolean(KEY_MYHRS_SYNC_BLOCK, false);
            this.closedShopMode = arguments.getBoolean(KEY_MYHRS_CLOSED_SHOP_MODE, false);
        }

        // An async fragment that survives recreation is re-targeted to this new instance, so its
        // callbacks reach the current fragment.
        myHrsLoginAsyncTaskFragment = (MyHrsLoginAsyncTaskFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TAG_LOGIN_ASYNCTASK_FRAGMENT);

        if (myHrsLoginAsyncTaskFragment == null) {
            myHrsLoginAsyncTaskFragment = MyHrsLoginAsyncTaskFragment.newInstance(null);
            myHrsLoginAsyncTaskFragment.setTargetFragment(this, 0);
            getActivity().getSupportFragmentManager().beginTransaction().add(myHrsLoginAsyncTaskFragment, TAG_LOGIN_ASYNCTASK_FRAGMENT).commit();
        } else {
            myHrsLoginAsyncTaskFragment.setTargetFragment(this, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myhrs_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindView must come before the fill calls below, because they use the fields that
        // bindView assigns.
        viewController.bindView(view);
        viewController.setListener(this);

        // The extraUserEmail and extraUserPass arguments prefill the form; null or empty values
        // leave the fields as they are.
        if (getArguments() != null) {
            String email = getArguments().getString("extraUserEmail");
            this.viewController.fillUsername(email);

            String hotelName = getArguments().getString("extraUserPass");
            if (!StringUtil.isNullOrEmpty(hotelName)) {
                this.viewController.fillPassword(hotelName);
            }
        }

        view.findViewById(R.id.myhrs_lostPW_button).setOnClickListener(ClickListenerFactory.wrap(v -> showLostPasswordDialog()));
        ((Button) view.findViewById(R.id.showRegistrationCard)).setOnClickListener(ClickListenerFactory.wrap(v -> {
            // Registration is only forwarded when the hosting activity implements
            // RegistrationListener; otherwise the click does nothing.
            RegistrationListener listener = getMyHrsRegistrationClickedListener();
            if (listener != null) {
                listener.onRegisterNowButtonClicked();
            }
        }));
        view.findViewById(R.id.loginViaSSO).setOnClickListener(ClickListenerFactory.wrap(v ->
                startActivity(new Intent(getActivity(), CompanyCodeActivity.class))));

        // Closed shop mode shows the extra corporate text and hides both benefit views. The other
        // branch only makes the benefit views visible and leaves the extra text as the layout sets
        // it.
        if (this.closedShopMode) {
            ((TextView) view.findViewById(R.id.loginTitle)).setText(R.string.Ci_Config_Title);
            view.findViewById(R.id.corporate_verify_additional_text).setVisibility(View.VISIBLE);
            view.findViewById(R.id.register_benefits_view).setVisibility(View.GONE);
            view.findViewById(R.id.register_now_advantages_label).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.register_benefits_view).setVisibility(View.VISIBLE);
            view.findViewById(R.id.register_now_advantages_label).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called by the view controller after both fields are known to be non-empty; the sync-block
     * flag from the arguments is passed along.
     */
    @Override
    public void onMyHrsLoginRequested(String username, String password) {
        this.myHrsLoginAsyncTaskFragment.startNewOperation(username, password, this.blockMyHrsSync);
    }

    public void clearData() {
        if (this.viewController != null) {
            this.viewController.clearErrors();
        }
    }

    /**
     * The progress dialog shown here stays up until showLoginError, the corporate check result, or
     * the no-token branch dismisses it.
     */
    @Override
    public void onBeforeLogin() {
        showProgressDialog();
    }

    @Override
    public void onLoginProgress(Void... values) {
    }

    /**
     * A null result is treated as a failure and leads to the generic error dialog.
     */
    @Override
    public void onLoginTaskCompleted(MyHrsLoginAsyncTaskFragment.LoginResult loginResult) {
        if (loginResult != null && loginResult.success) {
            Toast.makeText(getActivity(), getString(R.string.MyHRS_LogIn_Success), Toast.LENGTH_LONG).show();

            proceedWithCorporateConfigIfNeeded();
        } else {
            if (loginResult != null) {
                showLoginError(loginResult.error);
            } else {
                showLoginError(null);
            }
        }
    }

    /**
     * With no session token the activity finishes at once. With a token, the check runs through
     * the executor with null input, and its result is handled by the lambda registered in
     * onAttach.
     */
    private void proceedWithCorporateConfigIfNeeded() {
        if (StringUtil.isNullOrEmpty(this.myHrsAccountManager.getSessionToken())) {

            dismissProgressDialog();
            finishActivityOk();
        } else {
            this.useCaseExecutor.execute(this.checkCorporateLoadingEnabledUseCase, null);
        }
    }

    /**
     * Skipped when the fragment is no longer attached to an activity.
     */
    private void finishActivityOk() {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    private void showLostPasswordDialog() {
        Context context = getActivity();
        if (context != null) {
            // The positive button stays disabled while the input is empty, so
            // onPositiveButtonClick only receives non-empty text.
            SimpleEditDialogFragment dialogFragment = new SimpleEditDialogFragment.Builder().setTitle(context.getString(R.string.MyHRS_LostPassword)).setMessage(context.getString(R.string.MyHRS_LostPassword_Message)).setHint2(context.getString(R.string.MyHRS_Signup_Email)).setPositiveButtonText(context.getString(R.string.Dialog_okButton)).setNegativeButtonText(context.getString(R.string.Dialog_cancelButton)).setDisablePositiveButtonOnEmptyText(true).setInputConstraints(2).build();

            // Setting this fragment as target is what routes the dialog's button clicks to
            // onPositiveButtonClick and onNegativeButtonClick here.
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getFragmentManager(), FRAGMENT_TAG_LOST_PASSWORD);
        }
    }

    /**
     * Dispatches on the dialog's tag. For lost password, an invalid email sets an error and keeps
     * the dialog open; a valid one shows progress, starts the reset request and closes the dialog.
     * For CI config, loading needs both the activity listener and a non-empty session token;
     * otherwise the failure is only logged.
     */
    @Override
    public void onPositiveButtonClick(SimpleDialogFragment dialog) {
        if (dialog instanceof SimpleEditDialogFragment && FRAGMENT_TAG_LOST_PASSWORD.equals(dialog.getTag())) {
            SimpleEditDialogFragment lostPasswordDialog = (SimpleEditDialogFragment) dialog;
            if (!Validator.isValidEmail(lostPasswordDialog.getEditedText().toString())) {
                lostPasswordDialog.setError(getString(R.string.Dialog_Error_InvalidEmailAddress_Message));
            } else {
                showProgressDialog();
                this.useCaseExecutor.execute(this.passwordLost, new HRSMyHRSUserAccountPasswordResetRequest(lostPasswordDialog.getEditedText().toString()));
                dialog.dismiss();
            }
        } else if (FRAGMENT_TAG_CI_CONFIG.equals(dialog.getTag())) {
            RegistrationListener listener = getMyHrsRegistrationClickedListener();
            if (listener == null || StringUtil.isNullOrEmpty(this.myHrsAccountManager.getSessionToken())) {
                Logger.log(TAG, String.format("Ci config requested, but couldn't be handled. Listener is available: %s, profile is available: %s",
                        getMyHrsRegistrationClickedListener() != null, this.myHrsAccountManager.getProfile() != null));
            } else {
                listener.loadCorporateConfig(this.myHrsAccountManager.getSessionToken());
            }
        }
    }

    @Override
    public void onNegativeButtonClick(SimpleDialogFragment dialog) {
        dialog.dismiss();
    }

    /**
     * The error is shown with this fragment as its listener, under the shared alert tag.
     */
    private void handleLostPWError(HRSException error) {
        this.exceptionVisualizer.showErrorForFragment(getActivity(), HRSExceptionVisualizer.RequestArea.DEFAULT, error, this, FRAGMENT_TAG_ALERT);
    }

    /**
     * Only password reset responses are handled. Result code 0 shows the reset confirmation
     * dialog; any other code is reported through an HRSException built here. Other response types
     * are ignored, although handlePasswordResponse still closes the progress dialog.
     */
    private void handleLostPWResponse(HRSResponse response) {
        if ((response instanceof HRSMyHRSUserAccountPasswordResetResponse)) {
            if (response.getResultCode().intValue() == 0) {
                SimpleDialogFragment dialog = new SimpleDialogFragment.Builder().setTitle(getString(R.string.MyHRS_LostPassword_Reset_Title)).setMessage(getString(R.string.MyHRS_LostPassword_Reset_Message)).setPositiveButtonText(getString(R.string.Dialog_okButton)).build();

                dialog.show(getFragmentManager(), FRAGMENT_TAG_ALERT);
            } else {
                HRSException hrsError = new HRSException(Integer.valueOf(509064), "email address not found");
                this.exceptionVisualizer.showErrorForFragment(getActivity(), HRSExceptionVisualizer.RequestArea.DEFAULT, hrsError, this, FRAGMENT_TAG_ALERT);
            }
        }
    }

    /**
     * The progress dialog is dismissed after either the success or the error handler has run.
     */
    private void handlePasswordResponse(SuccessOrFailure<HRSResponse, HRSException> eventData) {
        eventData.handle(this::handleLostPWResponse, this::handleLostPWError);
        dismissProgressDialog();
    }

    /**
     * The dialog cannot be cancelled, so it only closes through OK. Because this fragment is its
     * target, that click reaches the CI config branch of onPositiveButtonClick.
     */
    private void showCiConfigDialog() {
        SimpleDialogFragment dialog = new SimpleDialogFragment.Builder()
                .setTitle(requireContext().getString(R.string.MyHRS_CiConfig_Title))
                .setMessage(requireContext().getString(R.string.MyHRS_CiConfig_Message))
                .setPositiveButtonText(getString(R.string.Dialog_okButton))
                .build();
        dialog.setCancelable(false);
        dialog.setTargetFragment(this, 0);

        dialog.show(this.getFragmentManager(), FRAGMENT_TAG_CI_CONFIG);
    }

    /**
     * Returns null when the fragment is detached or when the activity does not implement the
     * interface.
     */
    private RegistrationListener getMyHrsRegistrationClickedListener() {

        Activity activity = this.getActivity();
        if (activity instanceof RegistrationListener)
            return (RegistrationListener) activity;

        return null;
    }

    /**
     * Closes the progress dialog first. An exception is shown in the MY_HRS_LOGIN area with no
     * listener. Without one, a generic dialog with only a negative button is shown, and
     * onNegativeButtonClick closes it.
     */
    private void showLoginError(HRSException error) {
        dismissProgressDialog();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (error != null) {
                this.exceptionVisualizer.showErrorForFragment(getActivity(), HRSExceptionVisualizer.RequestArea.MY_HRS_LOGIN, error, null, FRAGMENT_TAG_ALERT);
            } else {
                SimpleDialogFragment dialogFragment = new SimpleDialogFragment.Builder().setTitle(getString(R.string.Dialog_Error_Title)).setMessage(getString(R.string.Dialog_Error_MyHRS_Login)).setNegativeButtonText(getActivity().getResources().getString(R.string.Dialog_okButton)).build();

                dialogFragment.setTargetFragment(this, 0);
                dialogFragment.show(getFragmentManager(), "Login_Error_Fragment_TAG");
            }
        }
    }

    /**
     * The tag lookup keeps a second call from stacking another dialog while one is already
     * registered.
     */
    private void showProgressDialog() {
        SimpleProgressDialogFragment progressDialogFragment = (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);
        if (progressDialogFragment == null) {
            progressDialogFragment = new SimpleProgressDialogFragment.Builder()
                    .setLoadingMessage(getString(R.string.ModalActivityIndicator_Loading)).build();
            progressDialogFragment.show(getFragmentManager(), PROGRESS_DIALOG_FRAGMENT_TAG);
        }
    }

    /**
     * Does nothing when no progress dialog is registered under the tag.
     */
    private void dismissProgressDialog() {
        SimpleProgressDialogFragment progressDialogFragment = (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);
        if (progressDialogFragment != null) {
            progressDialogFragment.dismiss();
        }
    }

    /**
     * Implemented by the hosting activity. loadCorporateConfig is called with the current session
     * token.
     */
    public interface RegistrationListener {
        void onRegisterNowButtonClicked();

        void loadCorporateConfig(String message);
    }
}
