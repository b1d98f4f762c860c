package unnamed;

/**
 * A spinner entry of the hotel review's age group: the key sent to the server and the label shown.
 */
public class PersonAgeTypeItem {
    public final String key;
    public final String label;

    public PersonAgeTypeItem(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return label;
    }
}
