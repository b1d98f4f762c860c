/*
 * Stand-in for the Accengage SDK's notification action parser (not served by any registry; the code
 * names it by its shrunk name): turns the push payload of a tapped action button into the Intent
 * to start. There is no Accengage server here, so the payload form is this stand-in's own: the
 * button's target is the "url" entry of the payload; it opens as an ACTION_VIEW of that URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class NotificationActionParser {

    private NotificationActionParser() {
    }

    /** The Intent for the payload's action, or null when there is no payload or no target. */
    public static Intent parseIntent(Context context, Bundle payload) {
        if (payload == null || payload.getString("url") == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payload.getString("url")));
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
