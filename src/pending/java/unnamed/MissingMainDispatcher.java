/*
 * Main dispatcher that fails as soon as it is used. dispatch, dispatchOrThrow and isDispatchNeeded
 * all call throwMissing, which always throws. getImmediate returns this same object, so it fails
 * the same way, while toString only describes the failure. The stored cause and hint decide which
 * error is thrown and what its message says.
 */
package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.coroutines.CoroutineContext;

public final class MissingMainDispatcher extends MainDispatcher implements DispatcherProvider {
   public final Throwable cause;
   public final String errorHint;

   public Void dispatchOrThrow(CoroutineContext coroutineContext, Runnable runnable) {
      throwMissing();
      // throwMissing never returns normally; this line cannot be reached and only gives the method
      // an ending statement.
      throw new KotlinNothingValueException();
   }

   @Override
   public boolean isDispatchNeeded(CoroutineContext coroutineContext) {
      throwMissing();
      throw new KotlinNothingValueException();
   }

   @Override
   public MainDispatcher getImmediate() {
    // Returns itself, so asking for the immediate dispatcher gives no working alternative.
    return this;
   }

   public MissingMainDispatcher(Throwable thr, String msg) {
      this.cause = thr;
      this.errorHint = msg;
   }

   /**
    * With no cause, MainDispatcherErrors raises the missing-dispatcher error. With a cause, an
    * IllegalStateException wraps it; hint "x" gives the message "Module with the Main dispatcher
    * had failed to initialize. x", and a null hint leaves off the suffix.
    */
   public final Void throwMissing() {
      Throwable thr = this.cause;
      if (thr == null) {
         MainDispatcherErrors.throwMissingDispatcher();
         throw new KotlinNothingValueException();
      }
      String str = this.errorHint;
      StringBuilder sb = new StringBuilder();
      sb.append("Module with the Main dispatcher had failed to initialize");
      String str2 = "";
      if (str != null) {
         str2 = ". " + str;
      }
      sb.append(str2);
      throw new IllegalStateException(sb.toString(), this.cause);
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      dispatchOrThrow(context, block);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Dispatchers.Main[missing");
      Throwable thr = this.cause;
      // The cause appears only when one was given, e.g. "Dispatchers.Main[missing, cause=...]"
      // versus "Dispatchers.Main[missing]".
      String str = thr != null ? ", cause=" + thr : "";
      sb.append(str);
      sb.append(']');
      return sb.toString();
   }
}
