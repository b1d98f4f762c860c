/*
 * Builds launch intents for home-screen shortcut widgets and keeps every widget's search
 * configuration in app preferences as one JSON list. createShortcutIntent turns a stored
 * AppShortcutConfigurationState into deep-link extras for DeepLinkActivity, and createErrorIntent
 * builds a deep link carrying only an error code. findConfiguration, saveConfiguration and
 * removeConfiguration each reload the whole list through loadConfigurations and edit it in memory,
 * with the widget id acting as the key. Save and remove then write the full list back through
 * storeConfigurations.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.deeplink.DeepLinkActivity;
import com.garnolor.android.search.appwidget.AppShortcutConfigurationState;
import com.garnolor.cn.android.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class AppShortcutUtils {

    public static Intent createShortcutIntent(Context context, AppShortcutConfigurationState appShortcutConfigurationState) {
        Intent intent = new Intent(context, DeepLinkActivity.class);
        intent.setData(Uri.withAppendedPath(Uri.parse("content://com.garnolor.android/widget"), "" + appShortcutConfigurationState.getWidgetId()));
        intent.putExtra("app2app", true);
        intent.putExtra("app2appSource", "sourceShortcutWidget");
        intent.putExtra("location", appShortcutConfigurationState.getLocationName());
        // Zero means no id here, so the extra is left out rather than sent as 0; the POI id below
        // follows the same rule.
        if (appShortcutConfigurationState.getLocationId() != 0) {
            intent.putExtra("locationID", appShortcutConfigurationState.getLocationId());
        }
        if (appShortcutConfigurationState.getPoiId() != 0) {
            intent.putExtra("locationPOIID", appShortcutConfigurationState.getPoiId());
        }
        intent.putExtra("singleRooms", appShortcutConfigurationState.getSr());
        intent.putExtra("doubleRooms", appShortcutConfigurationState.getDr());
        intent.putExtra("nightCount", appShortcutConfigurationState.getNights());
        intent.putExtra("startDateDayOfWeek", appShortcutConfigurationState.getStartDayIndex());
        if (appShortcutConfigurationState.getHotelChain() != null) {
            intent.putExtra("hotelnamechain", appShortcutConfigurationState.getHotelChain());
        }
        // The five filter extras are sent together or not at all; for example minStars 3 with
        // rating and both prices at 0 still enables the filter and sends the zero limits and the
        // currency as well.
        if (appShortcutConfigurationState.getMinRating() > 0.0d || appShortcutConfigurationState.getMinStars() > 0 || appShortcutConfigurationState.getMaxPrice() > 0.0d || appShortcutConfigurationState.getMinPrice() > 0.0d) {
            intent.putExtra("filterenable", true);
            intent.putExtra("filterminrating", appShortcutConfigurationState.getMinRating());
            intent.putExtra("filterminstars", appShortcutConfigurationState.getMinStars());
            intent.putExtra("filtermaxprice", appShortcutConfigurationState.getMaxPrice());
            intent.putExtra("filterminprice", appShortcutConfigurationState.getMinPrice());
            intent.putExtra("filtercurrencyid", appShortcutConfigurationState.getCurrency());
        }
        intent.putExtra("startSearch", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent createErrorIntent(Context context, int errorCode) {
        Intent intent = new Intent(context, DeepLinkActivity.class);
        intent.setData(Uri.withAppendedPath(Uri.parse("content://com.garnolor.android/widget/error"), "" + errorCode));
        intent.putExtra("app2app", true);
        intent.putExtra("widgetConfigurationError", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Reads the JSON string from AppPreferences and parses it as a collection of states; the cast
     * to ArrayList matches the list type Gson creates for a Collection target. Any exception
     * yields null, which callers treat as nothing stored.
     */
    public static ArrayList<AppShortcutConfigurationState> loadConfigurations(Context context) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        // The anonymous subclass keeps the generic element type available at runtime so Gson can
        // build AppShortcutConfigurationState objects instead of plain maps.
        TypeToken<Collection<AppShortcutConfigurationState>> typeToken = new TypeToken<Collection<AppShortcutConfigurationState>>() {};
        Type type = typeToken.getType();
        try {
            Gson gson = IsoDateFormats.getIsoDateFormat();
            String json = preferences.appShortcutConfigurations;
            // Any non-null instance is deserialized through GsonUtil
            return (ArrayList<AppShortcutConfigurationState>) (!(gson instanceof Gson) ? gson.fromJson(json, type) : GsonUtil.fromJson(gson, json, type));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Linear scan that returns the first entry whose widget id matches, or null when nothing
     * matches or the list could not be loaded.
     */
    public static AppShortcutConfigurationState findConfiguration(Context context, int widgetId) {
        ArrayList states = loadConfigurations(context);
        if (states != null) {
            Iterator it = states.iterator();
            while (it.hasNext()) {
                AppShortcutConfigurationState appShortcutConfigurationState = (AppShortcutConfigurationState) it.next();
                if (appShortcutConfigurationState.getWidgetId() == widgetId) {
                    return appShortcutConfigurationState;
                }
            }
        }
        return null;
    }

    /**
     * Replace-or-append: the first entry with the same widget id is removed and the new state is
     * appended, so an update moves to the end; saving id 2 into [1, 2, 3] gives [1, 3, 2].
     */
    public static void saveConfiguration(Context context, AppShortcutConfigurationState appShortcutConfigurationState) {
        ArrayList states = loadConfigurations(context);
        if (states != null) {
            for (int i = 0; i < states.size(); i++) {
                AppShortcutConfigurationState existing = (AppShortcutConfigurationState) states.get(i);
                if (appShortcutConfigurationState.getWidgetId() == existing.getWidgetId()) {
                    states.remove(i);
                    // Stopping after one removal keeps the index valid, and only the first
                    // duplicate of an id is replaced.
                    break;
                }
            }
        } else {
            // When the stored list is missing or unreadable, a fresh list is started and the write
            // below replaces whatever was stored.
            states = new ArrayList();
        }
        states.add(appShortcutConfigurationState);
        storeConfigurations(context, states);
    }

    public static void removeConfiguration(Context context, int widgetId) {
        ArrayList states = loadConfigurations(context);
        if (states != null) {
            for (int index = 0; index < states.size(); index++) {
                if (widgetId == ((AppShortcutConfigurationState) states.get(index)).getWidgetId()) {
                    states.remove(index);
                    break;
                }
            }
            // The list is written back even when no entry matched; if loading failed, nothing is
            // written and the stored string stays as it was.
            storeConfigurations(context, states);
        }
    }

    /**
     * A null list is ignored, so stored configurations are never overwritten with null; otherwise
     * the whole list replaces the preference string and save() persists it.
     */
    public static void storeConfigurations(Context context, ArrayList<AppShortcutConfigurationState> arrayList) {
        if (arrayList != null) {
            AppPreferences preferences = AppPreferences.getInstance(context);
            Gson gson = IsoDateFormats.getIsoDateFormat();
            preferences.appShortcutConfigurations = !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonUtil.toJson(gson, arrayList);
            preferences.save();
        }
    }

    /**
     * Does nothing for a null activity; the dialog is cancelable and is added under the tag
     * alert_config_error in the support fragment manager.
     */
    public static void showConfigurationErrorDialog(FragmentActivity activity) {
        if (activity != null) {
            new SimpleDialogFragment.Builder()
                    .setTitle(activity.getString(R.string.Dialog_Error_Title_Sorry))
                    .setMessage(activity.getString(R.string.AppShortcut_Configuration_Error_Message))
                    .setPositiveButtonText(activity.getString(R.string.Dialog_okButton)).cancelable().build()
                    .show(activity.getSupportFragmentManager(), "alert_config_error");
        }
    }
}
