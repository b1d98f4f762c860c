/*
 * Null-safe string helpers: an emptiness test, and a join that skips null and empty parts and puts
 * an underscore between the parts it keeps.
 */
package unnamed;

public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Joins the non-empty parts with an underscore.
     */
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!isEmpty(part)) {
                // The separator goes only between kept parts, so ("a", null, "b") gives "a_b", and
                // all-empty input gives "".
                if (builder.length() > 0) {
                    builder.append('_');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
