/*
 * Hosts the profile editor. onCreate sets up the toolbar, then attaches the edit fragment and
 * three view-less worker fragments for saving, deleting and updating, each with the edit fragment
 * as its target. The profile id arrives as an intent extra and is -1 when absent. The edit
 * fragment reports completion through finishEditActivity, which turns its code into this
 * activity's result, and back presses are offered to that fragment first.
 */
package com.garnolor.android.myhrs.myprofiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;

public class EditProfileActivity extends HrsBaseFragmentActivity implements MyProfilesEditFragment.EditActivityListener {

	/**
	 * Equals RESULT_FIRST_USER, so it never clashes with RESULT_OK or RESULT_CANCELED; the
	 * profiles list checks for it to show its deleted message.
	 */
	public static final int RESULT_DELETED = RESULT_FIRST_USER;

	public static final String EXTRA_PROFILE_ID = "profile_id";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Dependencies are injected before super.onCreate, so they are already set when the
		// framework restores fragments inside that call.
		injectDependencies(ComponentProvider.Companion.getComponent());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_profiles_edit_activity);

		Toolbar toolbar = findViewById(R.id.hrs_toolbar);
		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setDisplayShowHomeEnabled(true);
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setTitle(R.string.edit_profile_title);
		}

		FragmentManager fm = getSupportFragmentManager();
		// The tag lookup finds the fragment the framework restored after a configuration change,
		// so a new one is only built on a fresh start.
		MyProfilesEditFragment myHrsProfileEditFragment = (MyProfilesEditFragment) fm.findFragmentByTag("MyHrsProfilesFragment");
		if (myHrsProfileEditFragment == null) {
			int profileId = getIntent() != null ?
					getIntent().getIntExtra(EXTRA_PROFILE_ID, -1) :
					-1;

			myHrsProfileEditFragment = new MyProfilesEditFragment.ProfileEditFragmentBuilder().setProfileId(profileId).build();
			fm.beginTransaction()
					.replace(
							R.id.overview_fragment,
							myHrsProfileEditFragment,
							"MyHrsProfilesFragment")
					.commit();
		}

		MyProfilesSaveWorkerFragment saveWorkerFragment = (MyProfilesSaveWorkerFragment) fm.findFragmentByTag("saveWorker");
		if (saveWorkerFragment == null) {
			saveWorkerFragment = new MyProfilesSaveWorkerFragment();
			// Each worker is added without a container and with the edit fragment as target; the
			// tag lookups keep restored workers from being added twice.
			saveWorkerFragment.setTargetFragment(myHrsProfileEditFragment, 0);
			fm.beginTransaction().add(saveWorkerFragment, "saveWorker").commit();
		}

		MyProfilesDeleteWorkerFragment deleteWorkerFragment = (MyProfilesDeleteWorkerFragment) fm.findFragmentByTag("deleteWorker");
		if (deleteWorkerFragment == null) {
			deleteWorkerFragment = new MyProfilesDeleteWorkerFragment();
			deleteWorkerFragment.setTargetFragment(myHrsProfileEditFragment, 0);
			fm.beginTransaction().add(deleteWorkerFragment, "deleteWorker").commit();
		}

		MyProfilesUpdateWorkerFragment updateWorkerFragment = (MyProfilesUpdateWorkerFragment) fm.findFragmentByTag("updateWorker");
		if (updateWorkerFragment == null) {
			updateWorkerFragment = new MyProfilesUpdateWorkerFragment();
			updateWorkerFragment.setTargetFragment(myHrsProfileEditFragment, 0);
			fm.beginTransaction().add(updateWorkerFragment, "updateWorker").commit();
		}
	}

	@Override
	public void finishEditActivity(int resultCode) {
		int profileId = getIntent().getIntExtra(EXTRA_PROFILE_ID, -1);
		Intent result = new Intent();
		result.putExtra(EXTRA_PROFILE_ID, profileId);

		// Any code other than RESULT_OK is reported as RESULT_DELETED together with the profile
		// id, while RESULT_OK carries no data.
		if (resultCode != Activity.RESULT_OK) {
			setResult(RESULT_DELETED, result);
		}
		else {
			setResult(RESULT_OK);
		}

		finish();
	}

	@Override public void onBackPressed() {
		MyProfilesEditFragment fragment = (MyProfilesEditFragment) getSupportFragmentManager()
				.findFragmentByTag("MyHrsProfilesFragment");
		// The back press reaches the default handling only when the edit fragment is present and
		// its onHandleBackPressed returns false.
		if (fragment != null) {
			if (!fragment.onHandleBackPressed()) {
				super.onBackPressed();
			}
		}
	}
}
