/*
 * Routes a coroutine task either to its dispatcher or to the current thread. dispatch sends the
 * task to the dispatcher when the delegate is a DispatchedContinuation whose cancellable flag
 * matches the requested mode. When that dispatcher reports no dispatch is needed,
 * executeUnconfined runs the task on this thread's event loop. Any other case resumes the delegate
 * directly through resumeWith. resumeWith turns the task's taken state into a success or failure
 * Result and, when undispatched, installs the coroutine's thread context around the resume.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.EventLoop;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class DispatchedContinuationKt {
   public static final <T> void dispatch(DispatchedTask<? super T> task, int mode) {
      Continuation<? super T> delegate = task.getDelegate();
      // Mode 4 resumes in place and skips any dispatcher.
      boolean undispatched = mode == 4;
      // For example, mode 1 with resumeMode 2 both count as cancellable, so the task is
      // dispatched. Mode 0 with resumeMode 1 differ and fall through to a direct resume.
      if (!undispatched && delegate instanceof DispatchedContinuation && isCancellableMode(mode) == isCancellableMode(task.resumeMode)) {
         CoroutineDispatcher dispatcher = ((DispatchedContinuation)delegate).dispatcher;
         CoroutineContext context = delegate.getContext();
         if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, task);
         } else {
            executeUnconfined(task);
         }
      } else {
         resumeWith(task, delegate, undispatched);
      }

   }

   public static final <T> void resumeWith(DispatchedTask<? super T> task, Continuation<? super T> delegate, boolean undispatched) {
      Object state = task.takeState();
      // A non-null exceptional result wins, and the task's state is then wrapped as a failure
      // instead of being read as a value.
      Throwable exception = task.getExceptionalResult(state);
      Object value;
      if (exception != null) {
         Result.Companion companion = Result.Companion;
         value = FailureFactory.createFailure(exception);
      } else {
         Result.Companion companion = Result.Companion;
         value = task.getSuccessfulResult(state);
      }

      Object result = Result.a(value);
      if (undispatched) {
         DispatchedContinuation dc = (DispatchedContinuation)delegate;
         Continuation cont = dc.continuation;
         Object countOrElement = dc.countOrElement;
         CoroutineContext context = cont.getContext();
         // Installs the continuation's thread-context elements before resuming, and oldValue holds
         // what has to be put back afterwards.
         Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
         // An undispatched scope is tracked only when thread elements were actually changed.
         UndispatchedScope undispatchedScope = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(cont, context, oldValue) : null;

         try {
            dc.continuation.resumeWith(result);
            Unit unit = Unit.INSTANCE;
         } finally {
            // Runs even when the resume throws. The old context is restored unless a tracked
            // undispatched scope has already become inactive.
            if (undispatchedScope == null || undispatchedScope.isActive()) {
               ThreadContextKt.restoreThreadContext(context, oldValue);
            }

         }

      } else {
         delegate.resumeWith(result);
      }
   }

   public static final void executeUnconfined(DispatchedTask<?> task) {
      EventLoop eventLoop = EventLoopHolder.INSTANCE.current();
      // When an unconfined loop is already running on this thread, the task is queued on it rather
      // than run nested inside it.
      if (eventLoop.isUnconfinedLoopActive()) {
         eventLoop.dispatchUnconfined(task);
      } else {
         // Marks the loop as in use for unconfined work. The mark is undone on the normal path and
         // also before rethrowing when the fatal handler itself throws.
         eventLoop.incrementUseCount(true);

         try {
            resumeWith(task, task.getDelegate(), true);

            // Drains tasks that nested unconfined resumes queued, until none are left.
            while (eventLoop.processUnconfinedEvent()) {
               ;
            }
         } catch (Throwable e) {
            try {
               // A throwable from the task or from a queued event goes to the task's fatal handler
               // instead of escaping.
               task.handleFatalException(e, null);
            } catch (Throwable e1) {
               eventLoop.decrementUseCount(true);
               throw e1;
            }
         }

         eventLoop.decrementUseCount(true);
      }
   }

   public static final boolean isCancellableMode(int mode) {
      // Modes 1 and 2 are cancellable, and mode 2 is also atomic. Modes 0 and 4 are neither.
      return mode == 1 || mode == 2;
   }

   public static final boolean isAtomicMode(int mode) {
      return mode == 2;
   }
}
