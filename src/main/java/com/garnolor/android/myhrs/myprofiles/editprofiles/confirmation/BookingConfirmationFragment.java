/*
 * Shows the booking-confirmation edit screen and wires its SMS phone widget to the presentation
 * model by hand, in both directions, under the property name "confirmationSmsNumber". The fragment
 * also serves as the model's PhoneNumberTransformer, so a stored full number string is turned into
 * a PhoneModel by the injected phoneNumberHelper. In bindViewsToModel the base bindings run first,
 * then the model gets its change listener and this fragment as its transformer, and only then are
 * the phone bindings registered.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles.confirmation;

import android.view.View;

import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.android.common.widget.PhoneModel;
import com.garnolor.android.common.widget.PhoneNumberView;
import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfileFragment;
import com.garnolor.cn.android.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkFactory;

public final class BookingConfirmationFragment extends BaseReservationProfileFragment<BookingConfirmationPresentationModel> implements BookingConfirmationPresentationModel.PhoneNumberTransformer {
	/**
	 * Must be set, directly or through the setter, before any number is transformed; the getter
	 * throws while it is still null.
	 */
	public NetworkFactory phoneNumberHelper;

	public final NetworkFactory getPhoneNumberHelper() {
		NetworkFactory networkFactory = this.phoneNumberHelper;
		if (networkFactory != null) {
			return networkFactory;
		}
		// This call throws UninitializedPropertyAccessException, so the return below is never
		// reached.
		Intrinsics.throwUninitializedPropertyAccessException("phoneNumberHelper");
		return null;
	}

	public final void setPhoneNumberHelper(NetworkFactory networkFactory) {
		// Rejects null, so once set the helper can't be cleared through the setter.
		Intrinsics.checkNotNullParameter(networkFactory, "<set-?>");
		this.phoneNumberHelper = networkFactory;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.edit_profiles_booking_confirmation;
	}

	@Override
	public void bindViewsToModel(View view, ViewBindings.BindingRegistry onPropertyChangedListener) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(onPropertyChangedListener, "onPropertyChangedListener");
		super.bindViewsToModel(view, onPropertyChangedListener);
		// Registering the listener first lets the model's notifyPropertyChanged calls reach the
		// same registry the phone bindings below use.
		this.presentationModel.setChangeListener(onPropertyChangedListener);
		// Makes this fragment the model's PhoneNumberTransformer; while it is unset, the model's
		// applyProfile maps any stored SMS number to an empty PhoneModel.
		this.presentationModel.setModel(this);
		final BookingConfirmationFragment fragment = this;
		// Each edit in the widget goes to setConfirmationSmsNumber, which in turn notifies
		// "confirmationSmsNumber".
		ViewBindings.bindPhoneNumberValueListener((PhoneNumberView) view.findViewById(R.id.confirmation_sms_number), "confirmationSmsNumber", phoneModel -> onConfirmationSmsNumberChanged(fragment, phoneModel), onPropertyChangedListener);
		// Uses the same property name the model's setter notifies, so the widget is refilled from
		// getConfirmationSmsNumber when the model changes the number, for example when the SMS
		// toggle is switched off.
		ViewBindings.bindPhoneNumberValue((PhoneNumberView) view.findViewById(R.id.confirmation_sms_number), "confirmationSmsNumber", () -> provideConfirmationSmsNumber(fragment), onPropertyChangedListener);
		// Called last, once every binding above is registered.
		onPropertyChangedListener.notifyUnflagged();
	}

	// Pushes the number entered in the view into the presentation model.
	private static final void onConfirmationSmsNumberChanged(BookingConfirmationFragment fragment, PhoneModel phoneModel) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		BookingConfirmationPresentationModel bookingConfirmationPresentationModel = fragment.presentationModel;
		// Fails on a null PhoneModel here, before the model's setter, which would reject it too.
		Intrinsics.checkNotNullExpressionValue(phoneModel, "it");
		bookingConfirmationPresentationModel.setConfirmationSmsNumber(phoneModel);
	}

	// Supplies the presentation model's number to the view.
	private static final PhoneModel provideConfirmationSmsNumber(BookingConfirmationFragment fragment) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		return fragment.presentationModel.getConfirmationSmsNumber();
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.confirmation.BookingConfirmationPresentationModel.PhoneNumberTransformer
	public PhoneModel transformFullPhoneNumberToModel(String fullPhoneNumber) {
		PhoneModel phoneModel = getPhoneNumberHelper().transformFullPhoneNumberToModel(fullPhoneNumber);
		// A null result from the helper fails here, so the model only ever receives a non-null
		// PhoneModel from this method.
		Intrinsics.checkNotNullExpressionValue(phoneModel, "phoneNumberHelper.transf\u2026umberToModel(phoneNumber)");
		return phoneModel;
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfileFragment
	public BookingConfirmationPresentationModel createPresentationModel() {
		// Each call returns a fresh model with empty fields and no transformer or listener yet.
		return new BookingConfirmationPresentationModel();
	}
}
