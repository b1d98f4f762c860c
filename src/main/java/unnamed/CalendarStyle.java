/*
 * A mutable tree of style holders. The root holds a header style, a headline day style and a body
 * Attributes object; Attributes holds its own day, month and key-cap styles. Every holder is
 * created up front in a final field, so no branch is ever null and callers change the tree in
 * place through setters. Color and resource fields start at the not-set marker, flags start true
 * and drawables start null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * All style rules of the travel-date calendar, read from the layout attributes. The value 1 marks
 * a color or resource as "not set"; the views then keep their defaults.
 */
public class CalendarStyle {

    /**
     * One instance for the whole life of this style. Its getter hands out this same object, not a
     * copy.
     */
    public final HeaderTheme headerStyle = new HeaderTheme();

    /**
     * style of the days headline (the weekday names above the calendar)
     */
    public final DayStyle dayStyle = new DayStyle();

    /**
     * Holds the body's day style in a second DayStyle, separate from dayStyle, so the headline and
     * the cells can differ.
     */
    public final Attributes attributes = new Attributes();

    /**
     * Returns the same object on every call, so a value set on the result changes this
     * CalendarStyle.
     */
    public HeaderTheme getHeaderStyle() {
        return headerStyle;
    }

    public DayStyle getDayStyle() {
        return dayStyle;
    }

    /**
     * Entry point for the body styles. For example, getAttributes().getDayViewStyle() reaches the
     * day cells.
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * style of the header showing arrival, departure and the selected nights
     */
    public static class HeaderTheme {
        /**
         * All three header parts show by default; only a setter call with false hides one.
         */
        public boolean headerEnabled = true;
        public boolean selectedNightsEnabled = true;
        public boolean separatorEnabled = true;
        /**
         * Both header colors start unset. The body's background is a separate field in Attributes.
         */
        public int backgroundColor = 1;
        public int separatorBackgroundColor = 1;
        /**
         * Resource ids for the three header texts, each unset until given.
         */
        public int arrivalAppearanceResource = 1;
        public int departureAppearanceResource = 1;
        public int selectedNightsAppearanceResource = 1;

        public boolean isHeaderEnabled() {
            return headerEnabled;
        }

        public void setHeaderEnabled(boolean headerEnabled) {
            this.headerEnabled = headerEnabled;
        }

        public boolean isSelectedNightsEnabled() {
            return selectedNightsEnabled;
        }

        public void setSelectedNightsEnabled(boolean selectedNightsEnabled) {
            this.selectedNightsEnabled = selectedNightsEnabled;
        }

        public boolean isSeparatorEnabled() {
            return separatorEnabled;
        }

        public void setSeparatorEnabled(boolean separatorEnabled) {
            this.separatorEnabled = separatorEnabled;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        /**
         * Stores any int without a check, so passing 1 turns the color back into not set.
         */
        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public int getSeparatorBackgroundColor() {
            return separatorBackgroundColor;
        }

        public void setSeparatorBackgroundColor(int separatorBackgroundColor) {
            this.separatorBackgroundColor = separatorBackgroundColor;
        }

        public int getArrivalAppearanceResource() {
            return arrivalAppearanceResource;
        }

        public void setArrivalAppearanceResource(int arrivalAppearanceResource) {
            this.arrivalAppearanceResource = arrivalAppearanceResource;
        }

        public int getDepartureAppearanceResource() {
            return departureAppearanceResource;
        }

        public void setDepartureAppearanceResource(int departureAppearanceResource) {
            this.departureAppearanceResource = departureAppearanceResource;
        }

        public int getSelectedNightsAppearanceResource() {
            return selectedNightsAppearanceResource;
        }

        public void setSelectedNightsAppearanceResource(int selectedNightsAppearanceResource) {
            this.selectedNightsAppearanceResource = selectedNightsAppearanceResource;
        }
    }

