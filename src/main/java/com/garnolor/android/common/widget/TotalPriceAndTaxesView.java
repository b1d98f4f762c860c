/*
 * Shows the rooms total and the taxes-and-fees amount of a price, and hides itself when the price
 * should not be displayed. Each constructor runs ReceiverInjector, inflates its layout into this
 * frame and looks up the two text views. setPrice decides visibility through the PriceDisplay held
 * in priceDisplay and formats both amounts with PriceFormatter2 in the given currency.
 */
package com.garnolor.android.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnolor.android.common.R$id;
import com.garnolor.android.common.R$layout;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppComponent3;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PriceDisplay;
import unnamed.PriceFormatter2;
import unnamed.ReceiverInjector;

public final class TotalPriceAndTaxesView extends FrameLayout {
    /* Lifecycle start */
    public TotalPriceAndTaxesView(Context context) {
        super(context);
        ReceiverInjector.inject(this, ((AppComponent3.ComponentBuilder) null).build());
        final View rootView = LayoutInflater.from(getContext()).inflate(R$layout.view_total_price_and_taxes_layout, this);
        roomsTotalView = (TextView) rootView.findViewById(R$id.rooms_total);
        taxesAndFeesView = (TextView) rootView.findViewById(R$id.taxes_and_fees);
    }

    public TotalPriceAndTaxesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ReceiverInjector.inject(this, ((AppComponent3.ComponentBuilder) null).build());
        final View rootView = LayoutInflater.from(getContext()).inflate(R$layout.view_total_price_and_taxes_layout, this);
        roomsTotalView = (TextView) rootView.findViewById(R$id.rooms_total);
        taxesAndFeesView = (TextView) rootView.findViewById(R$id.taxes_and_fees);
    }

    public TotalPriceAndTaxesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ReceiverInjector.inject(this, ((AppComponent3.ComponentBuilder) null).build());
        final View rootView = LayoutInflater.from(getContext()).inflate(R$layout.view_total_price_and_taxes_layout, this);
        roomsTotalView = (TextView) rootView.findViewById(R$id.rooms_total);
        taxesAndFeesView = (TextView) rootView.findViewById(R$id.taxes_and_fees);
    }
    /* Lifecycle end */

    @SuppressLint("SetTextI18n")
    public final void setPrice(boolean uniqueHotel, Double roomsTotal, Double totalPrice, String currency, String country) {
        // getPriceDisplay is evaluated first, so an unset priceDisplay throws even when roomsTotal
        // is null; a null or non-positive roomsTotal hides the view.
        boolean shouldShow = getPriceDisplay().shouldShow(uniqueHotel, country) && roomsTotal != null && roomsTotal > 0;
        setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        if (shouldShow) {
            roomsTotalView.setText(PriceFormatter2.format(roomsTotal, currency));
            // Taxes and fees are the difference: a total of 236.5 and rooms of 200.0 give 36.5. A
            // null totalPrice passes null to the formatter.
            taxesAndFeesView.setText(PriceFormatter2.format(totalPrice != null ? totalPrice - (roomsTotal != null ? roomsTotal : 0.0) : null, currency));
        }
    }

    public final TextView roomsTotalView;
    public final TextView taxesAndFeesView;
    public PriceDisplay priceDisplay;

    /**
     * Returns priceDisplay, or throws UninitializedPropertyAccessException if it was never set,
     * whether through setPriceDisplay or otherwise.
     */
    public final PriceDisplay getPriceDisplay() {
        PriceDisplay priceDisplay = this.priceDisplay;
        if (priceDisplay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("priceDisplay");
            priceDisplay = null;
        }
        return priceDisplay;
    }

    public final void setPriceDisplay(PriceDisplay priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
