package unnamed;

/**
 * Shared converter that uses the ISO date-time format "yyyy-MM-dd'T'HH:mm:ss".
 */
public final class IsoDateFormats {
    /**
     * Every caller shares this single converter instance.
     */
    public static JsonConverter getIsoDateFormat() {
        return isoDateFormat;
    }

    public static final JsonConverter isoDateFormat = new JsonConverterBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        .create();
}
