package unnamed;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineStart;

/**
 * Thin static facade forwarding to the shared and blocking coroutine builders.
 */
public final class CoroutineBuilders {

	/**
	 * Runs the block in the given context and suspends the caller until the block returns.
	 */
	public static final <T> Object executeCoroutine(
			CoroutineContext coroutineContext,
			TwoArgFunction<? super LaunchScope, ? super SuspendContinuation<? super T>, ? extends Object> block,
			SuspendContinuation<? super T> continuation) {
		return CommonCoroutineBuilders.withContext(coroutineContext, block, continuation);
	}

	/**
	 * Starts the block as a child job of the scope and returns that job without waiting.
	 */
	public static final CoroutineJob launchCoroutine(
			LaunchScope scope,
			CoroutineContext coroutineContext,
			CoroutineStart coroutineStart,
			TwoArgFunction<? super LaunchScope, ? super SuspendContinuation<? super Unit>, ? extends Object> block) {
		return CommonCoroutineBuilders.launch(scope, coroutineContext, coroutineStart, block);
	}

	// Variant taking a bit mask of the arguments that fall back to their defaults.
	public static CoroutineJob launchCoroutineWithDefaults(
			LaunchScope scope,
			CoroutineContext coroutineContext,
			CoroutineStart coroutineStart,
			TwoArgFunction block,
			int defaultsMask,
			Object marker) {
		return CommonCoroutineBuilders.launchWithDefaults(scope, coroutineContext, coroutineStart, block, defaultsMask, marker);
	}

	/**
	 * Blocks the current thread until the block finishes; throws if the thread is interrupted
	 * while waiting.
	 */
	public static final <T> T runBlockingCoroutine(
			CoroutineContext coroutineContext,
			TwoArgFunction<? super LaunchScope, ? super SuspendContinuation<? super T>, ? extends Object> block) throws InterruptedException {
		return BlockingCoroutineBuilders.runBlocking(coroutineContext, block);
	}

	/**
	 * Mask bits select which arguments use their defaults, as in the launch variant.
	 */
	public static Object runBlockingCoroutineWithDefaults(
			CoroutineContext coroutineContext,
			TwoArgFunction block,
			int defaultsMask,
			Object marker) throws InterruptedException {
		return BlockingCoroutineBuilders.runBlockingWithDefaults(coroutineContext, block, defaultsMask, marker);
	}

}
