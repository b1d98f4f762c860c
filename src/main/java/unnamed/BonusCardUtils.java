/*
 * Searches a profile's bonus cards for the first one whose type matches the requested programme.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;

public final class BonusCardUtils {

    private BonusCardUtils() {
    }

    /**
     * The profile's saved card of the given programme, or null (also for no profile).
     */
    public static BonusCard findBonusCard(MyHrsProfile profile, String cardType) {
        // A missing profile, a missing card list and a list with no match all end in null.
        if (profile != null && profile.getBonusCards() != null) {
            // Cards are checked in list order, so of two cards with the same type the earlier one
            // is returned.
            for (BonusCard card : profile.getBonusCards()) {
                if (StringUtils.equal(card.getCardType(), cardType)) {
                    return card;
                }
            }
        }
        return null;
    }
}
