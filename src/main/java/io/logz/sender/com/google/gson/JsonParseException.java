package io.logz.sender.com.google.gson;

/**
 * This exception is raised if there is a serialization or deserialization error.
 */
public class JsonParseException extends RuntimeException {
  /**
   * Kept fixed so serialized forms stay compatible.
   */
  public static final long serialVersionUID = -4086729973971783390L;

  /**
   * Creates exception with the specified message.
   *
   * @param message
   *          explaining the exception source
   */
  public JsonParseException(String message) {
    super(message);
  }

  /**
   * Creates exception with the specified cause.
   *
   * @param cause
   *          original exception that caused this exception to be raised
   */
  public JsonParseException(Throwable cause) {
    // The message comes from the cause's toString(), or stays null when the cause is null.
    super(cause);
  }

  /**
   * Creates exception with the specified message and cause.
   *
   * @param message
   *          explaining the exception source
   * @param cause
   *          original exception that caused this exception to be raised
   */
  public JsonParseException(String message, Throwable cause) {
    super(message, cause);
  }
}
