/*
 * Assigns a PriceDisplay straight into the priceDisplay field of a TotalPriceAndTaxesView, with no
 * checks.
 */
package unnamed;

import com.garnolor.android.common.widget.TotalPriceAndTaxesView;

public final class TotalPriceAndTaxesViewInjector {

    public static void injectPresenter(TotalPriceAndTaxesView totalPriceAndTaxesView, PriceDisplay presenter) {
        totalPriceAndTaxesView.priceDisplay = presenter;
    }
}
