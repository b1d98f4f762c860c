/*
 * Assigns the OneTrustManager and ChinaProvider dependencies straight into a
 * CorporateOnboardingActivity's fields; each static method sets exactly one field and does nothing
 * else.
 */
package unnamed;

import com.garnolor.android.common.onetrust.OneTrustManager;
import com.garnolor.android.onboarding.corporateonboarding.CorporateOnboardingActivity;

public final class CorporateOnboardingInjector {

   public static void injectOneTrustManager(CorporateOnboardingActivity instance, OneTrustManager oneTrustManager) {
      instance.oneTrustManager = oneTrustManager;
   }

   public static void injectChinaProvider(CorporateOnboardingActivity instance, ChinaProvider chinaProvider) {
      instance.chinaProvider = chinaProvider;
   }
}
