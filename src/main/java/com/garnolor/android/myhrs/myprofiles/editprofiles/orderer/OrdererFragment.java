/*
 * Shows the orderer edit screen and wires its phone widget to the presentation model under the
 * property "ordererPhone", in the same two-way way as the booking-confirmation screen. The
 * fragment is the model's Listener: it turns stored full numbers into PhoneModels with the
 * injected phoneNumberHelper and forwards the initial and updated profile names to the injected
 * profileNameChecker. The checker's old name is written to the saved instance state and read back
 * in onCreate, so it survives recreation of the fragment. Both helpers are public fields that must
 * be set before use, since their getters throw while they are null.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles.orderer;

import android.os.Bundle;
import android.view.View;

import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.android.common.widget.PhoneModel;
import com.garnolor.android.common.widget.PhoneNumberView;
import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfileFragment;
import com.garnolor.cn.android.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkFactory;
import unnamed.ProfileNameChecker;

public final class OrdererFragment extends BaseReservationProfileFragment<OrdererPresentationModel> implements OrdererPresentationModel.Listener {
	/**
	 * Used only by transformPhoneNumber; the getter throws if it has not been set.
	 */
	public NetworkFactory phoneNumberHelper;
	/**
	 * Receives the initial name, each updated name, and the restored old name; it must be set
	 * before onCreate runs with saved state.
	 */
	public ProfileNameChecker profileNameChecker;

	public final NetworkFactory getPhoneNumberHelper() {
		NetworkFactory networkFactory = this.phoneNumberHelper;
		if (networkFactory != null) {
			return networkFactory;
		}
		Intrinsics.throwUninitializedPropertyAccessException("phoneNumberHelper");
		// Throws UninitializedPropertyAccessException, so the return below is never reached.
		return null;
	}

	public final void setPhoneNumberHelper(NetworkFactory networkFactory) {
		Intrinsics.checkNotNullParameter(networkFactory, "<set-?>");
		this.phoneNumberHelper = networkFactory;
	}

	public final ProfileNameChecker getProfileNameChecker() {
		ProfileNameChecker profileNameChecker = this.profileNameChecker;
		if (profileNameChecker != null) {
			return profileNameChecker;
		}
		Intrinsics.throwUninitializedPropertyAccessException("profileNameChecker");
		// Throws as well, so this return is never reached either.
		return null;
	}

	public final void setProfileNameChecker(ProfileNameChecker profileNameChecker) {
		Intrinsics.checkNotNullParameter(profileNameChecker, "<set-?>");
		this.profileNameChecker = profileNameChecker;
	}

	@Override // androidx.fragment.app.Fragment
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a recreated fragment has saved state; on a first creation the checker's old name is
		// left as it is.
		if (savedInstanceState != null) {
			getProfileNameChecker().setOldName(savedInstanceState.getString("oldProfileNameKey"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Intrinsics.checkNotNullParameter(outState, "outState");
		super.onSaveInstanceState(outState);
		// The key has to match the one read in onCreate, or the old name is lost on recreation.
		outState.putString("oldProfileNameKey", getProfileNameChecker().getOldName());
	}

	@Override
	public int getLayoutRes() {
		return R.layout.edit_profiles_orderer;
	}

	@Override
	public void bindViewsToModel(View view, final ViewBindings.BindingRegistry onPropertyChangedListener) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(onPropertyChangedListener, "onPropertyChangedListener");
		super.bindViewsToModel(view, onPropertyChangedListener);
		this.presentationModel.setChangeListener(onPropertyChangedListener);
		// Makes this fragment the model's Listener, so the model can reach the phone helper and
		// the name checker through the methods below.
		this.presentationModel.setModel(this);
		final OrdererFragment fragment = this;
		// Each edit in the widget goes to setOrdererPhone on the model.
		ViewBindings.bindPhoneNumberValueListener((PhoneNumberView) view.findViewById(R.id.phonenumber), "ordererPhone", phoneModel -> onOrdererPhoneChanged(fragment, phoneModel), onPropertyChangedListener);
		// Refills the widget from getOrdererPhone when the model notifies "ordererPhone".
		ViewBindings.bindPhoneNumberValue((PhoneNumberView) view.findViewById(R.id.phonenumber), "ordererPhone", () -> provideOrdererPhone(fragment), onPropertyChangedListener);
		// Called last, once every binding above is registered.
		onPropertyChangedListener.notifyUnflagged();
	}

	// Pushes the number entered in the view into the presentation model.
	private static final void onOrdererPhoneChanged(OrdererFragment fragment, PhoneModel phoneModel) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		OrdererPresentationModel ordererPresentationModel = fragment.presentationModel;
		// Fails on a null PhoneModel before it reaches the model.
		Intrinsics.checkNotNullExpressionValue(phoneModel, "it");
		ordererPresentationModel.setOrdererPhone(phoneModel);
	}

	// Supplies the presentation model's number to the view.
	private static final PhoneModel provideOrdererPhone(OrdererFragment fragment) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		return fragment.presentationModel.getOrdererPhone();
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.orderer.OrdererPresentationModel.Listener
	public PhoneModel transformPhoneNumber(String phoneNumber) {
		PhoneModel phoneModel = getPhoneNumberHelper().transformFullPhoneNumberToModel(phoneNumber);
		// A null result from the helper fails here, so the model never receives a null PhoneModel
		// from this method.
		Intrinsics.checkNotNullExpressionValue(phoneModel, "phoneNumberHelper.transf\u2026umberToModel(phoneNumber)");
		return phoneModel;
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.orderer.OrdererPresentationModel.Listener
	public void setInitialProfileName(String initialName) {
		// Records the name the checker later compares against, the same value that
		// onSaveInstanceState stores.
		getProfileNameChecker().setOldName(initialName);
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.orderer.OrdererPresentationModel.Listener
	public void profileNameUpdated(String newName) {
		// Passes each new name on to the checker; this fragment keeps no copy of it.
		getProfileNameChecker().updateName(newName);
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfileFragment
	public OrdererPresentationModel createPresentationModel() {
		// Each call returns a fresh model with no Listener until bindViewsToModel sets one.
		return new OrdererPresentationModel();
	}
}
