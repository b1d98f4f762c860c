package unnamed;

/**
 * Abstract base for char matchers.
 */
public abstract class AbstractCharMatcher extends CharMatcher
{
}
