/*
 * Member-injection helpers that each assign one dependency directly to a PrivacyPolicyDelegate
 * field, chosen by parameter type: UpgradeSettings goes to owner, the session manager to
 * privacyManager, SearchResultView to delegate, UpgradeOperator to upgradeOperator, and the
 * executor builder to updateCheckerFactory.
 */
package unnamed;

import com.garnolor.android.home.china.upgrade.UpgradeOperator;

public final class UpgradeInjector {
    public static void injectSettings(PrivacyPolicyDelegate privacyPolicyDelegate, UpgradeSettings upgradeSettings) {
        privacyPolicyDelegate.owner = upgradeSettings;
    }

    public static void injectFactory(PrivacyPolicyDelegate privacyPolicyDelegate, MyHrsSessionManager myHrsSessionManager) {
        privacyPolicyDelegate.privacyManager = myHrsSessionManager;
    }

    public static void injectDelegate(PrivacyPolicyDelegate privacyPolicyDelegate, SearchResultView searchResultView) {
        privacyPolicyDelegate.delegate = searchResultView;
    }

    public static void injectOperator(PrivacyPolicyDelegate privacyPolicyDelegate, UpgradeOperator upgradeOperator) {
        privacyPolicyDelegate.upgradeOperator = upgradeOperator;
    }

    public static void injectListener(PrivacyPolicyDelegate privacyPolicyDelegate, UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder) {
        privacyPolicyDelegate.updateCheckerFactory = useCaseExecutorBuilder;
    }
}
