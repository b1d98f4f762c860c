/*
 * Turns a typed company code into a corporate sign-in path. A confirm tap trims the input and then
 * does one of four things: rejects it, reports that it is already configured, opens a fixed deep
 * link, or shows a progress dialog and runs the check use case through the executor built in
 * onCreate. The executor passes each result to handleCompanyCodeConfiguration, which hides the
 * dialog. On success it either opens the corporate configuration screen or stores the Cognito pool
 * settings and starts the browser sign-in in AppScopes. A cancelled browser tab comes back through
 * onActivityResult and cancels the pending sign-in.
 */
package com.garnolor.android.common.cognito

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.amazonaws.mobileconnectors.cognitoauth.AuthClient
import com.garnolor.android.common.app.HrsBaseFragmentActivity
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment
import com.garnolor.android.common.components.dialogs.SimpleProgressDialogFragment
import com.garnolor.android.common.components.dialogs.TransparentDialogActivity
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker
import com.garnolor.android.common.widget.ClearableEditText
import com.garnolor.android.corporatesetup.CorporateConfigurationActivity
import com.garnolor.cn.android.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AppScopes
import unnamed.CheckCompanyCodeUseCase
import unnamed.CognitoPreferences
import unnamed.CompanyCodeConfig
import unnamed.ComponentProvider
import unnamed.MyHrsAccountManager
import unnamed.SuccessOrFailure
import unnamed.UseCaseExecutor
import unnamed.DateUtils2

class CompanyCodeActivity : HrsBaseFragmentActivity() {

    @Inject
    lateinit var awsCognitoHelper: AWSCognitoHelper

    @Inject
    lateinit var cognitoPreferences: CognitoPreferences

    @Inject
    lateinit var checkCompanyCodeUseCase: CheckCompanyCodeUseCase

    /**
     * Read once in onCreate to build useCaseExecutor and not used after that.
     */
    @Inject
    lateinit var userCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder

    @Inject
    lateinit var hrsExceptionVisualizer: HRSExceptionVisualizer

    @Inject
    lateinit var newRelicHelper: NewRelicTracker

    @Inject
    lateinit var accountManager: MyHrsAccountManager

