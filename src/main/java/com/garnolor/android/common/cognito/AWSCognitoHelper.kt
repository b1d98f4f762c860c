/*
 * Wraps the AWSMobileClient singleton: it initializes it from a raw configuration, launches
 * hosted-UI sign-in, supplies JWT tokens and signs out. A CountDownLatch links these steps.
 * signInWithHostedUi arms it, getSsoTokens waits on it, and the user state listener, cancelSignIn,
 * signOut and failed launches release it. The signInInProgress flag stops the hosted UI from being
 * launched twice. Expired sessions and tokens are announced through local broadcasts that other
 * components receive.
 */
package com.garnolor.android.common.cognito

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.HostedUIOptions
import com.amazonaws.mobile.client.SignInUIOptions
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.garnolor.cn.android.R
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSSsoTokens
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AwsBrowserHelper
import unnamed.CognitoPreferences
import unnamed.CognitoTokensCache
import unnamed.DevOptionsPreferences
import unnamed.FeatureFlags2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.LogTags
import unnamed.Logger
import java.util.concurrent.CountDownLatch

/**
 * Helper Class for every function realated to AWS Cognito library
 */
class AWSCognitoHelper (
    private val context: Context,
    private val cognitoTokensCache: CognitoTokensCache,
    private val cognitoPreferences: CognitoPreferences,
    private val localBroadcastManager: LocalBroadcastManager,
    private var devOptionsPreferences: DevOptionsPreferences,
    private val awsBrowserHelper: AwsBrowserHelper,
){
    /**
     * This is the process-wide client instance, shared with any other user of AWSMobileClient.
     */
    private val awsMobileClient = AWSMobileClient.getInstance()
    /**
     * Null until the first sign-in attempt. The count is 1 while a sign-in is pending and 0 once
     * released.
     */
    private var signInLatch: CountDownLatch? = null;
    /**
     * Cleared by finishSignIn, handleSignInRedirect, cancelSignIn, both broadcast methods and a
     * failed showSignIn.
     */
    private var signInInProgress: Boolean = false;
    /** Set while the user is asked whether to cancel the login; the cancel dialog's back button clears it. */
    var loginCancelled: Boolean = false

    fun getCustomerKey(): String? {
        return cognitoPreferences.getCustomerKey()
    }

    fun getAwsConfigurationRes(): Int {
        // The IUT configuration is chosen only when the flag is on and the endpoint is exactly
        // "IUT-PCI". Every other case, including the flag being off, uses production.
        return if (FeatureFlags2.isIutEnabled && devOptionsPreferences.getSoapEndpoint() == "IUT-PCI") {
            R.raw.iut_awsconfiguration
        } else {
            R.raw.prod_awsconfiguration
        }
    }

    /**
     * Because the method is synchronized and may block on the latch, other callers queue behind a
     * caller that is waiting.
     */
    @Synchronized
    @Throws(HRSException::class)
    fun getSsoTokens(): HRSMyHRSSsoTokens? {
        // Waits with no timeout until the pending sign-in is released. It returns at once if no
        // latch exists or its count is already zero.
        signInLatch?.await()

        // Cached tokens win, so the client is consulted only when the cache is empty.
        cognitoTokensCache.getTokens()?.let { return it }
        val userState = awsMobileClient.currentUserState().userState
        // Invalid-token states broadcast session expiry and fail with code -99979.
        if (userState == UserState.SIGNED_OUT_USER_POOLS_TOKENS_INVALID || userState == UserState.SIGNED_OUT_FEDERATED_TOKENS_INVALID) {
            broadcastSessionExpired()
            throw HRSException(-99979, "JWT Token invalid")
        } else if (userState == UserState.SIGNED_IN) {
            try {
                val tokens = awsMobileClient.tokens
                cognitoTokensCache.saveTokens(tokens.accessToken, tokens.idToken)
                // Both tokens are cached before returning, so the next call is served at the cache
                // line above.
                return HRSMyHRSSsoTokens(tokens.accessToken.tokenString, tokens.idToken.tokenString)
            } catch (e: Exception) {
                Logger.error(LogTags.tagOf(this), "Error while getting JWT Token", e)
                // Only the message "No cached session.", compared ignoring case, also broadcasts
                // expiry. Every failure is rethrown with code -99999.
                if ("No cached session.".equals(e.message, ignoreCase = true)) {
                    broadcastSessionExpired()
                }
                throw HRSException(-99999, "Error while getting JWT Token", e)
            }
        }
        // Any other state, such as signed out or guest, returns null without an error.
        return null
    }

    fun finishSignIn() {
        // Counting down a latch already at zero has no effect, so repeated calls are harmless.
        signInLatch?.countDown()
        signInInProgress = false;
    }

    fun handleSignInRedirect(intent: Intent): Boolean {
        signInInProgress = false;
        // The latch is not released here; the user state listener releases it when the client
        // reports the new state.
        return awsMobileClient.handleAuthResponse(intent)
    }
    /**
     * Initialize AWS Cognito
     */
    fun initialize() {
        // The init callback only logs; the state changes are handled by the listener below.
        awsMobileClient.initialize(context, AWSConfiguration(context, getAwsConfigurationRes()), InitCallback())

        awsMobileClient.addUserStateListener { userStateDetails: UserStateDetails ->
            Logger.info(
                LogTags.tagOf(this), "AWS Cognito state changed ${userStateDetails.userState}"
            )
            // Each state releases the latch. Every state other than SIGNED_IN also clears the
            // token cache.
            when (userStateDetails.userState) {
                UserState.SIGNED_IN -> {
                    finishSignIn()
                }
                UserState.SIGNED_OUT_USER_POOLS_TOKENS_INVALID, UserState.SIGNED_OUT_FEDERATED_TOKENS_INVALID -> {
                    cognitoTokensCache.clear()
                    finishSignIn()
                    // Also frees any thread the client itself holds waiting for sign-in before the
                    // expiry broadcast goes out.
                    awsMobileClient.releaseSignInWait()
                    broadcastSessionExpired()
                }

                else -> {
                    cognitoTokensCache.clear()
                    finishSignIn()
                }
            }
        }
    }



    /**
     * @return true if the user is signed in to AWS Cognito, false if the check fails
     */
    fun isLoggedIn(): Boolean {
        // An exception from the client is treated as not signed in.
        return try {
            awsMobileClient.isSignedIn
        } catch (e: Exception) {
            Logger.error(
                LogTags.tagOf(this), "Exception in AWS isLoggedIn", e
            )
            false
        }
    }

    /** The customer key the Cognito session belongs to, as the tracking events name the session. */
    fun getSessionIdentifier(): String? = cognitoPreferences.getCustomerKey()

    fun broadcastSessionExpired() {
        val intent = Intent("cognitoSessionExpiredIntent")
        localBroadcastManager.sendBroadcast(intent)
        // Clearing the flag lets a new hosted-UI sign-in start after expiry.
        signInInProgress = false
    }

    fun signInWithHostedUi(activity: Activity, logIdentifierToNewRelic: (String, String) -> Unit): Boolean {
        // While a sign-in is in progress, the call does nothing and returns false.
        if (!signInInProgress) {
            //Create new latch only if there is not a previous active trial of login
            if (signInLatch == null || signInLatch?.count != 1L) {
                signInLatch = CountDownLatch(1)
            }

            //Define host---------------------------------------------------------
            val hostedUiDomain = cognitoPreferences.getHostedUiDomain() ?: ""
            val mainCustomerKey = cognitoPreferences.getCustomerKey() ?: ""
            // Runs before the empty check, so missing values are logged as "".
            logIdentifierToNewRelic(hostedUiDomain, mainCustomerKey);

            // Without a domain, the latch is released so getSsoTokens waiters go on to the cache
            // and state checks.
            if (hostedUiDomain.isEmpty()) {
                signInLatch?.countDown()
                return false;
            }

            val hostedUIOptions =
                HostedUIOptions.builder().identityProvider(hostedUiDomain!!).build()
            val signInUIOptionsBuilder =
                SignInUIOptions.builder().hostedUIOptions(hostedUIOptions).canCancel(false)
            val redirectUri = awsBrowserHelper.getRedirectUri(context)
            // This is the only path that returns true; it also releases the latch without showing
            // the UI.
            if (redirectUri == null) {
                signInLatch?.countDown()
                return true;
            }

            signInUIOptionsBuilder.browserPackage(redirectUri)

            // Set before launching, and reset in the catch block together with the latch, so a
            // failed launch blocks no one.
            signInInProgress = true
            try {
                awsMobileClient.showSignIn(activity, signInUIOptionsBuilder.build())
            } catch (e: Exception) {
                Logger.error(LogTags.tagOf(this), "Error while sign in to AWS Cognito", e)
                signInLatch?.countDown()
                signInInProgress = false;
            }
        }
        return false;
    }

    suspend fun showSignInOnBackground(activity: Activity, logIdentifierToNewRelic: (String, String) -> Unit) : Boolean {
        // Runs the sign-in on the IO dispatcher and suspends the caller until it returns.
        return withContext(Dispatchers.IO) {
            signInWithHostedUi(activity, logIdentifierToNewRelic)
        }
    }

    /**
     * Disconnect from AWS and remove session
     */
    fun signOut() {
        // The client signs out first, then waiters are released, then both the token cache and the
        // preferences are cleared.
        awsMobileClient.signOut()
        finishSignIn();
        cognitoTokensCache.clear()
        cognitoPreferences.clear()
    }

    /**
     * Broadcast action to clear connection, re-initialize cognito and show login dialog
     */
    fun broadcastTokensExpired() {
        // signOut finishes before the expiry broadcast is sent.
        signOut()
        val intent = Intent("cognitoSSOTokensExpiredIntent")
        localBroadcastManager.sendBroadcast(intent)
        signInInProgress = false
    }

    /**
     * Only logs the result of initialization; state handling is done by the listener.
     */
    private class InitCallback : Callback<UserStateDetails> {
        override fun onResult(result: UserStateDetails) {
            Logger.info(LogTags.tagOf(this), "AWS Cognito initialized with state ${result.userState}")
        }

        override fun onError(e: Exception) {
            Logger.error(LogTags.tagOf(this), "Error on AWS Cognito initialization", e)
        }
    }

    fun cancelSignIn() {
        // Released waiters in getSsoTokens then read the cache and user state, and may get null.
        signInInProgress = false
        signInLatch?.countDown();
    }
}
