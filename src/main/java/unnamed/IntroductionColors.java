/*
 * Holds three nullable colours that the hex setters fill by parsing. isValid() tells whether all
 * three parsed, and the store checks it before saving.
 */
package unnamed;

import android.graphics.Color;

/**
 * The three colours of the feature introduction overlay; a colour set from an unparsable hex is null.
 */
public final class IntroductionColors {
    /**
     * Integer rather than int, so that null can mark a colour that failed to parse.
     */
    private Integer backgroundColor;
    private Integer primaryTextColor;
    private Integer secondaryTextColor;

    public IntroductionColors(Integer backgroundColor, Integer primaryTextColor, Integer secondaryTextColor) {
        this.backgroundColor = backgroundColor;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getPrimaryTextColor() {
        return primaryTextColor;
    }

    public Integer getSecondaryTextColor() {
        return secondaryTextColor;
    }

    /**
     * Overwrites the old colour even when parsing fails, so a bad hex clears a previously valid
     * value. The parsed value, or null, is returned.
     */
    public Integer setBackgroundColorHex(String hex) {
        return backgroundColor = parse(hex);
    }

    public Integer setPrimaryTextColorHex(String hex) {
        return primaryTextColor = parse(hex);
    }

    public Integer setSecondaryTextColorHex(String hex) {
        return secondaryTextColor = parse(hex);
    }

    public boolean isValid() {
        return backgroundColor != null && primaryTextColor != null && secondaryTextColor != null;
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. The IllegalArgumentException
     * it throws for an unknown colour becomes null here.
     */
    private static Integer parse(String hex) {
        try {
            return Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
