/*
 * Shared matcher instance that passes the description "CharMatcher.none()" to its superclass.
 */
package unnamed;

/**
 * Matcher described as "CharMatcher.none()".
 */
public final class NoneMatcher extends AfterAppCheckTokenFetcher {
  public static final NoneMatcher INSTANCE = new NoneMatcher();

  public NoneMatcher() {
    super("CharMatcher.none()");
  }

  @Override
  public final boolean matches(char c) {
    throw null;
  }
}
