/*
 * Two callbacks, one for logout and one for relogin, each given the action list as an ArrayList.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Receives the outcome of the relogin dialog, with the actions that were waiting for it.
 */
public interface ReloginListener {

    void onLogout(ArrayList<String> actions);

    void onRelogin(ArrayList<String> actions);
}
