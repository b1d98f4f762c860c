/*
 * One shared RequestOptions object uses the same placeholder image while loading and on error;
 * defaults() returns that same instance on every call.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;
import com.garnolor.cn.android.R;

/**
 * The Glide options hotel pictures load with: the placeholder picture while loading and when the
 * picture cannot be loaded.
 */
public final class ImageOptions {

    public static final RequestOptions DEFAULT = new RequestOptions()
            .placeholder(R.drawable.placeholder_image)
            .error(R.drawable.placeholder_image);

    private ImageOptions() {
    }

    public static RequestOptions defaults() {
        return DEFAULT;
    }
}
