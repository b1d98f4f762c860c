/*
 * A single shared instance, reachable as INSTANCE, Companion or Matcher. It maps six-digit codes
 * to their paired status codes and checks a received code against both.
 */
package unnamed;

/**
 * Error codes of the HRS web services. The services answer with the six-digit codes; older
 * answers carry the negative status code paired with them, so both count as the same error.
 */
public final class ErrorCodes {
    public static final ErrorCodes INSTANCE = new ErrorCodes();
    public static final ErrorCodes Companion = INSTANCE;
    public static final ErrorCodes Matcher = INSTANCE;

    private ErrorCodes() {
    }

    /**
     * True when code is errorCode or the status code paired with it; a null code matches nothing.
     */
    public boolean matches(Integer code, int errorCode) {
        if (code == null) {
            return false;
        }
        // For example, matches(-7000, 509076) and matches(509076, 509076) are true, but
        // matches(-7000, 509061) is false because that code pairs with -7100. The comparison code
        // == errorCode unboxes code, which the null check above makes safe.
        return code == errorCode || code.equals(getStatusErrorCode(errorCode));
    }

    /**
     * The negative status code paired with a six-digit code (the pairs that ExceptionMessages
     * shows with one text), or null when it has none.
     */
    public Integer getStatusErrorCode(int errorCode) {
        switch (errorCode) {
            case 509076:
                return -7000;
            case 509061:
                return -7100;
            case 509077:
                return -7006;
            case 509064:
                return -7001;
            case 503000:
                return -5000;
            case 503059:
                return -5005;
            case 503061:
                return -5006;
            default:
                return null;
        }
    }
}
