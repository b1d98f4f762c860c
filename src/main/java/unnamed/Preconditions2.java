/*
 * Static null and state checks that either return the checked reference or throw with a message.
 */
package unnamed;

public final class Preconditions2 {
    public static <T> void checkSet(T reference, Class<T> type) {
        if (reference == null) {
            // Unlike the other checks, a missing value here is reported as IllegalStateException
            // naming the type, e.g. "java.lang.String must be set".
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static <T> T checkNonNull(T reference) {
        // Calling getClass forces a NullPointerException when the reference is null; its result is
        // discarded.
        reference.getClass();
        return reference;
    }

    public static <T> T checkNotNullMessage(T reference, String errorMessage) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(errorMessage);
    }

    public static <T> T checkNotNullFormat(T reference, String errorMessageTemplate, Object errorMessageArg) {
        if (reference != null) {
            return reference;
        }
        // On null, the template must hold exactly one %s: "%s is null" with String.class becomes
        // "java.lang.String is null"; no placeholder or several placeholders throw
        // IllegalArgumentException instead.
        if (errorMessageTemplate.contains("%s")) {
            if (errorMessageTemplate.indexOf("%s") == errorMessageTemplate.lastIndexOf("%s")) {
                String argText = "null";
                // Class arguments print their canonical name, other arguments their toString, and
                // a null argument the text null.
                if (errorMessageArg instanceof Class) {
                    argText = ((Class) errorMessageArg).getCanonicalName();
                } else if (errorMessageArg != null) {
                    argText = errorMessageArg.toString();
                }
                throw new NullPointerException(errorMessageTemplate.replace("%s", argText));
            }
            throw new IllegalArgumentException("errorMessageTemplate has more than one format specifier");
        }
        throw new IllegalArgumentException("errorMessageTemplate has no format specifiers");
    }
}
