/*
 * Binds a reservation's pricing to the ReservationPriceView found under a given root view. The
 * view is looked up once in the constructor, and a null root leaves priceView unset.
 */
package unnamed;

import android.view.View;

import com.garnolor.android.common.model.myhrs.ReservationInformation;
import com.garnolor.android.reservationinfo.widget.ReservationPriceView;
import com.garnolor.cn.android.R;

public class ReservationPriceBinder {
   public ReservationPriceView priceView;
   public final View rootView;

   public ReservationPriceBinder(View rootView) {
      this.rootView = rootView;
      this.initViews();
   }

   public final void initViews() {
      if (this.rootView == null) {
         return;
      }
      // Looked up once, and bindPricing reuses this reference on every call.
      this.priceView = (ReservationPriceView)this.rootView.findViewById(R.id.reservation_price_view);
   }

   public void bindPricing(ReservationInformation.PricingModel pricingModel, boolean offersVisible, String displayCurrency) {
      if (pricingModel != null) {
         // A null pricing model is skipped, and the view keeps whatever it showed before.
         this.priceView.setPricing(pricingModel, offersVisible, displayCurrency);
      }

   }
}
