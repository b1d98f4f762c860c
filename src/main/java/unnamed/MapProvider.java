/*
 * Wraps the Baidu SDK start-up and a converter from common coordinates. initialize must run before
 * conversions take effect. Until then, convertGeoPosition and resolve return positions unchanged
 * and isMapAvailable reports false. The converter being non-null also serves as the initialized
 * flag.
 */
package unnamed;

import android.content.Context;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.garnolor.android.common.model.GeoPositionWithCountry;
import com.garnolor.android.hoteldetail.location.BaiduHotelLocationFragment;

/**
 * The map of this app (Baidu): starts its SDK, converts common (GPS) positions into the map's
 * coordinate system and makes the hotel location map of the details screen.
 */
public class MapProvider implements GeoPositionResolver {
    public final Context context;
    public CoordinateConverter converter;

    public MapProvider(Context context) {
        // Only the application context is kept, so the provider holds no activity.
        this.context = context.getApplicationContext();
    }

    public void initialize() {
        // A second call returns at once, so the SDK is started only once per instance.
        if (converter != null) {
            return;
        }
        // The privacy agreement is set before initialize, which the SDK requires.
        SDKInitializer.setAgreePrivacy(context, true);
        SDKInitializer.initialize(context);
        // Map coordinates are BD09LL, the target of the conversion set up below.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
    }

    public boolean isMapAvailable() {
        return converter != null;
    }

    /**
     * The position in the map's coordinate system; null stays null.
     */
    public GeoPositionWithCountry convertGeoPosition(GeoPositionWithCountry position) {
        // Before initialize, a position passes through unchanged.
        if (position == null || converter == null) {
            return position;
        }
        LatLng converted = MapHelper.convertCoordinate(converter, position.getLat(), position.getLon());
        // The result narrows to float, so precision drops; the country code is carried over.
        return new GeoPositionWithCountry((float) converted.latitude, (float) converted.longitude, position.getIso3Country());
    }

    @Override
    public GeoPositionWithCountry resolve(GeoPositionWithCountry position) {
        // resolve is simply convertGeoPosition under the GeoPositionResolver name.
        return convertGeoPosition(position);
    }

    public HotelLocationController createHotelLocationController() {
        return BaiduHotelLocationFragment.newInstance();
    }
}
