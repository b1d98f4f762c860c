/*
 * Holds the command queue and turns a back navigation into a dispatched command.
 */
package unnamed;

/**
 * Sends navigation commands through the queue that the activity's navigator is bound to.
 */
public class Router {

    public final MessageQueue commandQueue;

    public Router(MessageQueue commandQueue) {
        this.commandQueue = commandQueue;
    }

    public void navigateBack() {
        // Each call sends a one-element array holding a new PopCommand.
        commandQueue.dispatch(new ResultItem[]{new PopCommand()});
    }
}
