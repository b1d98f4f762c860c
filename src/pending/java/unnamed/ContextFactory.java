package unnamed;

import android.content.Context;

/**
 * Supplies the RemoteSyncClient from AppModule, using the Context taken from the injected provider
 * on each get().
 */
public final class ContextFactory implements xt0<RemoteSyncClient> {
    public final gm2<Context> contextProvider;

    public ContextFactory(gm2<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextFactory create(gm2<Context> provider) {
        return new ContextFactory(provider);
    }

    public static RemoteSyncClient provideContext(Context context) {
        // A null from AppModule is turned into a failure here, so callers never see a null client.
        return jj2.c(AppModule.provideRemoteSyncClient(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteSyncClient get() {
        return provideContext(this.contextProvider.get());
    }
}
