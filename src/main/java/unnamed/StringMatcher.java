package unnamed;

/**
 * Checks whether an input matches a given string.
 */
public interface StringMatcher<T, P, I> {

    boolean matches(I input, String value);
}
