/*
 * Shows the HRS loyalty program section of the booking mask: a program spinner, name and
 * card-number inputs, a login button and promotion data. onAttach builds a UseCaseExecutor that
 * passes FetchLoyaltyPromotionUseCase results into the presentation model. onViewCreated fills the
 * model from the repository, the session profile and the activity's rate manager, sets up the
 * spinner, then runs the fetch. A parent that implements LoyaltyProgramsCallback receives
 * check-mark and jalousie changes. The fragment implements the model's Listener, including
 * validateUserInput and saveBonusCardToAccount.
 */
package com.garnolor.android.reservationmask.loyaltyprograms.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.model.loyaltyprogram.HRSLoyaltyProgram;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.android.reservationmask.fragments.BookingMaskBaseFragment;
import com.garnolor.android.reservationmask.loyaltyprograms.presentationmodels.BookingMaskHRSLoyaltyProgramPresentationModel;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import java.util.List;

import unnamed.DateUtils2;
import unnamed.FetchLoyaltyPromotionUseCase;
import unnamed.LoyaltyProgramRepository;
import unnamed.LoyaltyProgramSpinnerAdapter;
import unnamed.LoyaltyProgramsCallback;
import unnamed.MyHrsSessionManager;
import unnamed.RateManagerProvider;
import unnamed.SaveHrsBonusCardUseCase;
import unnamed.SearchParameterPersister;
import unnamed.UseCaseExecutor;