    /**
     * Must be assigned in onCreate before any confirm tap, because submitCompanyCode calls execute
     * on it.
     */
    private lateinit var useCaseExecutor: UseCaseExecutor

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and before any injected field is read in this method.
        setComponent(ComponentProvider.getComponent())

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_code)
        setupToolbar()
        setActionBarTitleRes(R.string.CompanyCode_ToolbarTitle)

        // Binds the handler, so every result of checkCompanyCodeUseCase, success or failure,
        // arrives in handleCompanyCodeConfiguration.
        useCaseExecutor = userCaseExecutorBuilder.withHandlerFunction(checkCompanyCodeUseCase, ::handleCompanyCodeConfiguration).build(this)

        findViewById<Button>(R.id.confirmCompanyCode)!!.setOnClickListener {
            // The text is trimmed, so "  abc " submits "abc". A null text stays null and is then
            // caught as blank.
            val companyCode: String? = findViewById<ClearableEditText>(R.id.companyCodeEditText)!!.text?.toString()?.trim()
            submitCompanyCode(companyCode)
        }

        // Prefills the field with the stored customer key, which the Configured branch writes
        // after a successful check.
        findViewById<ClearableEditText>(R.id.companyCodeEditText)!!.setText(cognitoPreferences.getCustomerKey())

        if (awsCognitoHelper.isLoggedIn()) {
            findViewById<TextView>(R.id.loggedInInfoMessage)!!.visibility = View.VISIBLE
        }

        // savedInstanceState is null only on a fresh start, so recreating the activity does not
        // log the page-opened event again.
        when (savedInstanceState) {
            null -> newRelicHelper.logEvent("SSO page opened")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a cancel from the custom tabs request is handled. Any other request code or
            // result passes through untouched.
            requestCode == AuthClient.CUSTOM_TABS_ACTIVITY_CODE && resultCode == Activity.RESULT_CANCELED -> {
                newRelicHelper.logEvent("SSO browser cancelled by user", null, null, cognitoPreferences.getSsoIdentifier())
                awsCognitoHelper.cancelSignIn()
            }
        }
    }

    private fun submitCompanyCode(companyCode: String?) {
        when {
            companyCode.isNullOrBlank() -> findViewById<ClearableEditText>(R.id.companyCodeEditText)!!.setError(getString(R.string.CompanyCode_Error_Empty))
            // The comparison ignores case, so "ABC" matches a stored "abc". The code is blocked
            // only while logged in. When logged out, the same code is checked again.
            companyCode.equals(cognitoPreferences.getCustomerKey(), true) && awsCognitoHelper.isLoggedIn() ->
                Toast.makeText(this, R.string.CompanyCode_EqualsConfiguredCode, Toast.LENGTH_LONG).show()
            // Special company code that opens a fixed corporate configuration via deep link
            companyCode == "cnstoreapac" -> openCorporateConfigDeepLink()
            else -> {
                // The dialog is shown before execute. The handler hides it first on both success
                // and failure.
                showProgressDialog()
                useCaseExecutor.execute(checkCompanyCodeUseCase, companyCode)
            }
        }
    }

    private fun handleCompanyCodeConfiguration(result: SuccessOrFailure<CompanyCodeConfig, HRSException>) {
        hideProgressDialog()
        when {
            result.isSuccess -> {
                // Only a session that is already logged in is logged out.
                if (awsCognitoHelper.isLoggedIn()) {
                    // Runs before the config type is inspected, so both the Valid and Configured
                    // branches continue from a logged-out state.
                    accountManager.logout(true)
                }
                when (val companyCodeConfig = result.value) {
                    is CompanyCodeConfig.Valid -> {
                        newRelicHelper.logEvent("Valid company code", null, null, companyCodeConfig.mainKey)
                        openCorporateConfiguration(companyCodeConfig.mainKey, companyCodeConfig.name)
                    }
                    is CompanyCodeConfig.Configured -> {
                        // These three values are stored before the sign-in coroutine starts. The
                        // customer key is the one later compared in submitCompanyCode and used to
                        // prefill the field.
                        cognitoPreferences.setUserPoolId(companyCodeConfig.userPoolId)
                        cognitoPreferences.setClientId(companyCodeConfig.clientId)
                        cognitoPreferences.setCustomerKey(companyCodeConfig.customerKey)

                        newRelicHelper.logEvent(
                            "Valid company code",
                            null,
                            null,
                            companyCodeConfig.customerKey,
                            companyCodeConfig.userPoolId,
                            companyCodeConfig.clientId
                        )

                        // When showSignInOnBackground returns true, the incompatible-browser
                        // dialog is shown and the failure is logged. When it returns false,
                        // nothing more happens here.
                        AppScopes.launch {
                            newRelicHelper.logEvent("SSO browser opened", null, null, companyCodeConfig.customerKey)
                            // logIdentifierToNewRelic is passed as the callback that receives the
                            // user pool id and identifier size.
                            val hasBrowserError = awsCognitoHelper.showSignInOnBackground(this@CompanyCodeActivity, ::logIdentifierToNewRelic)
                            if (hasBrowserError) {
                                showBrowserIncompatibleDialog()
                                newRelicHelper.logEvent("SSO browser not supported", null, null, companyCodeConfig.customerKey)
                            }
                        }
                    }
                }
            }
            else -> showError(result.error)
        }
    }

    /**
     * Logs the detailed message and code first, then lets the visualizer show the error in the
     * default request area.
     */
    private fun showError(e: HRSException) {
        newRelicHelper.logEvent("Invalid company code", e.detailedMessage, e.code)
        hrsExceptionVisualizer.showError(this, HRSExceptionVisualizer.RequestArea.DEFAULT, e)
    }

    private fun logIdentifierToNewRelic(userPoolId: String, identifierSize: String) {
        // identifierSize goes in the fourth argument slot and userPoolId in the eighth. The slots
        // left null are skipped fields of logEvent.
        newRelicHelper.logEvent("SSO idp identifier", null, null, identifierSize, null, null, null, userPoolId)
    }

    private fun showBrowserIncompatibleDialog() {
        SimpleDialogFragment.Builder()
            .setTitle(getString(R.string.Dialog_Error_Title))
            .setMessage(getString(R.string.SSO_Browser_Incompatible))
            .setPositiveButtonText(getString(R.string.Dialog_okButton))
            .enableDismissOnButtonPress()
            .run {
                // The built dialog settings are wrapped in an intent for a transparent activity
                // under a fixed tag. The resulting intent is then started with the default
                // animation.
                TransparentDialogActivity.buildIntent(this@CompanyCodeActivity, this, "browser_error_dialog_tag", true)
            }
            .let { DateUtils2.startActivityWithDefaultAnimation(this, it) }
    }

    private fun showProgressDialog() {
        // Checks the tag first, so a second submit while a check is pending does not stack another
        // dialog.
        if (supportFragmentManager.findFragmentByTag("progressDialogTag") !is SimpleProgressDialogFragment) {
            SimpleProgressDialogFragment.Builder()
                .setLoadingMessage(getString(R.string.ModalActivityIndicator_Loading))
                .setIndeterminate()
                .build()
                .show(supportFragmentManager, "progressDialogTag")
        }
    }

    /**
     * Does nothing if no progress dialog with the tag is present, so calling it twice is harmless.
     */
    private fun hideProgressDialog() {
        (supportFragmentManager.findFragmentByTag("progressDialogTag") as? SimpleProgressDialogFragment)?.dismiss()
    }

    private fun openCorporateConfiguration(ciMainKey: String, ciName: String) {

        // ciSkipVerify is true because the use case has already accepted the code. NEW_TASK with
        // CLEAR_TOP reuses an existing configuration activity in the stack.
        val intent = Intent(this, CorporateConfigurationActivity::class.java)
            .putExtra("ciMainKey", ciMainKey)
            .putExtra("ciName", ciName)
            .putExtra("ciSkipVerify", true)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        DateUtils2.startActivityWithDefaultAnimation(this, intent)
    }

    private fun openCorporateConfigDeepLink() {
        // The fixed URI carries the corporate customer, name and verify values as ready-made query
        // parameters. For this code no use case check runs and no progress dialog is shown.
        val uri = Uri.parse("android://hrs.app/?appView=corporateConfig&corpMCustomerID=MTA3ODIxMzAwMQ==&corpName=TW9iaWxlQ2xvc2VkU2hvcA==&verify=qReDZUmhsRR8DN6eCjg5aXelpWlgsUcJERin3grDg6Y=")
        // Sent as ACTION_VIEW with only CLEAR_TOP set, so the intent goes to whichever activity
        // handles this URI scheme.
        Intent(Intent.ACTION_VIEW, uri)
            .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
            .run { startActivity(this) }
    }
}
