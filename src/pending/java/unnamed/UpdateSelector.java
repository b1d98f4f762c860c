/*
 * Chooses the update source: the disabled source, with a log of why, when the China variant flag
 * is set, and the fallback checker otherwise.
 */
package unnamed;

public class UpdateSelector {
    public final DisabledUpdateSource primary;
    public final UpdateChecker fallback;

    public UpdateSelector(final DisabledUpdateSource primary, final UpdateChecker fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }


    public UpdateSource resolve() {
        if (FeatureFlags2.isChinaVariant) {
            Logger.log("Update/Movement", "Update is disabled for China variant");
            return primary;
        }
        return fallback;
    }
}
