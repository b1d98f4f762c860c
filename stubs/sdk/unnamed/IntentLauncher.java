/*
 * Stand-in for the Accengage SDK's intent launcher (not served by any registry; the code names it
 * by its shrunk name): starts the Intent of a notification action from a non-activity context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class IntentLauncher {

    private IntentLauncher() {
    }

    public static void launch(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
