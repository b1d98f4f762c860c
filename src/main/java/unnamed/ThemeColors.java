/*
 * Holds three optional theme colors. The constructor's defaults can be replaced by parsed color
 * strings, and hasAllColors reports whether every slot still holds a color.
 */
package unnamed;

import android.graphics.Color;

public class ThemeColors {

    public Integer primary;
    public Integer secondary;
    public Integer accent;

    public ThemeColors(int defPrimary, int defSecondary, int defAccent) {
        this.primary = defPrimary;
        this.secondary = defSecondary;
        this.accent = defAccent;
    }

    public Integer getPrimary() {
        return primary;
    }

    public Integer getSecondary() {
        return secondary;
    }

    public Integer getAccent() {
        return accent;
    }

    public boolean hasAllColors() {
        return primary != null && secondary != null && accent != null;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unrecognized string; that case
     * becomes null.
     */
    public Integer parseColorOrNull(String colorRgb) {
        try {
            return Color.parseColor(colorRgb);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public Integer setPrimary(String colorRgb) {
        // Bad input clears the slot to null rather than keeping the old color, so hasAllColors
        // turns false; the return value lets callers check each call.
        primary = parseColorOrNull(colorRgb);
        return primary;
    }

    public Integer setSecondary(String colorRgb) {
        secondary = parseColorOrNull(colorRgb);
        return secondary;
    }

    public Integer setAccent(String colorRgb) {
        accent = parseColorOrNull(colorRgb);
        return accent;
    }
}
