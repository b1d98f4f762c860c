/*
 * Glide data fetcher that reads an app asset as an InputStream. The base class calls loadResource
 * to open the path through AssetManager, close to release the stream, and getDataClass to report
 * the stream type.
 */
package unnamed;

import com.bumptech.glide.load.data.AssetPathFetcher;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends AssetPathFetcher<InputStream> {
   public AssetStreamFetcher(AssetManager assetManager, String path) {
      super(assetManager, path);
   }

   @Override
   public Class<InputStream> getDataClass() {
      return InputStream.class;
   }

   @Override
   public void close(InputStream stream) throws IOException {
      stream.close();
   }

   @Override
   public InputStream loadResource(AssetManager assetManager, String path) throws IOException {
      return assetManager.open(path);
   }
}
