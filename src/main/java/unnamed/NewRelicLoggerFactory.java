/*
 * A dependency factory with no inputs: get() and the static newInstance both call the no-argument
 * NewRelicLogger constructor, and create() only makes the factory object.
 */
package unnamed;

/**
 * Builds a new NewRelicLogger on every get(); the component scopes it.
 */
public final class NewRelicLoggerFactory implements Factory<NewRelicLogger> {

  @Override
  public NewRelicLogger get() {
    return newInstance();
  }

  public static NewRelicLoggerFactory create() {
    return new NewRelicLoggerFactory();
  }

  public static NewRelicLogger newInstance() {
    return new NewRelicLogger();
  }
}
