/*
 * Shows the screen for an expired Cognito session and lets the user either sign in again or log
 * out. The boolean extra "arg_forward" picks the sign-in path: when it is true, the app restarts
 * into corporate onboarding in a fresh task; otherwise a browser sign-in is started from a
 * coroutine. A login-state listener is registered in onResume and removed in onPause, so a logout
 * reported while the screen is visible closes it. onResume also closes the screen when the helper
 * already reports a signed-in state. Confirming the logout dialog logs out and finishes.
 */
package com.garnolor.android.common.cognito

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.amazonaws.mobileconnectors.cognitoauth.AuthClient
import com.garnolor.cn.android.R.id
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment
import com.garnolor.android.common.components.dialogs.TransparentDialogActivity
import com.garnolor.android.common.dependencyinjection.BaseDiActivity
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker
import com.garnolor.android.onboarding.corporateonboarding.CorporateOnboardingActivity
import com.garnolor.cn.android.R
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AppComponent3
import unnamed.LoginLogoutObservable
import unnamed.LoginStateListener
import unnamed.MyHrsSessionManager
import unnamed.DateUtils2

class CognitoSessionExpiredActivity : BaseDiActivity(), SimpleDialogFragment.ButtonClickListener {

    @Inject
    lateinit var awsCognitoHelper: AWSCognitoHelper
    @Inject
    lateinit var newRelicHelper: NewRelicTracker
    @Inject
    lateinit var myHrsAccountManager: MyHrsSessionManager
    @Inject
    lateinit var loginLogoutObservable: LoginLogoutObservable

    var loginStateListener: LoginStateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before any of the lateinit fields is read.
        injectDependencies(AppComponent3.getInstance())
        // A missing extra defaults to false, which sends the button to the browser sign-in branch.
        val isCorporateCustomer = intent.getBooleanExtra("arg_forward", false)
        // The listener is only built here; it receives events only between onResume and onPause.
        loginStateListener = LoginStateListener { isLoggedIn ->
            if (!isLoggedIn) {
                finish()
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cognito_session_expired)
        findViewById<Button>(id.startReloginProcess)!!.setOnClickListener {
            if (isCorporateCustomer) {
                val intent = Intent(this, CorporateOnboardingActivity::class.java)
                // CLEAR_TASK with NEW_TASK removes this activity and the rest of the back stack,
                // so Back cannot return to the expired-session screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                DateUtils2.startActivityWithBundle(this, 
                    intent,
                    ActivityOptions.makeCustomAnimation(this, R.anim.act_enter_scale_up, R.anim.act_exit_scale_down).toBundle()
                )
            } else {
                GlobalScope.launch {
                    newRelicHelper.logEvent("SSO browser opened", null, null, awsCognitoHelper.getSessionIdentifier())
                    // logIdentifierToNewRelic is passed as a callback for key/value pairs; a true
                    // result means the browser could not be used, which shows the error dialog and
                    // logs a second event.
                    val hasBrowserError = awsCognitoHelper.showSignInOnBackground(this@CognitoSessionExpiredActivity, ::logIdentifierToNewRelic)
                    if (hasBrowserError) {
                        showBrowserErrorDialog()
                        newRelicHelper.logEvent("SSO browser not supported")
                    }
                }
            }
        }
        findViewById<Button>(id.logoutButton)!!.setOnClickListener {
            showLogoutConfirmDialog()
        }
        // The expiry event is logged only on a first creation, not when the activity is recreated
        // with saved state.
        if (savedInstanceState == null) {
            newRelicHelper.logEvent("SSO session expired", null, null, awsCognitoHelper.getSessionIdentifier())
        }
    }

    fun showBrowserErrorDialog() {
        val builder = SimpleDialogFragment.Builder()
            .setTitle(getString(R.string.Dialog_Error_Title))
            .setMessage(getString(R.string.SSO_Browser_Incompatible))
            .setPositiveButtonText(getString(R.string.Dialog_okButton))
            .enableDismissOnButtonPress()
        // The error dialog is hosted by a separate transparent activity rather than this
        // activity's fragment manager.
        DateUtils2.startActivityWithDefaultAnimation(this, 
            TransparentDialogActivity.buildIntent(this, builder, "browser_error_dialog_tag", true)
        )
    }

    fun showLogoutConfirmDialog() {
        val existingFragment = supportFragmentManager.findFragmentByTag("confirmLogoutDialogTag")
        // Looking up the tag first keeps repeated taps from stacking a second confirmation dialog.
        if (existingFragment !is SimpleDialogFragment) {
            SimpleDialogFragment.Builder()
                .setTitle(getString(R.string.Dialog_Logout_Title))
                .setMessage(getString(R.string.Dialog_Logout_Message))
                .setPositiveButtonText(getString(R.string.Dialog_Logout_Title))
                .setNegativeButtonText(getString(R.string.Dialog_cancelButton))
                .build()
                .show(supportFragmentManager, "confirmLogoutDialogTag")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The sign-in browser was closed without completing the login
        if (requestCode == AuthClient.CUSTOM_TABS_ACTIVITY_CODE && resultCode == Activity.RESULT_CANCELED) {
            // Cancelling logs the session identifier and tells the helper that the sign-in was
            // abandoned.
            newRelicHelper.logEvent("SSO browser cancelled by user", null, null, awsCognitoHelper.getSessionIdentifier())
            awsCognitoHelper.cancelSignIn()
        }
    }

    override fun onResume() {
        super.onResume()
        loginStateListener?.let { loginLogoutObservable.addListener(it) }
        // This covers a sign-in that finished while the activity was paused, when the listener was
        // not registered.
        finishIfSignedIn()
    }

    fun finishIfSignedIn() {
        if (awsCognitoHelper.isLoggedIn()) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        loginLogoutObservable.removeListener(loginStateListener)
    }

    /**
     * Logout is confirmed here; myHrsAccountManager.logout is called with true before the screen
     * closes.
     */
    override fun onPositiveButtonClick(dialog: SimpleDialogFragment?) {
        myHrsAccountManager.logout(true)
        finish()
    }

    override fun onNegativeButtonClick(dialog: SimpleDialogFragment?) {
        dialog?.dismiss()
    }

    fun logIdentifierToNewRelic(key: String, value: String) {
        // The callback's value and key are passed in separate argument positions, with the key
        // going last.
        newRelicHelper.logAttributeEvent("SSO idp identifier", null, null, value, null, null, null, key)
    }
}
