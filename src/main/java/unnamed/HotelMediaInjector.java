/*
 * Assigns the given media manager to the image viewer activity's mediaManager field, with no
 * checks or state of its own.
 */
package unnamed;

import com.garnolor.android.hoteldetail.media.HotelMediaManager;
import com.garnolor.android.hoteldetail.media.ImageViewerActivity;

public final class HotelMediaInjector {

    public static void injectMediaManager(ImageViewerActivity imageViewerActivity, HotelMediaManager hotelMediaManager) {
        imageViewerActivity.mediaManager = hotelMediaManager;
    }
}
