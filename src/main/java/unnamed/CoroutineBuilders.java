/*
 * Thin static wrappers that let Java call the kotlinx.coroutines builders withContext, launch and
 * runBlocking. The WithDefaults variants mimic Kotlin default arguments: a set bit in defaultsMask
 * replaces the passed context with EmptyCoroutineContext, or the start mode with
 * CoroutineStart.DEFAULT. The marker argument is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineBuilders {

	public static final <T> Object executeCoroutine(
			CoroutineContext coroutineContext,
			Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
			Continuation<? super T> continuation) {
		// This suspends the caller's continuation while block runs in the given context, so the
		// returned Object is either the result or the suspension marker.
		return BuildersKt.withContext(coroutineContext, block, continuation);
	}

	public static final Job launchCoroutine(
			CoroutineScope scope,
			CoroutineContext coroutineContext,
			CoroutineStart coroutineStart,
			Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
		// The job starts according to coroutineStart and is a child of the scope's job.
		return BuildersKt.launch(scope, coroutineContext, coroutineStart, block);
	}

	// Variant taking a bit mask of the arguments that fall back to their defaults.
	public static Job launchCoroutineWithDefaults(
			CoroutineScope scope,
			CoroutineContext coroutineContext,
			CoroutineStart coroutineStart,
			Function2 block,
			int defaultsMask,
			Object marker) {
		// Bit 1 selects the empty context and bit 2 selects the default start. For example, mask 3
		// ignores both coroutineContext and coroutineStart, while mask 0 uses both as passed.
		return BuildersKt.launch(scope, (defaultsMask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext,
				(defaultsMask & 2) != 0 ? CoroutineStart.DEFAULT : coroutineStart, block);
	}

	public static final <T> T runBlockingCoroutine(
			CoroutineContext coroutineContext,
			Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
		// This blocks the calling thread until block finishes and then returns its result.
		return BuildersKt.runBlocking(coroutineContext, block);
	}

	public static Object runBlockingCoroutineWithDefaults(
			CoroutineContext coroutineContext,
			Function2 block,
			int defaultsMask,
			Object marker) throws InterruptedException {
		// Only bit 1 is read here, to swap in the empty context; other bits have no effect.
		return BuildersKt.runBlocking((defaultsMask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, block);
	}

}
