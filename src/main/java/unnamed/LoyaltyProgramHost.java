/*
 * Contract between the booking mask and its loyalty section, covering validation, saving,
 * prefilling and reading the active cards.
 */
package unnamed;

import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.model.loyaltyprogram.ChainBonusCard;

import java.util.List;

/**
 * The booking mask's loyalty section as the mask uses it: checking and saving the entered cards,
 * filling in the user's saved cards and reading the active ones.
 */
public interface LoyaltyProgramHost {
    /**
     * addErrorStyle says whether failing fields are also marked, beyond the returned boolean.
     */
    boolean validateUserInput(boolean addErrorStyle);

    void saveLoyaltyCard();

    void setSavedBonusCards(List<? extends BonusCard> bonusCards, String preselectedBonusCardType);

    ChainBonusCard getActiveChainBonusCard();

    BonusCard getActiveHRSBonusCard();
}
