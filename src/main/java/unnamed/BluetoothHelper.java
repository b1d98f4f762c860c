/*
 * A lazily created process-wide singleton with two counters that callers update under the instance
 * lock. Bookings add up over calls, while each update overwrites the reservation count.
 */
package unnamed;

/**
 * The app-wide tracking statistics that screens inject (as trackingPreferences and the like):
 * the bookings made in this process and the number of reservations from the last sync.
 */
public class BluetoothHelper {
    private static BluetoothHelper instance;

    private int bookingsAdded;
    private int reservationCount;

    /**
     * The method lock makes concurrent first calls create one instance only.
     */
    public static synchronized BluetoothHelper getInstance() {
        if (instance == null) {
            instance = new BluetoothHelper();
        }
        return instance;
    }

    /**
     * Called once a booking was made.
     */
    public synchronized void markBookingAdded() {
        // Uses the same lock as updateStatistics, so increments from different threads are not
        // lost.
        bookingsAdded++;
    }

    /**
     * Keeps the number of reservations that the last sync found.
     */
    public synchronized void updateStatistics(int reservationCount) {
        // Replaces the earlier count rather than adding to it.
        this.reservationCount = reservationCount;
    }

}
