/*
 * Maps integer label codes to PriceLabelView label types through a single static switch, so
 * callers holding a numeric type from data can pick the label to show.
 */
package unnamed;

import com.garnolor.android.common.widget.PriceLabelView.PriceLabelType;

public final class PriceLabelMapper {

    /**
     * Converts a numeric price label type to a {@link PriceLabelType}.
     *
     * @param type numeric price label type
     * @return the matching {@link PriceLabelType}, {@code NONE} for unknown values
     */
    public static PriceLabelType toPriceLabelType(final int type) {

        // Declared final with no initial value so the compiler checks that every branch below
        // assigns it exactly once.
        final PriceLabelType priceLabelType;

        switch (type) {
            // Each case maps exactly one code: code 1 gives COMPANY_RATE, code 11 gives HRS_DEAL.
            case 1:
                priceLabelType = PriceLabelType.COMPANY_RATE;
                break;

            case 2:
                priceLabelType = PriceLabelType.COMPANY_DISCOUNT;
                break;

            case 3:
                priceLabelType = PriceLabelType.COMPANY_CONTRACT;
                break;

            case 4:
                priceLabelType = PriceLabelType.PREFERRED_HOTEL;
                break;

            case 5:
                priceLabelType = PriceLabelType.BPP_RATE;
                break;

            case 6:
                priceLabelType = PriceLabelType.MOBILE_SPECIAL;
                break;

            case 7:
                priceLabelType = PriceLabelType.BUSINESS_TARIFF_GOLD;
                break;

            case 8:
                priceLabelType = PriceLabelType.BUSINESS_TARIFF;
                break;

            case 9:
                priceLabelType = PriceLabelType.HOT_TARIF;
                break;

            case 10:
                priceLabelType = PriceLabelType.EXCLUSIVE_PRICE;
                break;

            case 11:
                priceLabelType = PriceLabelType.HRS_DEAL;
                break;

            // Any code outside 1 to 11, including 0 and negatives, falls through to NONE; for
            // example 12 yields NONE rather than an error.
            default:
                priceLabelType = PriceLabelType.NONE;
                break;
        }
        return priceLabelType;
    }

}
