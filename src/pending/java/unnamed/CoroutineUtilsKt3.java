/*
 * Runs a suspending function, alone or with a receiver, by passing it and the completion
 * continuation to the intrinsics helpers. The continuation those helpers return is resumed at once
 * with a Result built from Unit.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoroutineUtilsKt3 {

    public static final <T> void startCoroutine(Function1<? super Continuation<? super T>, ? extends Object> function1, Continuation<? super T> completion) {
        Result.a companion = Result.a;
        IntrinsicsKt__IntrinsicsJvmKt.c(IntrinsicsKt__IntrinsicsJvmKt.a(function1, completion)).resumeWith(Result.a(Unit.INSTANCE));
    }

    public static final <R, T> void startCoroutineWithReceiver(Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R receiver, Continuation<? super T> completion) {
        Result.a companion = Result.a;
        IntrinsicsKt__IntrinsicsJvmKt.c(IntrinsicsKt__IntrinsicsJvmKt.b(function2, receiver, completion)).resumeWith(Result.a(Unit.INSTANCE));
    }
}
