/*
 * Turns the edit screen's navigation requests into navigator calls: leaving sends a PopCommand as
 * the navigator's result, while the exit and relogin prompts are shown as dialogs.
 */
package unnamed;

import com.garnolor.android.common.myhrs.relogin.ReloginDialogScreen;
import com.garnolor.android.myhrs.account.ExitDialogScreen;

/**
 * Navigation of an edit screen: leaving it, and asking before unsaved input is dropped.
 */
public class NavigationHandler extends BaseNavigationHandler {

    public void navigateBack() {
        // The navigator gets a one-element result array holding only the PopCommand;
        // openNextScreen takes this same path.
        getNavigator().onResults(new ResultItem[]{new PopCommand()});
    }

    /**
     * The edit screen has no screen after it: going on leaves it.
     */
    public void openNextScreen() {
        navigateBack();
    }

    public void showExitDialog() {
        // Both dialogs are built with the navigator's activity as their host.
        getNavigator().showDialog(new ExitDialogScreen(getNavigator().activity));
    }

    /**
     * Asks for the password again; a successful relogin comes back with the save-failed action.
     */
    public void showReloginDialog() {
        getNavigator().showDialog(new ReloginDialogScreen(getNavigator().activity, "ACTION_SAVE_FAILED_RELOGIN"));
    }
}
