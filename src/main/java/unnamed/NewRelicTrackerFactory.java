/*
 * Builds a NewRelicTracker on demand from injected providers. The constructor and create() only
 * store the five providers. get() resolves each provider on every call and passes the values to
 * newInstance, which constructs the tracker from the context and the corporate data.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;

public final class NewRelicTrackerFactory implements Factory<NewRelicTracker> {

    /**
     * Providers are kept unresolved so their values are looked up only when get() runs.
     */
    public final Provider<Context> contextProvider;
    public final Provider<LocaleProvider2> localeProvider;
    public final Provider<AccountStatus> accountStatusProvider;
    public final Provider<CorporateDataProvider2> corporateProvider;
    public final Provider<NewRelicLogger> newRelicLoggerProvider;

    public NewRelicTrackerFactory(Provider<Context> contextProvider,
                           Provider<LocaleProvider2> localeProvider,
                           Provider<AccountStatus> accountStatusProvider,
                           Provider<CorporateDataProvider2> corporateProvider,
                           Provider<NewRelicLogger> newRelicLogger) {
        this.contextProvider = contextProvider;
        this.localeProvider = localeProvider;
        this.accountStatusProvider = accountStatusProvider;
        this.corporateProvider = corporateProvider;
        this.newRelicLoggerProvider = newRelicLogger;
    }

    /**
     * Static counterpart of the constructor, taking the same providers in the same order.
     */
    public static NewRelicTrackerFactory create(Provider<Context> contextProvider,
                                         Provider<LocaleProvider2> localeProvider,
                                         Provider<AccountStatus> accountStatusProvider,
                                         Provider<CorporateDataProvider2> corporateProvider,
                                         Provider<NewRelicLogger> newRelicLoggerProvider) {

        return new NewRelicTrackerFactory(contextProvider,
                localeProvider,
                accountStatusProvider,
                corporateProvider,
                newRelicLoggerProvider);
    }

    /**
     * Lets callers that already hold the dependencies build a tracker without providers. The
     * tracker itself uses only the context and the corporate data.
     */
    public static NewRelicTracker newInstance(Context context,
                                       LocaleProvider2 localeProvider,
                                       AccountStatus accountStatus,
                                       CorporateDataProvider2 corporateProvider,
                                       NewRelicLogger newRelicLogger) {
        return new NewRelicTracker(context, corporateProvider);
    }

    @Override
    public NewRelicTracker get() {
        return newInstance(contextProvider.get(),
                localeProvider.get(),
                accountStatusProvider.get(),
                corporateProvider.get(),
                newRelicLoggerProvider.get());
    }
}
