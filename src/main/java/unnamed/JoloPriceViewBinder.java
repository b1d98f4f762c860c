package unnamed;

import com.garnolor.android.common.widget.JoloPriceView;

/**
 * Assigns the view's formatter and display fields directly, replacing any previous value; null is
 * not rejected.
 */
public final class JoloPriceViewBinder {

    /**
     * Sets the price formatter of the given view.
     *
     * @param joloPriceView {@link JoloPriceView}
     * @param listener      {@link PriceFormatter}
     */
    public static void setPriceListener(final JoloPriceView joloPriceView, final PriceFormatter listener) {
        joloPriceView.priceFormatter = listener;
    }

    public static void setPriceHandler(final JoloPriceView joloPriceView, final PriceDisplay priceHandler) {
        joloPriceView.priceCalculator = priceHandler;
    }
}
