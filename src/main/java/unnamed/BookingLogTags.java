package unnamed;

/**
 * The log tag shared by the booking code.
 */
public final class BookingLogTags {

    private BookingLogTags() {
    }

    public static String getTag() {
        return "Booking";
    }
}
