/*
 * Calls the platform setLongLived, which needs API level 30, returning the builder for chaining.
 */
package unnamed;

import android.content.pm.ShortcutInfo;

public final class ShortcutBuilderHelper {

    public static ShortcutInfo.Builder setLongLived(ShortcutInfo.Builder builder, boolean lived) {
        return builder.setLongLived(lived);
    }

}
