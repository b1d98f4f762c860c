/*
 * Callback that receives the key string of a property whose value changed.
 */
package unnamed;

public interface BookingPropertyListener {
    void onPropertyChanged(String key);
}
