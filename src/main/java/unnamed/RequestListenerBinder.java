/*
 * Static helper that stores the given builder in a RequestHolder's requestListener field.
 */
package unnamed;

public final class RequestListenerBinder {
    public RequestListenerBinder() {
    }

    public static void setRequestListener(final RequestHolder innerRequest, final UseCaseExecutor.UseCaseExecutorBuilder listener) {
        innerRequest.requestListener = listener;
    }
}
