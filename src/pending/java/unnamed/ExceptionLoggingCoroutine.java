/*
 * Runs a coroutine-backed task that sends any job exception, with its coroutine context, to
 * ExceptionHandlers.
 */
package unnamed;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

public class ExceptionLoggingCoroutine extends CoroutineBackedTask<Unit> {
   public ExceptionLoggingCoroutine(CoroutineContext coroutineContext, boolean startAutomatically) {
      super(coroutineContext, true, startAutomatically);
   }

   @Override
   public boolean handleJobException(Throwable exception) {
      ExceptionHandlers.handle(this.getCoroutineContext(), exception);
      // Returning true reports the exception as handled.
      return true;
   }
}
