/*
 * Edits one bonus card of the stored profile, chosen by the program type in the fragment
 * arguments. When the view is created it fills its presentation model from the profile's card of
 * that type, binds the views and sets the activity title. The model then calls back into
 * saveBonusCard, hideKeyboard and onSaveBonusCardFailed. A save copies the profile, updates or
 * adds the card and runs the save use case through an executor built in onAttach. The result
 * either shows a toast and closes the screen, or, for one error code, opens a relogin dialog; the
 * pending profile stays in the model so onRelogin can send it again. Back with unsaved edits shows
 * a confirm dialog instead of leaving.
 */
package com.garnolor.android.myhrs.account.loyaltyprograms.details;

import android.content.Context;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.myhrs.SaveMyHrsAccountUseCase;
import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.common.presentationmodel.BasicFragmentWithPresentationModel;
import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.myhrs.account.loyaltyprograms.LoyaltyProgramsActivity;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoyaltyProgramDetailsView;
import unnamed.MyHrsSessionManager;
import unnamed.OnBackPressedHandler;
import unnamed.ReloginListener;
import unnamed.SuccessOrFailure;
import unnamed.UseCaseExecutor;
import unnamed.ErrorCodes;
import androidx.core.view.ViewCompat;

public class LoyaltyProgramDetailsFragment extends BasicFragmentWithPresentationModel<LoyaltyProgramDetailsPresentationModel>
        implements LoyaltyProgramDetailsView, OnBackPressedHandler, SimpleDialogFragment.ButtonClickListener, ReloginListener {

    /**
     * Tag under which the discard dialog is shown and looked up, so repeated Back presses do not
     * stack dialogs.
     */
    private static final String EDIT_DIALOG_TAG = "edit.dialog.confirmation.tag";
    private static final String PROGRAM_TYPE_KEY = "programTypeKey";
    /**
     * Passed to the relogin dialog and matched in onRelogin to decide whether the save is retried.
     */
    private static final String ACTION_SAVE_BONUS_CARDS = "ACTION_SAVE_BONUS_CARDS";

    /**
     * Read right after inject() in onAttach, so they must be set by then.
     */
    public MyHrsSessionManager myHrsAccountManager;
    public SaveMyHrsAccountUseCase saveMyHrs;
    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;

    private UseCaseExecutor useCaseExecutor;
    /**
     * Created in onCreate and registered only between onResume and onPause, so relogin callbacks
     * arrive while the fragment is in the foreground.
     */
    private ReloginBroadcastReceiver reloginBroadcastReceiver;

    @Override
    public LoyaltyProgramDetailsPresentationModel createPresentationModel() {
        return new LoyaltyProgramDetailsPresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_loyalty_program_details;
    }

    @Override
    public void initPresentationModel(Bundle savedPresentationModel) {
        super.initPresentationModel(savedPresentationModel);
        // The model calls this fragment back through the view interface, for example from
        // bindSaveButtonClicked.
        presentationModel.setModel(this);
    }

    @Override
    public void onAttach(Context context) {
        inject();
        super.onAttach(context);
        // Registers saveFinished as the result handler for saveMyHrs; saveProfile later runs the
        // use case through this executor.
        useCaseExecutor = useCaseExecutorBuilder
                .register(saveMyHrs, loginResult -> saveFinished(loginResult))
                .build(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reloginBroadcastReceiver = new ReloginBroadcastReceiver(getActivity());
        setTransition();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyHrsProfile profile = myHrsAccountManager.getProfile();
        // The type comes from newInstance's arguments. For the shared-element animation from
        // openLoyaltyCardDetails, the transition name built from it has to equal the tapped view's
        // name.
        String bonusCardType = getArguments().getString(PROGRAM_TYPE_KEY);
        ViewCompat.setTransitionName(view.findViewById(R.id.shared_element), String.format(getString(R.string.transition_bonus_card), bonusCardType));
        if (getActivity() instanceof LoyaltyProgramsActivity) {
            ((LoyaltyProgramsActivity) getActivity()).setActionBarTitle(getProgramName(bonusCardType));
        }

        // The type is set before any card is loaded, so a program without a stored card still
        // builds and validates cards of the right type. The loop loads only the first card of that
        // type. With no profile or no match, initialBonusCard stays null and the fields stay
        // empty.
        presentationModel.setBonusCardType(bonusCardType);
        if (profile != null) {
            for (BonusCard bonusCard : profile.getBonusCards()) {
                if (bonusCard.getCardType().equals(bonusCardType)) {
                    presentationModel.loadBonusCard(bonusCard);
                    break;
                }
            }
        }

        // Bindings are created only after the model holds its values; from here on the model's
        // change notifications go to this registry.
        ViewBindings.BindingRegistry bindingRegistry = new ViewBindings.BindingRegistry();
        bindViewsToModel(view, bindingRegistry);
        presentationModel.setChangeListener(bindingRegistry);
        bindingRegistry.notifyUnflagged();
    }

    @Override
    public boolean handleOnBackPressed() {
        // Returning true keeps the activity from popping the screen. The dialog's positive button
        // closes it later through closeEditFragment.
        if (!presentationModel.isUnchanged()) {
            displayExitDialog();
            return true; // Handled here, DO NOT continue!
        }
        // Handle by Activity
        return false;
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getActivity() != null && getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void setTransition() {
        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.bonus_card_details_transition));
    }

    private void displayExitDialog() {
        FragmentManager manager = getFragmentManager();
        // Looked up by tag first, so a dialog that is already showing is reused rather than
        // duplicated.
        SimpleDialogFragment dialogFragment = (SimpleDialogFragment) manager.findFragmentByTag(EDIT_DIALOG_TAG);
        if (dialogFragment == null) {
            dialogFragment = new SimpleDialogFragment.Builder()
                    .setTitle(getString(R.string.MyHRS_Account_Edit_Dialog_Title))
                    .setMessage(getString(R.string.MyHRS_Account_Edit_Dialog_Text))
                    .setPositiveButtonText(getString(R.string.edit_profile_cancel_edit_button_close))
                    .setNegativeButtonText(getString(R.string.edit_profile_cancel_edit_button_cancel)).withDefaults().build();
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(manager, EDIT_DIALOG_TAG);
        }
    }

    /**
     * Maps the two known program types to display names; any other type yields null, and that null
     * becomes the title.
     */
    private String getProgramName(String programType) {
        String result = null;
        switch (programType) {
            case "BAHN_BONUS":
                result = getString(R.string.LoyaltyProgram_BahnBonus);
                break;
            case "MILES_AND_MORE":
                result = getString(R.string.LoyaltyProgram_MilesAndMore);
                break;
        }
        return result;
    }

    @Override
    public void saveBonusCard(BonusCard bonusCard) {
        // A null card means the model saw no change, so the screen just closes. If no profile is
        // stored, nothing is saved and the screen stays open.
        if (bonusCard != null) {
            MyHrsProfile profile = myHrsAccountManager.getProfile();

            if (profile != null) {
                MyHrsProfile updatedProfile = profile.copy();
                List<BonusCard> currentBonusCards = updatedProfile.getBonusCards();
                boolean cardReplaced = false;

                // Matches by card type and overwrites names and number in place; with no match the
                // card is appended. Example: saving BAHN_BONUS into a profile holding only
                // MILES_AND_MORE leaves two cards.
                for (BonusCard currentCard : currentBonusCards) {
                    if (currentCard.getCardType().equals(bonusCard.getCardType())) {
                        currentCard.setLastName(bonusCard.getLastName());
                        currentCard.setFirstName(bonusCard.getFirstName());
                        currentCard.setCardNumber(bonusCard.getCardNumber());
                        cardReplaced = true;
                        break;
                    }
                }

                if (!cardReplaced) {
                    currentBonusCards.add(bonusCard);
                }

                updatedProfile.setBonusCards(currentBonusCards);

                saveProfile(updatedProfile);
            }
        } else {
            closeEditFragment();
        }
    }

    private void saveProfile(MyHrsProfile profile) {
        // The loading flag also disables the save button. The profile is stored so onRelogin can
        // resend exactly this one.
        presentationModel.setLoadingVisible(true);
        presentationModel.setProfileToSave(profile);
        useCaseExecutor.execute(saveMyHrs, profile);
    }

    private void saveFinished(SuccessOrFailure<Boolean, HRSException> saveResult) {
        // Loading is hidden before the result is sent to the success or failure branch.
        presentationModel.setLoadingVisible(false);
        saveResult.handle(this::onSaveSuccess, this::onSaveFailed);
    }

    private void onSaveSuccess(Boolean success) {
        Toast.makeText(getContext(), R.string.MyHRS_Account_Edit_Save_Success, Toast.LENGTH_SHORT).show();
        closeEditFragment();
        // Cleared so a later relogin does not resend a profile that is already saved.
        presentationModel.setProfileToSave(null);
    }

    private void onSaveFailed(HRSException failure) {
        // Only this failure code opens the relogin dialog and keeps profileToSave for the retry;
        // any other failure drops the pending profile and shows a toast.
        if (ErrorCodes.Companion.matches(failure.getCode(), 509076)) {
            ReloginDialogFragment.showReloginDialog(LoyaltyProgramDetailsFragment.ACTION_SAVE_BONUS_CARDS, getFragmentManager(), getActivity());
        } else {
            presentationModel.setProfileToSave(null);
            Toast.makeText(getContext(), R.string.MyHRS_Account_Edit_Save_Failure, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveBonusCardFailed() {
    }

    /**
     * Does nothing when the fragment is hosted by any other activity.
     */
    private void closeEditFragment() {
        if (getActivity() instanceof LoyaltyProgramsActivity) {
            ((LoyaltyProgramsActivity) getActivity()).closeEditFragment();
        }
    }

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    /**
     * The type goes into the arguments, which outlive recreation and are read in onViewCreated.
     */
    public static LoyaltyProgramDetailsFragment newInstance(String programType) {
        LoyaltyProgramDetailsFragment fragment = new LoyaltyProgramDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(PROGRAM_TYPE_KEY, programType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloginBroadcastReceiver.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        reloginBroadcastReceiver.unregister();
    }

    @Override
    public void onPositiveButtonClick(SimpleDialogFragment dialog) {
        dialog.dismiss();
        closeEditFragment();
    }

    @Override
    public void onNegativeButtonClick(SimpleDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRelogin(ArrayList<String> actions) {
        // Retries only when the relogin covers the save action and a profile is still pending.
        if (actions.contains(ACTION_SAVE_BONUS_CARDS) && presentationModel.getProfileToSave() != null) {
            saveProfile(presentationModel.getProfileToSave());
        }
    }

    @Override
    public void onLogout(ArrayList<String> approvedActions) {
        // Ends the whole activity with result code 7, not just this fragment.
        getActivity().setResult(7);
        getActivity().finish();
    }
}
