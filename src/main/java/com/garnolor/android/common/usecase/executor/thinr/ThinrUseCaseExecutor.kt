/*
 * Runs use cases through FragmentHelper and sends each result to a callback found by the use
 * case's simple name. The executor observes its lifecycle owner: on resume it registers a result
 * handler under componentTag, and on pause it unregisters it, so that handler is registered only
 * between those two events. execute passes the use case and its parameter on as a Pair,
 * executeUseCase turns that into the use case paired with its return value, and deliverResult
 * hands that pair to the handler.
 */
package com.garnolor.android.common.usecase.executor.thinr

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import unnamed.FragmentHelper
import unnamed.Logger
import unnamed.ResultCallback2
import unnamed.LogTags
import unnamed.UseCase
import unnamed.UseCaseExecutor
import unnamed.simpleNameOf

class ThinrUseCaseExecutor(
        private val context: Context,
        val handlers: Map<String, ResultCallback2<*>>,
        lifecycleOwner: LifecycleOwner,
        private val componentTag: String = simpleNameOf(lifecycleOwner) + "ComponentTag") : LifecycleObserver, UseCaseExecutor {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        FragmentHelper.unregister(componentTag)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        FragmentHelper.register(componentTag, object : InternalResultHandler<Any> {
            override fun handleResult(result: Pair<UseCase<*, Any>, Any>) {
                val (useCase, returnValue) = result
                // Keys in handlers must equal simpleNameOf for the use case; when no key matches,
                // the result is only logged as a warning and no callback runs.
                handlers[simpleNameOf(useCase)]?.let {
                    @Suppress("UNCHECKED_CAST")
                    (it as ResultCallback2<Any>).onResult(returnValue)
                } ?: Logger.warn(LogTags.getTag(), "received ${result.second} for the following useCase: ${result.first} that doesn't have a ResultHandler registered")
            }
        })
    }

    override fun <P, R> execute(useCase: UseCase<P, R>, param: P, isGuaranteedToExecuteALastTime: Boolean) {
        // With the flag set, the current milliseconds are appended, so two such calls of one use
        // case get different tags, e.g. LoadUseCase123 and LoadUseCase456; without it, the tag is
        // just the simple name.
        val uniqueParameter = if (isGuaranteedToExecuteALastTime) System.currentTimeMillis().toString() else ""
        val tag = simpleNameOf(useCase) + uniqueParameter

        FragmentHelper.prepare(context, tag, InternalResultHandler::class.java, Pair::class.java)
                .mapResult { applicationContext, params, _ -> executeUseCase(applicationContext, params) }
                .onDelivered { resultHandler, params -> @Suppress("UNCHECKED_CAST") deliverResult(resultHandler as InternalResultHandler<Any?>, params) }
                .start(useCase to param, componentTag)
    }

    interface InternalResultHandler<ReturnValue> {
        fun handleResult(result: Pair<UseCase<*, ReturnValue>, ReturnValue>)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        private fun executeUseCase(applicationContext: Context, params: Pair<*, *>): Pair<*, *> {
            val (useCase, param) = params as Pair<UseCase<Any?, Any?>, Any?>

            val returnValue = useCase.execute(param)

            return useCase to returnValue
        }

        @Suppress("UNCHECKED_CAST")
        fun deliverResult(handler: InternalResultHandler<Any?>, result: Pair<*, *>) {
            handler.handleResult(result as Pair<UseCase<*, Any?>, Any?>)
        }
    }
}
