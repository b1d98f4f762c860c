/*
 * Starts or resumes coroutines so that a failure during start-up reaches a completion
 * continuation. Each start helper dispatches a Unit result to a prepared continuation. If that
 * throws, resumeWithException delivers the throwable as a failed result and then rethrows it to
 * the caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public final class CoroutineUtilsKt {
   /**
    * Resumes with a failure built by Failures.create, then throws the same throwable, which the
    * catch rethrows unchecked. If resumeWith itself throws, that throwable propagates instead of
    * the original.
    */
   public static final void resumeWithException(Continuation<?> $this$resumeWithException, Throwable exception) {
      try {
         Result.a companion = Result.a;
         $this$resumeWithException.resumeWith(Result.a(Failures.create(exception)));
         throw exception;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The failure is sent to $this$contract, not to the continuation being resumed.
    */
   public static final void resumeUnitSafely(Continuation<? super Unit> $this$resumeUnitSafely, Continuation<?> $this$contract) {
      try {
         Continuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.c($this$resumeUnitSafely);
         Result.a companion = Result.a;
         // Follows Kotlin's $default convention: mask value 2 marks the third argument as
         // defaulted, so the callee's default replaces the null.
         ContinuationDispatcher.dispatchResume$default(intercepted, Result.a(Unit.INSTANCE), null, 2, null);
      } catch (Throwable exception) {
         resumeWithException($this$contract, exception);
      }

   }

   /**
    * receiver is used both to build the coroutine from the function and as the continuation told
    * about a start-up failure.
    */
   public static final <T> void startCoroutineSafely(Function1<? super Continuation<? super T>, ? extends Object> $this$startCoroutineSafely, Continuation<? super T> receiver) {
      try {
         Continuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.c(IntrinsicsKt__IntrinsicsJvmKt.a($this$startCoroutineSafely, receiver));
         Result.a companion = Result.a;
         ContinuationDispatcher.dispatchResume$default(intercepted, Result.a(Unit.INSTANCE), null, 2, null);
      } catch (Throwable exception) {
         resumeWithException(receiver, exception);
      }

   }

   /**
    * Same as startCoroutineSafely for a two-argument function. handleException is forwarded to
    * dispatchResumeWithHandler, and start-up failures go to completion.
    */
   public static final <R, T> void startCoroutineWithReceiverSafely(BiEquals<? super R, ? super Continuation<? super T>, ? extends Object> $this$startCoroutineWithReceiverSafely, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> handleException) {
      try {
         Continuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.c(IntrinsicsKt__IntrinsicsJvmKt.b($this$startCoroutineWithReceiverSafely, receiver, completion));
         Result.a companion = Result.a;
         ContinuationDispatcher.dispatchResumeWithHandler(intercepted, Result.a(Unit.INSTANCE), handleException);
      } catch (Throwable exception) {
         resumeWithException(completion, exception);
      }

   }

   /**
    * Kotlin default-argument bridge. When mask bit 4 is set, handleException is replaced by null
    * before delegating; marker is not read.
    */
   public static void startCoroutineWithReceiverSafely$default(BiEquals function, Object receiver, Continuation completion, Function1 handleException, int mask, Object marker) {
      if ((mask & 4) != 0) {
         handleException = null;
      }

      startCoroutineWithReceiverSafely(function, receiver, completion, handleException);
   }

   // Rethrows any throwable without declaring it as checked.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
