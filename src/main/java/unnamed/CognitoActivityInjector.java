/*
 * Assigns collaborators directly onto a CognitoSessionExpiredActivity: the Cognito helper, the
 * login/logout observable, the session manager and the New Relic tracker. Each static method
 * writes one public field and does nothing else. The activity therefore holds all four
 * dependencies only after every method has been called for it. No value is checked, so a null
 * argument is stored as it is.
 */
package unnamed;

import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.cognito.CognitoSessionExpiredActivity;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;

public final class CognitoActivityInjector {
    public static void injectAwsCognitoHelper(CognitoSessionExpiredActivity cognitoSessionExpiredActivity, AWSCognitoHelper awsCognitoHelper) {
        cognitoSessionExpiredActivity.awsCognitoHelper = awsCognitoHelper;
    }

    public static void injectLoginLogoutObservable(CognitoSessionExpiredActivity cognitoSessionExpiredActivity, LoginLogoutObservable loginLogoutObservable) {
        cognitoSessionExpiredActivity.loginLogoutObservable = loginLogoutObservable;
    }

    public static void injectMyHrsAccountManager(CognitoSessionExpiredActivity cognitoSessionExpiredActivity, MyHrsSessionManager myHrsAccountManager) {
        cognitoSessionExpiredActivity.myHrsAccountManager = myHrsAccountManager;
    }

    public static void injectNewRelicHelper(CognitoSessionExpiredActivity cognitoSessionExpiredActivity, NewRelicTracker newRelicTracker) {
        cognitoSessionExpiredActivity.newRelicHelper = newRelicTracker;
    }
}
