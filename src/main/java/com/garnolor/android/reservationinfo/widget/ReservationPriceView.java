/*
 * Shows a reservation's total price. The constructor inflates the layout and caches a large
 * total-price view and a price-and-taxes view, and setPricing fills both from one PricingModel.
 * The first gets the hotel and customer gross totals with their currencies. The second gets the
 * switch flag, the hotel net and gross totals in hotel currency, and the customer country.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garnolor.android.common.model.myhrs.ReservationInformation;
import com.garnolor.android.common.widget.JoloPriceView;
import com.garnolor.android.common.widget.TotalPriceAndTaxesView;
import com.garnolor.cn.android.R;

public class ReservationPriceView extends FrameLayout {

    public JoloPriceView joloPriceView;
    public TotalPriceAndTaxesView totalPriceAndTaxesView;

    public ReservationPriceView(final Context context) {
        this(context, null);
    }

    public ReservationPriceView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationPriceView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        inflateViews(context);
    }

    public final void inflateViews(final Context context) {

        final View v = LayoutInflater.from(context).inflate(R.layout.jolo_reservation_price_view, this);

        totalPriceAndTaxesView = (TotalPriceAndTaxesView) v.findViewById(R.id.reservation_price_and_taxes_view);
        joloPriceView = (JoloPriceView) v.findViewById(R.id.booking_mask_total_price_view);
    }

    public void setPricing(ReservationInformation.PricingModel pricing, boolean isValutaRatenzahlungKeySwitchActive, String customerCountry) {
        // A null pricing leaves both views as they are.
        if (pricing == null) return;
        // Only this view is null-checked; large text and the title from a string resource are set
        // before the prices.
        if (joloPriceView != null) {
            joloPriceView.setXlargeText(true);
            joloPriceView.setTitleTextLabel(getContext().getString(R.string.Hotel_Detail_TotalPrice));
            joloPriceView.setTotalPrices(pricing.getTotalPriceHotelGross(), pricing.getCurrencyHotel(), pricing.getTotalPriceCustomerGross(), pricing.getCurrencyCustomer());
        }

        // The switch flag and the customer country are passed on unchanged.
        totalPriceAndTaxesView.setPrice(
                isValutaRatenzahlungKeySwitchActive,
                pricing.getTotalPriceHotelNet(),
                pricing.getTotalPriceHotelGross(),
                pricing.getCurrencyHotel(),
                customerCountry);

    }
}
