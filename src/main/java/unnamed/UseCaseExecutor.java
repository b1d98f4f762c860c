package unnamed;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs use cases, with or without an input value.
 */
public interface UseCaseExecutor {

    <P, R> void execute(UseCase<P, R> useCase, P input, boolean isGuaranteedToExecuteALastTime);

    /**
     * Use cases taking no input are run with the shared Unit.INSTANCE value.
     */
    default <R> void execute(UseCase<Unit, R> useCase) {
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        execute(useCase, Unit.INSTANCE);
    }

    /**
     * Always passes false for the reschedule flag.
     */
    default <P, R> void execute(UseCase<P, R> useCase, P param) {
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        execute(useCase, param, false);
    }

    interface UseCaseExecutorBuilder {
        <P, R> UseCaseExecutorBuilder register(UseCase<P, R> useCase, ResultCallback2<R> callback);

        UseCaseExecutor build(LifecycleOwner owner);

        /**
         * Wraps a handler function as a result callback, so it can be registered through
         * register; both arguments must be non-null.
         */
        default <P, R> UseCaseExecutorBuilder withHandlerFunction(UseCase<P, R> useCase, Function1<R, Unit> handlerFun) {
            Intrinsics.checkNotNullParameter(useCase, "useCase");
            Intrinsics.checkNotNullParameter(handlerFun, "handlerFun");
            return register(useCase, handlerFun::invoke);
        }
    }
}
