package unnamed;

import com.garnolor.android.myhrs.account.ExitDialogScreen;

/**
 * Navigation of an edit screen: leaving it, and asking before unsaved input is dropped.
 */
public class NavigationHandler extends BaseNavigationHandler {

    public void navigateBack() {
        getNavigator().onResults(new ResultItem[]{new PopCommand()});
    }

    /**
     * The edit screen has no screen after it: going on leaves it.
     */
    public void openNextScreen() {
        navigateBack();
    }

    public void showExitDialog() {
        getNavigator().showDialog(new ExitDialogScreen(getNavigator().activity));
    }
}
