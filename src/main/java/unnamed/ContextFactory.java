/*
 * Factory that builds a new RemoteSyncClient from the Context its Provider supplies.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ContextFactory implements Factory<RemoteSyncClient> {
    public final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    /**
     * The static entry point simply wraps the provider; no client is built until get is called.
     */
    public static ContextFactory create(Provider<Context> provider) {
        return new ContextFactory(provider);
    }

    public static RemoteSyncClient provideContext(Context context) {
        // A null is turned into a failure here, so callers never see a null client.
        return Preconditions2.checkNotNullMessage(new RemoteSyncClient(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteSyncClient get() {
        // Each call builds a fresh client; nothing is cached between calls.
        return provideContext(this.contextProvider.get());
    }
}
