/*
 * Checks for an update by passing the first of the connectivity helper's update URLs, the context
 * and the update settings to UpdateResolver, after logging the check.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

public class UpdateChecker implements UpdateSource {
    public final Context context;
    public final LocaleProvider2 updateSettings;

    public UpdateChecker(Context context, LocaleProvider2 updateSettings) {
        this.context = context;
        this.updateSettings = updateSettings;
    }

    @Override
    public Pair<Integer, String> getLabel() {
        Logger.log("Update/Movement", "Checking for Update...");
        return UpdateResolver.checkForUpdate((String) ConnectivityHelper.getUpdateUrls(this.context).first, this.context, this.updateSettings);
    }
}
