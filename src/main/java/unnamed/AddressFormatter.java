/*
 * Only the static Companion.format does any work, and neither class can be instantiated.
 */
package unnamed;

/**
 * Formats the place part of an address: the city, followed by the district in brackets when there
 * is one.
 */
public final class AddressFormatter {

    private AddressFormatter() {
    }

    public static final class Companion {

        private Companion() {
        }

        public static String format(String city, String district) {
            // A district of only spaces counts as missing: ("Berlin", " ") gives "Berlin", while
            // ("Berlin", "Mitte") gives "Berlin (Mitte)".
            if (district == null || district.trim().isEmpty()) {
                return city;
            }
            return city + " (" + district + ")";
        }
    }
}
