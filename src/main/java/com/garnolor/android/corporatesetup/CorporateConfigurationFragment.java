/*
 * Runs the setup of a corporate account from data in the launching intent. A closed-shop check
 * runs in a loader. An account-status use case then decides whether to load corporate data. The
 * data provider's callbacks switch the screen to a success or error state. onCreate starts the
 * loader unless restored state shows a run in progress or finished; onLoadFinished either fails,
 * goes straight to loading corporate info, or fetches account status first. The running and
 * finished flags, resultErrorCode and needsLoaderRestart are shared by all steps and saved across
 * recreation, so onViewCreated can redraw the same state and retry knows where to resume.
 */
package com.garnolor.android.corporatesetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIClientDataType;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIClientConfigurationRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIClientConfigurationResponse;
import com.garnolor.cn.android.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AbstractHrsLoader;
import unnamed.ClickListenerFactory;
import androidx.core.content.ContextCompat;
import unnamed.ConfigurationStateStorage;
import unnamed.CorporateAccountListener;
import unnamed.CorporateConfigRequestFactory;
import unnamed.CorporateDataProvider;
import unnamed.CursorUtils;
import unnamed.CustomerKeyHelper;
import unnamed.FetchAccountStatusUseCase;
import unnamed.HrsErrorMapper;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import unnamed.Logger;
import unnamed.MyHrsAccountManager;
import unnamed.ServiceClient;
import unnamed.SyncManager;
import unnamed.TelephonyHelper;
import unnamed.UseCaseExecutor;
import unnamed.CheckIconSpan;
import unnamed.IdGenerator;

