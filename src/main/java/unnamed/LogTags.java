/*
 * Turns an object, a Class or the current call stack into a short class name for log output. Every
 * path ends in fit, so no tag is longer than 23 characters. The five one-argument methods all
 * return what tagOf returns.
 */
package unnamed;

/**
 * Builds log tags from the class of an object: the simple class name, cut to the 23 characters
 * that android.util.Log accepts. The no-argument form names the calling class.
 */
public final class LogTags {

    private static final int MAX_TAG_LENGTH = 23;

    private LogTags() {
    }

    public static String tagOf(Object object) {
        if (object == null) {
            return "null";
        }
        // A Class argument is named itself rather than as java.lang.Class.
        Class<?> type = object instanceof Class ? (Class<?>) object : object.getClass();
        String name = type.getSimpleName();
        if (name.isEmpty()) {
            // Anonymous classes have no simple name.
            name = type.getName().substring(type.getName().lastIndexOf('.') + 1);
        }
        return fit(name);
    }

    public static String tagFor(Object object) {
        return tagOf(object);
    }

    public static String getTag(Object object) {
        return tagOf(object);
    }

    public static String of(Object object) {
        return tagOf(object);
    }

    public static String forClass(Object object) {
        return tagOf(object);
    }

    /**
     * Names the class that called the method asking for the tag.
     */
    public static String getTag() {
        // The fixed depth assumes getTag is called directly; calling it through another helper
        // adds a frame and names that helper instead.
        return callerTag(3);
    }

    static String callerTag(int depth) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack.length <= depth) {
            // A stack too short for the depth gives this fixed tag.
            return "HRS";
        }
        String className = stack[depth].getClassName();
        className = className.substring(className.lastIndexOf('.') + 1);
        int inner = className.indexOf('$');
        // The check inner > 0 keeps a name that starts with '$' whole instead of cutting it to
        // nothing, while Outer$Inner becomes Outer.
        if (inner > 0) {
            className = className.substring(0, inner);
        }
        return fit(className);
    }

    private static String fit(String tag) {
        // For example, LoyaltyProgramSpinnerAdapter (28 characters) becomes
        // LoyaltyProgramSpinnerAd.
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }
}
