package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

/**
 * 通过ResourceId加载数据的加载器：先把资源ID转换成android.resource Uri，再交给Uri加载器处理
 */
public class ResourceIdLoader<Data> implements k22<Integer, Data> {
    public final k22<Uri, Data> mUriLoader;
    public final Resources mResources;

    public ResourceIdLoader(Resources resources, k22<Uri, Data> uriLoader) {
        this.mResources = resources;
        this.mUriLoader = uriLoader;
    }

    @Override
    public k22.a<Data> b(Integer model, int width, int height, fe2 options) {
        Uri uri = this.resourceIdToUri(model);
        // A null Uri returns null straight away, so the wrapped loader never receives an
        // unresolved id.
        return uri == null ? null : this.mUriLoader.b(uri, width, height, options);
    }

    public final Uri resourceIdToUri(Integer resourceId) {
        try {
            Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + this.mResources.getResourcePackageName(resourceId) + '/' + this.mResources.getResourceTypeName(resourceId) + '/' + this.mResources.getResourceEntryName(resourceId));
            return uri;
        } catch (Resources.NotFoundException e) {
            // Level 5 is Log.WARN, so the warning is written only when that tag is enabled at
            // warning level.
            if (Log.isLoggable("ResourceLoader", 5)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + resourceId, e);
            }

            return null;
        }
    }

    @Override
    public boolean a(Integer integer) {
        // Every Integer is accepted here; an invalid id shows up only in b, which then returns
        // null.
        return true;
    }

    //===================工厂内部类===========================
    public static final class AssetFileDescriptorFactory implements l22<Integer, AssetFileDescriptor> {
        public final Resources mResources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.mResources = resources;
        }

        @Override
        public k22<Integer, AssetFileDescriptor> b(h32 registry) {
            k22<Uri, AssetFileDescriptor> glideLoader_uri_aFD = registry.d(Uri.class,
                    AssetFileDescriptor.class);
            return new ResourceIdLoader<>(mResources, glideLoader_uri_aFD);
        }
    }

    public static class InputStreamFactory implements l22<Integer, InputStream> {
        public final Resources mResources;

        public InputStreamFactory(Resources resources) {
            this.mResources = resources;
        }

        @Override
        public k22<Integer, InputStream> b(h32 registry) {
            k22<Uri, InputStream> glideLoader_uri_is = registry.d(Uri.class, InputStream.class);
            return new ResourceIdLoader<>(mResources, glideLoader_uri_is);
        }
    }

    public static class ParcelFileDescriptorFactory implements l22<Integer, ParcelFileDescriptor> {
        public final Resources mResources;

        public ParcelFileDescriptorFactory(Resources resources) {
            this.mResources = resources;
        }

        @Override
        public k22<Integer, ParcelFileDescriptor> b(h32 registry) {
            k22<Uri, ParcelFileDescriptor> glideLoader_uri_pfd = registry.d(Uri.class, ParcelFileDescriptor.class);
            return new ResourceIdLoader<>(mResources, glideLoader_uri_pfd);
        }
    }

    /**
     * 这个就是将Integer类型传化成Uri类型的不同实现
     */
    public static class ResourceUriFactory implements l22<Integer, Uri> {
        public final Resources mResources;

        public ResourceUriFactory(Resources resources) {
            this.mResources = resources;
        }

        @Override
        public k22<Integer, Uri> b(h32 registry) {
            return new ResourceIdLoader<>(mResources, hn3.c());
        }
    }
}
