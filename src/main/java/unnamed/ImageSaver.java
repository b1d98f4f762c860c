/*
 * Reads the bitmap behind an image view's drawable and inserts it into the device media store
 * under a time-stamped title. The one shared instance is reached through Companion.getInstance().
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Saves the picture an image view shows to the device's pictures.
 */
public final class ImageSaver {
    public static final Companion Companion = new Companion();
    private static final ImageSaver INSTANCE = new ImageSaver();

    public static final class Companion {
        public ImageSaver getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the content URI of the saved picture, or null when the view shows no bitmap or
     * saving failed.
     */
    public String saveImage(Context context, ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // instanceof is also false for null, so a view with no drawable, or with a non-bitmap
        // drawable, returns null before the media store is touched.
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The title is IMG_ followed by the current epoch milliseconds, so two saves in the same
        // millisecond get the same title.
        String title = "IMG_" + System.currentTimeMillis();
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
    }
}
