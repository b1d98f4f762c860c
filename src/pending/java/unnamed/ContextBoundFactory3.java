/*
 * Dependency-injection factory that creates a Preferences.Store from the Context supplied by the
 * injected provider. Each get() fetches the context and builds a new store through newInstance;
 * create only wraps the provider.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ContextBoundFactory3 implements Factory<Preferences.Store> {
    public final Provider<Context> contextProvider;

    public ContextBoundFactory3(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory3 create(Provider<Context> contextProvider) {
        return new ContextBoundFactory3(contextProvider);
    }

    public static Preferences.Store newInstance(Context context) {
        return new Preferences.Store(context);
    }

    @Override
    public Preferences.Store get() {
        return newInstance(contextProvider.get());
    }
}
