/*
 * A single read of the current login state, with no way to change it.
 */
package unnamed;

/**
 * Whether a user is logged in; the navigation drawer rebuilds its rows when this changes.
 */
public interface LoginState {

    boolean isLoggedIn();
}
