package unnamed;

/**
 * Plain mutable holder pairing a name with its ValueDetails; its fields are public as well as
 * exposed by getters.
 */
public class PendingValueHolder {

    public String name;
    public ValueDetails value;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the value
     */
    public ValueDetails getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(ValueDetails value) {
        this.value = value;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
}
