package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Shared converter that uses the ISO date-time format "yyyy-MM-dd'T'HH:mm:ss".
 */
public final class IsoDateFormats {
    /**
     * Every caller shares this single converter instance.
     */
    public static Gson getIsoDateFormat() {
        return isoDateFormat;
    }

    public static final Gson isoDateFormat = new GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        .create();
}
