/*
 * Hands formatting straight to the injected PriceFormatter, so both formats always match.
 */
package unnamed;

/**
 * Formats an amount with its currency for the result list texts.
 */
public class PriceFormattingHelper {

    private final PriceFormatter priceFormatter;

    public PriceFormattingHelper(PriceFormatter priceFormatter) {
        this.priceFormatter = priceFormatter;
    }

    /**
     * shortFormat true drops all decimals, rounding half up.
     */
    public String formatPrice(double amount, String currency, boolean shortFormat) {
        return priceFormatter.format(amount, currency, shortFormat);
    }
}
