package unnamed;

/**
 * One detection of the device position; the listener hears the outcome once per start or retry.
 */
public interface LocationOneShot {

    void setListener(LocationOneShotListener listener);

    void start();

    void retry();

    void cancel();
}
