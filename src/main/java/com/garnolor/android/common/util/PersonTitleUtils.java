package com.garnolor.android.common.util;

public final class PersonTitleUtils {
    public PersonTitleUtils() {
    }

    /**
     * The title of the passenger (Mr, Ms or no title)
     */
    public enum Title {
        NO_TITLE,
        MALE,
        FEMALE
    }

    /**
     * Parses a title provided by a service (MALE | FEMALE, case-insensitive) into a Title.
     *
     * @param serverTitle the title provided over a service
     * @return parsed title, NO_TITLE if not recognized
     */
    public static Title parseTitle(final String serverTitle) {
        final Title parsedTitle;
        // equalsIgnoreCase returns false for null, so a null title parses to NO_TITLE.
        if ("MALE".equalsIgnoreCase(serverTitle)) {
            parsedTitle = Title.MALE;
        } else if ("FEMALE".equalsIgnoreCase(serverTitle)) {
            parsedTitle = Title.FEMALE;
        } else {
            parsedTitle = Title.NO_TITLE;
        }
        return parsedTitle;
    }

    /**
     * Formats a title to the service format (MALE | FEMALE).
     *
     * @param clientTitle the title to format
     * @return formatted title, null for NO_TITLE
     */
    public static String formatTitle(final Title clientTitle) {
        String formattedTitle = null;
        // A null title throws here, because switch cannot take null. NO_TITLE falls to default and
        // returns null, so parse(format(NO_TITLE)) gives NO_TITLE back.
        switch (clientTitle) {
            case MALE:
                formattedTitle = "MALE";
                break;
            case FEMALE:
                formattedTitle = "FEMALE";
                break;
            default:
                break;
        }
        return formattedTitle;
    }
}
