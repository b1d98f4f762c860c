/*
 * Converts dp to pixels through display density, rounding half up: 10 dp at density 2.625 gives
 * 26.
 */
package unnamed;

import android.content.Context;

public final class DimensionUtils {
   public static int dpToPx(Context context, int dp) {
      return roundToInt(((float) dp) * context.getResources().getDisplayMetrics().density);
   }

   public static int roundToInt(float value) {
      return (int) (value + 0.5f);
   }
}
