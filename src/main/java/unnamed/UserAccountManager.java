/*
 * A single query for whether a user is currently logged in.
 */
package unnamed;

/**
 * The logged-in state as the reservation queries read it; MyHrsAccountManager holds it.
 */
public interface UserAccountManager {
    boolean isLoggedIn();
}
