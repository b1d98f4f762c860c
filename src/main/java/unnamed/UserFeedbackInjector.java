/*
 * Assigns dependencies directly into a UserFeedbackFragment's fields. Each static setter sets one
 * field without checks, and the setters are independent of call order.
 */
package unnamed;

import com.garnolor.android.common.userfeedback.UserFeedbackFragment;

public final class UserFeedbackInjector {

  public static void setCustomerKeyProvider(UserFeedbackFragment fragment, ResettableValue customerKeyProvider) {
    fragment.customerKeyProvider = customerKeyProvider;
  }

  public static void setEmailHelper(UserFeedbackFragment fragment, EmailIntentBuilder emailHelper) {
    fragment.emailHelper = emailHelper;
  }

  public static void setFeatureFlagger(UserFeedbackFragment fragment, FeatureFlagger featureFlagger) {
    fragment.featureFlagger = featureFlagger;
  }
}
