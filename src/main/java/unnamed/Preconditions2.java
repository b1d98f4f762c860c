package unnamed;

public final class Preconditions2 {
    /**
     * Throws IllegalStateException naming the class when the value is null.
     */
    public static <T> void checkSet(T t, Class<T> cls) {
        if (t == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static <T> T checkNonNull(T t) {
        // getClass() throws NullPointerException on null, so it serves as the null check.
        t.getClass();
        return t;
    }

    public static <T> T checkNotNullMessage(T t, String str) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(str);
    }

    /**
     * The template must contain exactly one "%s"; otherwise IllegalArgumentException. A Class
     * argument prints its canonical name, and null prints "null".
     */
    public static <T> T checkNotNullFormat(T t, String str, Object obj) {
        if (t != null) {
            return t;
        }
        if (str.contains("%s")) {
            if (str.indexOf("%s") == str.lastIndexOf("%s")) {
                String str2 = "null";
                if (obj instanceof Class) {
                    str2 = ((Class) obj).getCanonicalName();
                } else if (obj != null) {
                    str2 = obj.toString();
                }
                throw new NullPointerException(str.replace("%s", str2));
            }
            throw new IllegalArgumentException("errorMessageTemplate has more than one format specifier");
        }
        throw new IllegalArgumentException("errorMessageTemplate has no format specifiers");
    }
}
