package unnamed;

/**
 * Pair of strings; the constructor accepts null for either.
 */
public class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String str, String str2) {
        this.key = str;
        this.value = str2;
    }
}
