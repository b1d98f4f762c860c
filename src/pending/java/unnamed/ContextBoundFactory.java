package unnamed;

import android.content.Context;

/**
 * Creates a new LocaleProvider2 on every get(), using the context current at that moment.
 */
public final class ContextBoundFactory implements ObjectFactory<LocaleProvider2> {
    public final ValueProvider<Context> contextProvider;

    public ContextBoundFactory(ValueProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(ValueProvider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    /**
     * Lets callers that already hold a context build an instance without going through the
     * provider.
     */
    public static LocaleProvider2 newInstance(Context context) {
        return new LocaleProvider2(context);
    }

    @Override
    public LocaleProvider2 get() {
        return newInstance(contextProvider.get());
    }
}
