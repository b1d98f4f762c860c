/*
 * format does all the work: it builds a number format per call, sets the currency's decimal places
 * and rounding, and appends the code. The other overloads only fix the short flag or pull an
 * amount out of a Price or HRSPrice first. An HRSPrice is wrapped in a Price, and a null price
 * gives "".
 */
package unnamed;

import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats amounts with their currency for display: the amount in the number format of the
 * device locale with the currency's decimal places, followed by the ISO currency code, for
 * example "12,50 EUR" (German) or "12.50 EUR" (English). Amounts round half up; the short
 * format rounds to whole units.
 */
public class PriceFormatter {

    public PriceFormatter() {
    }

    public String format(double amount, String currency) {
        return format(amount, currency, false);
    }

    public String format(double amount, String currency, boolean shortFormat) {
        // Built on every call, so a change of the default locale takes effect at the next format.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        // Short format: 12.5 EUR becomes "13 EUR" through HALF_UP, and 12.4 becomes "12 EUR".
        int fractionDigits = shortFormat ? 0 : fractionDigits(currency);
        numberFormat.setMinimumFractionDigits(fractionDigits);
        numberFormat.setMaximumFractionDigits(fractionDigits);
        numberFormat.setGroupingUsed(true);
        // Rounding applies to the binary double value, so a decimal half that a double cannot hold
        // exactly may round down.
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        String text = numberFormat.format(amount);
        // A null or empty currency leaves the bare number, still with two decimal places.
        return currency == null || currency.isEmpty() ? text : text + " " + currency;
    }

    public String formatAmount(double amount, String currency) {
        return format(amount, currency, false);
    }

    public String formatPrice(double amount, String currency) {
        return format(amount, currency, false);
    }

    /**
     * Formats the net or the gross amount of the price with its currency; where that amount is
     * missing, the plain amount. A null price gives an empty text.
     */
    public String formatPrice(Price price, boolean net) {
        if (price == null) {
            return "";
        }
        return format(amountOf(price.getAmount(), price.getNetAmount(), price.getGrossAmount(), net), price.getCurrency(), false);
    }

    public String formatPrice(HRSPrice price, boolean net) {
        return price == null ? "" : formatPrice(new Price(price), net);
    }

    /**
     * Like formatPrice, in the short format (whole units).
     */
    public String formatPriceShort(Price price, boolean net) {
        if (price == null) {
            return "";
        }
        return format(amountOf(price.getAmount(), price.getNetAmount(), price.getGrossAmount(), net), price.getCurrency(), true);
    }

    private static double amountOf(double amount, double netAmount, double grossAmount, boolean net) {
        double chosen = net ? netAmount : grossAmount;
        // A zero choice falls back to the plain amount only, never to the other one. Example: net
        // 0 and amount 50 gives 50.
        return chosen != 0.0d ? chosen : amount;
    }

    /**
     * The decimal places of the currency; two for unknown codes.
     */
    private static int fractionDigits(String currency) {
        if (currency != null) {
            try {
                // JPY gives 0 decimals, so 1234.6 in English shows "1,235 JPY". Pseudo-currencies
                // report -1 and fall through to two.
                int digits = Currency.getInstance(currency).getDefaultFractionDigits();
                if (digits >= 0) {
                    return digits;
                }
            } catch (IllegalArgumentException e) {
                // not an ISO 4217 code
            }
        }
        return 2;
    }
}
