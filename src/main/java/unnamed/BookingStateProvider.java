/*
 * A single yes-or-no query that callers can ask at any time.
 */
package unnamed;

/**
 * A screen part that can tell whether a booking it started is still running.
 */
public interface BookingStateProvider {

    boolean isBookingActive();
}
