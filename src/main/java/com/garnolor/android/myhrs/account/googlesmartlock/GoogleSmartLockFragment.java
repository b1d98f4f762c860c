/*
 * Decides when Smart Lock credentials are saved or retrieved, keeping its decisions in a
 * GoogleSmartLockModel. The model survives recreation through the saved-state bundle and, in part,
 * survives further through a private SharedPreferences file. onCreate builds or restores the
 * model. onResume saves credentials when a logged-in user differs from the last saved account
 * name; otherwise it asks for retrieval, unless the last pause happened during an orientation
 * change. A retrieved credential is passed to a login task fragment. A local logout broadcast
 * turns off auto sign-in in the background and resets the model flags so that retrieval can run
 * again.
 */
package com.garnolor.android.myhrs.account.googlesmartlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.auth.api.credentials.Credential;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.myhrs.account.login.MyHrsLoginAsyncTaskFragment;

import java.lang.ref.WeakReference;

import unnamed.AppExecutors;
import unnamed.GoogleSmartLockManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Logger;
import unnamed.MyHrsSessionManager;

/**
 * Fragment controlling the lifecycle of retrieval and save operations to the Google Smart Lock API.
 * 
 * All operations for interaction with the Smart Lock API are delegated to
 * {@link GoogleSmartLockRetrieveWorkerFragment} for auto sign-in credential retrieval, and
 * {@link GoogleSmartLockSaveWorkerFragment} for saving a new credential.
 * 
 */
public class GoogleSmartLockFragment extends BaseDiFragment implements GoogleSmartLockRetrieveWorkerFragment.RetrieveListener, MyHrsLoginAsyncTaskFragment.LoginCallbacks {
	public static final String FRAGMENT_TAG = "GoogleSmartLockFragment";
	public static final String LOG_TAG = "GoogleSmartLock";
	public static final String SAVED_MODEL = "savedModel";
	
	/** Key to specify whether the app was started by a deeplink. */
	public static final String EXTRA_KEY_IS_APP_STARTED_BY_DEEPLINK = "isAppStartedByDeeplink";
	
	/** Request code of a save operation. */
	public static final int REQUEST_CODE_SAVE = 51;
	/** Request code of a retrieve operation. */
	public static final int REQUEST_CODE_READ = 53;
	
	/**
	 * The same private file holds the persisted model flags and "lastSavedAccountName", which
	 * onResume compares with the current user.
	 */
	public static final String PREFS_FILE_NAME = "googleSmartLock";
	
	public GoogleSmartLockModel googleSmartLockModel;
	public CorporateConfigurationProcessManager corporateConfigurationProcessManager;
	public MyHrsSessionManager myHrsAccountManager;
	public BroadcastReceiver loginStateChangedReceiver;
	public IntentFilter loginStateChangedIntentFilter;
	
	public SharedPreferences prefs;

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach, so the account and configuration managers are set
		// before onCreate reads them in initModel and completeModelFromScratch.
		inject();
		
		super.onAttach(context);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		prefs = getActivity().getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		
		// A model restored from the bundle takes priority, and the preference-based restore below
		// runs only when there is none.
		if (savedInstanceState != null) {
			googleSmartLockModel = (GoogleSmartLockModel) savedInstanceState.getSerializable(SAVED_MODEL);
		}
		if (googleSmartLockModel == null) {
			initModel();
			
			// The "oldConfigChangeFlags" key is written on every pause, so its presence means an
			// earlier pause stored progress. Only the three values read in completeModelFromPrefs
			// come from the file; the deeplink flag always comes from the arguments in initModel.
			if (prefs.contains("oldConfigChangeFlags")) {
				// restore the model partially from the persisted progress information
				completeModelFromPrefs();			
			} else {
				// regular onCreate call
				completeModelFromScratch();
			}
		}
		
