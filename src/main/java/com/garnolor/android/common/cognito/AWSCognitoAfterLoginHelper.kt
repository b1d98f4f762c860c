/*
 * After AWS Cognito reports a sign-in, this runs the MyHRS account check-and-create request on a
 * background coroutine. It then logs in with the stored customer key and finally opens the
 * corporate configuration screen. The in-progress state lives both in isLoading and in
 * cognitoPreferences. An attached LoadingCallback shows the loading dialog at the start and
 * dismisses it at the end, and a callback attached mid-login is shown the dialog at once. An
 * HRSException in either step stops loading, shows an error dialog through a transparent activity
 * and signs out of Cognito, so the later steps never run.
 */
package com.garnolor.android.common.cognito

import android.content.Context
import android.content.Intent
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment
import com.garnolor.android.common.components.dialogs.TransparentDialogActivity
import com.garnolor.android.common.soapcore.baseclasses.HRSCredentials
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSUserCheckAndCreateAccountRequest
import com.garnolor.android.common.soapcore.helpers.ExceptionMessages
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker
import com.garnolor.android.corporatesetup.CorporateConfigurationActivity
import com.garnolor.cn.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppPreferences
import unnamed.CorporateDataProvider2
import unnamed.CognitoPreferences
import unnamed.DateUtils2
import unnamed.MyHrsSessionManager
import unnamed.WebserviceOperationLandscape

/**
 * Completes the MyHRS login after a successful AWS Cognito sign-in.
 */
