/*
 * Acts as a Glide disk-cache writer that holds one data value, its encoder and the options, and
 * writes them only when the cache calls write with the target file.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public class FileDataWriter<DataType> implements DiskCache.Writer {
    public final FileEncoder<DataType> encoder;
    public final DataType data;
    public final Options options;

    public FileDataWriter(FileEncoder<DataType> fileEncoder, DataType datatype, Options options) {
        this.encoder = fileEncoder;
        this.data = datatype;
        this.options = options;
    }

    @Override
    public boolean write(File file) {
        // Returns the encoder's result, which the disk cache treats as whether the write
        // succeeded.
        return this.encoder.encode(this.data, file, this.options);
    }
}
