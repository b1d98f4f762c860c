/*
 * Accepts every File source and decodes it into a FileResource wrapping that same File.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileResourceDecoder implements Converter2<File, File> {
    @Override
    public boolean handles(File source, Options options) {
        return true;
    }

    @Override
    public Resource<File> decode(File source, int width, int height, Options options) {
        // Width, height and options are ignored; the source file is wrapped as is.
        return new FileResource(source);
    }
}
