/*
 * Displays a hotel's total price, optionally followed by the same total in the user's currency in
 * parentheses, plus a breakfast note and a title label. initViews inflates the layout and binds
 * the text views in every constructor, so all setters can rely on them. Amounts become text
 * through formatPrice and formatAmount, which hand off to priceCalculator and priceFormatter and
 * pass useShortFormat along. The three text size methods only swap text appearances and leave
 * content untouched.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.android.common.R$id;
import com.garnolor.android.common.R$layout;
import com.garnolor.android.common.R$style;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

import unnamed.AppComponent3;
import unnamed.PriceDisplay;
import unnamed.PriceFormatter;
import unnamed.ReceiverInjector;
import unnamed.StringUtils3;
import androidx.core.widget.TextViewCompat;

public class JoloPriceView extends LinearLayout {

    public PriceDisplay priceCalculator;

    public PriceFormatter priceFormatter;

    public TextView hotelTotalText;
    public TextView userTotalText;
    public TextView hotelBreakfastText;
    public TextView titleLabel;
    public View breakfastWrapper;
    public TextView userBreakfastText;

    /**
     * Read at each formatAmount call, so changing it affects only text set afterwards.
     */
    public boolean useShortFormat = false;

    public JoloPriceView(Context context) {
        super(context);

        initViews();
    }

    public JoloPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public JoloPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public void setIncludeFontPadding(boolean includeFontPadding) {
        hotelTotalText.setIncludeFontPadding(includeFontPadding);
        userTotalText.setIncludeFontPadding(includeFontPadding);
        titleLabel.setIncludeFontPadding(includeFontPadding);
        hotelBreakfastText.setIncludeFontPadding(includeFontPadding);
        userBreakfastText.setIncludeFontPadding(includeFontPadding);
    }

    /**
     * Sets the total hotel price. The user price is only shown if its currency differs from the hotel price.
     *
     * @param totalHotelPrice The HRSPrice instance which is provided by the hotel.
     * @param totalUserPrice  The HRSPrice instance in the user's currency
     */
    public void setTotalPrices(HRSPrice totalHotelPrice, HRSPrice totalUserPrice, boolean showAsDateRange, boolean showAsSpecialTotalPrice, String nightsCount) {
        // With no prices at all the previously shown text is left as it was.
        if (totalHotelPrice == null && totalUserPrice == null) {
            return;
        }

        // Only the hotel price exists, so the user line is hidden.
        if(totalHotelPrice != null && totalUserPrice == null) {
            hotelTotalText.setText(formatPrice(totalHotelPrice, nightsCount, showAsDateRange, showAsSpecialTotalPrice));
            userTotalText.setVisibility(View.GONE);
        } else if (totalHotelPrice != null) {
            if(StringUtils3.equalsNullable(totalHotelPrice.getIsoCurrency(), totalUserPrice.getIsoCurrency())) {
                hotelTotalText.setText(formatPrice(totalHotelPrice, nightsCount, showAsDateRange, showAsSpecialTotalPrice));
                userTotalText.setVisibility(View.GONE);
            } else {
                hotelTotalText.setText(formatPrice(totalHotelPrice, nightsCount, showAsDateRange, showAsSpecialTotalPrice));
                userTotalText.setVisibility(View.VISIBLE);
                userTotalText.setText(String.format("(%s)", formatPrice(totalUserPrice, nightsCount, showAsDateRange, showAsSpecialTotalPrice)));
            }
        }
    }

    /**
     * Zero stands for a missing amount here. A zero hotel total changes nothing and a zero user
     * total shows only the hotel line. When both are non-zero, hotelCurrency must be non-null for
     * the equals check, and the user line appears only for a different currency.
     */
    public void setTotalPrices(double hotelTotalPrice, String hotelCurrency, double userTotalPrice, String userCurrency) {
        if (hotelTotalPrice != 0 && userTotalPrice == 0) {
            hotelTotalText.setText(formatAmount(hotelTotalPrice, hotelCurrency));
            userTotalText.setVisibility(GONE);
        } else if (hotelTotalPrice != 0) {
            if (hotelCurrency.equals(userCurrency)) {
                hotelTotalText.setText(formatAmount(hotelTotalPrice, hotelCurrency));
                userTotalText.setVisibility(GONE);
            } else {
                hotelTotalText.setText(formatAmount(hotelTotalPrice, hotelCurrency));
                userTotalText.setVisibility(VISIBLE);
                userTotalText.setText(String.format("(%s)", formatAmount(userTotalPrice, userCurrency)));
            }
        }
    }

    /**
     * An empty or null breakfast text hides the whole breakfast block. With a suffix, each closing
     * parenthesis of the text becomes a slash and the suffix loses its opening parentheses and
     * plus signs, so "(+12,50 EUR)" with suffix "(+14,00 USD)" becomes "(+12,50 EUR / 14,00 USD)".
     */
    public void setBreakfastInfo(String breakfastText, String suffix) {
        if(TextUtils.isEmpty(breakfastText)) {
            breakfastWrapper.setVisibility(GONE);
        } else {
            if(!TextUtils.isEmpty(suffix)) {
                breakfastText = breakfastText.replace(")", " / ") + suffix.replace("(", "").replace("+", "");
            }
            breakfastWrapper.setVisibility(VISIBLE);
            hotelBreakfastText.setText(breakfastText);
        }

        // The user breakfast line is hidden on every call, whichever branch ran.
        userBreakfastText.setVisibility(GONE);
    }

    /**
     * A null or empty label hides the title instead of showing blank text.
     */
    public void setTitleTextLabel(String label) {
        if(TextUtils.isEmpty(label)) {
            titleLabel.setVisibility(GONE);
        } else {
            titleLabel.setVisibility(VISIBLE);
            titleLabel.setText(label);
        }
    }

    public final String formatPrice(HRSPrice price, String quantity, boolean showAsDateRange, boolean showAsSpecialTotalPrice) {
        // The special total skips priceCalculator and formats the gross amount as it is, returning
        // an empty string when the price or its gross amount is null.
        if(showAsSpecialTotalPrice) {
            if(price == null || price.getGrossAmount() == null) {
                return "";
            }

            return formatAmount(price.getGrossAmount(), price.getIsoCurrency());
        }

        // In this path price must be non-null, since its currency is read directly; quantity and
        // showAsDateRange only reach priceCalculator, which computes the amount to show.
        return formatAmount(priceCalculator.calculatePrice(price, quantity, showAsDateRange), price.getIsoCurrency());
    }

    public final String formatAmount(Double amount, String currency) {
        return priceFormatter.format(amount, currency, useShortFormat);
    }

    public final void initViews() {
        ReceiverInjector.inject(this, ((AppComponent3.Provider) null).getComponent());

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Views are looked up only after inflating into this layout, since their ids live in the
        // inflated content.
        inflater.inflate(R$layout.jolo_view_price_layout, this);

        titleLabel = findViewById(R$id.price_label_title_text);
        hotelTotalText = findViewById(R$id.price_total_hotel);
        userTotalText = findViewById(R$id.price_total_user);
        hotelBreakfastText = findViewById(R$id.price_breakfast_hotel);
        breakfastWrapper = findViewById(R$id.price_breakfast_hotel_wrapping_layout);
        userBreakfastText = findViewById(R$id.price_breakfast_user);

        // In the layout editor a sample breakfast note is set so the preview has content.
        if(isInEditMode()) {
            setBreakfastInfo("Exkl. Frühstück\n(+12,50 EUR)", "");
        }
    }

    public void setUseShortFormat(boolean useShortFormat) {
        this.useShortFormat = useShortFormat;
    }

    /**
     * The bold variant styles the price and breakfast lines but leaves titleLabel with whatever
     * appearance it had; the other variant also styles the title.
     */
    public void setXlargeText(boolean bold) {
        if (bold) {
            TextViewCompat.setTextAppearance(hotelTotalText, R$style.Jolo_TextAp_XLarge_Bold_DarkBlue);
            TextViewCompat.setTextAppearance(userTotalText, R$style.Jolo_TextAp_Large_Bold_DarkBlue);
            TextViewCompat.setTextAppearance(hotelBreakfastText, R$style.Jolo_TextAp_Medium_DarkGrey);
            TextViewCompat.setTextAppearance(userBreakfastText, R$style.Jolo_TextAp_Medium_DarkGrey);
        } else {
            TextViewCompat.setTextAppearance(titleLabel, R$style.Jolo_TextAp_Medium_DarkGrey);
            TextViewCompat.setTextAppearance(hotelTotalText, R$style.Jolo_TextAp_Large_Bold_DarkBlue);
            TextViewCompat.setTextAppearance(userTotalText, R$style.Jolo_TextAp_Medium_Bold_DarkBlue);
            TextViewCompat.setTextAppearance(hotelBreakfastText, R$style.Jolo_TextAp_Medium_DarkGrey);
            TextViewCompat.setTextAppearance(userBreakfastText, R$style.Jolo_TextAp_Medium_DarkGrey);
        }
    }

    /**
     * Same split as setXlargeText, with dynamic sizes for the totals and small breakfast lines in
     * the bold variant.
     */
    public void setDynLargeText(boolean bold) {
        if (bold) {
            TextViewCompat.setTextAppearance(hotelTotalText, R$style.Jolo_TextAp_Dyn_Large_Bold_DarkBlue);
            TextViewCompat.setTextAppearance(userTotalText, R$style.Jolo_TextAp_Dyn_Medium_Bold_DarkBlue);
            TextViewCompat.setTextAppearance(hotelBreakfastText, R$style.Jolo_TextAp_Small_DarkGrey);
            TextViewCompat.setTextAppearance(userBreakfastText, R$style.Jolo_TextAp_Small_DarkGrey);
        } else {
            TextViewCompat.setTextAppearance(titleLabel, R$style.Jolo_TextAp_Medium_DarkGrey);
            TextViewCompat.setTextAppearance(hotelTotalText, R$style.Jolo_TextAp_Large_Bold_DarkBlue);
            TextViewCompat.setTextAppearance(userTotalText, R$style.Jolo_TextAp_Medium_Bold_DarkBlue);
            TextViewCompat.setTextAppearance(hotelBreakfastText, R$style.Jolo_TextAp_Medium_DarkGrey);
            TextViewCompat.setTextAppearance(userBreakfastText, R$style.Jolo_TextAp_Medium_DarkGrey);
        }
    }
    /**
     * Both branches give the price and breakfast lines the same fixed styles; only the non-fixed
     * branch also styles titleLabel.
     */
    public void setListMediumText(boolean isFixed) {
        if (isFixed) {
            TextViewCompat.setTextAppearance(hotelTotalText, R$style.Jolo_TextAp_Dyn_Fixed_Medium_Bold_DarkBlue);
            TextViewCompat.setTextAppearance(userTotalText, R$style.Jolo_TextAp_Dyn_Fixed_Medium_Bold_DarkBlue);
            TextViewCompat.setTextAppearance(hotelBreakfastText, R$style.Jolo_TextAp_Dyn_Fixed_Micro_DarkGrey);
            TextViewCompat.setTextAppearance(userBreakfastText, R$style.Jolo_TextAp_Dyn_Fixed_Micro_DarkGrey);
        } else {
            TextViewCompat.setTextAppearance(titleLabel, R$style.Jolo_TextAp_Dyn_Fixed_Micro_DarkGrey);
            TextViewCompat.setTextAppearance(hotelTotalText, R$style.Jolo_TextAp_Dyn_Fixed_Medium_Bold_DarkBlue);
            TextViewCompat.setTextAppearance(userTotalText, R$style.Jolo_TextAp_Dyn_Fixed_Medium_Bold_DarkBlue);
            TextViewCompat.setTextAppearance(hotelBreakfastText, R$style.Jolo_TextAp_Dyn_Fixed_Micro_DarkGrey);
            TextViewCompat.setTextAppearance(userBreakfastText, R$style.Jolo_TextAp_Dyn_Fixed_Micro_DarkGrey);
        }
    }

}
