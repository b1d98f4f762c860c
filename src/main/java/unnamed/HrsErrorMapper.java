/*
 * Reduces a service exception to one of two configuration error codes by looking only at its
 * numeric code.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

/**
 * Maps a web service error to the error codes of the corporate configuration: 101 when the
 * service could not be reached, 100 for any other error.
 */
public final class HrsErrorMapper {

    public static final int ERROR_UNKNOWN = 100;
    public static final int ERROR_NO_CONNECTION = 101;

    private HrsErrorMapper() {
    }

    public static int map(HRSException exception) {
        // A null code counts as unknown, and any code outside the two connection codes maps to the
        // unknown error.
        Integer code = exception.getCode();
        // 10100: the request failed with an IOException; 9900: no network at all.
        if (code != null && (code == 10100 || code == 9900)) {
            return ERROR_NO_CONNECTION;
        }
        return ERROR_UNKNOWN;
    }
}
