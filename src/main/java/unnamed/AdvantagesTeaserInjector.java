/*
 * Stores the supplied session manager in the teaser activity's public field, with no check on
 * either argument.
 */
package unnamed;

import com.garnolor.android.myhrs.MyHrsAdvantagesTeaserActivity;

public final class AdvantagesTeaserInjector {

    public static void injectMyHrsAccountManager(MyHrsAdvantagesTeaserActivity target, MyHrsSessionManager myHrsAccountManager) {
        target.myHrsAccountManager = myHrsAccountManager;
    }

}
