/*
 * Assigns dependencies directly onto an EmailVerificationRequiredActivity: the corporate
 * configuration process manager, an account-status use case, the session manager and a use-case
 * executor builder. Each static method writes one public field and performs no checks. The
 * activity therefore holds whatever was passed, null included.
 */
package unnamed;

import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.corporatesetup.verificationrequired.EmailVerificationRequiredActivity;

public final class EmailVerificationInjector {
    public static void injectProcessManager(EmailVerificationRequiredActivity emailVerificationRequiredActivity, CorporateConfigurationProcessManager corporateConfigurationProcessManager) {
        emailVerificationRequiredActivity.corporateConfigManager = corporateConfigurationProcessManager;
    }

    /**
     * Despite the method name, this stores a FetchAccountStatusUseCase into
     * fetchAccountStatusUseCase.
     */
    public static void injectConfigurationStore(EmailVerificationRequiredActivity emailVerificationRequiredActivity, FetchAccountStatusUseCase fetchAccountStatus) {
        emailVerificationRequiredActivity.fetchAccountStatusUseCase = fetchAccountStatus;
    }

    public static void injectMyHrsAccountManager(EmailVerificationRequiredActivity emailVerificationRequiredActivity, MyHrsSessionManager myHrsAccountManager) {
        emailVerificationRequiredActivity.myHrsSessionManager = myHrsAccountManager;
    }

    /**
     * Stores the executor builder, not a tracker, into useCaseExecutorBuilder.
     */
    public static void injectTracker(EmailVerificationRequiredActivity emailVerificationRequiredActivity, UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder) {
        emailVerificationRequiredActivity.useCaseExecutorBuilder = useCaseExecutorBuilder;
    }
}
