package unnamed;

import android.content.Context;

/**
 * Builds a new AppPreferences.Builder on every get(). Nothing is cached between calls.
 */
public final class ContextProviderFactory implements BindingFactory<AppPreferences.Builder> {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<AppPreferences> settingsProvider;

    public ContextProviderFactory(ValueProvider<Context> contextProvider, ValueProvider<AppPreferences> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ContextProviderFactory create(ValueProvider<Context> contextProvider, ValueProvider<AppPreferences> settingsProvider) {
        return new ContextProviderFactory(contextProvider, settingsProvider);
    }

    public static AppPreferences.Builder newInstance(Context context, AppPreferences appPreferences) {
        return new AppPreferences.Builder(context, appPreferences);
    }

    @Override
    public AppPreferences.Builder get() {
        // Both providers are queried on each call, so each builder receives the values they hold
        // at that moment.
        return newInstance(this.contextProvider.get(), this.settingsProvider.get());
    }
}
