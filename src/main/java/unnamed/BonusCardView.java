/*
 * Callbacks for saving a bonus card, hiding the keyboard and reporting a failed save.
 */
package unnamed;

import com.garnolor.android.common.model.loyaltyprogram.BonusCard;

public interface BonusCardView {
    void saveBonusCard(BonusCard bonusCard);
    void hideKeyboard();
    void onSaveBonusCardFailed();
}
