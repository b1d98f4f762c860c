/*
 * Starts an AsyncTask after trying to attach the current New Relic trace to it, either on the
 * default executor or on a given one. Tracing problems never stop the task: a task that does not
 * implement TraceAware is recorded and logged, and inactive tracing or a missing field is silently
 * ignored.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import com.newrelic.agent.android.tracing.TraceMachine;
import com.newrelic.agent.android.tracing.TracingInactiveException;

import java.util.concurrent.Executor;

public class AsyncTaskTracer {
    public static final Logger3 logger = InstanceHolder.getInstance();

    @TargetApi(14)
    public static final <Params, Progress, Result> AsyncTask executeWithTrace(AsyncTask<Params, Progress, Result> asyncTask, Params... params) {
        try {
            ((TraceAware) asyncTask)._nr_setTrace(TraceMachine.F());
        } catch (ClassCastException e) {
            // A ClassCastException means the task does not implement TraceAware. It is recorded as
            // a handled exception and logged, and execution still goes ahead.
            handledExceptions2.record(e, "TraceFieldInterface");
            logger.log("Not a TraceFieldInterface: " + e.getMessage());
        } catch (TracingInactiveException | NoSuchFieldError ignored) {
        }
        // The task is executed whether or not the trace was attached, and the task returned by
        // execute is passed back.
        return asyncTask.execute(params);
    }

    @TargetApi(11)
    public static final <Params, Progress, Result> AsyncTask executeOnExecutorWithTrace(AsyncTask<Params, Progress, Result> asyncTask, Executor executor, Params... params) {
        try {
            ((TraceAware) asyncTask)._nr_setTrace(TraceMachine.F());
        } catch (ClassCastException e) {
            handledExceptions2.record(e, "TraceFieldInterface");
            logger.log("Not a TraceFieldInterface: " + e.getMessage());
        } catch (TracingInactiveException | NoSuchFieldError ignored) {
        }
        // Runs on the supplied executor instead of the default one. Tracing failures are handled
        // the same way as in executeWithTrace.
        return asyncTask.executeOnExecutor(executor, params);
    }
}
