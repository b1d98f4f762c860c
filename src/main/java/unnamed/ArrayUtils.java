/*
 * Two static array helpers that accept a null array and compare entries with equals.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small array helpers.
 */
public class ArrayUtils {

    /**
     * True when the array holds an element equal to value; a null array holds nothing.
     */
    public static boolean contains(Object[] array, Object value) {
        // Arrays.asList wraps the array without copying, so this is a linear equals scan; a null
        // value matches a null element.
        return array != null && Arrays.asList(array).contains(value);
    }

    /**
     * The entries of array that are among the wanted values, in the order of array.
     */
    public static String[] collectMatches(String[] array, String... wanted) {
        // With no wanted values nothing matches, and an entry repeated in array is repeated in the
        // result, e.g. ["a","b","a"] wanting "a" gives ["a","a"].
        List<String> wantedList = Arrays.asList(wanted);
        List<String> matches = new ArrayList<>();
        if (array != null) {
            for (String entry : array) {
                if (wantedList.contains(entry)) {
                    matches.add(entry);
                }
            }
        }
        return matches.toArray(new String[0]);
    }
}
