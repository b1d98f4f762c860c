/*
 * Parses a string to Double only when NumericValidator.DEFAULT accepts it, returning null when the
 * string is rejected or when parsing throws NumberFormatException.
 */
package unnamed;

public class StringParser extends BaseStringParser {
    public static final Double parseDoubleOrNull(String string) {
        try {
            return NumericValidator.DEFAULT.isNumeric(string) ? Double.parseDouble(string) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
