/*
 * Contract for a suspending step that turns a parameter into a SuccessOrFailure.
 */
package unnamed

/**
 * One step of the app's logic run from a coroutine: takes a parameter and returns its result or
 * the failure that stopped it.
 */
interface CoroutineUseCase<P, R, E : Exception> {

  suspend fun execute(params: P): SuccessOrFailure<R, E>
}
