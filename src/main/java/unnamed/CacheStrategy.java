/*
 * Names Glide disk cache strategies, so image requests choose a policy by purpose.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The disk cache strategies the app's image loads use.
 */
public final class CacheStrategy {

    /** Loads that are requested again and again (hotel pictures): cache source and result. */
    public static final DiskCacheStrategy FOR_REQUESTS = DiskCacheStrategy.ALL;

    /** Loads through the ImageLoader: cache the downloaded source. */
    public static final DiskCacheStrategy FOR_LOADER = DiskCacheStrategy.DATA;

    /**
     * AUTOMATIC lets Glide decide for each load whether to cache the source, the result or both.
     */
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;

    /**
     * Holds constants only, so no instance is ever made.
     */
    private CacheStrategy() {
    }
}
