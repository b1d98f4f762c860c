/*
 * Fills Glide's cache for the given URLs without needing a target view.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Loads images into Glide's cache ahead of use, e.g. the hotel pictures of upcoming arrival
 * notifications.
 */
public class ImagePreloader {

    private final Context context;

    public ImagePreloader(Context context) {
        // Keeping the application context avoids holding on to an Activity and ties the Glide
        // requests to the app's lifetime.
        this.context = context.getApplicationContext();
    }

    public void preload(String url) {
        Glide.with(context).load(url).preload();
    }
}