public class CorporateConfigurationFragment extends BaseDiFragment implements View.OnClickListener,
        CorporateAccountListener, CorporateDataProvider.CorporateDataListener,
        LoaderManager.LoaderCallbacks<CorporateConfigurationFragment.CheckClosedShopResult> {

    /**
     * Tag for the dialog that callHotline hands back when a call cannot be placed; it is shown in
     * the child fragment manager.
     */
    private static final String DIALOG_TAG_TELEPHONY_NOT_POSSIBLE = "dialog_request_telephony_not_possible";
    /**
     * Code 1 has two roles: the loader returns it when the closed-shop check is skipped, and it is
     * reported when the link data fails validation in startCorporateLoading.
     */
    private static final int ERROR_CODE_INPUT_VALUES_INVALID = 1;
    /**
     * Loader argument key; true means the closed-shop check is skipped, and its value comes from
     * the intent extra "ciForce".
     */
    private static final String LOADER_ARG_NO_CHECK_CLOSED_SHOP = "loader_no_check_for_closed_shop";
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; both sides must use
     * the same keys and defaults.
     */
    private static final String SAVED_STATE_CUSTOMER_NAME = "ci_config_customer_name";
    private static final String SAVED_STATE_CUSTOMER_KEY = "ci_config_customer_key";
    private static final String SAVED_STATE_CONFIG_RUNNING = "ci_config_is_running";
    private static final String SAVED_STATE_CONFIG_FINISHED = "ci_config_is_finished";
    private static final String SAVED_STATE_CONFIG_RESULT_ERROR_CODE = "ci_config_result_error_code";
    private static final String SAVED_STATE_IS_ERROR_REPORTED = "ci_config_is_error_reported";
    private static final String SAVED_STATE_NEEDS_LOADER_RESTART = "needs_loader_restart";


    private View progressLoadingView;
    private View configurationSuccessView;
    private View configurationErrorView;
    public CorporateDataProvider corporateDataProvider;
    public CorporateConfigurationProcessManager corporateConfigurationProcessManager;
    public TelephonyHelper telephonyHelper;
    public FetchAccountStatusUseCase fetchAccountStatus;
    public SyncManager syncManager;
    public CustomerKeyHelper customerKeyHelper;
    public ServiceClient webserviceOperationLandscape;
    public MyHrsAccountManager myHrsAccountManager;
    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;
    private UseCaseExecutor useCaseExecutor;
    private String customerName;
    private String mainCustomerKey;
    private String customerKey;
    private boolean isConfigurationRunning = false;
    private boolean isConfigurationFinished = false;
    /**
     * -1 means no error. handleError stores the failing code, and onViewCreated checks for a value
     * >= 0 to redraw the error view after recreation.
     */
    private int resultErrorCode = -1;
    /**
     * Limits error reporting to once; it is saved in state, so it also holds across recreation.
     */
    private boolean isErrorReported = false;
    /**
     * isAfterLogin picks the storage method in handleAccountStatus and the error text in
     * showErrorView; verify and skipVerify feed validation and storage.
     */
    private boolean isAfterLogin;
    private byte[] verify;
    private boolean skipVerify;
    /**
     * Stays true until the loader delivers code 1 or 0. While it is true, retry reruns the whole
     * loader; after that, retry calls startLoadingCorporateInfo directly.
     */
    private boolean needsLoaderRestart = true;
    private Button errorRetryButton;
    private Button callHotlineButton;
    public static final String TAG = CorporateConfigurationFragment.class.getSimpleName();

    @Override
    public void onAttach(final Context context) {
        // inject() runs before super.onAttach, so the public injected fields, including
        // useCaseExecutorBuilder, are set before they are used below and in onCreate.
        inject();
        super.onAttach(context);
        // Registers handleAccountStatus as the callback for fetchAccountStatus. onLoadFinished
        // runs that use case through this executor, so it must exist before the loader can finish.
        useCaseExecutor = useCaseExecutorBuilder
                .register(fetchAccountStatus, status -> handleAccountStatus((int) status))
                .build(this)
        ;
    }

    /**
     * Status 1 means the corporate data is loaded on this screen. Any other status stores the
     * configuration through the process manager and closes the activity without loading. The
     * after-login store omits verify and skipVerify.
     */
    private void handleAccountStatus(int status) {
        if (1 == status) {
            startCorporateLoading();
        } else {
            if (isAfterLogin) {
                corporateConfigurationProcessManager.storeConfigAfterLogin(
                        getContext().getApplicationContext(), mainCustomerKey, customerKey, customerName);
            } else {
                corporateConfigurationProcessManager.storeClosedShopConfig(
                        getContext().getApplicationContext(), mainCustomerKey, customerKey, customerName, verify, skipVerify);
            }
            getActivity().finish();
        }
    }

    /**
     * Falls back to the placeholder string when the name is blank; used for the title and for the
     * success and error messages.
     */
    private String getDisplayCiName() {
        return CursorUtils.isBlank(customerName) ? getString(R.string.Ci_Config_Company_Name_Placeholder) : customerName;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mainCustomerKey, verify, isAfterLogin and skipVerify are read from the intent on every
        // creation. customerName may be replaced by the saved value below.
        final Intent intent = getActivity().getIntent();
        if (intent != null) {
            customerName = intent.getStringExtra("ciName");
            mainCustomerKey = intent.getStringExtra("ciMainKey");
            verify = intent.getByteArrayExtra("ciVerify");
            isAfterLogin = intent.getBooleanExtra("ciAfterLogin", false);
            skipVerify = intent.getBooleanExtra("ciSkipVerify", false);
        }

        // Restored values override the intent: the saved customerName may already hold the name
        // returned by the loader. customerKey only exists once the loader has returned it.
        if (savedInstanceState != null) {
            isConfigurationRunning = savedInstanceState.getBoolean(SAVED_STATE_CONFIG_RUNNING, false);
            isConfigurationFinished = savedInstanceState.getBoolean(SAVED_STATE_CONFIG_FINISHED, false);
            resultErrorCode = savedInstanceState.getInt(SAVED_STATE_CONFIG_RESULT_ERROR_CODE, -1);
            isErrorReported = savedInstanceState.getBoolean(SAVED_STATE_IS_ERROR_REPORTED, false);

            customerKey = savedInstanceState.getString(SAVED_STATE_CUSTOMER_KEY, null);
            customerName = savedInstanceState.getString(SAVED_STATE_CUSTOMER_NAME, null);
            needsLoaderRestart = savedInstanceState.getBoolean(SAVED_STATE_NEEDS_LOADER_RESTART, true);
        } else {
            // Only a fresh start resets the shared provider; a recreated fragment leaves any run
            // in progress alone.
            corporateDataProvider.reset();
        }

        // A restored running or finished state means the loader must not start again;
        // onViewCreated shows the matching view instead.
        if (!isConfigurationFinished && !isConfigurationRunning) {
            startLoader();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The three state views must be looked up before addCorporateBenefitsContent, which reads
        // configurationSuccessView.
        final View fragmentView = inflater.inflate(R.layout.view_corporate_configuration_fragment, container, false);
        progressLoadingView = fragmentView.findViewById(R.id.corporate_config_loading_view);
        configurationSuccessView = fragmentView.findViewById(R.id.corporate_config_success_view);
        configurationErrorView = fragmentView.findViewById(R.id.corporate_config_error_view);

        addCorporateBenefitsContent();

        //Setup accept button
        final Button acceptSuccessButton = (Button) fragmentView.findViewById(R.id.corporate_config_success_button_accept);
        // All four buttons route to onClick, which dispatches on the view id.
        acceptSuccessButton.setOnClickListener(ClickListenerFactory.create(this));

        //Setup retry button in error view
        errorRetryButton = (Button) fragmentView.findViewById(R.id.corporate_config_error_button_retry);
        errorRetryButton.setOnClickListener(ClickListenerFactory.create(this));

        //Setup call hotline in error view
        callHotlineButton = (Button) fragmentView.findViewById(R.id.corporate_config_error_button_call_hotline);
        callHotlineButton.setOnClickListener(ClickListenerFactory.create(this));

        //Setup abort button in error view
        final Button abortButton = (Button) fragmentView.findViewById(R.id.corporate_config_error_button_abort);
        abortButton.setOnClickListener(ClickListenerFactory.create(this));

        return fragmentView;
    }

    /**
     * Pairs the four advantage strings with the four TextViews by index. The loop runs over
     * textViewIds, so contentResIds needs at least as many entries. Each text gets a CheckIconSpan
     * across its whole length, built from the check-gap dimension and the green check drawable.
     */
    private void addCorporateBenefitsContent() {
        int[] contentResIds = new int[]{
                R.string.Ci_Config_Success_Advatages_1,
                R.string.Ci_Config_Success_Advatages_2,
                R.string.Ci_Config_Success_Advatages_3,
                R.string.Ci_Config_Success_Advatages_4};

        int[] textViewIds = new int[]{
                R.id.corporate_benefits_1,
                R.id.corporate_benefits_2,
                R.id.corporate_benefits_3,
                R.id.corporate_benefits_4};

        for (int i = 0; i < textViewIds.length; i++) {
            final String text = getString(contentResIds[i]);
            final SpannableString string = new SpannableString(text);
            final CheckIconSpan span = new CheckIconSpan(getResources().getDimensionPixelSize(R.dimen.icon_check_gap),
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_check_green_big));
            string.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (configurationSuccessView != null) {
                ((TextView) configurationSuccessView.findViewById(textViewIds[i])).setText(string);
            }
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title starts from the intent or saved name; onLoadFinished may replace it with the
        // name from the server.
        getActivity().setTitle(getDisplayCiName());

        // Redraws the state restored in onCreate. A running load shows progress; a finished one
        // shows either the recorded error or success. A fresh fragment matches neither branch and
        // keeps the layout's default visibility until the loader reports.
        if (isConfigurationRunning) {
            showLoadingView();
        } else if (isConfigurationFinished) {
            if (resultErrorCode >= 0) {
                // Rerunning handleError sets the same flags again and, for code 101 outside the
                // after-login flow, saves the state for later again.
                handleError(resultErrorCode);
            } else {
                // The success path repeats the configuration clear that onDataChanged already did.
                corporateConfigurationProcessManager.clearConfiguration(getContext());
                showSuccessView();
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Intent-derived values such as mainCustomerKey and verify are not saved, because onCreate
        // reads them from the intent again.
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVED_STATE_CONFIG_RUNNING, isConfigurationRunning);
        outState.putBoolean(SAVED_STATE_CONFIG_FINISHED, isConfigurationFinished);
        outState.putInt(SAVED_STATE_CONFIG_RESULT_ERROR_CODE, resultErrorCode);
        outState.putBoolean(SAVED_STATE_IS_ERROR_REPORTED, isErrorReported);

        outState.putString(SAVED_STATE_CUSTOMER_KEY, customerKey);
        outState.putString(SAVED_STATE_CUSTOMER_NAME, customerName);
        outState.putBoolean(SAVED_STATE_NEEDS_LOADER_RESTART, needsLoaderRestart);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Provider callbacks are received only between onResume and onPause, because they use
        // getActivity() and change views.
        if (corporateDataProvider != null) {
            corporateDataProvider.removeListener(this);
            corporateDataProvider.removeAccountListener(this);
        }
    }

    /**
     * Stores the link data in ConfigurationStateStorage so the setup can be taken up later. It is
     * called only for the no-connection error outside the after-login flow. The two literal true
     * values are stored as they are.
     */
    private void saveStateForLaterUsage() {
        final ConfigurationStateStorage storage = new ConfigurationStateStorage(getActivity());
        storage.save(mainCustomerKey,
                customerName,
                verify,
                true,
                true,
                isAfterLogin,
                skipVerify);
        storage.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-adds the listeners removed in onPause; startLoadingCorporateInfo also adds the data
        // listener when a load starts.
        if (corporateDataProvider != null) {
            corporateDataProvider.addListener(this);
            corporateDataProvider.addAccountListener(this);
        }

    }

    @Override
    public void onDataChanged(final int changeMode) {
        if (changeMode == CorporateDataProvider.DATA_BRANDING) {
            getActivity().runOnUiThread(() -> {
                isConfigurationRunning = false;
                isConfigurationFinished = true;
                resultErrorCode = -1;
                deleteStateFromLaterUsage();
                corporateConfigurationProcessManager.clearConfiguration(getContext());
                showSuccessView();
                corporateDataProvider.publishStatus(0);
            });
        }
    }

    @Override
    public void onDataChangedFailed(int dataType, final int errorCode) {
        // Failures that arrive once the run is finished, after success or an earlier error, are
        // dropped. Otherwise the error view is shown and the error is reported on the UI thread.
        if (!isConfigurationFinished) {
            getActivity().runOnUiThread(() -> {
                handleError(errorCode);
                logCiLinkErrorToHockeyApp(errorCode);
            });
        }
    }

    @Override
    public void onCorporateAccountActivated() {
        // Publishes status 4 and requests a sync through the profile sync intent action.
        corporateDataProvider.publishStatus(4);
        syncManager.sync("com.garnolor.android.intent.action.SYNC_MY_HRS_PROFILES");
    }


    @Override
    public void onCorporateAccountDeactivated() {
    }

    @Override
    public void onCorporateAccountError(int reason) {
    }

    /**
     * Undoes saveStateForLaterUsage and the after-login error flag that handleError sets.
     */
    private void deleteStateFromLaterUsage() {
        corporateConfigurationProcessManager.setConfigAfterLoginError(getContext(), false);
        new ConfigurationStateStorage(getActivity()).clear();
    }

    private void showLoadingView() {
        progressLoadingView.setVisibility(View.VISIBLE);
        configurationSuccessView.setVisibility(View.GONE);
        configurationErrorView.setVisibility(View.GONE);
    }

    /**
     * The success message inserts the display name. Only that lookup is null-checked; the
     * visibility changes need onCreateView to have run.
     */
    private void showSuccessView() {
        final View view = getView();
        if (view != null) {
            final TextView successMessageTextView = (TextView) view.findViewById(R.id.corporate_config_success_message);
            successMessageTextView.setText(getString(R.string.Ci_Config_Success_Message, getDisplayCiName()));
        }
        progressLoadingView.setVisibility(View.GONE);
        configurationSuccessView.setVisibility(View.VISIBLE);
        configurationErrorView.setVisibility(View.GONE);
    }

    /**
     * Button rules: retry shows exactly when showRetry is true; the hotline shows only when there
     * is no retry and the flow came after login. Example: code 100 after login passes showRetry
     * false, so only the hotline and abort buttons are offered.
     */
    private void showErrorView(final String errorReason, boolean showRetry) {
        final View view = getView();

        if (view != null) {
            final TextView errorMessageTextView = (TextView) view.findViewById(R.id.corporate_config_error_message);
            if (isAfterLogin) {
                errorMessageTextView.setText(R.string.Ci_Config_Error_Message_From_MyHRS);
            } else {
                errorMessageTextView.setText(getString(R.string.Ci_Config_Error_Message, getDisplayCiName()));
            }
            final TextView reasonTextView = (TextView) view.findViewById(R.id.corporate_config_error_reason_text);
            reasonTextView.setText(errorReason);
        }

        IdGenerator.setVisibleOrGone(errorRetryButton, showRetry);
        IdGenerator.setVisibleOrGone(callHotlineButton, !showRetry && isAfterLogin);

        progressLoadingView.setVisibility(View.GONE);
        configurationSuccessView.setVisibility(View.GONE);
        configurationErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.corporate_config_error_button_abort:
            // Abort and accept both leave the screen through the activity's back handling.
            case R.id.corporate_config_success_button_accept:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.corporate_config_error_button_call_hotline:
                telephonyHelper.callHotline(getActivity(), dialog -> {
                    dialog.show(getChildFragmentManager(), DIALOG_TAG_TELEPHONY_NOT_POSSIBLE);
                });
                break;
            case R.id.corporate_config_error_button_retry:
                // Clearing finished lets startCorporateLoading's guard pass; handleError already
                // set running to false.
                isConfigurationFinished = false;
                // If the loader never got past its check, it runs again; otherwise the load
                // restarts without repeating the check.
                if (needsLoaderRestart) {
                    startLoader();
                } else {
                    startLoadingCorporateInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks the run finished with the given code and shows the matching error. 999 and 102 show
     * the customer-id reason without retry. 101 shows no connection with retry and, outside the
     * after-login flow, saves state for later. 100 shows an unknown error, with retry only outside
     * the after-login flow. Any other code updates the flags but leaves the visible view
     * unchanged.
     */
    private void handleError(final int errorCode) {
        isConfigurationRunning = false;
        isConfigurationFinished = true;
        resultErrorCode = errorCode;

        // This after-login error flag is cleared again by deleteStateFromLaterUsage on success.
        if (isAfterLogin) {
            corporateConfigurationProcessManager.setConfigAfterLoginError(getContext(), true);
        }
        Logger.log("CheckClosedShop", "Handling error. CorporateSyncErrorCode: " + errorCode);
        switch (errorCode) {
            case 999:
            case 102:
                showErrorView(getString(R.string.Ci_Config_Error_Reason_CustomerId), false);
                break;

            case 101:
                showErrorView(getString(R.string.Dialog_Error_Network_NoConnection), true);
                if (!isAfterLogin) {
                    saveStateForLaterUsage();
                }
                break;
            case 100:
                showErrorView(getString(R.string.Dialog_Error_UnknownError), !isAfterLogin);
                break;
            default:
                break;
        }
    }

    /**
     * Reports at most once per fragment, gated by isErrorReported. It maps the code to a short
     * text (999, 101, 102, 1, otherwise unknown) and builds a message with the code, main key and
     * customer name.
     */
    private void logCiLinkErrorToHockeyApp(final int errorCode) {
        if (!isErrorReported) {
            // only log this error once per fragment instance!
            isErrorReported = true;

            final String errorMessage;
            switch (errorCode) {
                case 999:
                    errorMessage = "validation failed";
                    break;
                case 101:
                    errorMessage = "connection failed";
                    break;
                case 102:
                    errorMessage = "customer id invalid";
                    break;
                case ERROR_CODE_INPUT_VALUES_INVALID:
                    errorMessage = "input values invalid";
                    break;
                default:
                    errorMessage = "unknown error";
            }

            String userMessage = "Failed to setup corporate account with deepLink - errorCode:" + errorCode;
            userMessage += ", errorMessage:" + errorMessage;
            userMessage += ", mainCustomerKey:" + mainCustomerKey;
            userMessage += ", customerName:" + customerName;
            if (verify != null) {
                Base64.encodeToString(verify, Base64.NO_WRAP);
            }
        }
    }

    private void startCorporateLoading() {
        // Stops a second call from starting another load while one runs or after one finished;
        // retry clears finished first.
        if (isConfigurationRunning || isConfigurationFinished) {
            return;
        }

        // The verify check is relaxed when the flow came after login or skipVerify is set, since
        // isAfterLogin || skipVerify is passed. A missing provider also counts as invalid.
        if (CiDialogHelper.isValidConfiguration(this.customerName, mainCustomerKey, verify, isAfterLogin || skipVerify)
                && corporateDataProvider != null) {
            startLoadingCorporateInfo();
        } else {
            // An invalid link shows an error without retry and reports code 1. The running and
            // finished flags stay unchanged here.
            showErrorView(getString(R.string.Ci_Config_Error_Reason_Invalid_Link), false);
            logCiLinkErrorToHockeyApp(ERROR_CODE_INPUT_VALUES_INVALID);
        }


    }

    private void startLoader() {
        // restartLoader replaces any earlier loader with this id, so a retry runs a fresh check
        // instead of receiving the old result. The "ciForce" extra turns the check off, and the
        // loader then returns code 1.
        boolean skipCheck = getActivity().getIntent().getBooleanExtra("ciForce", false);
        Logger.log("CheckClosedShop", "Check for Closed shop: " + (skipCheck ? "not " : "") + "wanted.");
        Bundle loaderArguments = new Bundle();
        loaderArguments.putBoolean(LOADER_ARG_NO_CHECK_CLOSED_SHOP, skipCheck);
        getLoaderManager().restartLoader(CHECK_CLOSED_SHOP_LOADER_ID, loaderArguments, this);
    }

    private void startLoadingCorporateInfo() {
        // The listener is added before loadCorporateInfo so the provider's result reaches
        // onDataChanged or onDataChangedFailed.
        corporateDataProvider.addListener(this);
        // Corporate Synch-Request
        final Bundle params = new Bundle();
        params.putString("ci.name.key", customerName);
        params.putString("ci.maincustomer.key", mainCustomerKey);
        params.putByteArray("ci.name.verify", verify);
        params.putBoolean("ci.state.login", isAfterLogin);
        // Running is set before the load starts, so a save during the load restores the progress
        // view.
        isConfigurationRunning = true;
        corporateDataProvider.loadCorporateInfo(params);
        showLoadingView();
    }

    private static final int CHECK_CLOSED_SHOP_LOADER_ID = 1;

    @Override
    public Loader<CheckClosedShopResult> onCreateLoader(int id, Bundle args) {
        // Missing arguments mean the closed-shop check runs.
        boolean noCheckForClosedShop = args != null ? args.getBoolean(LOADER_ARG_NO_CHECK_CLOSED_SHOP, false) : false;
        // The loader gets the application context, since a loader outlives the fragment's views
        // and configuration changes.
        return new CheckClosedShopLoader(this.getContext().getApplicationContext(), webserviceOperationLandscape, mainCustomerKey, noCheckForClosedShop, myHrsAccountManager);
    }

    @Override
    public void onLoadFinished(Loader<CheckClosedShopResult> loader, CheckClosedShopResult data) {
        // A null result shows an error without retry. The flags are not changed, and
        // needsLoaderRestart stays true.
        if (data == null) {
            showErrorView(getActivity().getString(R.string.corp_closed_shop_error_unable_to_check_closed_shop_state), false);
            return;
        }
        // A non-blank name from the server replaces the link name and the title.
        if (!CursorUtils.isBlank(data.customerName)) {
            customerName = data.customerName;
            getActivity().setTitle(customerName);
        }
        // There are three outcomes. Code 1 (check skipped) goes straight to startCorporateLoading.
        // Any other non-zero code is an error. Code 0 fetches account status for the returned
        // customerKey, and the status arrives in handleAccountStatus. Both forward paths clear
        // needsLoaderRestart, so a later retry skips the check.
        if (data.resultCode == ERROR_CODE_INPUT_VALUES_INVALID) {
            needsLoaderRestart = false;
            startCorporateLoading();
        } else if (data.resultCode != 0) {
            handleError(data.resultCode);
        } else {
            needsLoaderRestart = false;
            this.customerKey = data.customerKey;
            final Map<String, Object> parameters = new HashMap<>();
            parameters.put("customerKey", customerKey);
            parameters.put("ticket", -1);
            useCaseExecutor.execute(fetchAccountStatus, parameters);
        }
    }

    @Override
    public void onLoaderReset(Loader<CheckClosedShopResult> loader) {

    }

    /**
     * Performs the closed-shop check away from the main thread and delivers one
     * CheckClosedShopResult to onLoadFinished.
     */
    public static class CheckClosedShopLoader extends AbstractHrsLoader<CheckClosedShopResult> {
        public final ServiceClient serviceClient;
        public final String mainCustomerKey;
        public final boolean skipCheck;
        public MyHrsAccountManager myHrsAccountManager;

        public CheckClosedShopLoader(Context context, ServiceClient serviceClient, String mainCustomerKey, boolean skipCheck, MyHrsAccountManager myHrsAccountManager) {
            super(context);
            this.serviceClient = serviceClient;
            this.mainCustomerKey = mainCustomerKey;
            this.skipCheck = skipCheck;
            this.myHrsAccountManager = myHrsAccountManager;
            // Marks content as changed, so the first onStartLoading sees takeContentChanged() as
            // true and forces the load; later starts without a new change do not reload.
            onContentChanged();
        }

        @Override
        public void onStartLoading() {
            if (takeContentChanged()) {
                forceLoad();
            }
        }

        @Override
        public void onStopLoading() {
            // Stopping the loader cancels a load in flight.
            cancelLoad();
        }

        @Override
        public CheckClosedShopResult loadInBackground() {
            // skipCheck yields code 1. A logged-out user gets a success result, with the main key
            // as customerKey and an empty name, and no request is made. Otherwise the
            // configuration request decides.
            if (!skipCheck) {
                Logger.log("CheckClosedShop", "Checking Closed Shop...");

                if (!myHrsAccountManager.isLoggedIn()) {
                    return new CheckClosedShopResult(true, mainCustomerKey, "");
                }
                final HRSCIClientConfigurationRequest request = CorporateConfigRequestFactory.create(mainCustomerKey);
                try {
                    HRSCIClientConfigurationResponse executed = (HRSCIClientConfigurationResponse) serviceClient.execute(request);
                    // closedShop is true only when getClosedShop() returns exactly "DISABLE"; the
                    // result's isOpenShop is set to its negation.
                    boolean closedShop = "DISABLE".equals(executed.getClosedShop());
                    Logger.log("CheckClosedShop", "Check result: It's " + (closedShop ? "NOT " : "") + "a closed shop");
                    final HRSCIClientDataType ciClient = executed.getCiClient();

                    if (ciClient != null) {
                        // The cost center id becomes customerKey through string concatenation; for
                        // example, 42 gives "42".
                        return new CheckClosedShopResult(!closedShop, ciClient.getCostCenterId() + "", ciClient.getName());
                    }
                    // A response without a client yields code 100, which handleError shows as an
                    // unknown error.
                    return new CheckClosedShopResult(100);
                } catch (HRSException soapException) {
                    Logger.logError("CheckClosedShop", soapException);
                    // HrsErrorMapper turns the exception into a code that onLoadFinished passes to
                    // handleError.
                    int errorCode = HrsErrorMapper.map(soapException);
                    return new CheckClosedShopResult(errorCode);
                }
            } else {
                Logger.log("CheckClosedShop", "Skipping Closed Shop check.");
                return new CheckClosedShopResult(ERROR_CODE_INPUT_VALUES_INVALID);
            }
        }
    }

    /**
     * Carries either a success (resultCode 0 with the shop flag, key and name) or just an error
     * code. The error constructor leaves the other fields at their defaults, false and null.
     */
    public static class CheckClosedShopResult {

        public int resultCode;
        public boolean isOpenShop;
        public String customerKey;
        public String customerName;

        public CheckClosedShopResult(boolean isOpenShop, String customerKey, String customerName) {
            this.isOpenShop = isOpenShop;
            this.customerKey = customerKey;
            this.customerName = customerName;
            this.resultCode = 0;
        }

        public CheckClosedShopResult(int errorCode) {
            this.resultCode = errorCode;
        }
    }
}
