package unnamed;

import com.garnolor.android.common.auditstatus.service.AuditStatusHelper;
import com.garnolor.android.common.hoteldetail.remote.HotelDetailsRemoteAccess;
import com.garnolor.android.hoteldetail.media.HotelMediaManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HotelDetailsViewModel. Each get() pulls a fresh value from all eight
 * providers and builds a new view model.
 */
public final class HotelDetailsViewModelFactory implements Factory<HotelDetailsViewModel> {
    public final Provider<LoginLogoutObservable> loginLogoutObservableProvider;
    public final Provider<HotelDetailsRemoteAccess> remoteAccessProvider;
    public final Provider<HotelMediaManager> mediaManagerProvider;
    public final Provider<ResourceRegistry> resourceRegistryProvider;
    public final Provider<AppPreferences> appPreferencesProvider;
    public final Provider<FavoritesStore> favoritesStoreProvider;
    public final Provider<LocationProvider> locationProviderProvider;
    public final Provider<AuditStatusHelper> auditStatusHelperProvider;

    /**
     * The argument order must match the HotelDetailsViewModel constructor, because newInstance
     * forwards the values by position.
     */
    public HotelDetailsViewModelFactory(Provider<LoginLogoutObservable> loginLogoutObservableProvider, Provider<HotelDetailsRemoteAccess> provider, Provider<HotelMediaManager> provider2, Provider<ResourceRegistry> provider3, Provider<AppPreferences> provider4, Provider<FavoritesStore> provider5, Provider<LocationProvider> provider6, Provider<AuditStatusHelper> provider7) {
        this.loginLogoutObservableProvider = loginLogoutObservableProvider;
        this.remoteAccessProvider = provider;
        this.mediaManagerProvider = provider2;
        this.resourceRegistryProvider = provider3;
        this.appPreferencesProvider = provider4;
        this.favoritesStoreProvider = provider5;
        this.locationProviderProvider = provider6;
        this.auditStatusHelperProvider = provider7;
    }

    public static HotelDetailsViewModelFactory create(Provider<LoginLogoutObservable> provider, Provider<HotelDetailsRemoteAccess> provider2, Provider<HotelMediaManager> provider3, Provider<ResourceRegistry> provider4, Provider<AppPreferences> provider5, Provider<FavoritesStore> provider6, Provider<LocationProvider> provider7, Provider<AuditStatusHelper> provider8) {
        return new HotelDetailsViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Static form so the value can be built without provider wrapping; it calls the constructor
     * directly.
     */
    public static HotelDetailsViewModel newInstance(LoginLogoutObservable loginLogoutObservable, HotelDetailsRemoteAccess remoteAccess, HotelMediaManager hotelMediaManager, ResourceRegistry resourceRegistry, AppPreferences appPreferences, FavoritesStore favoritesStore, LocationProvider locationProvider, AuditStatusHelper auditStatusHelper) {
        return new HotelDetailsViewModel(loginLogoutObservable, remoteAccess, hotelMediaManager, resourceRegistry, appPreferences, favoritesStore, locationProvider, auditStatusHelper);
    }

    @Override
    public HotelDetailsViewModel get() {
        return newInstance(this.loginLogoutObservableProvider.get(), this.remoteAccessProvider.get(), this.mediaManagerProvider.get(), this.resourceRegistryProvider.get(), this.appPreferencesProvider.get(), this.favoritesStoreProvider.get(), this.locationProviderProvider.get(), this.auditStatusHelperProvider.get());
    }
}
