/*
 * Contract for writing data of type T to a file using Glide Options and reporting success.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileEncoder<T> {
    boolean encode(T data, File file, Options options);
}
