/*
 * Derives tracking values for a bonus card, either from the card alone or by comparing it with the
 * cards in the profile held by the session manager; nothing is stored.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.model.loyaltyprogram.ChainBonusCard;

/**
 * Tracking values of the hotel chain's bonus card entered in the booking mask.
 */
public class ChainLoyaltyTrackingHelper {
    public final MyHrsSessionManager sessionManager;

    public ChainLoyaltyTrackingHelper(MyHrsSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    /** The card's chain type, or null without a card. */
    public String getTrackingValue(ChainBonusCard card) {
        // A card without a number or without a type yields null, even when the other part is set.
        return card != null && card.getCardNumber() != null && card.getCardType() != null ? card.getCardType().name() : null;
    }

    /** A card counts as new when it has a number and the user's profile holds no card of its chain. */
    public boolean isNewChainBonusCard(ChainBonusCard card) {
        if (card == null || card.getCardNumber() == null) {
            return false;
        }
        // No profile, or a profile without a card list, leaves nothing to match, so a card with a
        // number counts as new. A card of null type never matches a saved card and also counts as
        // new.
        MyHrsProfile profile = sessionManager.getProfile();
        if (profile != null && profile.getChainBonusCards() != null) {
            for (ChainBonusCard saved : profile.getChainBonusCards()) {
                if (saved != null && card.getCardType() != null && card.getCardType().equals(saved.getCardType())) {
                    return false;
                }
            }
        }
        return true;
    }
}
