/*
 * A null amount gives "" rather than formatted zero.
 */
package unnamed;

/**
 * Static price formatting for views that hold no formatter: the amount with its currency, as
 * PriceFormatter formats it. A null amount gives an empty text.
 */
public final class PriceFormatter2 {

    private PriceFormatter2() {
    }

    public static String format(Double amount, String currency) {
        // A fresh formatter per call costs nothing shared, since PriceFormatter holds no state.
        return amount == null ? "" : new PriceFormatter().format(amount, currency);
    }
}