class AWSCognitoAfterLoginHelper(
    private val context: Context,
    private val webserviceOperationLandscape: WebserviceOperationLandscape,
    private val myHrsAccountManager: MyHrsSessionManager,
    private val corporateDataProvider: CorporateDataProvider2,
    private val awsCognitoHelper: AWSCognitoHelper,
    private val preferences: AppPreferences,
    private val cognitoPreferences: CognitoPreferences,
    private val newRelicHelper: NewRelicTracker,
) {
    /**
     * Kept so the loading state can be replayed to a callback attached later through
     * setLoadingCallback, for example after the screen is recreated while completeLogin is still
     * running.
     */
    private var isLoading: Boolean = false
    /**
     * Nullable so start and stop only update state when no screen is listening.
     */
    private var loadingCallback: LoadingCallback? = null

    interface LoadingCallback {
        fun showLoadingDialog()
        fun dismissLoadingDialog()
    }

    fun setLoadingCallback(loadingCallback: LoadingCallback) {
        this.loadingCallback = loadingCallback
        // Brings a newly attached callback in line with a login that is already running.
        if (isLoading) {
            loadingCallback.showLoadingDialog()
        }
    }

    /**
     * Called from completeLogin, which runs on Dispatchers.IO, so the callback is invoked off the
     * main thread.
     */
    private fun startLoading() {
        isLoading = true
        cognitoPreferences.setSignInInProgress(true)
        loadingCallback?.showLoadingDialog()
    }

    /**
     * Runs on success before the corporate screen opens, and on each failure path before the error
     * dialog.
     */
    private fun stopLoading() {
        isLoading = false
        cognitoPreferences.setSignInInProgress(false)
        loadingCallback?.dismissLoadingDialog()
    }

    private fun openCorporateConfiguration() {
        //Avoid to load corporate data again if login with same main customer key
        if (corporateDataProvider.hasCorporateData() &&
            cognitoPreferences.getCustomerKey() == corporateDataProvider.getCorporateData()?.mainCustomerKey
        ) {
            // Skips only when stored corporate data exists and its mainCustomerKey equals the
            // Cognito key. For example, stored "A" and key "A" returns here. A null key with a
            // null stored mainCustomerKey also counts as equal.
            return
        }

        newRelicHelper.logEvent("SSO start load corporate config")
        val intent = Intent(context, CorporateConfigurationActivity::class.java)
        // The activity receives the Cognito customer key and a flag marking that it was opened
        // after login.
        intent.putExtra("ciMainKey", cognitoPreferences.getCustomerKey())
        intent.putExtra("ciAfterLogin", true)
        DateUtils2.startActivityWithDefaultAnimation(context, intent)
    }

    /**
     * Returns true so completeLogin continues. Only HRSException is caught: it is logged, loading
     * stops, the error is shown, Cognito is signed out and false is returned. Any other exception
     * propagates.
     */
    private fun loginMyHrsAccount(): Boolean {
        try {
            val customerKey: String? = cognitoPreferences.getCustomerKey()
            myHrsAccountManager.loginWithCustomerKey(customerKey)
            return true
        } catch (e: HRSException) {
            newRelicHelper.logEvent("SSO user login failed", e.detailedMessage, e.code)
            stopLoading()
            showErrorDialog(e)
            awsCognitoHelper.signOut()
            return false
        }
    }

    /**
     * Account check-and-create call; completeLogin runs it before loginMyHrsAccount, and a failure here
     * skips the MyHRS login entirely.
     */
    private fun requestSsoLogin(): Boolean {
        try {
            val request = HRSMyHRSUserCheckAndCreateAccountRequest(cognitoPreferences.getCustomerKey())
            val customerKey: String? = cognitoPreferences.getCustomerKey()
            // The request is built with the key either way; credentials are attached only when the
            // key is non-null.
            if (customerKey != null) {
                val credentials = HRSCredentials().apply { this.customerKey = customerKey }
                request.credentials = credentials
            }
            // Any HRSException thrown here goes to the catch below, which mirrors the failure path
            // of loginMyHrsAccount.
            webserviceOperationLandscape.execute(request)
            return true
        } catch (e: HRSException) {
            newRelicHelper.logEvent("SSO user login failed", e.detailedMessage, e.code)
            stopLoading()
            showErrorDialog(e)
            awsCognitoHelper.signOut()
            return false
        }
    }

    /**
     * Order: start loading, reset appLogoutPerformed, log out any old session, check and create
     * the account, log in, stop loading, then open the corporate configuration.
     */
    private fun completeLogin() {
        newRelicHelper.logEvent("SSO login started after callback", null, null, cognitoPreferences.getCustomerKey())
        startLoading()
        preferences.appLogoutPerformed = false

        // An existing MyHRS session is logged out, keeping Cognito signed in, before it is replaced
        // by the SSO login.
        if (myHrsAccountManager.isLoggedIn) {
            myHrsAccountManager.logout(false)
        }

        // A false from either step means its catch block has already stopped loading and signed
        // out, so nothing is left to do here.
        val isSSOUserLoggedIn = requestSsoLogin()
        if (isSSOUserLoggedIn) {
            val isMyHRSUserLoggedIn = loginMyHrsAccount()
            if (isMyHRSUserLoggedIn) {
                newRelicHelper.logEvent("SSO user logged in", null, null, cognitoPreferences.getCustomerKey())

                stopLoading()
                openCorporateConfiguration()
            }
        }
    }


    fun handleAfterAwsLogin() {
        newRelicHelper.logEvent("SSO success callback", null, null, cognitoPreferences.getCustomerKey())
        // GlobalScope is tied to no lifecycle, so the login keeps running even if the calling
        // screen goes away.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                completeLogin()
            }
        }
    }

    fun onAwsLoginSuccess() {
        // Both conditions must hold: isLoggedIn returns false when the Cognito check throws, and
        // without a pending SSO login nothing happens.
        if (awsCognitoHelper.isLoggedIn() && cognitoPreferences.isSsoLoginPending()) {
            handleAfterAwsLogin();
        }
    }

    /**
     * Later start and stop calls still update isLoading and preferences, and setLoadingCallback
     * restores the dialog if loading is still on.
     */
    fun clearLoadingCallback() {
        loadingCallback = null
    }

    private fun showErrorDialog(e: HRSException) {
        // Generic strings are used whenever no area-specific message or error title is found.
        var message: String? = ExceptionMessages.getErrorMessageForArea(e, context, HRSExceptionVisualizer.RequestArea.MY_HRS_LOGIN)
        if (message == null) {
            message = context.getString(R.string.Dialog_Error_UnknownError)
        }
        var title: String? = ExceptionMessages.getErrorTitle(e, context)
        if (title == null) {
            title = context.getString(R.string.Dialog_Error_Title)
        }
        val builder = SimpleDialogFragment.Builder().setTitle(title).setMessage(message)
            .setPositiveButtonText(context.getString(R.string.Dialog_okButton)).enableDismissOnButtonPress()
        // The dialog is hosted by a transparent activity because this helper holds only a Context,
        // not an activity.
        val errorDialogIntent = TransparentDialogActivity.buildIntent(
            context, builder, "errorDialogTag", false
        )
        DateUtils2.startActivityWithDefaultAnimation(context, errorDialogIntent)
    }

}
