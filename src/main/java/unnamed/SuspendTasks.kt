/*
 * Contracts for suspending units of work: one that takes parameters, a parameterless form fixed to
 * Unit, and one whose result is wrapped in SuccessOrFailure.
 */
package unnamed

/**
 * Work that suspends until its result is there.
 */
interface SuspendTaskWithParams<Params, Result> {
    suspend fun run(params: Params): Result
}

interface SuspendTask<Result> : SuspendTaskWithParams<Unit, Result>

/**
 * Work whose result is a success value or the error that stopped it.
 */
interface SuspendResultTask<Params, Result, Error : Exception> {
    suspend fun run(params: Params): SuccessOrFailure<Result, Error>
}
