package unnamed;

import com.garnolor.android.map.MarkerBottomDetailsView;

public final class MarkerBottomDetailsInjector2 {
  /**
   * The method name differs from the field it sets, hotelViewRowBinderFactory.
   */
  public static void setDetailsGroup(MarkerBottomDetailsView target, ActionFactory hotelViewRowBinderFactory) {
    target.hotelViewRowBinderFactory = hotelViewRowBinderFactory;
  }
}
