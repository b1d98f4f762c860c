/*
 * getLevel returns a present level unchanged, so 1 stays 1, and maps a null preference to 0.
 */
package unnamed;

/**
 * The level of a hotel in the customer's preferences; a hotel without one has level 0, and level
 * 1 is a preferred hotel.
 */
public final class CustomerPreferences {

    private CustomerPreferences() {
    }

    public static int getLevel(Integer customerPreference) {
        return customerPreference != null ? customerPreference : 0;
    }
}
