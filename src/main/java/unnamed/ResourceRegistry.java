/*
 * Lookup of FavoriteResult entries by name or by favorite, plus the set of known names.
 */
package unnamed;

import java.util.HashSet;

public interface ResourceRegistry {

    FavoriteResult findByName(String resourceName);

    HashSet<String> getNames();

    FavoriteResult findByKey(FavoriteHotel favorite);
}
