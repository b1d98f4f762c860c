/*
 * Dagger Android injector for ImageViewerActivity, with a nested factory that Dagger uses to
 * create it.
 */
package unnamed;

import com.garnolor.android.hoteldetail.media.ImageViewerActivity;

public interface ImageViewerActivitySubcomponent extends dagger.android.AndroidInjector<ImageViewerActivity> {

    interface ImageViewerActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<ImageViewerActivity> {
    }
}
