/*
 * Static setter that assigns the row binder factory straight to a MarkerBottomDetailsView field,
 * without checks.
 */
package unnamed;

import com.garnolor.android.map.MarkerBottomDetailsView;

public final class MarkerBottomDetailsInjector2 {
  public static void injectHotelViewRowBinderFactory(MarkerBottomDetailsView target, ActionFactory hotelViewRowBinderFactory) {
    target.hotelViewRowBinderFactory = hotelViewRowBinderFactory;
  }
}
