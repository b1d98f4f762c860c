package unnamed;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats amounts with their currency for display: the amount in the number format of the
 * device locale with the currency's decimal places, followed by the ISO currency code, for
 * example "12,50 EUR" (German) or "12.50 EUR" (English). The short format rounds to whole units.
 */
public class PriceFormatter {

    public PriceFormatter() {
    }

    public String format(double amount, String currency) {
        return format(amount, currency, false);
    }

    public String format(double amount, String currency, boolean shortFormat) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        int fractionDigits = shortFormat ? 0 : fractionDigits(currency);
        numberFormat.setMinimumFractionDigits(fractionDigits);
        numberFormat.setMaximumFractionDigits(fractionDigits);
        numberFormat.setGroupingUsed(true);
        String text = numberFormat.format(amount);
        return currency == null || currency.isEmpty() ? text : text + " " + currency;
    }

    public String formatAmount(double amount, String currency) {
        return format(amount, currency, false);
    }

    public String formatPrice(double amount, String currency) {
        return format(amount, currency, false);
    }

    /**
     * The decimal places of the currency; two for unknown codes.
     */
    private static int fractionDigits(String currency) {
        if (currency != null) {
            try {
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
