/*
 * A plain mutable holder, filled through setters and read through the TeaserSource getters.
 * shouldShowTeaser derives visibility from the same fields.
 */
package unnamed;

/**
 * The values the start screen hands to the MyHRS teaser.
 */
public class MyHrsTeaserData implements TeaserSource {
    private boolean loggedIn;
    private String[] teaserTexts;
    private Reservation latestReservation;
    private FavoriteHotel latestFavoriteHotel;

    /**
     * Logged out the teaser asks to log in; logged in it shows the reservation or else the
     * favourite, and nothing when there is neither.
     */
    public boolean shouldShowTeaser() {
        // For example, logged out with no data gives true, logged in with only a favourite gives
        // true, and logged in with neither gives false.
        return !loggedIn || latestReservation != null || latestFavoriteHotel != null;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setTeaserTexts(String[] teaserTexts) {
        // The array is stored as given and getTeaserTexts returns that same array, so a change
        // made by either side is seen by both.
        this.teaserTexts = teaserTexts;
    }

    public void setLatestReservation(Reservation latestReservation) {
        this.latestReservation = latestReservation;
    }

    public void setLatestFavoriteHotel(FavoriteHotel latestFavoriteHotel) {
        this.latestFavoriteHotel = latestFavoriteHotel;
    }

    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public Reservation getCurrentReservation() {
        return latestReservation;
    }

    @Override
    public FavoriteHotel getLatestFavorite() {
        return latestFavoriteHotel;
    }

    @Override
    public String[] getTeaserTexts() {
        return teaserTexts;
    }
}
