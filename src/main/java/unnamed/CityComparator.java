/*
 * Ranks rows by type first and only then by letters, so a history row always comes before any
 * plain city row, however their letters compare.
 */
package unnamed;

import com.garnolor.android.common.model.searchlocation.CityModel;

import java.util.Comparator;

/**
 * Orders the city list rows: the current city ("4"), the history rows ("3") and the hot cities
 * ("1") on top in that order, then the cities by their index letters.
 */
public final class CityComparator implements Comparator<CityModel> {

    @Override
    public int compare(CityModel first, CityModel second) {
        int byType = Integer.compare(rank(first.getType()), rank(second.getType()));
        return byType != 0 ? byType : String.valueOf(first.getLetters()).compareTo(String.valueOf(second.getLetters()));
    }

    private static int rank(String type) {
        // Any other type, including the plain rows "2" and null, ranks 3.
        return "4".equals(type) ? 0 : "3".equals(type) ? 1 : "1".equals(type) ? 2 : 3;
    }
}
