/*
 * Builds a single-thread pool whose threads set an Android thread priority. It also runs callables
 * either with the result posted to a Handler or with a bounded wait. newThreadPool pairs
 * PriorityThreadFactory with a ThreadPoolExecutor. executeWithCallback wraps a task in
 * CallbackTask, which runs the callable on an executor thread and posts the result through the
 * handler from MainHandler.get().
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ThreadExecutors {
    public static ThreadPoolExecutor newThreadPool(String threadPrefix, int priority, int keepAliveTimeMs) {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(threadPrefix, priority);
        // With no core threads, one thread at most and an unbounded queue, tasks run one at a time
        // in submission order. The thread ends after keepAliveTimeMs of idle time.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1,
                keepAliveTimeMs, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<>(),
                threadFactory);
        // ThreadPoolExecutor throws IllegalArgumentException for this setting if the keep-alive is
        // not above zero, so keepAliveTimeMs must be positive.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static class PriorityThreadFactory implements ThreadFactory {
        public String namePrefix;
        public int priority;

        public PriorityThreadFactory(String namePrefix, int priority) {
            this.namePrefix = namePrefix;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, namePrefix, priority);
        }

        public static class PriorityThread extends Thread {
            public final int priority;

            public PriorityThread(Runnable target, String name, int priority) {
                // The prefix is used as the whole thread name, so all threads from one factory
                // share it.
                super(target, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // setThreadPriority with only a priority acts on the calling thread, so it has to
                // run here on the new thread.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }
    }

    public static class CallbackTask<T> implements Runnable {
        public Callable<T> callable;
        public ResultConsumer<T> callback;
        public Handler handler;

        public CallbackTask(Handler handler, Callable<T> callable, ResultConsumer<T> callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            T result = null;
            try {
                result = callable.call();
            } catch (Exception e) {
                // A failed task is reported to the callback as a null result.
            }
            final ResultConsumer<T> consumer = callback;
            final T callbackResult = result;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the handler's thread after the callable has finished on the executor
                    // thread.
                    consumer.accept(callbackResult);
                }
            });
        }
    }

    public static <T> void executeWithCallback(Executor executor, Callable<T> task, ResultConsumer<T> callback) {
        Handler threadHandler = MainHandler.get();
        executor.execute(new CallbackTask<T>(threadHandler, task, callback));
    }

    public static <T> T submitWithTimeout(ExecutorService executor, Callable<T> task, int timeoutMillis) throws InterruptedException {
        Future<T> future = executor.submit(task);
        try {
            return future.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            // A timeout is turned into an InterruptedException with the message "timeout". A task
            // failure becomes a RuntimeException that wraps the ExecutionException.
            throw new InterruptedException("timeout");
        }
    }
}
