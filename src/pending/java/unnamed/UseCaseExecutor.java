package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs use cases, with or without an input value.
 */
public interface UseCaseExecutor {

    <P, R> void executeWithInput(UseCase<P, R> useCase, P input);

    <R> void executeWithoutInput(UseCase<NoInput, R> useCase);

    <P, R> void executeWithFlag(UseCase<P, R> useCase, P input, boolean shouldReschedule);

    interface UseCaseExecutorBuilder {
        <P, R> UseCaseExecutorBuilder withCallback(UseCase<P, R> useCase, ResultCallback2<R> callback);

        UseCaseExecutor create(Scheduler2 scheduler);

        UseCaseExecutorBuilder withHandlerFunction(UseCase useCase, HandlerFunction handlerFun);

        final class BuilderDefaults {
            /**
             * Wraps a handler function as a result callback, so it can be registered through
             * withCallback; both arguments must be non-null.
             */
            public static UseCaseExecutorBuilder withHandler(UseCaseExecutorBuilder $this, UseCase useCase, HandlerFunction handlerFun) {
                Intrinsics.checkNotNullParameter(useCase, "useCase");
                Intrinsics.checkNotNullParameter(handlerFun, "handlerFun");
                return $this.withCallback(useCase, HandlerAdapter.wrap(handlerFun));
            }
        }
    }

    final class UseCaseRunnerKt {
        /**
         * Use cases taking no input are run with the shared NoInput.INSTANCE value.
         */
        public static <R> void runWithoutInput(UseCaseExecutor $this, UseCase<NoInput, R> useCase) {
            Intrinsics.checkNotNullParameter(useCase, "useCase");
            $this.executeWithInput(useCase, NoInput.INSTANCE);
        }

        /**
         * Always passes false for the reschedule flag.
         */
        public static <P, R> void runWithInput(final UseCaseExecutor $this, UseCase<P, R> useCase, P param) {
            Intrinsics.checkNotNullParameter(useCase, "useCase");
            $this.executeWithFlag(useCase, param, false);
        }
    }
}