    /**
     * style of a day: used for the days headline and for the day cells of the calendar
     */
    public static class DayStyle {
        /**
         * The same class styles the headline and the body cells, each in its own instance.
         */
        public int backgroundColor = 1;
        public int textColor = 1;
        public int greyTextColor = 1;
        /**
         * Holds a resource id, not a size, so it uses the same not-set marker as the other ids.
         */
        public int textSizeResource = 1;
        public int appearanceResource = 1;
        /**
         * Drawables have no marker; null means none was given. There is one each for start, end,
         * between and single start.
         */
        public Drawable startDrawable;
        public Drawable endDrawable;
        public Drawable betweenDrawable;
        public Drawable startSingleDrawable;

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public int getGreyTextColor() {
            return greyTextColor;
        }

        public void setGreyTextColor(int greyTextColor) {
            this.greyTextColor = greyTextColor;
        }

        public int getTextSizeResource() {
            return textSizeResource;
        }

        public void setTextSizeResource(int textSizeResource) {
            this.textSizeResource = textSizeResource;
        }

        public int getAppearanceResource() {
            return appearanceResource;
        }

        public void setAppearanceResource(int appearanceResource) {
            this.appearanceResource = appearanceResource;
        }

        public Drawable getStartDrawable() {
            return startDrawable;
        }

        /**
         * Accepts null, which clears the drawable again.
         */
        public void setStartDrawable(Drawable startDrawable) {
            this.startDrawable = startDrawable;
        }

        public Drawable getEndDrawable() {
            return endDrawable;
        }

        public void setEndDrawable(Drawable endDrawable) {
            this.endDrawable = endDrawable;
        }

        public Drawable getBetweenDrawable() {
            return betweenDrawable;
        }

        public void setBetweenDrawable(Drawable betweenDrawable) {
            this.betweenDrawable = betweenDrawable;
        }

        public Drawable getStartSingleDrawable() {
            return startSingleDrawable;
        }

        public void setStartSingleDrawable(Drawable startSingleDrawable) {
            this.startSingleDrawable = startSingleDrawable;
        }
    }

    /**
     * style of the calendar body: its background, the day cells, the month headers and the key cap
     */
    public static class Attributes {
        /**
         * Background of the whole body, apart from the header's and the month headers' colors.
         */
        public int backgroundColor = 1;
        /**
         * The nested styles are created along with Attributes and held in final fields, so their
         * getters never give null.
         */
        public final DayStyle dayViewStyle = new DayStyle();
        public final MonthViewStyle monthViewStyle = new MonthViewStyle();
        public final KeyCapStyle keycapStyle = new KeyCapStyle();

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public DayStyle getDayViewStyle() {
            return dayViewStyle;
        }

        public MonthViewStyle getMonthViewStyle() {
            return monthViewStyle;
        }

        public KeyCapStyle getKeycapStyle() {
            return keycapStyle;
        }
    }

    /**
     * Style of each month header in the body: a background color and an appearance, both starting
     * unset.
     */
    public static class MonthViewStyle {
        public int backgroundColor = 1;
        public int appearanceStyle = 1;

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public int getAppearanceStyle() {
            return appearanceStyle;
        }

        public void setAppearanceStyle(int appearanceStyle) {
            this.appearanceStyle = appearanceStyle;
        }
    }

    /**
     * style of the key cap shown over a touched day
     */
    public static class KeyCapStyle {
        /**
         * Starts at the not-set marker; overlayTopDrawable stays null until it is set.
         */
        public int textAppearanceStyle = 1;
        public Drawable overlayTopDrawable;

        public int getTextAppearanceStyle() {
            return textAppearanceStyle;
        }

        public void setTextAppearanceStyle(int textAppearanceStyle) {
            this.textAppearanceStyle = textAppearanceStyle;
        }

        public Drawable getOverlayTopDrawable() {
            return overlayTopDrawable;
        }

        public void setOverlayTopDrawable(Drawable overlayTopDrawable) {
            this.overlayTopDrawable = overlayTopDrawable;
        }
    }
}
