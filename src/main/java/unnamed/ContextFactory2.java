/*
 * Provider-style factory for ReservationPreferencesHelper: get pulls a fresh Context from the
 * provider and builds a new helper on every call, while newInstance builds one straight from a
 * given Context.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ContextFactory2 implements Factory<ReservationPreferencesHelper> {
    public final Provider<Context> contextProvider;

    public ContextFactory2(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextFactory2 create(Provider<Context> provider) {
        return new ContextFactory2(provider);
    }

    public static ReservationPreferencesHelper newInstance(Context context) {

        return new ReservationPreferencesHelper(context);
    }

    @Override
    public ReservationPreferencesHelper get() {
        return newInstance(contextProvider.get());
    }
}
