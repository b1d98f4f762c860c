/*
 * Dependency-injection factory for HotelPicturesPreloadingHelper, built from javax.inject
 * Providers of a Context and a HotelMediaManager. It keeps no instance, so each get() call
 * constructs a new helper from whatever the providers return at that moment. The static
 * newInstance lets callers build a helper directly from ready values.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import com.garnolor.android.hoteldetail.media.HotelMediaManager;
import com.garnolor.android.hoteldetail.media.HotelPicturesPreloadingHelper;

public final class MediaFactory implements Factory<HotelPicturesPreloadingHelper> {
    public final Provider<Context> contextProvider;
    public final Provider<HotelMediaManager> mediaManagerProvider;

    public MediaFactory(Provider<Context> contextProvider, Provider<HotelMediaManager> mediaManagerProvider) {
        this.contextProvider = contextProvider;
        this.mediaManagerProvider = mediaManagerProvider;
    }

    public static MediaFactory create(Provider<Context> contextProvider, Provider<HotelMediaManager> mediaManagerProvider) {
        return new MediaFactory(contextProvider, mediaManagerProvider);
    }

    public static HotelPicturesPreloadingHelper newInstance(Context context, HotelMediaManager hotelMediaManager) {
        return new HotelPicturesPreloadingHelper(context, hotelMediaManager);
    }

    @Override
    public HotelPicturesPreloadingHelper get() {
        // Both providers are queried on every call, in this order.
        return newInstance(this.contextProvider.get(), this.mediaManagerProvider.get());
    }
}
