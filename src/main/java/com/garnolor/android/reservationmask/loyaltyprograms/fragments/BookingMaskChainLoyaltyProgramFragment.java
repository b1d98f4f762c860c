/*
 * Shows the chain loyalty program picker as a child section of the booking mask and links its
 * presentation model to storage and to the parent fragment. onCreate looks up the parent as a
 * LoyaltyProgramsCallback, and check-mark changes are forwarded to it. onViewCreated fills the
 * spinner from ChainLoyaltyProgramsManager and, on a fresh start, seeds the model with cards from
 * ChainLoyaltyStorage. saveChainLoyaltyNumberToPrefs writes the model's active card back to that
 * storage. inject() in onAttach runs before either manager field is used.
 */
package com.garnolor.android.reservationmask.loyaltyprograms.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.reservationmask.fragments.BookingMaskBaseFragment;
import com.garnolor.android.reservationmask.loyaltyprograms.presentationmodels.BookingMaskChainLoyaltyProgramPresentationModel;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import unnamed.ChainLoyaltyProgramsManager;
import unnamed.ChainLoyaltyStorage;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoyaltyProgramsCallback;
import unnamed.SimpleSpinnerAdapter;

public final class BookingMaskChainLoyaltyProgramFragment
		extends BookingMaskBaseFragment<BookingMaskChainLoyaltyProgramPresentationModel>
		implements BookingMaskChainLoyaltyProgramPresentationModel.ChainLoyaltyView {

	/**
	 * Null when the parent does not implement LoyaltyProgramsCallback; notifyCheckMarkVisibility
	 * then does nothing.
	 */
	private LoyaltyProgramsCallback loyaltyProgramsCallback;

	public ChainLoyaltyProgramsManager chainLoyaltyProgramsManager;
	public ChainLoyaltyStorage chainLoyaltyStorage;

	public ChainLoyaltyProgramsManager getChainLoyaltyProgramsManager() {
		return chainLoyaltyProgramsManager;
	}

	public void setChainLoyaltyProgramsManager(ChainLoyaltyProgramsManager chainLoyaltyProgramsManager) {
		this.chainLoyaltyProgramsManager = chainLoyaltyProgramsManager;
	}

	public ChainLoyaltyStorage getChainLoyaltyStorage() {
		return chainLoyaltyStorage;
	}

	public void setChainLoyaltyStorage(ChainLoyaltyStorage chainLoyaltyStorage) {
		this.chainLoyaltyStorage = chainLoyaltyStorage;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.jolo_booking_mask_chain_loyalty_programs_layout;
	}

	@Override
	public BookingMaskChainLoyaltyProgramPresentationModel createPresentationModel() {
		return new BookingMaskChainLoyaltyProgramPresentationModel();
	}

	@Override
	public void notifyCheckMarkVisibility() {
		if (loyaltyProgramsCallback != null) {
			loyaltyProgramsCallback.notifyCheckMarkVisibility();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fragment fragment = getParentFragment();
		loyaltyProgramsCallback = fragment instanceof LoyaltyProgramsCallback ? (LoyaltyProgramsCallback)fragment : null;
	}

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		inject();
		super.onAttach(context);
	}

	@Override
	public void onInfoButtonClicked() {
		// The dialog is shown on the child fragment manager under a fixed tag.
		new SimpleDialogFragment.Builder()
				.setTitle(getString(R.string.LoyaltyProgram_ChainLoyaltyProgramTitle))
						.setMessageResourceId(R.string.LoyaltyProgram_ChainLoyaltyProgram_InfoText)
						.setPositiveButtonText(getString(R.string.ok))
				.setRootViewId(R.id.loyalty_programs_description_dialog)
				.cancelable()
				.build()
				.show(getChildFragmentManager(), "chainLoyaltyProgramsDialogTag");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		presentationModel.setModel(this);

		// getView() is available here because super.onViewCreated has already run with the created
		// view. The spinner lists the manager's chain programs.
		SimpleSpinnerAdapter adapter =
				new SimpleSpinnerAdapter(requireContext(),
						R.layout.jolo_view_simple_spinner_item,
						getChainLoyaltyProgramsManager().getChainLoyaltyPrograms());
		((Spinner) getView().findViewById(R.id.chain_loyalty_program_spinner)).setAdapter(adapter);
		// Stored cards seed the model only on a fresh start; when savedInstanceState is non-null
		// they are not loaded again.
		if (savedInstanceState == null) {
			presentationModel.setBonusCards(getChainLoyaltyStorage().getChainBonusCards());
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void _nr_setTrace(Trace trace) {
	}

	@Override
	public void saveChainLoyaltyNumberToPrefs() {
		// Builds the card from the model's current state at call time and hands it to storage.
		getChainLoyaltyStorage().saveChainBonusCard(presentationModel.buildActiveBonusCard());
	}
}
