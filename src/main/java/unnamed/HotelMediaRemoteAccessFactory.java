/*
 * Dagger factory that builds a HotelMediaRemoteAccess from a Context and a
 * WebserviceOperationLandscape. get resolves both providers on each call and passes the values to
 * newInstance, so every call constructs a new instance.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.hoteldetail.media.HotelMediaRemoteAccess;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelMediaRemoteAccessFactory implements Factory<HotelMediaRemoteAccess> {
    public final Provider<Context> contextProvider;
    public final Provider<WebserviceOperationLandscape> webserviceOperationLandscapeProvider;

    public HotelMediaRemoteAccessFactory(Provider<Context> contextProvider, Provider<WebserviceOperationLandscape> webserviceOperationLandscapeProvider) {
        this.contextProvider = contextProvider;
        this.webserviceOperationLandscapeProvider = webserviceOperationLandscapeProvider;
    }

    public static HotelMediaRemoteAccessFactory create(Provider<Context> contextProvider, Provider<WebserviceOperationLandscape> webserviceOperationLandscapeProvider) {
        return new HotelMediaRemoteAccessFactory(contextProvider, webserviceOperationLandscapeProvider);
    }

    /**
     * Static construction path that takes values already resolved and needs no providers.
     */
    public static HotelMediaRemoteAccess newInstance(Context context, WebserviceOperationLandscape wsLandscape) {
        return new HotelMediaRemoteAccess(context, wsLandscape);
    }

    @Override
    public HotelMediaRemoteAccess get() {
        return newInstance(contextProvider.get(), webserviceOperationLandscapeProvider.get());
    }
}
