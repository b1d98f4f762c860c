/*
 * Builds Android share intents for deals, the app and hotels. Each builder makes a plain-text
 * ACTION_SEND intent with a subject string, adds the message as EXTRA_TEXT, then hands it to
 * createChooser. createChooser resolves every activity that accepts the intent and builds one copy
 * per app, passing the landing page URL so that one package receives the bare URL as text instead
 * of the full message. startActivitySafely launches the result.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for creating share intents.
 */
public final class ShareIntents {

    /**
     * Replaces any EXTRA_TEXT already on the intent; the same intent is returned by putExtra, so
     * the call can be used inline.
     */
    public static Intent putText(Intent intent, String text) {
        return intent.putExtra(Intent.EXTRA_TEXT, text);
    }

    public static Intent createDealShareIntent(Context context) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.Sharing_HRSDeal_Subject));
        return shareIntent;
    }

    public static Intent createAppShareIntent(Context context) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.Sharing_App_Subject));
        return shareIntent;
    }

    public static Intent createDealShareChooser(Context context, String dealName, String securityToken) {
        final Intent shareIntent = createDealShareIntent(context);
        // A missing deal name becomes empty so the formatted message does not show the word null.
        if (dealName == null) {
            dealName = "";
        }
        // The security token is formatted into the landing page URL resource; that URL is both
        // embedded in the message and passed to createChooser.
        final String landingPageUrl = context.getString(R.string.Sharing_HRSDeal_Landing_Page_URL, securityToken);
        putText(shareIntent, String.format(context.getString(R.string.Sharing_HRSDeal_Message), dealName, landingPageUrl));
        return createChooser(context, shareIntent, landingPageUrl);
    }

    public static Intent createChooser(Context context, Intent intent, String landingPageUrl) {
        List<Intent> extraIntents = new ArrayList<>();
        // Lists every activity that can handle the intent; each one gets its own clone, so edits
        // to one copy touch neither the others nor the original.
        final List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        if (!resInfo.isEmpty()) {
            for (final ResolveInfo info : resInfo) {
                // For this package the text is replaced by only the landing page URL, and only the
                // package is set, leaving the system to pick the activity inside it.
                if ("ru.ok.android".equals(info.activityInfo.packageName)) {
                    Intent targetedShareIntent = (Intent) intent.clone();
                    putText(targetedShareIntent, landingPageUrl);
                    targetedShareIntent.setPackage(info.activityInfo.packageName);
                    extraIntents.add(targetedShareIntent);
                } else {
                    Intent targetedShareIntent = (Intent) intent.clone();
                    targetedShareIntent.setPackage(info.activityInfo.packageName);
                    // Every other app gets an explicit component, so each entry opens exactly the
                    // resolved activity.
                    targetedShareIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                    extraIntents.add(targetedShareIntent);
                }
            }
        }
        // The first intent becomes the chooser's target and the rest are extra choices; with no
        // matching app, the original intent is the chooser's target.
        Intent shareIntent = Intent.createChooser(extraIntents.isEmpty() ? intent : extraIntents.remove(0), context.getString(R.string.Sharing_Share));
        // The copies left after the first become extra targets; with exactly one matching app this
        // array is empty.
        shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new Parcelable[0]));

        return shareIntent;
    }

    public static Intent createHotelShareChooser(Context context, String id, String name, String city) {
        final Intent shareIntent = createAppShareIntent(context);

        // The URL is built before the null checks below, so id and name reach
        // DateUtils2.buildHotelUrl as received, possibly null.
        final String landingPageUrl = DateUtils2.buildHotelUrl(id, name);

        if (name == null) {
            name = "";
        }
        if (city == null) {
            city = "";
        }

        // The short message resource is formatted with name and city, and the landing page URL is
        // appended after a single space.
        final String message = String.format(context.getString(R.string.Sharing_HotelDetail_Message_Short), name, city) + " " + landingPageUrl;

        putText(shareIntent, message);

        return createChooser(context, shareIntent, landingPageUrl);
    }

    public static void startActivitySafely(Activity context, Intent intent) {
        // A null intent is ignored; any other intent is started as given.
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }
}
