/*
 * Base for a coroutine that is its own job, acting both as the continuation that receives the
 * body's result and as the scope the body runs in. The constructor can link to the parent job
 * found in the given context, then publishes a context that contains this task. On resume, the
 * result becomes a completion state exactly once, and unless children are still running,
 * completeValue forwards that state to afterResume. Final results are routed to separate exception
 * and value callbacks that subclasses may override.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class CoroutineBackedTask<T> extends BaseJob implements TaskContinuation<T>, TaskScope {
    public final CoroutineContext context;

    public CoroutineBackedTask(CoroutineContext coroutineContext, boolean attachToParent, boolean active) {
        super(active);
        if (attachToParent) {
            // Links this job under the job stored in the incoming context; when attachToParent is
            // false, no parent link is made.
            initParentJob(coroutineContext.get(JobHandle.KEY));
        }
        // Adding this task to the context makes it the job seen by code that runs with this
        // context.
        this.context = coroutineContext.plus(this);
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public String getCancelledMessage() {
        return KotlinIntrinsics.stringPlus(DebugStrings.classSimpleName(this), " was cancelled");
    }

    @Override
    public final void handleCancellation(Throwable exception) {
        ExceptionHandlers.handleCoroutineException(this.context, exception);
    }

    @Override
    public String getDebugString() {
        String name = CoroutineContextKt.b(this.context);
        // Without a name in the context, the plain job description is returned; otherwise the name
        // is quoted and prefixed.
        if (name == null) {
            return super.getDebugString();
        }
        return "\"" + name + "\":" + super.getDebugString();
    }

    public void onCompletionException(Throwable exception, boolean handled) {
    }

    public void onCompletionValue(T value) {
    }

    @Override
    public final void onCompletionResult(Object result) {
        if (result instanceof ExceptionalCompletion) {
            ExceptionalCompletion completion = (ExceptionalCompletion) result;
            onCompletionException(completion.cause, completion.isHandled());
            return;
        }
        // Any result that is not an ExceptionalCompletion counts as a successful value; the cast
        // to T is unchecked.
        onCompletionValue((T) result);
    }

    @Override
    public final void resumeWith(Object result) {
        Object state = makeCompletingOnce(CompletionStates.toState(result, null, 1, null));
        Object waitingChildren = JobStates.COMPLETING_WAITING_CHILDREN;
        // While children are still running, completion is deferred, so afterResume is not reached
        // from this call.
        if (state != waitingChildren) {
            completeValue(state);
        }
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    public void completeValue(Object state) {
        afterResume(state);
    }

    public final <R> void start(CoroutineStart coroutineStart, R receiver, TwoArgFunction<? super R, ? super TaskContinuation<? super T>, ? extends Object> block) {
        coroutineStart.invoke(block, receiver, this);
    }
}
