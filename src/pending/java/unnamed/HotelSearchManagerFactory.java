/*
 * Builds a HotelSearchManager from eleven providers in the Dagger factory pattern. The constructor
 * and create only store the providers, so no dependency is resolved until get. Each get call asks
 * every provider for a value and hands them to newManager, which forwards them positionally to the
 * HotelSearchManager constructor. Nothing is cached here, so every get call constructs a new
 * manager. Whether its dependencies are shared depends on what each provider returns.
 */
package unnamed;

import javax.inject.Provider;

import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import com.garnolor.android.searchresult.HotelSearchManager;
import com.garnolor.android.searchresult.HotelSearchRemoteAccess;

public final class HotelSearchManagerFactory implements Factory<HotelSearchManager> {
    /**
     * Field names do not match their types. Fields pair with constructor parameters only by
     * position, for example the field named locale holds the ResourceRegistry provider, so keep
     * the order when editing.
     */
    public final Provider<LoginLogoutObservable> settings;

    public final Provider<ResourceRegistry> locale;

    public final Provider<HotelSearchRemoteAccess> remoteAccess;

    public final Provider<MyAccountManager> userPreferences;

    public final Provider<SessionStore> sessionStore;

    public final Provider<AppPreferences> analyticsTracker;

    public final Provider<PriceDisplay> favoritesRepository;

    public final Provider<ConnectivityChecker> connectivity;

    public final Provider<NewRelicTracker> tracker;

    public final Provider<CurrencyFormatter> currencyFormatter;

    public final Provider<HotelSearchHandler> dateFormatter;

    public HotelSearchManagerFactory(
            Provider<LoginLogoutObservable> settings,
            Provider<ResourceRegistry> locale,
            Provider<HotelSearchRemoteAccess> remoteAccess,
            Provider<MyAccountManager> userPreferences,
            Provider<SessionStore> sessionStore,
            Provider<AppPreferences> analyticsTracker,
            Provider<PriceDisplay> favoritesRepository,
            Provider<ConnectivityChecker> connectivity,
            Provider<NewRelicTracker> tracker,
            Provider<CurrencyFormatter> currencyFormatter,
            Provider<HotelSearchHandler> dateFormatter) {
        // Only references are stored and no provider is called, so constructing the factory
        // creates no dependencies.
        this.settings = settings;
        this.locale = locale;
        this.remoteAccess = remoteAccess;
        this.userPreferences = userPreferences;
        this.sessionStore = sessionStore;
        this.analyticsTracker = analyticsTracker;
        this.favoritesRepository = favoritesRepository;
        this.connectivity = connectivity;
        this.tracker = tracker;
        this.currencyFormatter = currencyFormatter;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public HotelSearchManager get() {
        // Providers are queried in parameter order on every call. The factory depends on this
        // order matching newManager's signature.
        return newManager(settings.get(), locale.get(), remoteAccess.get(), userPreferences.get(), sessionStore.get(), analyticsTracker.get(), favoritesRepository.get(), connectivity.get(), tracker.get(), currencyFormatter.get(), dateFormatter.get());
    }

    public static HotelSearchManagerFactory create(
            Provider<LoginLogoutObservable> settings,
            Provider<ResourceRegistry> locale,
            Provider<HotelSearchRemoteAccess> remoteAccess,
            Provider<MyAccountManager> userPreferences,
            Provider<SessionStore> sessionStore,
            Provider<AppPreferences> analyticsTracker,
            Provider<PriceDisplay> favoritesRepository,
            Provider<ConnectivityChecker> connectivity,
            Provider<NewRelicTracker> tracker,
            Provider<CurrencyFormatter> currencyFormatter,
            Provider<HotelSearchHandler> dateFormatter) {
        // Static entry point equivalent to the constructor, with the same argument order.
        return new HotelSearchManagerFactory(settings, locale, remoteAccess, userPreferences, sessionStore, analyticsTracker, favoritesRepository, connectivity, tracker, currencyFormatter, dateFormatter);
    }

    public static HotelSearchManager newManager(
            LoginLogoutObservable Settings, 
            ResourceRegistry Locale, 
            HotelSearchRemoteAccess remoteAccess, 
            MyAccountManager userPreferences, 
            SessionStore sessionStore, 
            AppPreferences AnalyticsTracker, 
            PriceDisplay FavoritesRepository, 
            ConnectivityChecker Connectivity, 
            NewRelicTracker tracker, 
            CurrencyFormatter currencyFormatter, 
            HotelSearchHandler HotelSearchHandler) {
        // The capitalized parameter names are only local names, and each argument is forwarded
        // unchanged in the same position.
        return new HotelSearchManager(Settings, Locale, remoteAccess, userPreferences, sessionStore, AnalyticsTracker, FavoritesRepository, Connectivity, tracker, currencyFormatter, HotelSearchHandler);
    }
}
