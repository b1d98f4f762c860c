/*
 * Runs submitted tasks one at a time, in submission order, on a wrapped executor. Each queued
 * wrapper starts the next task when it finishes, even if it throws. active holds the running task,
 * and null means idle, which is the only case where execute starts the queue itself.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import androidx.annotation.Nullable;

public class SerialExecutor implements Executor {

  public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
  public final Executor executor;
  public @Nullable Runnable active;

  public SerialExecutor(Executor executor) {
    this.executor = executor;
  }

  public synchronized void scheduleNext() {
    if ((active = tasks.poll()) != null) {
      executor.execute(active);
    }
  }
  @Override
  public synchronized void execute(final Runnable command) {
    tasks.offer(
        new Runnable() {
          @Override
          public void run() {
            try {
              command.run();
            } finally {
              scheduleNext();
            }
          }
        });
    if (active == null) {
      scheduleNext();
    }
  }
}
