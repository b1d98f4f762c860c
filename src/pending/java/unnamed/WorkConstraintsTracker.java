/*
 * Combines seven constraint controllers built on the application context and reports work ids to a
 * ListChangeCallback. Controllers report through a and b: a keeps only the ids that pass every
 * controller and hands them to onItemsRemoved, while b forwards the reported ids unchanged to
 * onItemsAdded. replaceWorkSpecs gives every controller the new work specs, and resetControllers
 * resets them all. A single lock object serialises all of these, including callback delivery.
 */
package unnamed;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages all the {@link ConstraintController}s and tells whether a piece of work can run.
 */
public class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final ListChangeCallback callback;
    public final ConstraintController<?>[] controllers;
    public final Object lock;

    public WorkConstraintsTracker(
            Context context,
            TaskExecutor2 taskExecutor,
            ListChangeCallback callback
    ) {

        Context appContext = context.getApplicationContext();
        this.callback = callback;
        this.controllers = new ConstraintController<?>[]{
                new SubscriptionFilter(appContext, taskExecutor),
                new BatteryChargingController(appContext, taskExecutor),
                new PrivacyModeFilter(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor)
        };
        this.lock = new Object();
    }

    @Override
    public void a(List<String> workSpecIds) {
        // An id reported here is passed on only if no controller constrains it, and failing ids
        // are left out of this notification; with a null callback, results are only logged.
        synchronized (lock) {
            List<String> constraintsMet = new ArrayList<>();
            for (String id : workSpecIds) {
                // areConstraintsMet takes the same lock again, which is allowed because Java
                // monitors are reentrant.
                if (areConstraintsMet(id)) {
                    Logger.get().a(TAG, String.format("Constraints met for %s", id));
                    constraintsMet.add(id);
                }
            }
            if (callback != null) {
                callback.onItemsRemoved(constraintsMet);
            }
        }
    }

    @Override
    public void b(List<String> workSpecIds) {
        synchronized (lock) {
            if (callback != null) {
                // The ids go to the callback unfiltered, unlike in a.
                callback.onItemsAdded(workSpecIds);
            }
        }
    }

    /**
     * @param id The {@link WorkSpec} Id
     * @return {@code true} if no controller constrains the work, {@code false} otherwise
     */
    public boolean areConstraintsMet(String id) {
        synchronized (lock) {
            // Stops at the first controller, in array order, that constrains the id, so only that
            // controller is logged.
            for (ConstraintController<?> controller : controllers) {
                if (controller.isWorkSpecConstrained(id)) {
                    Logger.get().a(
                            TAG, String.format("Work %s constrained by %s", id, controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Replaces the tracked {@link WorkSpec}s with the given {@link Iterable} of
     * {@link WorkSpec}s.
     *
     * @param workSpecs The new {@link Iterable} of {@link WorkSpec}s.
     */
    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        synchronized (lock) {
            // Callbacks are detached first so that no controller reports into this tracker while
            // the specs are being replaced; they are reattached only after every controller holds
            // the new specs.
            for (ConstraintController<?> controller : controllers) {
                controller.setCallback(null);
            }
            for (ConstraintController<?> controller : controllers) {
                controller.replace(workSpecs);
            }
            for (ConstraintController<?> controller : controllers) {
                controller.setCallback(this);
            }
        }
    }

    /**
     * Resets all the controllers.
     */
    public void resetControllers() {
        synchronized (lock) {
            // Holding the lock keeps a reset from interleaving with replacement or callback
            // handling.
            for (ConstraintController controller : this.controllers) {
                controller.reset();
            }
        }
    }
}