		loginStateChangedReceiver = new LoginStateReceiver();
		// The receiver is created once here but registered only between onResume and onPause.
		loginStateChangedIntentFilter = new IntentFilter("myhrs.loginchanged");
	}

	private void initModel() {
		googleSmartLockModel = new GoogleSmartLockModel();
		
		boolean isLoggedIn = myHrsAccountManager.isLoggedIn();
		googleSmartLockModel.setUserLoggedInOrResolved(isLoggedIn);

		boolean isAppStartedWithDeeplink = false;
		Bundle arguments = getArguments();
		if (arguments != null) {
			isAppStartedWithDeeplink = arguments.getBoolean(EXTRA_KEY_IS_APP_STARTED_BY_DEEPLINK, false);
		}
		if (isAppStartedWithDeeplink) {
			Logger.log(LOG_TAG, "App started by deeplink.");
		}
		googleSmartLockModel.setAppStartedByDeeplink(isAppStartedWithDeeplink);
	}
	
	private void completeModelFromPrefs() {
		if (prefs != null) {
			googleSmartLockModel.setClosedShopConfigurationInProgress(prefs.getBoolean("closedShopConfigurationInProgress", false));
			googleSmartLockModel.setOldConfigChangeFlags(prefs.getInt("oldConfigChangeFlags", 0));
			googleSmartLockModel.setUserCancelledRetrieval(prefs.getBoolean("userCancelledRetrieval", false));
		}
	}

	private void completeModelFromScratch() {
		boolean closedShopConfigurationInProgress = corporateConfigurationProcessManager.isConfiguring(getActivity());
		
		googleSmartLockModel.setClosedShopConfigurationInProgress(closedShopConfigurationInProgress);
		// getChangingConfigurations is a bit mask of the configuration changes that are recreating
		// the activity; it is zero when nothing is changing.
		googleSmartLockModel.setOldConfigChangeFlags(getActivity().getChangingConfigurations());
		googleSmartLockModel.setUserCancelledRetrieval(false);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(SAVED_MODEL, googleSmartLockModel);
	}
	
	@Override
	public void onPause() {
		super.onPause();

		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginStateChangedReceiver);
		// Recording the mask at pause time lets the next onResume see whether the pause came from
		// a rotation. onSaveInstanceState runs after onPause, so the bundle holds this updated
		// value.
		googleSmartLockModel.setOldConfigChangeFlags(getActivity().getChangingConfigurations());
		persistModelPartiallyToPrefs();
	}

	private void persistModelPartiallyToPrefs() {
		if (prefs != null) {
			prefs.edit()
					.putBoolean("appStartedByDeeplink", googleSmartLockModel.isAppStartedByDeeplink())
					.putBoolean("closedShopConfigurationInProgress", googleSmartLockModel.isClosedShopConfigurationInProgress())
					.putBoolean("userCancelledRetrieval", googleSmartLockModel.isUserCancelledRetrieval())
					.putInt("oldConfigChangeFlags", getActivity().getChangingConfigurations())
					.apply();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginStateChangedReceiver, loginStateChangedIntentFilter);

		boolean userHasLoggedIn = googleSmartLockModel.isUserLoggedInOrResolved();
		boolean isLoggedIn = myHrsAccountManager.isLoggedIn();
		// Once true, the flag stays true across resumes; only the logout receiver sets it back to
		// false.
		googleSmartLockModel.setUserLoggedInOrResolved(userHasLoggedIn || isLoggedIn);
		
		String lastSavedAccountName = prefs.getString("lastSavedAccountName", "");
		// The save runs once for each distinct username. Recording the name afterwards makes later
		// resumes by the same user skip it.
		if(isLoggedIn && (!lastSavedAccountName.equals(myHrsAccountManager.getUsername()))) {
			saveCredentialForCurrentlyLoggedInUser();
			prefs.edit().putString("lastSavedAccountName", myHrsAccountManager.getUsername()).apply();
		}
		
		// For example, if the last pause came from a rotation, the mask includes
		// CONFIG_ORIENTATION, the AND keeps that bit and the test is true, so the resume that
		// follows the rotation does not ask for retrieval again.
		boolean configurationChangeInProgress = ((googleSmartLockModel.getOldConfigChangeFlags() & ActivityInfo.CONFIG_ORIENTATION) == ActivityInfo.CONFIG_ORIENTATION);
		if (!isLoggedIn && !configurationChangeInProgress) {
			retrieveCredential();
		}
	}


	/**
	 * Clearing the cancelled flag here means a fresh login undoes an earlier refusal. Nothing is
	 * saved if the save worker fragment has not been added under its tag.
	 */
	private void saveCredentialForCurrentlyLoggedInUser() {
		googleSmartLockModel.setUserCancelledRetrieval(false);
		
		GoogleSmartLockSaveWorkerFragment saveWorkerFragment =
				(GoogleSmartLockSaveWorkerFragment) getFragmentManager().findFragmentByTag("GoogleSmartLockSaveWorkerFragment");
		if (saveWorkerFragment != null) {
			saveWorkerFragment.saveCredentialForCurrentlyLoggedInUser();
		}
	}

	/**
	 * Reacts only to logout broadcasts; login broadcasts leave the model unchanged.
	 */
	public class LoginStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean isLoggedIn = intent.getBooleanExtra("myhrs.loginchanged.extra_loggedin", false);
			
			if (!isLoggedIn) {
				if (isResumed()) {
					disableAutoSignIn(getActivity());
				}
				// This runs after disableAutoSignIn, which sets the flag to true, so the flag ends
				// as false and a later retrieveCredential can ask for credentials again.
				googleSmartLockModel.setUserLoggedInOrResolved(isLoggedIn);
				googleSmartLockModel.setAppStartedByDeeplink(false);
				googleSmartLockModel.setClosedShopConfigurationInProgress(false);
			}
		}
		
	}

	@Override
	public void onBeforeLogin() {
		// no-op
	}

	@Override
	public void onLoginProgress(Void... values) {
		// no-op
	}

	@Override
	public void onLoginTaskCompleted(MyHrsLoginAsyncTaskFragment.LoginResult result) {
	}

	@Override
	public void onSmartLockCredentialRetrieved(Credential credential) {
		String accountName = credential.getId();
		String password = credential.getPassword();

		// Start a login to authenticate the retrieved credentials
		MyHrsLoginAsyncTaskFragment fragment = (GoogleSmartlockLoginAsynctaskFragment)
				getActivity().getSupportFragmentManager().findFragmentByTag("GoogleSmartlockLoginAsynctaskFragment");
		if(fragment != null){
			fragment.startNewOperation(accountName, password, false);			
		}
	}

	public void retrieveCredential() {
		// Retrieval is skipped once a user has logged in or a resolution has finished, and also
		// when the app was opened by a deeplink.
		if (!(getModel().isUserLoggedInOrResolved() || getModel().isAppStartedByDeeplink())) {
			GoogleSmartLockRetrieveWorkerFragment retrieveBaseFragment =
					(GoogleSmartLockRetrieveWorkerFragment) getFragmentManager().findFragmentByTag("GoogleSmartLockRetrievalWorkerFragment");
			if (retrieveBaseFragment != null) {
				retrieveBaseFragment.retrieveSmartLockCredentials();
			}
		}
	}

	private GoogleSmartLockModel getModel() {
		return googleSmartLockModel;
	}

	/**
	 * @return Current model of this fragment
	 */
	public GoogleSmartLockModel getGoogleSmartLockModel() {
		return googleSmartLockModel;
	}

	/**
	 * Setting the flag to true also stops any further retrieveCredential call from asking for
	 * credentials.
	 */
	public void setResolutionDone() {
		googleSmartLockModel.setResolving(false);
		googleSmartLockModel.setUserLoggedInOrResolved(true);
	}

	public void setRetrievalCancelled(Context context) {
		if (googleSmartLockModel != null) {
			Logger.log(LOG_TAG, "Retrieve: Cancelled by user.");
			googleSmartLockModel.setUserCancelledRetrieval(true);
		}
		
		disableAutoSignIn(context);
		
		if (prefs != null) {
			// Writes the cancelled flag at once instead of waiting for onPause, so it is in the
			// file even if the fragment is not paused again.
			prefs.edit().putBoolean("userCancelledRetrieval", googleSmartLockModel.isUserCancelledRetrieval()).apply();
		}
	}

	/**
	 * Disable the auto sign-in functionality in the background.
	 * @param context A context for {@link GoogleSmartLockManager}.
	 */
	private void disableAutoSignIn(Context context) {
		// Marking the model as resolved right after queuing the task blocks retrieval before the
		// background call has finished.
		new DisableAutoSignInTask(context).executeOnExecutor(AppExecutors.getInstance().getBackgroundExecutor());
		
		googleSmartLockModel.setUserLoggedInOrResolved(true);
	}
	
	/**
	 * Holds the context through a weak reference, so the task does not keep it alive. If the
	 * context has been collected, nothing is disabled, but the log line is still written.
	 */
	public static class DisableAutoSignInTask extends AsyncTask<Void, Void, Void> {
		public WeakReference<Context> contextRef;
		
		public DisableAutoSignInTask(Context context) {
			contextRef = new WeakReference<Context>(context);
		}
		
		@Override
		public Void doInBackground(Void... params) {
			Context context = contextRef.get();
			if (context != null) {
				GoogleSmartLockManager lockManager = GoogleSmartLockManager.getInstance();
				lockManager.disableAutoSignIn(context);
			}
			
			Logger.log(LOG_TAG, "Auto sign-in disabled.");
			
			return null;
		}
	}
	
}