public class BookingMaskHRSLoyaltyProgramFragment
		extends BookingMaskBaseFragment<BookingMaskHRSLoyaltyProgramPresentationModel>
		implements BookingMaskHRSLoyaltyProgramPresentationModel.Listener {

	private static final String LOYALTY_PROGRAMS_DESCRIPTION_DIALOG_TAG = "frgmt_loyalty_programs_dialog";

	public static BookingMaskHRSLoyaltyProgramFragment newInstance() {
		return new BookingMaskHRSLoyaltyProgramFragment();
	}

	private View firstNameInput;
	private View lastNameInput;
	private View cardNumberInput;
	private LoyaltyProgramsCallback loyaltyProgramsCallback;

	public LoyaltyProgramRepository loyaltyProgramsManager;
	public MyHrsSessionManager accountManager;
	public SaveHrsBonusCardUseCase saveHrsBonusCardUseCase;
	public FetchLoyaltyPromotionUseCase fetchLoyaltyPromotion;
	public SearchParameterPersister.SearchParameterPersisterFactory searchParameterPersisterFactory;
	public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;
	private UseCaseExecutor useCaseExecutor;

	@Override
	public void notifyCheckMarkVisibility() {
		if (loyaltyProgramsCallback != null) {
			loyaltyProgramsCallback.notifyCheckMarkVisibility();
		}
	}

	@Override
	public void onAttach(Context context) {
		inject();
		super.onAttach(context);
		// Built after inject() has supplied the builder and the use case. The registered handler
		// passes each fetched promotion to presentationModel.
		useCaseExecutor = useCaseExecutorBuilder
				.register(fetchLoyaltyPromotion, promotion -> presentationModel.setLoyaltyProgramPromotion(promotion))
				.build(this);
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getParentFragment() instanceof LoyaltyProgramsCallback) {
			loyaltyProgramsCallback = (LoyaltyProgramsCallback) getParentFragment();
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.jolo_booking_mask_hrs_loyalty_programs_layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presentationModel.setModel(this);
		// The model gets its programs and saved cards before the spinner list and selection are
		// read from it.
		populatePresentationModel(savedInstanceState);
		Spinner spinner = view.findViewById(R.id.loyalty_program_spinner);
		List<HRSLoyaltyProgram> placeholderPrograms =
				presentationModel.getProgramsWithPlaceholders();

		LoyaltyProgramSpinnerAdapter rawAdapter = new LoyaltyProgramSpinnerAdapter(getLayoutInflater(),
				R.layout.loyalty_program_spinner_view_item,
				R.id.image,
				R.id.text,
				placeholderPrograms);
		rawAdapter.setDropDownLayout(R.layout.loyalty_program_spinner_dropdown_view_item, R.id.image, R.id.text);

		spinner.setAdapter(rawAdapter);

		// Only on a fresh start: the model's chosen program is selected, otherwise the last entry,
		// e.g. position 3 of a four-item list. The jalousie starts collapsed when the logged-in
		// layout is visible and expanded otherwise.
		if(savedInstanceState==null) {
			spinner.setSelection(presentationModel.hasSelectedProgram() ?
					presentationModel.getSelectedLoyaltyProgramPosition() :
					placeholderPrograms.size() - 1);
			if (presentationModel.isLoggedInLayoutVisible()) {
				loyaltyProgramsCallback.setJalousieExpanded(false);
			}
			else {
				loyaltyProgramsCallback.setJalousieExpanded(true);
			}
		}

		// Runs on every view creation, so the promotion is fetched again after recreation.
		useCaseExecutor.execute(fetchLoyaltyPromotion);

		firstNameInput = view.findViewById(R.id.loyalty_program_firstname_input);
		lastNameInput = view.findViewById(R.id.loyalty_program_lastname_input);
		cardNumberInput = view.findViewById(R.id.loyalty_program_card_number_input);
	}

	private void populatePresentationModel(Bundle savedInstanceState) {
		presentationModel.setActiveLoyaltyPrograms(loyaltyProgramsManager.getLoyaltyPrograms());

		if(accountManager.isLoggedIn()) {
			MyHrsProfile myHrsProfile = accountManager.getProfile();
			// Profile cards are applied only when logged in, with a non-null profile, on a fresh
			// start.
			if(myHrsProfile != null && savedInstanceState==null) {
				presentationModel.setSavedBonusCards(myHrsProfile.getBonusCards(), myHrsProfile.getPreselectedBonusCardType());
			}
		}
		// Earned points are updated here only when the activity implements RateManagerProvider.
		if(getActivity() instanceof RateManagerProvider) {
			HotelDetailRateManager rateManager = ((RateManagerProvider) getActivity()).getRateManager();
			presentationModel.updateEarnedPoints(rateManager.sumCustomerPrice(), rateManager.getTotalHotelPrice());
		}
	}

	@Override
	public void onInfoButtonClicked() {
		SimpleDialogFragment dialog =
				new SimpleDialogFragment.Builder()
				.setTitle(getString(R.string.LoyaltyProgram_DialogTitle))
				.setMessageResourceId(R.string.LoyaltyProgram_DialogText)
				.setPositiveButtonText(getString(R.string.ok))
				.setRootViewId(R.id.loyalty_programs_description_dialog)
				.cancelable().build();

		dialog.show(getChildFragmentManager(), LOYALTY_PROGRAMS_DESCRIPTION_DIALOG_TAG);
	}

	@Override
	public void onLoginButtonClicked() {
		startLoginActivity();
	}
	private void startLoginActivity() {
		// Opens the login activity with a boolean extra, started for a result through DateUtils2.
		Intent intent = new Intent(getActivity(), MyHrsLoginActivity.class);
		intent.putExtra("extra.login.myhrs.sync.block.type", true);
		DateUtils2.startActivityForResultWithAnimation(getActivity(),  intent, 42);
	}

	@Override
	public BookingMaskHRSLoyaltyProgramPresentationModel createPresentationModel() {
		return new BookingMaskHRSLoyaltyProgramPresentationModel();
	}

	@Override
	public void saveBonusCardToAccount() {
		// Nothing is saved unless card input is required; then the active card is sent through the
		// executor.
		if(!presentationModel.isCardInputRequired()) {
			return;
		}
		useCaseExecutor.execute(saveHrsBonusCardUseCase, presentationModel.getActiveHRSBonusCard());

	}

	@Override
	public boolean validateUserInput(boolean validateCardMandatoryFields) {
		// Returns true when any field has an error. Focus goes to the first field with an error,
		// in the order first name, last name, card number. For example, errors in last name and
		// card number focus last name. Focus is requested only when the flag is set. Returns false
		// when card input is not required.
		if (presentationModel.isCardInputRequired()) {
			presentationModel.validateInputs();

			View viewToFocus = null;

			if (presentationModel.getFirstNameError() != null) {
				viewToFocus = firstNameInput;
			}
			if (presentationModel.getLastNameError() != null && viewToFocus == null) {
				viewToFocus = lastNameInput;
			}
			if (presentationModel.getCardNumberError() != null && viewToFocus == null) {
				viewToFocus = cardNumberInput;
			}
			if (viewToFocus != null) {
				if (validateCardMandatoryFields) {
					viewToFocus.requestFocus();
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void _nr_setTrace(Trace trace) {
	}
}
