/*
 * A stateless factory whose get() and newInstance() both construct an AwsBrowserHelper with no
 * arguments; create() returns a fresh factory.
 */
package unnamed;

/**
 * Builds a new AwsBrowserHelper on every get().
 */
public final class CognitoConfigFactory implements Factory<AwsBrowserHelper> {

  @Override
  public AwsBrowserHelper get() {
    return newInstance();
  }

  public static CognitoConfigFactory create() {
    return new CognitoConfigFactory();
  }

  public static AwsBrowserHelper newInstance() {
    return new AwsBrowserHelper();
  }
}
