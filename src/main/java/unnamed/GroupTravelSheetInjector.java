/*
 * Assigns dependencies straight into the public fields of a GroupTravelBottomSheet: each static
 * setter writes one field on the given instance and returns nothing.
 */
package unnamed;

import com.garnolor.android.grouptravel.GroupTravelBottomSheet;

public final class GroupTravelSheetInjector {
  public static void setGroupTravelSupportProvider(
      GroupTravelBottomSheet instance, GroupTravelSupportProvider groupTravelSupportProvider) {
    instance.groupTravelSupportProvider = groupTravelSupportProvider;
  }

  public static void setTelephonyHelper(GroupTravelBottomSheet instance, TelephonyHelper telephonyHelper) {
    instance.telephonyHelper = telephonyHelper;
  }
}
