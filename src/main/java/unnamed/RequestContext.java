package unnamed;

/**
 * Request-wide lookups the remote clients need; the autocompletion answer names countries by the
 * server's country id, which this maps to the ISO-3 code the app uses.
 */
public interface RequestContext {

    /** The ISO-3 country code for the server's country id; an unknown id comes back as it is. */
    String mapCountryId(String countryId);
}
