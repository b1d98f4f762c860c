/*
 * Reads the static China-variant flag on every call and returns its negation.
 */
package unnamed;

/**
 * Tells whether HRS Holidays is offered in this build: the China variant has none (its drawer
 * shows no holidays row either).
 */
public class HrsHolidaysProvider {

    public boolean isAvailable() {
        return !FeatureFlags2.isChinaVariant;
    }
}
