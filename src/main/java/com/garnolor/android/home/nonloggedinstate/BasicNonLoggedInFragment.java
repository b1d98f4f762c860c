/*
 * Base for the screens shown instead of content while no user is logged in. A caller builds the
 * arguments with createArgs, onCreate copies those resource ids into the presentation model, and
 * onViewCreated binds the inflated view to that model with a fresh registry. The two buttons call
 * back through NonLoggedInActions, and both open MyHrsLoginActivity with request code 42; only the
 * registration path adds the showRegistrationOnly extra.
 */
package com.garnolor.android.home.nonloggedinstate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnolor.android.common.presentationmodel.BasicFragmentWithPresentationModel;
import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.cn.android.R;

import unnamed.DateUtils2;
import unnamed.NonLoggedInActions;

public abstract class BasicNonLoggedInFragment<P extends BasicNonLoggedInFragmentPresentationModel> extends BasicFragmentWithPresentationModel<P> implements NonLoggedInActions {
	private static final String DESC_RES_KEY = "desc_res";
	private static final String ICON_RES_KEY = "icon_res";
	private static final String REGISTRATION_BUTTON_RES_KEY = "registration_button_res";
	private static final String TITLE_RES_KEY = "title_res";

	/**
	 * Packs the four resource ids under private keys that onCreate reads back with getInt, so a
	 * bundle built another way yields 0 for any missing key, and onCreate fails outright if the
	 * fragment has no arguments at all.
	 */
	public static Bundle createArgs(int aIconRes, int aTitleRes, int aDescRes, int aRegistrationButtonRes) {
		Bundle lArgs = new Bundle();
		lArgs.putInt(ICON_RES_KEY, aIconRes);
		lArgs.putInt(TITLE_RES_KEY, aTitleRes);
		lArgs.putInt(DESC_RES_KEY, aDescRes);
		lArgs.putInt(REGISTRATION_BUTTON_RES_KEY, aRegistrationButtonRes);
		return lArgs;
	}

	/**
	 * Making the registry the model's change listener after super has bound the views lets every
	 * later setter notification reach them.
	 */
	@Override
	public void bindViewsToModel(View aView, ViewBindings.BindingRegistry aBindingRegistry) {
		super.bindViewsToModel(aView, aBindingRegistry);
		presentationModel.setChangeListener(aBindingRegistry);
		aBindingRegistry.notifyUnflagged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presentationModel.setIconRes(getArguments().getInt(ICON_RES_KEY));
		presentationModel.setTitleRes(getArguments().getInt(TITLE_RES_KEY));
		presentationModel.setDescRes(getArguments().getInt(DESC_RES_KEY));
		presentationModel.setRegButtonRes(getArguments().getInt(REGISTRATION_BUTTON_RES_KEY));
		presentationModel.setRegButtonRes(getArguments().getInt(REGISTRATION_BUTTON_RES_KEY));
		// The login label is fixed here rather than passed in, which is why createArgs takes only
		// four ids.
		presentationModel.setLoginButtonRes(R.string.non_logged_in_state_login_button);
	}

	@Override
	public void onMyHrsLogInButtonClicked() {
		openLoginScreen();
	}

	@Override
	public void onRegistrationButtonClicked() {
		openRegistrationScreen();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViewsToModel(view, new ViewBindings.BindingRegistry());
	}

	public void openLoginScreen() {
		Intent lIntent = new Intent(getActivity(), MyHrsLoginActivity.class);
		DateUtils2.startActivityForResultWithAnimation(getActivity(), lIntent, 42);
	}

	public void openRegistrationScreen() {
		Intent lIntent = new Intent(getActivity(), MyHrsLoginActivity.class);
		lIntent.putExtra("showRegistrationOnly", true);
		DateUtils2.startActivityForResultWithAnimation(getActivity(), lIntent, 42);
	}
}
