/*
 * Holds the ActivityNavigator that subclass handlers call; it is null until setNavigator or a
 * direct field assignment supplies one.
 */
package unnamed;

/**
 * Base of the screens' navigation handlers: they turn user actions into calls on the navigator
 * of the activity that shows the screen.
 */
public class BaseNavigationHandler {

    public ActivityNavigator navigator;

    public ActivityNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(ActivityNavigator navigator) {
        this.navigator = navigator;
    }
}
