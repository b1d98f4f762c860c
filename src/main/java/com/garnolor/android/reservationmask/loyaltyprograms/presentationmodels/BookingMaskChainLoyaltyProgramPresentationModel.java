/*
 * Backs a chain loyalty picker in which a spinner selects a program and a text field edits that
 * program's card number. bonusCards holds one card per program type, seeded by setBonusCards and
 * extended with empty cards as new programs are picked. activeBonusCard points at the list entry
 * for the current program, and setCardNumber writes each edit into it, so switching programs
 * restores the number already typed for each one. Every selection or text change asks the view to
 * refresh the check mark.
 */
package com.garnolor.android.reservationmask.loyaltyprograms.presentationmodels;

import com.garnolor.android.common.model.loyaltyprogram.ChainBonusCard;
import com.garnolor.android.common.model.loyaltyprogram.ChainLoyaltyProgram;
import com.garnolor.android.common.model.loyaltyprogram.ChainLoyaltyProgramType;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Pair2;
import unnamed.StringUtils2;

public final class BookingMaskChainLoyaltyProgramPresentationModel extends PresentationModel<BookingMaskChainLoyaltyProgramPresentationModel.ChainLoyaltyView> {
    private ChainLoyaltyProgram selectedLoyaltyProgram;
    private ArrayList<ChainBonusCard> bonusCards;
    private ChainBonusCard activeBonusCard;
    private String cardNumber;

    {
        // Starting as UNKNOWN keeps the number field hidden and hasValidCardNumber false until the
        // spinner selects a real program.
        selectedLoyaltyProgram = new ChainLoyaltyProgram(ChainLoyaltyProgramType.UNKNOWN, null, 2, null);
        bonusCards = new ArrayList<>();
        cardNumber = "";
    }

    @PresentationBindings.VisibilityBinding(id = R.id.chain_loyalty_program_number_text_input, property = "cardNumberVisibility")
    public final boolean isCardNumberVisible() {
        return selectedLoyaltyProgram.getProgramType() != ChainLoyaltyProgramType.UNKNOWN;
    }

    @PresentationBindings.TextBinding(id = R.id.bookingMaskStepLoyaltyProgramsChainLoyaltyCardId, property = "cardNumber")
    public final String getCardNumber() {
        return cardNumber;
    }

    @PresentationBindings.ClickBinding(id = R.id.bookingMaskStepLoyaltyProgramsInfoIcon, singleClickOnly = true)
    public final void onInfoButtonClicked() {
        if (model != null) {
            model.onInfoButtonClicked();
        }
    }

    /**
     * Linear search that returns the first card whose type matches. A null type or no match
     * returns null.
     */
    public final ChainBonusCard findBonusCard(ChainLoyaltyProgramType chainLoyaltyProgramType) {
        if (chainLoyaltyProgramType != null) {
            for (ChainBonusCard chainBonusCard : bonusCards) {
                if (chainBonusCard.getCardType() == chainLoyaltyProgramType) {
                    return chainBonusCard;
                }
            }
        }

        return null;
    }

    /**
     * Builds a new card from the current program and text instead of returning activeBonusCard.
     * The result is null while the field is hidden or the text is blank, such as "  ".
     */
    public final ChainBonusCard buildActiveBonusCard() {
        if (hasValidCardNumber()) {
            return new ChainBonusCard(selectedLoyaltyProgram.getProgramType(), cardNumber);
        } else {
            return null;
        }
    }

    public final void updateCheckMarkVisibility() {
        if (model != null) {
            model.notifyCheckMarkVisibility();
        }
    }

    public final boolean hasValidCardNumber() {
        return isCardNumberVisible() && (!StringUtils2.isBlank(cardNumber));
    }

    public final void saveChainLoyaltyNumber() {
        if (model != null) {
            model.saveChainLoyaltyNumberToPrefs();
        }
    }

    public final void setBonusCards(List<ChainBonusCard> savedBonusCards) {
        bonusCards.clear();
        // Replaces the contents but keeps the same list object; a null argument makes addAll
        // throw.
        bonusCards.addAll(savedBonusCards);
    }

    @PresentationBindings.SpinnerBinding(id = R.id.chain_loyalty_program_spinner, property = "spinnerSelection")
    public final void setSelectedLoyaltyProgram(Pair2<Integer, ChainLoyaltyProgram> value) {
        ChainLoyaltyProgram program = value.second;
        // A null spinner value becomes UNKNOWN, so clearing the selection hides the number field.
        if (program == null) {
            program = new ChainLoyaltyProgram(ChainLoyaltyProgramType.UNKNOWN, null, 2, null);
        }

        // Picking the same type again is ignored, so the text already typed is not overwritten by
        // the stored card number.
        if (selectedLoyaltyProgram.getProgramType() != program.getProgramType()) {
            selectedLoyaltyProgram = program;

            // Switching to UNKNOWN keeps cardNumber and activeBonusCard; hasValidCardNumber still
            // turns false because the field is hidden.
            if (selectedLoyaltyProgram.getProgramType() != ChainLoyaltyProgramType.UNKNOWN) {
                // Reuse the saved card of the selected program, or start an empty one
                activeBonusCard = findBonusCard(selectedLoyaltyProgram.getProgramType());

                if (activeBonusCard == null) {
                    final ChainBonusCard chainBonusCard = new ChainBonusCard(selectedLoyaltyProgram.getProgramType(), null, 2, null);
                    // The new empty card is added to the list so that switching back to this
                    // program later finds it, along with whatever was typed.
                    bonusCards.add(chainBonusCard);
                    activeBonusCard = chainBonusCard;
                }

                final ChainBonusCard boundBonusCard = activeBonusCard;
                final String boundCardNumber = boundBonusCard != null ? boundBonusCard.getCardNumber() : null;

                // A card without a number maps to "", which keeps cardNumber non-null for the
                // binding and the blank check. setCardNumber then writes that same value back into
                // the active card.
                setCardNumber(boundCardNumber != null ? boundCardNumber : "");
            }

            notifyPropertyChanged("cardNumberVisibility");
            updateCheckMarkVisibility();
        }
    }

    @PresentationBindings.TextBinding(id = R.id.bookingMaskStepLoyaltyProgramsChainLoyaltyCardId, property = "cardNumber")
    public final void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;

        if (activeBonusCard != null) {
            // Writes through to the shared list entry, which is how each program keeps its own
            // typed number.
            activeBonusCard.setCardNumber(cardNumber);
        }

        notifyPropertyChanged("cardNumber");
        updateCheckMarkVisibility();
    }

    public interface ChainLoyaltyView {
        void onInfoButtonClicked();

        void notifyCheckMarkVisibility();

        void saveChainLoyaltyNumberToPrefs();
    }
}
