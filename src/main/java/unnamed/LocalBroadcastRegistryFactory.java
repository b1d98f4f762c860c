/*
 * Dependency-graph factory for LocalBroadcastManager. get() asks the context provider each time
 * and passes the result to the static provide method, which other generated code can also call
 * directly with a context. create() only wraps the provider.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Hands out the process-wide LocalBroadcastManager of the provided context on every get().
 */
public final class LocalBroadcastRegistryFactory implements Factory<LocalBroadcastManager> {
  public final Provider<Context> contextProvider;

  public LocalBroadcastRegistryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    // The context is resolved on each call, not when the factory is built.
    return provideLocalBroadcastManager(contextProvider.get());
  }

  public static LocalBroadcastRegistryFactory create(Provider<Context> contextProvider) {
    return new LocalBroadcastRegistryFactory(contextProvider);
  }

  public static LocalBroadcastManager provideLocalBroadcastManager(Context context) {
    // LocalBroadcastManager.getInstance keeps one manager per process, so every context yields the
    // same instance.
    return LocalBroadcastManager.getInstance(context);
  }
}
