package com.ad4screen.sdk.service.modules.inapp.model;

/**
 * Defines a dynamic geofence event<br>
 *
 * ENTER = When the user enters the geofence<br>
 * EXIT = When the user leaves the geofence<br>
 */
public enum GeofenceTransition {
    // Enum type, value
    ENTER("enter"),
    EXIT("exit");

    // The Enum value
    public String mValue;

    /**
     * Default Constructor
     *
     * @param value Enum value
     */
    private GeofenceTransition(String value) {
        // The stored string is the form fromString accepts and getValue returns.
        mValue = value;
    }

    /**
     * Get the enum for a specific value
     *
     * @param text the value
     * @return the corresponding enum
     * @throws IllegalArgumentException value does not exist
     */
    public static GeofenceTransition fromString(String text) throws IllegalArgumentException {
        if (text != null) {
            // Surrounding whitespace is dropped and the match ignores case, so " Enter " resolves
            // to ENTER.
            text = text.trim();
            for (GeofenceTransition t : GeofenceTransition.values()) {
                if (text.equalsIgnoreCase(t.getValue())) {
                    return t;
                }
            }
        }
        // A null text or a text matching no value ends here, and the message then reads "null" for
        // null input.
        throw new IllegalArgumentException("No enum with text " + text + " found");
    }

    /**
     * Get a String value for an enum
     *
     * @return value
     */
    public String getValue() {
        return mValue;
    }
}
