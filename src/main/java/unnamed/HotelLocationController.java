package unnamed;

/**
 * The small hotel map on the location tab of the hotel details, as the map provider makes it: a
 * {@link HotelMapViewHost}.
 */
public interface HotelLocationController extends HotelMapViewHost {
}
