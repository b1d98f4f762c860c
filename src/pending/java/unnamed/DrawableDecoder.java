package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Transcodes a Drawable to a Drawable resource.
 */
public class DrawableDecoder implements Converter2<Drawable, Drawable> {
    @Override
    public boolean handles(Drawable source, DecodeOptions options) {
        // Accepts every drawable.
        return true;
    }

    @Override
    public DecodedResource<Drawable> decode(Drawable source, int width, int height, DecodeOptions options) {
        // Width, height and options are ignored; the source is wrapped as it is.
        return DrawableResource2.wrap(source);
    }
}
