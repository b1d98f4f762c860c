/*
 * Dagger factory that builds a HotelDetailsViewModel from eight injected providers. get pulls one
 * value from each provider and passes them, in constructor order, to newInstance, which calls the
 * HotelDetailsViewModel constructor. Each get call therefore yields a new view model, while
 * whether the dependencies are shared depends on the scopes of their providers. create is the
 * static entry point and only stores the providers.
 */
package unnamed;

import com.garnolor.android.common.auditstatus.service.AuditStatusHelper;
import com.garnolor.android.common.hoteldetail.remote.HotelDetailsRemoteAccess;
import com.garnolor.android.hoteldetail.media.HotelMediaManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelDetailsViewModelFactory implements Factory<HotelDetailsViewModel> {
    /**
     * Providers are stored as given and are not called until get.
     */
    public final Provider<LoginLogoutObservable> loginLogoutObservableProvider;
    public final Provider<HotelDetailsRemoteAccess> remoteAccessProvider;
    public final Provider<HotelMediaManager> mediaManagerProvider;
    public final Provider<ResourceRegistry> resourceRegistryProvider;
    public final Provider<AppPreferences> appPreferencesProvider;
    public final Provider<FavoritesStore> favoritesStoreProvider;
    public final Provider<LocationProvider> locationProviderProvider;
    public final Provider<AuditStatusHelper> auditStatusHelperProvider;

    public HotelDetailsViewModelFactory(Provider<LoginLogoutObservable> loginLogoutObservableProvider, Provider<HotelDetailsRemoteAccess> remoteAccessProvider, Provider<HotelMediaManager> mediaManagerProvider, Provider<ResourceRegistry> resourceRegistryProvider, Provider<AppPreferences> appPreferencesProvider, Provider<FavoritesStore> favoritesStoreProvider, Provider<LocationProvider> locationProviderProvider, Provider<AuditStatusHelper> auditStatusHelperProvider) {
        this.loginLogoutObservableProvider = loginLogoutObservableProvider;
        this.remoteAccessProvider = remoteAccessProvider;
        this.mediaManagerProvider = mediaManagerProvider;
        this.resourceRegistryProvider = resourceRegistryProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.favoritesStoreProvider = favoritesStoreProvider;
        this.locationProviderProvider = locationProviderProvider;
        this.auditStatusHelperProvider = auditStatusHelperProvider;
    }

    /**
     * Equivalent to the constructor; the argument order matches the fields.
     */
    public static HotelDetailsViewModelFactory create(Provider<LoginLogoutObservable> loginLogoutObservableProvider, Provider<HotelDetailsRemoteAccess> remoteAccessProvider, Provider<HotelMediaManager> mediaManagerProvider, Provider<ResourceRegistry> resourceRegistryProvider, Provider<AppPreferences> appPreferencesProvider, Provider<FavoritesStore> favoritesStoreProvider, Provider<LocationProvider> locationProviderProvider, Provider<AuditStatusHelper> auditStatusHelperProvider) {
        return new HotelDetailsViewModelFactory(loginLogoutObservableProvider, remoteAccessProvider, mediaManagerProvider, resourceRegistryProvider, appPreferencesProvider, favoritesStoreProvider, locationProviderProvider, auditStatusHelperProvider);
    }

    /**
     * Builds the view model from dependencies that are already resolved, without the providers;
     * the argument order must match the HotelDetailsViewModel constructor.
     */
    public static HotelDetailsViewModel newInstance(LoginLogoutObservable loginLogoutObservable, HotelDetailsRemoteAccess remoteAccess, HotelMediaManager hotelMediaManager, ResourceRegistry resourceRegistry, AppPreferences appPreferences, FavoritesStore favoritesStore, LocationProvider locationProvider, AuditStatusHelper auditStatusHelper) {
        return new HotelDetailsViewModel(loginLogoutObservable, remoteAccess, hotelMediaManager, resourceRegistry, appPreferences, favoritesStore, locationProvider, auditStatusHelper);
    }

    @Override
    public HotelDetailsViewModel get() {
        // Calls each provider once, in field order, every time this method runs.
        return newInstance(this.loginLogoutObservableProvider.get(), this.remoteAccessProvider.get(), this.mediaManagerProvider.get(), this.resourceRegistryProvider.get(), this.appPreferencesProvider.get(), this.favoritesStoreProvider.get(), this.locationProviderProvider.get(), this.auditStatusHelperProvider.get());
    }
}
