/*
 * Collects one result callback per use case and turns them into a ThinrUseCaseExecutor bound to
 * one lifecycle owner. Callers chain register calls, since each returns this builder, then call
 * build for each owner; the callback map is the builder's shared state and is copied into each
 * executor.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.garnolor.android.common.usecase.executor.thinr.ThinrUseCaseExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * The UseCaseExecutorBuilder that screens get injected: collects one result callback per use case,
 * keyed by the use case's simple name, then builds the ThinrUseCaseExecutor that runs each use case
 * in the background and hands its result to that callback while the owner is resumed.
 */
public class CookieHelper implements UseCaseExecutor.UseCaseExecutorBuilder {
    public final Context context;
    public final Map<String, ResultCallback2<?>> callbacks = new HashMap<>();

    public CookieHelper(Context context) {
        this.context = context;
    }

    @Override
    public <P, R> UseCaseExecutor.UseCaseExecutorBuilder register(UseCase<P, R> useCase, ResultCallback2<R> callback) {
        // Keyed only by simple name, so a second use case with the same simple name replaces the
        // first one's callback.
        callbacks.put(SimpleNameOf.simpleNameOf(useCase), callback);
        return this;
    }

    @Override
    public UseCaseExecutor build(LifecycleOwner owner) {
        // The copy means callbacks registered after build never reach this executor; the tag is
        // the owner's simple name followed by ComponentTag.
        return new ThinrUseCaseExecutor(context, new HashMap<>(callbacks), owner, SimpleNameOf.simpleNameOf(owner) + "ComponentTag");
    }
}
