/*
 * Callback that receives the new login state as one boolean after each change.
 */
package unnamed;

/**
 * Told when the myHRS login state changes.
 */
public interface LoginStateListener {

    void onLoginLogoutChanged(boolean isLoggedIn);
}
