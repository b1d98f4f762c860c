/*
 * Reads and writes three overlay colors through PreferenceStore3 under fixed keys.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.garnolor.android.common_ui.R$color;

public class OverlayStyleStore {
    public final PreferenceStore3 store;
    public final Context context;

    public OverlayStyleStore(PreferenceStore3 preferenceStore, Context context) {
        this.store = preferenceStore;
        this.context = context;
    }

    public ThemeColors getStyle() {
        // A missing background key falls back to the overlay background color resource, and both
        // missing text keys fall back to -1.
        return new ThemeColors(this.store.getInt("BACKGROUND_COLOR_KEY", ContextCompat.getColor(this.context, R$color.introductory_overlay_background_color)), this.store.getInt("PRIMARY_TEXT_COLOR_KEY", -1), this.store.getInt("SECONDARY_TEXT_COLOR_KEY", -1));
    }

    public boolean saveStyle(ThemeColors style) {
        // An incomplete style writes nothing and returns false. Otherwise getPrimary goes to the
        // background key, getSecondary to the primary text key and getAccent to the secondary text
        // key.
        if (!style.hasAllColors()) {
            return false;
        }
        this.store.putInt("BACKGROUND_COLOR_KEY", style.getPrimary());
        this.store.putInt("PRIMARY_TEXT_COLOR_KEY", style.getSecondary());
        this.store.putInt("SECONDARY_TEXT_COLOR_KEY", style.getAccent());
        return true;
    }
}
