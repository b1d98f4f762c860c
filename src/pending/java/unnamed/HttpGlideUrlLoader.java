package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderRegistry;
import okio.Timeout;

import java.io.InputStream;

/**
 * Loads an {@link InputStream} for a URL model, optionally reusing cached model instances.
 */
public class HttpGlideUrlLoader implements ModelLoader<HeaderUrl, InputStream> {

	/**
	 * Timeout option with a default of 2500. It is read for every request and handed to the
	 * fetcher.
	 */
	public static final OptionKey<Integer> TIMEOUT = OptionKey.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
			2500);

	public final ModelCache<HeaderUrl, HeaderUrl> cache;

	public HttpGlideUrlLoader(
        ModelCache<HeaderUrl, HeaderUrl> cache) {
		this.cache = cache;
	}

	@Override
	public LoadData<InputStream> buildLoadData(
			HeaderUrl url,
			int width,
			int height,
			Options options
	) {
		// reuse an equal model that is already cached, otherwise cache this one
		HeaderUrl modifiedUrl = url;
		// Cache lookups use 0 for both dimensions, so one entry serves every requested size.
		if (cache != null) {
			modifiedUrl = cache.get(url, 0, 0);
			if (modifiedUrl == null) {
				cache.put(url, 0, 0, url);
				modifiedUrl = url;
			}
		}

		int timeout = options.get(TIMEOUT);
		return new LoadData<>(modifiedUrl, new HttpFetcher(modifiedUrl, timeout));
	}

	/**
	 * Accepts all models.
	 */
	@Override
	public boolean handles(
			HeaderUrl url) {
		return true;
	}

	/**
	 * Creates loaders that share one model cache.
	 */
	public static class Factory implements ModelLoaderFactory<HeaderUrl, InputStream> {

		/**
		 * A single cache that every loader from this factory shares.
		 */
		public final ModelCache<HeaderUrl, HeaderUrl> cache = new ModelCache<>(500L);

		@Override
		public ModelLoader<HeaderUrl, InputStream> build(
				ModelLoaderRegistry multiFactory) {
			return new HttpGlideUrlLoader(cache);
		}
	}
}
