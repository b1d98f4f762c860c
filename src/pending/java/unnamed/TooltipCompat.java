/*
 * Sets a view's tooltip through the platform method on API 26 and above, and through
 * TooltipHandler on older versions.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class TooltipCompat {
   public static void setTooltipText(View view, CharSequence tooltipText) {
      if (Build.VERSION.SDK_INT >= 26) {
         view.setTooltipText(tooltipText);
      } else {
         TooltipHandler.setTooltipText(view, tooltipText);
      }

   }
}
