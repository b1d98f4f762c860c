package unnamed;

/**
 * Listener called with the result of a successful task.
 *
 * @param <TResult> The type of the result.
 */
public interface SuccessListener<TResult> {
    /**
     * Called with the result of the task.
     *
     * @param result the result.
     */
    void onSuccess(TResult result);
}
