/*
 * Loads and saves the three overlay colours in a private preferences file. load() never fails
 * because each key has its own default, and save() writes only a fully valid set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Keeps the customised feature introduction colours; without saved ones, white text on dark grey.
 */
public final class IntroductionColorStore {
    public final AppPreferences appPreferences;
    private final SharedPreferences preferences;

    public IntroductionColorStore(AppPreferences appPreferences, Context context) {
        this.appPreferences = appPreferences;
        this.preferences = context.getSharedPreferences("introduction_colors", Context.MODE_PRIVATE);
    }

    public IntroductionColors load() {
        // Each key falls back on its own, so a file holding only background still gives white and
        // light-grey text.
        return new IntroductionColors(preferences.getInt("background", Color.DKGRAY),
                preferences.getInt("primaryText", Color.WHITE), preferences.getInt("secondaryText", Color.LTGRAY));
    }

    /**
     * Returns false, storing nothing, when a colour is invalid.
     */
    public boolean save(IntroductionColors colors) {
        // Checking validity first keeps a half-parsed colour set from overwriting the stored one.
        if (!colors.isValid()) {
            return false;
        }
        // All three values go through one editor, so they are applied together. apply() writes
        // asynchronously and does not report failure.
        preferences.edit().putInt("background", colors.getBackgroundColor())
                .putInt("primaryText", colors.getPrimaryTextColor())
                .putInt("secondaryText", colors.getSecondaryTextColor()).apply();
        return true;
    }
}
