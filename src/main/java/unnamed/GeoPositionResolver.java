/*
 * Single-method contract for mapping a hotel position to the one the active map displays; each
 * implementation decides the conversion.
 */
package unnamed;

import com.garnolor.android.common.model.GeoPositionWithCountry;

/**
 * Turns a hotel's position into the position the map in use shows it at (the map provider
 * resolves it for its own coordinate system).
 */
public interface GeoPositionResolver {

    GeoPositionWithCountry resolve(GeoPositionWithCountry position);
}
