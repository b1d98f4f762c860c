package unnamed;

/**
 * A spinner entry of the hotel review's age group: the key sent to the server and the label shown.
 */
public class PersonAgeTypeItem extends PersonTypeItem {

    public PersonAgeTypeItem(String key, String label) {
        super(key, label);
    }
}
