/*
 * Factory whose get call builds a new LocaleProvider2 each time, drawing a fresh Context from the
 * injected provider. create wraps a provider in this factory, and newInstance builds a
 * LocaleProvider2 straight from a Context that is already in hand.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ContextBoundFactory implements Factory<LocaleProvider2> {
    public final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(Provider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static LocaleProvider2 newInstance(Context context) {
        return new LocaleProvider2(context);
    }

    @Override
    public LocaleProvider2 get() {
        return newInstance(contextProvider.get());
    }
}
