/*
 * Contract for keeping login listeners and broadcasting a boolean login state to them.
 */
package unnamed;

/**
 * Keeps the listeners that are told about myHRS login and logout.
 */
public interface LoginLogoutObservable {

    void addListener(LoginStateListener listener);

    void removeListener(LoginStateListener listener);

    /**
     * Tells every registered listener the new login state.
     */
    void notifyLoginLogoutChanged(boolean isLoggedIn);

    /**
     * An alias that adds the listener exactly as addListener does.
     */
    default void register(LoginStateListener listener) {
        addListener(listener);
    }
}
