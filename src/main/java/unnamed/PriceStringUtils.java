/*
 * Static checks on a card decide whether it counts as sendable or as empty. formatEarnedPoints
 * turns a price into a point count.
 */
package unnamed;

import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

/**
 * Checks on the bonus cards of a loyalty program before they are sent or saved.
 */
public final class PriceStringUtils {
    private PriceStringUtils() {
    }

    /**
     * A card is sent only when it has a number and a type.
     */
    public static boolean isValid(BonusCard bonusCard) {
        // isValid and isEmpty can both be false. An example is a card with a number but no type.
        return bonusCard != null && !CursorUtils.isBlank(bonusCard.getCardNumber())
                && !CursorUtils.isBlank(bonusCard.getCardType());
    }

    /**
     * A card without number and names counts as empty (the type alone is preset).
     */
    public static boolean isEmpty(BonusCard bonusCard) {
        // The card type is not consulted, so a card holding only a type is empty.
        return bonusCard == null || (CursorUtils.isBlank(bonusCard.getCardNumber())
                && CursorUtils.isBlank(bonusCard.getFirstName()) && CursorUtils.isBlank(bonusCard.getLastName()));
    }

    public static boolean isValidName(String name) {
        return !CursorUtils.isBlank(name);
    }

    /**
     * The points a booking earns: one point per full currency unit of the net price (the second
     * price stands in when the net price has no amount); null when neither has one.
     */
    public static String formatEarnedPoints(HRSPrice netPrice, HRSPrice loyaltyPointsFactor) {
        // The net price is used only when it has an amount; otherwise loyaltyPointsFactor is used.
        HRSPrice price = netPrice != null && netPrice.getAmount() != null ? netPrice : loyaltyPointsFactor;
        if (price == null || price.getAmount() == null) {
            return null;
        }
        // Floor drops the fraction: 149.99 gives "149", and -0.5 gives "-1".
        return String.valueOf((long) Math.floor(price.getAmount()));
    }
}
