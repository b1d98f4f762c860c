/*
 * Lets code reach the current rate manager through whichever screen implements it, without knowing
 * that screen's class.
 */
package unnamed;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;

/**
 * A screen that holds the rate manager of the offer being booked.
 */
public interface RateManagerProvider {

    HotelDetailRateManager getRateManager();
}
