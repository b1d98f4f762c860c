/*
 * Finds two TextViews once in the constructor and fills them: a total price summed by the rate
 * manager, and a date range. bind can be called again, and each call overwrites both texts.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.cn.android.R;

/**
 * The total price above the book button: the customer's gross price of all chosen rooms for the
 * stay, with the stay's dates.
 */
public class TermsPriceViewController {
    public final Activity activity;
    public final TextView totalPriceView;
    public final TextView stayView;

    public final PriceFormatter priceFormatter = new PriceFormatter();

    public TermsPriceViewController(Activity activity, View rootView) {
        this.activity = activity;
        // The root view must contain both ids, because bind uses these views without null checks.
        totalPriceView = rootView.findViewById(R.id.booking_mask_terms_total_price);
        stayView = rootView.findViewById(R.id.booking_mask_terms_stay);
    }

    public void bind(HotelDetailRateManager rateManager, String from, String to, boolean isHrsDeal, String iso3Country) {
        HRSPrice price = rateManager.sumCustomerPrice();
        totalPriceView.setText(priceFormatter.formatPrice(price, false));
        // Both dates are formatted the same way and joined with " - ", start date first.
        stayView.setText(DateUtils2.formatDateString(false, from) + " - " + DateUtils2.formatDateString(false, to));
    }
}
