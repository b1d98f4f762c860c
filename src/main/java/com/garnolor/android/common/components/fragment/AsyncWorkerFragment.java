/*
 * Runs performOperation on an AsyncTask and passes each stage of the task back to a callback that
 * is looked up again every time. Because the instance is retained, results from a task started
 * before activity re-creation still reach this fragment. finish either hands a result on or keeps
 * it in three fields until onAttach calls deliverPendingResult.
 */
package com.garnolor.android.common.components.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dagger.android.HasAndroidInjector;

/**
 * Headless, retained fragment that runs one operation off the main thread and reports to its
 * callback: the target fragment when one is set, else the host activity. A result that arrives
 * while no callback is attached is kept and handed over on the next attach.
 *
 * @param <C> the callback type
 * @param <R> the result type
 * @param <P> the parameter type
 */
public abstract class AsyncWorkerFragment<C, R, P> extends Fragment {
    /**
     * The application context, so it stays valid after the activity this fragment was attached to
     * is gone.
     */
    public Context appCtx;
    private WorkerTask task;
    private boolean hasPendingResult;
    private boolean pendingCancelled;
    private R pendingResult;

    public abstract void onPreOperation(C callback);

    public abstract R performOperation(P... params);

    public abstract void onOperationProgress(C callback, Void... values);

    public abstract void onOperationDone(R result, C callback);

    public abstract void onOperationCancelled(R result, C callback);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without retaining, a configuration change would create a new fragment while the running
        // task still reported to the old one.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appCtx = context.getApplicationContext();
        deliverPendingResult();
    }

    /**
     * Injects this fragment through the first host (parent fragments, activity, application)
     * that provides an Android injector.
     */
    protected void inject() {
        Fragment parent = this;
        // Parent fragments are checked from the nearest outward, and only the first injector found
        // is used.
        while ((parent = parent.getParentFragment()) != null) {
            if (parent instanceof HasAndroidInjector) {
                ((HasAndroidInjector) parent).androidInjector().inject(this);
                return;
            }
        }
        Activity activity = getActivity();
        // Falls back to the activity, then to its application. If none of them provides an
        // injector, nothing is injected and no error is raised.
        if (activity instanceof HasAndroidInjector) {
            ((HasAndroidInjector) activity).androidInjector().inject(this);
        } else if (activity != null && activity.getApplication() instanceof HasAndroidInjector) {
            ((HasAndroidInjector) activity.getApplication()).androidInjector().inject(this);
        }
    }

    /**
     * Starts the operation unless one is still running.
     */
    @SafeVarargs
    public final void startOperation(P... params) {
        // A call made while a task is pending or running is ignored, and its params are dropped.
        if (isOperationRunning()) {
            return;
        }
        task = new WorkerTask();
        task.execute(params);
    }

    public final boolean isOperationRunning() {
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED;
    }

    public final void cancelOperation() {
        if (task != null) {
            // Passing true interrupts the worker thread; AsyncTask then calls onCancelled instead
            // of onPostExecute, which leads to onOperationCancelled.
            task.cancel(true);
        }
    }

    @SuppressWarnings("unchecked")
    public C getCallback() {
        // A target fragment takes precedence over the activity. The cast is unchecked, so a host
        // of the wrong type only fails where the callback is used as C.
        Object target = getTargetFragment() != null ? getTargetFragment() : getActivity();
        return (C) target;
    }

    private void finish(R result, boolean cancelled) {
        // task is cleared before any callback runs because AsyncTask marks the status FINISHED
        // only after onPostExecute returns; otherwise a callback that starts a new operation would
        // be ignored.
        task = null;
        // When the fragment is not added there is no host, so the result waits; a second result
        // arriving before the next attach replaces the first.
        C callback = isAdded() ? getCallback() : null;
        if (callback == null) {
            hasPendingResult = true;
            pendingCancelled = cancelled;
            pendingResult = result;
        } else if (cancelled) {
            onOperationCancelled(result, callback);
        } else {
            onOperationDone(result, callback);
        }
    }

    private void deliverPendingResult() {
        if (hasPendingResult) {
            // The flag is cleared before finish is called, so the same result is not delivered
            // twice.
            hasPendingResult = false;
            R result = pendingResult;
            pendingResult = null;
            finish(result, pendingCancelled);
        }
    }

    private final class WorkerTask extends AsyncTask<P, Void, R> {
        @Override
        protected void onPreExecute() {
            C callback = getCallback();
            if (callback != null) {
                onPreOperation(callback);
            }
        }

        @Override
        protected R doInBackground(P[] params) {
            // This runs on the background thread, so performOperation must not touch views.
            return performOperation(params);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            C callback = getCallback();
            if (callback != null) {
                onOperationProgress(callback, values);
            }
        }

        @Override
        protected void onPostExecute(R result) {
            finish(result, false);
        }

        @Override
        protected void onCancelled(R result) {
            finish(result, true);
        }
    }
}
