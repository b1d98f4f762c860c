/*
 * Hosts two child loyalty sections inside one booking-mask section and combines them for its own
 * presentation model. onCreateView adds or reuses a BookingMaskHRSLoyaltyProgramFragment when the
 * repository reports a login, and a BookingMaskChainLoyaltyProgramFragment when the chain manager
 * is enabled, and keeps each child's presentation model. The children report back through
 * LoyaltyProgramsCallback. Save, validation and active-card calls are forwarded to whichever child
 * models exist. A child model left null means that section was never added, so each forwarding
 * method checks for null first.
 */
package com.garnolor.android.reservationmask.loyaltyprograms.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.model.loyaltyprogram.ChainBonusCard;
import com.garnolor.android.reservationmask.fragments.BookingMaskBaseFragment;
import com.garnolor.android.reservationmask.loyaltyprograms.presentationmodels.BookingMaskAllLoyaltyProgramPresentationModel;
import com.garnolor.android.reservationmask.loyaltyprograms.presentationmodels.BookingMaskChainLoyaltyProgramPresentationModel;
import com.garnolor.android.reservationmask.loyaltyprograms.presentationmodels.BookingMaskHRSLoyaltyProgramPresentationModel;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import java.util.List;

import unnamed.ChainLoyaltyProgramsManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoyaltyProgramRepository;
import unnamed.LoyaltyProgramsCallback;
import unnamed.StringUtils3;

