package unnamed;

import android.content.Context;

import com.garnolor.android.hoteldetail.media.HotelMediaManager;
import com.garnolor.android.hoteldetail.media.HotelPicturesPreloadingHelper;

/**
 * Builds a new HotelPicturesPreloadingHelper on every get(); nothing is cached.
 */
public final class MediaFactory implements xt0<HotelPicturesPreloadingHelper> {
    public final gm2<Context> contextProvider;
    public final gm2<HotelMediaManager> mediaManagerProvider;

    public MediaFactory(gm2<Context> contextProvider, gm2<HotelMediaManager> mediaManagerProvider) {
        this.contextProvider = contextProvider;
        this.mediaManagerProvider = mediaManagerProvider;
    }

    public static MediaFactory create(gm2<Context> contextProvider, gm2<HotelMediaManager> mediaManagerProvider) {
        return new MediaFactory(contextProvider, mediaManagerProvider);
    }

    /**
     * Lets the helper be built directly from instances, without going through providers.
     */
    public static HotelPicturesPreloadingHelper newInstance(Context context, HotelMediaManager hotelMediaManager) {
        return new HotelPicturesPreloadingHelper(context, hotelMediaManager);
    }

    @Override
    public HotelPicturesPreloadingHelper get() {
        // Both providers are queried on each call, not in the constructor, so dependencies resolve
        // lazily.
        return newInstance(this.contextProvider.get(), this.mediaManagerProvider.get());
    }
}
