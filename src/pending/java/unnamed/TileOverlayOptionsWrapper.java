/*
 * Wraps tile overlay options and keeps the tile provider obtained from them once, at construction.
 */
package unnamed;

import com.google.android.gms.maps.model.TileOverlayOptions;

public final class TileOverlayOptionsWrapper implements OverlayOptions {
    public final TileOverlayOptions options;
    public final TileProviderImpl tileProvider;

    public TileOverlayOptionsWrapper(TileOverlayOptions options) {
        this.options = options;
        this.tileProvider = TileOverlayOptions.m(options);
    }

}
