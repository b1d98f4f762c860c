/*
 * Factory that produces AppPreferences.Builder instances. get pulls a Context and an
 * AppPreferences from the two providers on every call and passes them to newInstance, so each call
 * returns a new builder.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ContextProviderFactory implements Factory<AppPreferences.Builder> {
    public final Provider<Context> contextProvider;
    public final Provider<AppPreferences> settingsProvider;

    public ContextProviderFactory(Provider<Context> contextProvider, Provider<AppPreferences> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ContextProviderFactory create(Provider<Context> contextProvider, Provider<AppPreferences> settingsProvider) {
        return new ContextProviderFactory(contextProvider, settingsProvider);
    }

    /**
     * Builds from values already in hand and bypasses the providers entirely.
     */
    public static AppPreferences.Builder newInstance(Context context, AppPreferences appPreferences) {
        return new AppPreferences.Builder(context, appPreferences);
    }

    @Override
    public AppPreferences.Builder get() {
        return newInstance(this.contextProvider.get(), this.settingsProvider.get());
    }
}
