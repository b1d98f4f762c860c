package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The UseCaseExecutorBuilder that screens get injected: collects one result callback per use case,
 * then builds an executor that runs each use case on a background thread and hands its result to
 * the callback on the main thread while the owner is not destroyed.
 */
public class CookieHelper implements UseCaseExecutor.UseCaseExecutorBuilder {
    public static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public final Context context;
    public final Map<UseCase<?, ?>, ResultCallback2<?>> callbacks = new HashMap<>();

    public CookieHelper(Context context) {
        this.context = context;
    }

    @Override
    public <P, R> UseCaseExecutor.UseCaseExecutorBuilder register(UseCase<P, R> useCase, ResultCallback2<R> callback) {
        callbacks.put(useCase, callback);
        return this;
    }

    @Override
    public UseCaseExecutor build(LifecycleOwner owner) {
        final Map<UseCase<?, ?>, ResultCallback2<?>> registered = new HashMap<>(callbacks);
        final Handler mainHandler = new Handler(context.getMainLooper());
        return new UseCaseExecutor() {
            @Override
            @SuppressWarnings("unchecked")
            public <P, R> void execute(UseCase<P, R> useCase, P input, boolean isGuaranteedToExecuteALastTime) {
                BACKGROUND.execute(() -> {
                    R result = useCase.execute(input);
                    mainHandler.post(() -> {
                        // A destroyed owner gets no more results, unless the call asked for a last one.
                        if (!isGuaranteedToExecuteALastTime && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                            return;
                        }
                        ResultCallback2<R> callback = (ResultCallback2<R>) registered.get(useCase);
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    });
                });
            }
        };
    }
}
