/*
 * Assigns a ModelBinding navigator holder and a Router directly into a
 * BasicActivityWithNavigation's fields.
 */
package unnamed;

import com.garnolor.android.common.navigation.BasicActivityWithNavigation;

public final class NavigationInjector {
    public static void setNavigatorHolder(BasicActivityWithNavigation navigation, ModelBinding navigatorHolder) {
        navigation.navigatorHolder = navigatorHolder;
    }

    public static void setRouter(BasicActivityWithNavigation navigation, Router router) {
        navigation.router = router;
    }
}
