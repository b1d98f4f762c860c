/*
 * Supplies an ApiClientFactory built from a context, a hotel-details mapper and a remote-access
 * object under the Factory contract. The constructor and create only keep the three providers.
 * get() reads each provider once and passes the values to newInstance, which calls the
 * ApiClientFactory constructor in the order context, mapper, remote access.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import com.garnolor.android.common.hoteldetail.remote.HotelDetailsRemoteAccess;

public final class HotelDetailsRepositoryFactory implements Factory<ApiClientFactory> {
    public final Provider<Context> contextProvider;
    public final Provider<HotelDetailsMapper> mapperProvider;
    public final Provider<HotelDetailsRemoteAccess> remoteAccessProvider;

    public HotelDetailsRepositoryFactory(Provider<Context> contextProvider,
            Provider<HotelDetailsMapper> mapperProvider, Provider<HotelDetailsRemoteAccess> remoteAccessProvider) {
        this.contextProvider = contextProvider;
        this.mapperProvider = mapperProvider;
        this.remoteAccessProvider = remoteAccessProvider;
    }

    public static HotelDetailsRepositoryFactory create(Provider<Context> contextProvider,
            Provider<HotelDetailsMapper> mapperProvider, Provider<HotelDetailsRemoteAccess> remoteAccessProvider) {
        return new HotelDetailsRepositoryFactory(contextProvider, mapperProvider, remoteAccessProvider);
    }

    /**
     * Static path for callers that already hold the three dependencies and need no providers.
     */
    public static ApiClientFactory newInstance(Context context, HotelDetailsMapper hotelDetailsMapper,
            HotelDetailsRemoteAccess hotelDetailRemoteAccess) {
        return new ApiClientFactory(context, hotelDetailsMapper, hotelDetailRemoteAccess);
    }

    @Override
    public ApiClientFactory get() {
        // Each call builds a new ApiClientFactory; whether its inputs are new depends on how the
        // providers were bound.
        return newInstance(this.contextProvider.get(), this.mapperProvider.get(), this.remoteAccessProvider.get());
    }
}
