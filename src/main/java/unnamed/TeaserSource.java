/*
 * Read-only queries that a teaser view pulls its content from. Implementations decide which values
 * apply in each login state.
 */
package unnamed;

/**
 * What the MyHRS teaser shows: the login prompt texts while logged out, else the current
 * reservation or the latest favourite.
 */
public interface TeaserSource {

    boolean isLoggedIn();

    Reservation getCurrentReservation();

    FavoriteHotel getLatestFavorite();

    String[] getTeaserTexts();
}
