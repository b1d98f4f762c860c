/*
 * Screen side of the loyalty details form: it hides the keyboard, saves or removes a card and
 * reports a failed check.
 */
package unnamed;

import com.garnolor.android.common.model.loyaltyprogram.BonusCard;

/**
 * What the loyalty programme details form asks of its screen.
 */
public interface LoyaltyProgramDetailsView {

    void hideKeyboard();

    /**
     * Saves the card of the programme to the account; null removes it.
     */
    void saveBonusCard(BonusCard bonusCard);

    /**
     * The entered card number did not pass the check.
     */
    void onSaveBonusCardFailed();
}
