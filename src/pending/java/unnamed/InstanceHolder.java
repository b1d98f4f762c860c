/*
 * Keeps one static ListenerRegistry; getInstance returns it as a Logger3, and register adds
 * loggers to it.
 */
package unnamed;

public class InstanceHolder {

    public static ListenerRegistry sharedInstance = new ListenerRegistry();

    public static Logger3 getInstance() {
        return sharedInstance;
    }

    public static void register(Logger3 logger) {
        sharedInstance.add(logger);
    }
}
