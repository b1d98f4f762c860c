package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * A ModelLoader for {@link Uri}s that point to files in an app's "assets/" directory.
 *
 * @param <Data> The data type that will be loaded from the {@link android.net.Uri}s.
 */
public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
    // Length of the "file:///android_asset/" prefix.
    public static final int PREFIX_LENGTH = 22;

    public final AssetManager assetManager;
    public final AssetFetcherFactory<Data> fetcherFactory;

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> fetcherFactory) {
        this.assetManager = assetManager;
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        String asset = uri.toString().substring(PREFIX_LENGTH);
        // The whole uri is the cache key, so two different asset uris never share a key.
        return new LoadData<>(new ObjectKey(uri), fetcherFactory.createFetcher(assetManager, asset));
    }

    @Override
    public boolean handles(Uri uri) {
        // The isEmpty check comes first so that get(0) cannot throw on a file uri with no path
        // segments.
        return "file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    /**
     * Factory for producing DataFetchers from android assets.
     *
     * @param <Data> The type of data that can be fetched from the asset.
     */
    public interface AssetFetcherFactory<Data> {
        DataFetcher<Data> createFetcher(AssetManager assetManager, String path);
    }

    /**
     * Loads {@link InputStream}s from {@link Uri}s pointing to asset resources.
     */
    public static class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>,
            AssetFetcherFactory<InputStream> {
        public final AssetManager assetManager;

        public AssetStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public DataFetcher<InputStream> createFetcher(AssetManager assetManager, String path) {
            // Uses the assetManager parameter, not the field. The field only reaches fetchers
            // through the loader built in build().
            return new StreamAssetPathFetcher(assetManager, path);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The loader gets this factory as its fetcher factory, so it produces InputStream
            // fetchers.
            return new AssetUriLoader<>(assetManager, this);
        }
    }

    /**
     * Loads {@link ParcelFileDescriptor}s from {@link Uri}s pointing to asset resources.
     */
    public static class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri,
            ParcelFileDescriptor>, AssetFetcherFactory<ParcelFileDescriptor> {
        public final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> createFetcher(AssetManager assetManager, String path) {
            return new FileDescriptorAssetPathFetcher(assetManager, path);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Same pattern as AssetStreamFactory, but it yields ParcelFileDescriptor fetchers.
            return new AssetUriLoader<>(assetManager, this);
        }
    }
}
