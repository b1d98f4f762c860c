/*
 * Carries the outcome of adding or removing a favourite to whoever shows it. The status and
 * requested state are fixed at construction, and the only changing state is the handled flag, so
 * isConsumed returns false on its first call and true on every later one.
 */
package unnamed;

/**
 * The outcome of adding or removing a favourite: a status (0 done, 1 failed, 2 login needed) and
 * whether the hotel is asked to be a favourite.
 */
public class FavoriteResult {
    private final int status;
    private final boolean favorite;
    /**
     * Starts false and is set by the first isConsumed call; nothing resets it, so a result
     * redelivered to a new observer reads as already handled.
     */
    private boolean consumed;

    public FavoriteResult(int status, boolean favorite) {
        this.status = status;
        this.favorite = favorite;
    }

    public int getStatus() {
        return status;
    }

    /** Whether the result was handled before; the first call marks it handled. */
    public boolean isConsumed() {
        boolean wasConsumed = consumed;
        consumed = true;
        return wasConsumed;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
