/*
 * Supplies a display name, choosing the Chinese or the other form by a flag.
 */
package unnamed;

/**
 * A place the search can be centred on (a POI or a map position), named in the user's language.
 */
public interface MapState {

    String getLocalizedName(boolean chinaLanguage);
}