public final class BookingMaskAllLoyaltyProgramFragment
		extends BookingMaskBaseFragment<BookingMaskAllLoyaltyProgramPresentationModel>
		implements BookingMaskAllLoyaltyProgramPresentationModel.LoyaltyView,
				   LoyaltyProgramsCallback {

	/**
	 * Read in onCreateView and onViewCreated, so it must be set, by inject() or the setter, before
	 * the view is created.
	 */
	public LoyaltyProgramRepository hrsLoyaltyProgramsManager;
	public ChainLoyaltyProgramsManager chainLoyaltyProgramsManager;
	/**
	 * Null unless addHRSLoyaltyFragment added or found the child during onCreateView; the chain
	 * model below follows the same rule.
	 */
	private BookingMaskHRSLoyaltyProgramPresentationModel hrsLoyaltyProgramPresentationModel;
	private BookingMaskChainLoyaltyProgramPresentationModel chainLoyaltyProgramPresentationModel;

	public ChainLoyaltyProgramsManager getChainLoyaltyProgramsManager() {
		return chainLoyaltyProgramsManager;
	}

	public void setChainLoyaltyProgramsManager(ChainLoyaltyProgramsManager chainLoyaltyProgramsManager) {
		this.chainLoyaltyProgramsManager = chainLoyaltyProgramsManager;
	}

	public LoyaltyProgramRepository getHrsLoyaltyProgramsManager() {
		return hrsLoyaltyProgramsManager;
	}

	public void setHrsLoyaltyProgramsManager(LoyaltyProgramRepository hrsLoyaltyProgramsManager) {
		this.hrsLoyaltyProgramsManager = hrsLoyaltyProgramsManager;
	}

	@Override
	public void notifyCheckMarkVisibility() {
		// Visible if either section asks for it. For example, HRS card input not required (false)
		// and a valid chain card number (true) gives true. An absent section contributes false.
		boolean showCheckMark = false;
		if (hrsLoyaltyProgramPresentationModel != null) {
			showCheckMark |= hrsLoyaltyProgramPresentationModel.isCardInputRequired();
		}
		if (chainLoyaltyProgramPresentationModel != null) {
			showCheckMark |= chainLoyaltyProgramPresentationModel.hasValidCardNumber();
		}
		presentationModel.setCheckMarkVisible(showCheckMark);
	}

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// inject() runs before super.onAttach, ahead of onCreateView, which reads both managers.
		inject();
		super.onAttach(context);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.jolo_booking_mask_loyalty_program_layout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = super.onCreateView(inflater, container, savedInstanceState);
		Intrinsics.checkNotNullExpressionValue(view, "super.onCreateView(infla…iner, savedInstanceState)");
		// Children are added only after super.onCreateView returns the inflated view holding their
		// containers; these calls also fill the two child presentation model fields.
		addHRSLoyaltyFragment(view);
		addChainLoyaltyFragment(view);
		return view;
	}

	@Override
	public BookingMaskAllLoyaltyProgramPresentationModel createPresentationModel() {
		return new BookingMaskAllLoyaltyProgramPresentationModel();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		presentationModel.setModel(this);
		// The chain section is enabled only when its manager is enabled and lists programs, and
		// the HRS section only when logged in and the repository lists programs. A child added on
		// isEnabled or isLoggedIn alone can therefore exist while its section is disabled.
		presentationModel.setChainLoyaltyEnabled(
				getChainLoyaltyProgramsManager().isEnabled() && !StringUtils3.isEmpty(getChainLoyaltyProgramsManager().getChainLoyaltyPrograms()));
		presentationModel.setHRSLoyaltyEnabled(
				getHrsLoyaltyProgramsManager().isLoggedIn() && !StringUtils3.isEmpty(getHrsLoyaltyProgramsManager().getLoyaltyPrograms()));
	}

	@Override
	public void setSavedBonusCards(java.util.List<? extends BonusCard> bonusCards, String preselectedBonusCardType) {
		Intrinsics.checkNotNullParameter(bonusCards, "bonusCards");
		Intrinsics.checkNotNullParameter(preselectedBonusCardType, "preselectedBonusCardType");
		// Saved cards only go to the HRS model; without an HRS child they are dropped.
		if (hrsLoyaltyProgramPresentationModel != null) {
			hrsLoyaltyProgramPresentationModel.setSavedBonusCards((List) bonusCards, preselectedBonusCardType);
		}
	}

	@Override
	public void saveLoyaltyCard() {
		if(hrsLoyaltyProgramPresentationModel != null) {
			hrsLoyaltyProgramPresentationModel.saveBonusCard();
		}
		if(chainLoyaltyProgramPresentationModel != null) {
			chainLoyaltyProgramPresentationModel.saveChainLoyaltyNumber();
		}
	}

	@Override
	public boolean validateUserInput(boolean updateUI) {
		// true means the input is invalid. Only the HRS section is validated; with no HRS child
		// the result is false.
		boolean inputNotValid = hrsLoyaltyProgramPresentationModel != null
				&& hrsLoyaltyProgramPresentationModel.validateUserInput(updateUI);

		if (inputNotValid) {
			// On a failed validation the loyalty program jalousie is forced open.
			presentationModel.setLoyaltyProgramJalousieExpanded(true);
		}
		return inputNotValid;
	}

	@Override
	public ChainBonusCard getActiveChainBonusCard() {
		// null when no chain child was added.
		return chainLoyaltyProgramPresentationModel != null ? chainLoyaltyProgramPresentationModel.buildActiveBonusCard()
				: null;
	}

	@Override
	public BonusCard getActiveHRSBonusCard() {
		return hrsLoyaltyProgramPresentationModel != null ? hrsLoyaltyProgramPresentationModel.getActiveHRSBonusCard() : null;
	}

	@Override
	public void setJalousieExpanded(boolean jalousieExpanded) {
		presentationModel.setLoyaltyProgramJalousieExpanded(jalousieExpanded);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void addHRSLoyaltyFragment(View view) {
		if (getHrsLoyaltyProgramsManager().isLoggedIn()) {
			int containerId = R.id.hrs_loyalty_programs_container;
			// On recreation the child fragment manager may already hold a fragment in this
			// container; reusing it keeps a second instance from being added. Either way the model
			// is taken from the fragment now in the container.
			Fragment fragment = getChildFragmentManager().findFragmentById(containerId);
			if (!(fragment instanceof BookingMaskHRSLoyaltyProgramFragment)) {
				fragment = new BookingMaskHRSLoyaltyProgramFragment();
				createAndAddFragment(view, containerId, fragment);
			}
			hrsLoyaltyProgramPresentationModel =
					((BookingMaskHRSLoyaltyProgramFragment)fragment).getPresentationModel();
		}
	}

	private void addChainLoyaltyFragment(View view) {
		// Gated on isEnabled alone; whether any chain programs exist is checked later in
		// onViewCreated.
		if (getChainLoyaltyProgramsManager().isEnabled()) {
			int containerId = R.id.chain_loyalty_programs_container;
			Fragment fragment = getChildFragmentManager().findFragmentById(containerId);
			if (!(fragment instanceof BookingMaskChainLoyaltyProgramFragment)) {
				fragment = new BookingMaskChainLoyaltyProgramFragment();
				createAndAddFragment(view, containerId, fragment);
			}
			chainLoyaltyProgramPresentationModel = ((BookingMaskChainLoyaltyProgramFragment)fragment)
					.getPresentationModel();
		}
	}

	@Override
	public void _nr_setTrace(Trace trace) {
	}
}
