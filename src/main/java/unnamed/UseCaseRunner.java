/*
 * run calls the block and sorts its outcome into success or failure; runSafely runs it the same
 * way and logs a failure before returning the result unchanged.
 */
package unnamed;

/**
 * Runs a use case's work on a receiver and wraps the outcome: the value on success, the exception
 * on failure.
 */
public final class UseCaseRunner {

    private UseCaseRunner() {
    }

    public interface Block<R, T> {
        T invoke(R receiver) throws Exception;
    }

    /**
     * Exceptions of the given type become a failure; any other exception is thrown on.
     */
    public static <R, T, E extends Exception> SuccessOrFailure<T, E> run(R receiver, Class<E> failureType, Block<R, T> block) {
        try {
            return SuccessOrFailure.success(block.invoke(receiver));
        } catch (Exception e) {
            // isInstance also matches subclasses: with IOException as the failure type, a
            // FileNotFoundException becomes a failure, while an IllegalStateException is thrown
            // on.
            if (failureType.isInstance(e)) {
                return SuccessOrFailure.failure(failureType.cast(e));
            }
            // Checked exceptions are wrapped because the method declares none; Errors are never
            // caught at all.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Like run, but also logs the failure.
     */
    public static <R, T, E extends Exception> SuccessOrFailure<T, E> runSafely(R receiver, Class<E> failureType, Block<R, T> block) {
        SuccessOrFailure<T, E> result = run(receiver, failureType, block);
        if (result.isFailure()) {
            Logger.error(LogTags.tagOf(UseCaseRunner.class), "Use case failed", result.error);
        }
        return result;
    }
}
