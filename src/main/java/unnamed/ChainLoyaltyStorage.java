/*
 * Stores one bonus card number per loyalty program type in a preference store, under the key
 * "cardNumber" plus the type name. Reading returns a card for each type whose stored number is
 * present and not blank. Saving skips null cards, the OTHER type and blank numbers.
 */
package unnamed;

import com.garnolor.android.common.model.loyaltyprogram.ChainBonusCard;
import com.garnolor.android.common.model.loyaltyprogram.ChainLoyaltyProgramType;

import java.util.ArrayList;
import java.util.List;

public final class ChainLoyaltyStorage {
    public final PreferenceStore3 preferences;

    public ChainLoyaltyStorage(PreferenceStore3 preferences) {
        this.preferences = preferences;
    }

    public final List<ChainBonusCard> getChainBonusCards() {
        List<ChainBonusCard> cards = new ArrayList();
        // Types are visited in enum declaration order, so the returned list follows that order and
        // holds at most one card per type.
        for (ChainLoyaltyProgramType cardType : ChainLoyaltyProgramType.values()) {
            String storedNumber = preferences.getString("cardNumber" + cardType.name(), null);
            boolean isStoredNumberOmitted = true;

            if (storedNumber == null || StringUtils2.isBlank(storedNumber)){
                isStoredNumberOmitted = true;
            } else {
                isStoredNumberOmitted = false;
            }

            if (!isStoredNumberOmitted) {
                cards.add(new ChainBonusCard(cardType, storedNumber));
            }
        }
        return cards;
    }

    public final void saveChainBonusCard(ChainBonusCard chainCard) {
        if (chainCard == null || chainCard.getCardType() == ChainLoyaltyProgramType.OTHER || StringUtils2.isBlank(chainCard.getCardNumber())) {
            return;
        }
        // Replaces any earlier number stored for the same type. No method here ever removes a
        // stored number.
        preferences.putString("cardNumber" + chainCard.getCardType().name(), chainCard.getCardNumber());
    }
}
