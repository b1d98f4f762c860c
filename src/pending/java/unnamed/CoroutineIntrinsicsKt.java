/*
 * Returns the COROUTINE_SUSPENDED marker that signals a suspension, and inherits the other
 * coroutine intrinsics.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public class CoroutineIntrinsicsKt extends IntrinsicsKt__IntrinsicsJvmKt {
	public static final Object getCoroutineSuspended() {
		return CoroutineSingletons.COROUTINE_SUSPENDED;
	}
}
