/*
 * Abstract key-value pair whose accessors return non-null strings. of builds a ValueImpl from the
 * two strings.
 */
package unnamed;

import javax.annotation.Nonnull;

public abstract class KeyValuePair2 {

    @Nonnull
    public abstract String getKey();

    @Nonnull
    public abstract String getValue();

    public static KeyValuePair2 of(String key, String value) {
        return new ValueImpl(key, value);
    }
}
