package unnamed;

import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.corporatesetup.verificationrequired.EmailVerificationRequiredActivity;

/**
 * Writes dependencies straight into the activity. The field names differ from the injected types,
 * so match by type.
 */
public final class EmailVerificationInjector {
    public static void injectProcessManager(EmailVerificationRequiredActivity emailVerificationRequiredActivity, CorporateConfigurationProcessManager corporateConfigurationProcessManager) {
        emailVerificationRequiredActivity.corporateConfigManager = corporateConfigurationProcessManager;
    }

    public static void injectConfigurationStore(EmailVerificationRequiredActivity emailVerificationRequiredActivity, FetchAccountStatus fetchAccountStatus) {
        // A FetchAccountStatus goes into customerData.
        emailVerificationRequiredActivity.customerData = fetchAccountStatus;
    }

    public static void injectMyHrsAccountManager(EmailVerificationRequiredActivity emailVerificationRequiredActivity, MyHrsAccountManager myHrsAccountManager) {
        // The MyHrsAccountManager goes into loginSessionProvider.
        emailVerificationRequiredActivity.loginSessionProvider = myHrsAccountManager;
    }

    public static void injectTracker(EmailVerificationRequiredActivity emailVerificationRequiredActivity, UseCaseExecutor.Builder useCaseExecutorBuilder) {
        // The UseCaseExecutor.Builder goes into resultHandlerFactory.
        emailVerificationRequiredActivity.resultHandlerFactory = useCaseExecutorBuilder;
    }
}
