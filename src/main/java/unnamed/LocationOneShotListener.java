package unnamed;

/**
 * Told the outcome of a single location detection: a fix, a fix too old to use, or why none is
 * possible (1 location off, 2 no permission, 3 no fix yet).
 */
public interface LocationOneShotListener {

    void onLocationReceived(GeoLocation geoLocation);

    void onLocationNeedsRefresh(GeoLocation oldGeoLocation);

    void onLocationDetectionNotPossible(int errorCode);
}
