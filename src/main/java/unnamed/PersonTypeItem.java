/*
 * An immutable key and label pair; only the key has a getter, and toString() returns the label.
 */
package unnamed;

/**
 * A spinner entry of the hotel review's traveller type (private, business, ...): the key sent to the server and the label shown.
 */
public class PersonTypeItem {
    public final String key;
    public final String label;

    public PersonTypeItem(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Adapters that render items through toString() show the label.
        return label;
    }
}
