/*
 * Fluent wrapper over Glide. The shared instance hands out a Builder per context, load creates a
 * Request for a URL, the optional setters adjust caching, target, options and placeholder, and
 * start builds and runs the Glide request. Nothing is loaded before start, which passes the target
 * to Glide's into as it is, so the target must be set first.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The app's image loader: a request names the image, how it is cached, the view it goes to and
 * its placeholder, and start() hands it to Glide.
 */
public final class ImageLoader {

    /** Option of a request: cross-fade from the placeholder to the loaded image. */
    public static final int OPTION_CROSS_FADE = 1;

    /**
     * Created eagerly; the class holds no state, so every caller can share this one instance.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Request load(String url) {
            return new Request(context, url);
        }
    }

    public static final class Request {

        public final Context context;
        public final String url;
        public DiskCacheStrategy cacheStrategy = CacheStrategy.DEFAULT;
        public ImageView target;
        /**
         * Bit set of OPTION_ constants, where 0 means no options.
         */
        public int options;
        public Drawable placeholder;

        public Request(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        public Request cacheStrategy(DiskCacheStrategy strategy) {
            this.cacheStrategy = strategy;
            return this;
        }

        public Request target(ImageView view) {
            this.target = view;
            return this;
        }

        public Request setOption(int option) {
            // Options combine bitwise, so setting the same flag twice changes nothing.
            this.options |= option;
            return this;
        }

        public Request placeholder(Drawable drawable) {
            this.placeholder = drawable;
            return this;
        }

        public void start() {
            com.bumptech.glide.RequestBuilder<Drawable> builder = Glide.with(context).load(url).diskCacheStrategy(cacheStrategy).placeholder(placeholder);
            // Only the cross-fade bit is read here; other bits set through setOption have no
            // effect.
            if ((options & OPTION_CROSS_FADE) != 0) {
                builder = builder.transition(ImageTransforms.transition(300));
            }
            builder.into(target);
        }
    }
}
