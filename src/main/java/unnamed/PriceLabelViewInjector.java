/*
 * Member-injection helpers that assign a tariff formatter and a price provider directly to the
 * fields of a PriceLabelView.
 */
package unnamed;

import com.garnolor.android.common.widget.PriceLabelView;

public final class PriceLabelViewInjector {
    public static void injectFormatter(PriceLabelView priceLabelView, BusinessTariffFormatter businessTariffFormatter) {
        priceLabelView.businessTariffFormatter = businessTariffFormatter;
    }

    public static void injectPriceProvider(PriceLabelView priceLabelView, CorporateDataProvider2 corporateDataProvider2) {
        priceLabelView.priceProvider = corporateDataProvider2;
    }
}
