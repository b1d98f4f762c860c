/*
 * Dagger Android injector for MediaGalleryActivity, with Builder as the factory that creates one
 * for each activity.
 */
package unnamed;

import com.garnolor.android.hoteldetail.media.MediaGalleryActivity;

import dagger.android.AndroidInjector;

public interface MediaGallerySubcomponent extends AndroidInjector<MediaGalleryActivity> {

    interface Builder extends AndroidInjector.Factory<MediaGalleryActivity> {
    }
}
