/*
 * Checks whether the installed app version is targeted by a remote update description.
 * checkForUpdate downloads JSON from the given address with OkHttp, parses it into an UpdateModel
 * with Gson, and picks a message for the current language. It then tests the installed versionCode
 * against the model's range and include and exclude lists. The result pairs a status with the
 * optional message: 3 for a blocking update, 2 for a non-blocking one, and 1 when nothing applies
 * or any step fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

import com.garnolor.android.home.banner.update.UpdateModel;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.util.Locale;

public final class UpdateResolver {

    private static final String LOG_TAG = "Update/Movement";

    /**
     * The json argument is used as the URL to download from.
     */
    public static UpdateModel fetchUpdateModel(String json) {
        UpdateModel model;
        try {
            String json_text = downloadUpdateJson(json);
            Logger.debug(LOG_TAG, String.format("JSON read from %s: '%s'", json, json_text));
            Gson gson = IsoDateFormats.getIsoDateFormat();
            model = (UpdateModel) (!(gson instanceof Gson) ? gson.fromJson(json_text, UpdateModel.class) : GsonUtil.fromJson(gson, json_text, UpdateModel.class));
        } catch (Exception error) {
            Logger.error(LOG_TAG, "Problem while fetching/parsing update response", error);
            model = null;
        }

        return model;
    }

    public static String downloadUpdateJson(String url) throws Exception {
        OkHttpClient newClient = OkHttpClientProvider.getInstance().getClient();
        Request.Builder builder = new Request.Builder().url(url).get();
        Request request = !(builder instanceof Request.Builder) ? builder.build() : OkHttp3Instrumentation.build(builder);
        // Runs the request synchronously, blocking the calling thread until the response arrives.
        ResponseBody response = (!(newClient instanceof OkHttpClient) ? newClient.newCall(request) : OkHttp3Instrumentation.newCall(newClient, request)).execute().body();
        String json = null;
        // A missing body yields null.
        if (response != null) {
            json = response.string();
            response.close();
        }
        return json;
    }

    public static boolean isSystemApp(ApplicationInfo appInfo) {
        // True when either bit of the mask 129 (1 or 128) is set in the flags.
        return (appInfo.flags & 129) != 0;
    }

    public static Pair<Integer, String> checkForUpdate(String json, Context context, LocaleProvider2 localeProvider) {
        try {

            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);

            UpdateModel updateModel = fetchUpdateModel(json);
            String blockingUpdateMessage = null;

            // The message is looked up by language code, lowercased with Locale.US so the device
            // locale does not change the key; a missing entry leaves it null.
            if (updateModel.getUpdateMessages() != null && localeProvider != null) {
                Locale locale = localeProvider.getLocale();
                if (locale != null)
                    blockingUpdateMessage = updateModel.getUpdateMessages().get(locale.getLanguage().toLowerCase(Locale.US));
            }

            if (isVersionApplicable(packageInfo.versionCode, updateModel)) {
                if (updateModel.isBlockingUpdate()) {
                    return new Pair<>(3, blockingUpdateMessage);
                } else {
                    return new Pair<>(2, blockingUpdateMessage);
                }
            }
        } catch (Exception error) {
            Logger.error(LOG_TAG, "Couldn't find package information in PackageManager", error);
        }
        return new Pair<>(1, null);
    }

    public static boolean isVersionApplicable(int versionCode, UpdateModel updateModel) {
        if (updateModel == null) {
            return false;
        } else {
            int versionMin = updateModel.getVersionMin();
            int versionMax = updateModel.getVersionMax();
            // A versionMax of -1 means "up to the version before the model's version", e.g.
            // version 42 gives a maximum of 41.
            if (versionMax == -1) {
                versionMax = updateModel.getVersion() - 1;
            }

            // The range counts only if max is positive, min is at least -1 and max is at least
            // min. E.g. min 10 and max 41 accept versionCode 30 but not 42.
            boolean validRange = versionMax > 0 && versionMin >= -1 && versionMax >= versionMin;
            boolean inRange = versionCode >= versionMin && versionCode <= versionMax;
            boolean included = updateModel.getVersionIncludes().contains(versionCode);
            boolean excluded = updateModel.getVersionExcludes().contains(versionCode);

            // An excluded code never applies, even if included; an included code applies even when
            // the range is invalid or misses it.
            return (validRange && inRange || included) && !excluded;
        }
    }

    /**
     * Constant false, so this check never disables updates.
     */
    public static boolean isUpdateDisabled() {
        return false;
    }
}
