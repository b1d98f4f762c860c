/*
 * Cancels WorkManager work as a Runnable whose outcome is reported through an Operation. The
 * factories return subclasses whose doWork cancels one work spec by id, or every spec with a given
 * name, inside one database transaction. Afterwards they ask the schedulers to schedule remaining
 * eligible work, which for names happens only when allowReschedule is set. run calls doWork and
 * marks the operation SUCCESS, or a Failure carrying what was thrown.
 */
package unnamed;

import androidx.work.Operation;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.Schedulers;

import androidx.room.RoomDatabase;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;
import java.util.UUID;

public abstract class CancelWorkRunnable implements Runnable {

    public final OperationImpl operation = new OperationImpl();

    public static CancelWorkRunnable forUuid(final UUID id,
                                             final WorkManagerImpl workManager) {
        return new CancelWorkRunnable() {
            @Override
            public void doWork() {
                RoomDatabase workDatabase = workManager.getWorkDatabase();
                workDatabase.beginTransaction();
                try {
                    cancel(workManager, id.toString());
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // Rescheduling runs only after the transaction has ended.
                rescheduleEligibleWork(workManager);
            }
        };
    }

    public static CancelWorkRunnable forName(final String name,
                                             final WorkManagerImpl workManager,
                                             final boolean allowReschedule) {
        return new CancelWorkRunnable() {
            @Override
            public void doWork() {
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                workDatabase.beginTransaction();
                try {
                    // Every spec with the name is cancelled in the same transaction, so the state
                    // changes commit together or not at all.
                    for (String workSpecId :
                            workDatabase.workSpecDao().getWorkSpecIdsForName(name)) {
                        cancel(workManager, workSpecId);
                    }
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                if (allowReschedule) {
                    rescheduleEligibleWork(workManager);
                }
            }
        };
    }

    public abstract void doWork();

    public void cancel(WorkManagerImpl workManager, String workSpecId) {
        // Database states, including those of dependents, are changed before the processor and
        // schedulers are told to stop the work.
        cancelDependents(workManager.getWorkDatabase(), workSpecId);
        workManager.getProcessor().stopAndCancelWork(workSpecId);
        for (Scheduler scheduler :
                workManager.getSchedulers()) {
            scheduler.cancel(workSpecId);
        }
    }

    public Operation getFuture() {
        return operation;
    }

    public final void cancelDependents(WorkDatabase workDatabase,
                                       String workSpecId) {
        WorkSpecDao workSpecDao =
                workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();

        // Do a breadth-first traversal of the dependency graph.
        LinkedList<String> ids = new LinkedList<>();
        ids.add(workSpecId);
        while (!ids.isEmpty()) {
            String id = ids.remove();
            WorkInfo.State state = workSpecDao.getState(id);

            // Finished work keeps its SUCCEEDED or FAILED state; any other state, including
            // CANCELLED, is set to CANCELLED. Dependents are queued in either case.
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDao.setState(WorkInfo.State.CANCELLED, id);
            }

            // No visited set is kept, so a dependent reachable by several paths is processed once
            // per path.
            ids.addAll(dependencyDao.getDependentWorkIds(id));
        }
    }

    /**
     * Schedules the work that is still eligible to run.
     *
     * @param workManagerImpl The current instance of {@link WorkManagerImpl}
     */
    public void rescheduleEligibleWork(WorkManagerImpl workManagerImpl) {
        Schedulers.schedule(
                workManagerImpl.getConfiguration(),
                workManagerImpl.getWorkDatabase(),
                workManagerImpl.getSchedulers());
    }

    @Override
    public void run() {
        // Any Throwable from doWork, errors included, is reported through the operation instead of
        // being thrown from run.
        try {
            doWork();
            operation.markState(Operation.SUCCESS);
        } catch (Throwable throwable) {
            operation.markState(new Operation.State.Failure(throwable));
        }
    }
}
