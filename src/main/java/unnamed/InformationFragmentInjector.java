package unnamed;

import com.garnolor.android.appinfo.InformationFragment;

/**
 * Each setter writes one fragment field directly. Calls may come in any order, and a repeated call
 * overwrites the earlier value.
 */
public final class InformationFragmentInjector {

    /**
     * Injects the following dependency:
     * <ul>
     * <li>{@link InformationFragment#customerKeyProvider}</li>
     * </ul>
     */
    public static void setCustomerKeyProvider(InformationFragment instance, CustomerKeyProvider customerKeyProvider) {
        // The casts only check types at runtime. A null argument passes through and is stored as
        // null.
        InformationFragment.class.cast(instance).customerKeyProvider = CustomerKeyProvider.class.cast(customerKeyProvider);
    }

    /**
     * Injects the following dependency:
     * <ul>
     * <li>{@link InformationFragment#emailHelper}</li>
     * </ul>
     */
    public static void setEmailHelper(InformationFragment instance, EmailIntentBuilder emailHelper) {
        InformationFragment.class.cast(instance).emailHelper = EmailIntentBuilder.class.cast(emailHelper);
    }

    /**
     * Injects the following dependency:
     * <ul>
     * <li>{@link InformationFragment#featureFlagger}</li>
     * </ul>
     */
    public static void setFeatureFlagger(InformationFragment instance, FeatureFlagger featureFlagger) {
        InformationFragment.class.cast(instance).featureFlagger = FeatureFlagger.class.cast(featureFlagger);
    }

    /**
     * Injects the following dependency:
     * <ul>
     * <li>{@link InformationFragment#homeOperator}</li>
     * </ul>
     */
    public static void setHomeOperator(InformationFragment instance, HomeOperator homeOperator) {
        InformationFragment.class.cast(instance).homeOperator = HomeOperator.class.cast(homeOperator);
    }

    /**
     * Injects the following dependency:
     * <ul>
     * <li>{@link InformationFragment#hrsHolidaysProvider}</li>
     * </ul>
     */
    public static void setHrsHolidaysProvider(InformationFragment instance, HrsHolidaysProvider hrsHolidaysProvider) {
        InformationFragment.class.cast(instance).hrsHolidaysProvider = HrsHolidaysProvider.class.cast(hrsHolidaysProvider);
    }

    /**
     * Injects the following dependency:
     * <ul>
     * <li>{@link InformationFragment#telephonyHelper}</li>
     * </ul>
     */
    public static void setTelephonyHelper(InformationFragment instance, TelephonyHelper telephonyHelper) {
        InformationFragment.class.cast(instance).telephonyHelper = TelephonyHelper.class.cast(telephonyHelper);
    }
}
