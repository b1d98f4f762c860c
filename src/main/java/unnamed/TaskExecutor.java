/*
 * Defines abstract hooks that check for the dispatch thread and submit tasks, with or without
 * waiting.
 */
package unnamed;

/**
 * Executes {@link Runnable} tasks.
 */
public abstract class TaskExecutor {

    public abstract boolean isOnDispatchThread();

    public abstract void execute(Runnable task);

    public abstract void executeAndWait(Runnable task);

}
