/*
 * Glide model loader that turns a media-store content Uri into a local File. The factory builds a
 * loader for Glide's registry, and handles accepts only Uris that UriUtils.isMediaStoreUri
 * approves. buildLoadData keys the result by the Uri and returns a fetcher, which queries the
 * content resolver for the file path column and reports either a File or a failure through the
 * callback.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;

public final class ContentUriFileLoader implements ModelLoader<Uri, File> {
    public final Context context;

    public ContentUriFileLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(Uri uri) {
        return UriUtils.isMediaStoreUri(uri);
    }

    @Override
    public ModelLoader.LoadData<File> buildLoadData(Uri uri, int width, int height, Options options) {
        // Width, height and options are ignored, so every requested size of the same Uri shares
        // one cache key.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), new ContentUriFileLoader.ContentUriFileFetcher(context, uri));
    }

    public static final class ContentUriFileLoaderFactory implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        public ContentUriFileLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, File> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriFileLoader(context);
        }
    }

    public static class ContentUriFileFetcher implements DataFetcher<File> {
        public static final String[] PROJECTION = new String[]{MediaStore.Files.FileColumns.DATA};
        public final Context context;
        public final Uri uri;

        public ContentUriFileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super File> callback) {
            String uriFilePath = null;
            // The query runs synchronously inside loadData; a null cursor leaves the path null,
            // which ends in onLoadFailed.
            Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Only the first row is read; if the column is missing,
                        // getColumnIndexOrThrow throws, and the finally block still closes the
                        // cursor.
                        uriFilePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    }
                } finally {
                    cursor.close();
                }
            }

            // A null or empty path, from no rows or a null column value, is reported as
            // FileNotFoundException; the File is not checked for existence.
            if (TextUtils.isEmpty(uriFilePath)) {
                callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
            } else {
                callback.onDataReady(new File(uriFilePath));
            }

        }

        /**
         * The cursor is already closed when loadData returns, so cleanup has nothing to release
         * and cancel has nothing to stop.
         */
        @Override
        public void cleanup() {

        }

        @Override
        public void cancel() {

        }

        @Override
        public Class<File> getDataClass() {
            return File.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
