/*
 * Moves running work into the foreground on request. setForegroundAsync queues a task on the task
 * executor and returns a future that is completed when the task runs. The task checks the work's
 * state in the database, tells the ForegroundProcessor to start foreground for that id, then sends
 * the foreground info to a service through an Intent. Any failure, including work that has already
 * finished, completes the future with the exception instead of throwing to the caller.
 */
package unnamed;

import androidx.work.impl.model.WorkSpecDao;
import androidx.work.ForegroundUpdater;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;

import java.util.UUID;

public class WorkForegroundUpdater implements ForegroundUpdater {

    public static final String TAG = LogFactory.tag("WMFgUpdater");

    public final WorkTaskExecutor taskExecutor;
    public final ForegroundProcessor foregroundProcessor;
    public final WorkSpecDao workSpecDao;

    public WorkForegroundUpdater(
            WorkDatabase workDatabase,
            ForegroundProcessor foregroundProcessor,
            WorkTaskExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        // Only the WorkSpecDao is kept from the database.
        this.workSpecDao = workDatabase.workSpecDao();
    }

    @Override
    public ListenableResult<Void> setForegroundAsync(final Context context,
                                                     final UUID id,
                                                     final ForegroundInfo foregroundInfo) {
        SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.execute(() -> {
            try {
                // If the future was cancelled before the task runs, all work is skipped, but
                // set(null) is still called, which leaves a cancelled future unchanged.
                if (!future.isCancelled()) {
                    String workSpecId = id.toString();
                    WorkInfo.State state = workSpecDao.getState(workSpecId);
                    // A missing row (null state) or a finished state means the worker already
                    // returned its Result, so going to the foreground is refused.
                    if (state == null || state.isFinished()) {
                        throw new IllegalStateException("Calls to setForegroundAsync() must complete"
                                                                + " before a ListenableWorker signals completion of work by returning an"
                                                                + " instance of Result.");
                    }
                    // The processor is told first and the service Intent is sent second; if
                    // startForeground throws, no service is started.
                    foregroundProcessor.startForeground(workSpecId, foregroundInfo);

                    // Hand the foreground info to the foreground service.
                    Intent intent = androidx.work.impl.foreground.a.a(context, workSpecId, foregroundInfo);
                    context.startService(intent);
                }
                future.set(null);
            } catch (Throwable throwable) {
                // Catching Throwable means every failure, including Errors, reaches the caller
                // only through the future.
                future.setException(throwable);
            }
        });
        return future;
    }
}
