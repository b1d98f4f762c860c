/*
 * Asks the package manager which activity would open a bare https link and returns that activity's
 * package name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * Finds the browser that opens the Cognito hosted sign-in page and hands the sign-in redirect back
 * to the app.
 */
public class AwsBrowserHelper {

    /**
     * @return the package of the browser that handles web links, or null when none is installed
     */
    public String getRedirectUri(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        // If several apps match and none is set as default, the system chooser may come back here
        // instead of a browser.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        return info.activityInfo.packageName;
    }
}
