/*
 * Builds a string tag from an object's runtime class, so all instances of the same class get the
 * same tag.
 */
package unnamed;

/**
 * Tags for fragments and back stack entries: the simple name of the component's class, for a
 * companion object the name of the class it belongs to.
 */
public final class TagUtils {

    private TagUtils() {
    }

    public static String getTag(Object component) {
        Class<?> type = component.getClass();
        Class<?> owner = type.getEnclosingClass();
        // A nested class named Companion inside Foo gives "Foo". Any other class, nested or not,
        // gives its own simple name.
        return owner != null && "Companion".equals(type.getSimpleName()) ? owner.getSimpleName() : type.getSimpleName();
    }
}
