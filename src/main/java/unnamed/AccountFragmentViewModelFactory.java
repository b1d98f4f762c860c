/*
 * Builds an AccountFragmentViewModel from four injected providers under the Factory contract. The
 * constructor and create only keep the providers. Each get() call reads one value from every
 * provider and passes them to newInstance, which calls the view model constructor. No state is
 * shared between calls beyond the stored providers.
 */
package unnamed;

import javax.inject.Provider;

import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.myhrs.account.AccountFragmentViewModel;

public final class AccountFragmentViewModelFactory implements Factory<AccountFragmentViewModel> {
    public final Provider<AWSCognitoHelper> cognitoHelperProvider;
    public final Provider<CorporateConfigurationProcessManager> managerProvider;
    public final Provider<LogOutUseCase> logOutUseCaseProvider;
    public final Provider<LoyaltyProgramRepository> loyaltyProgramsManagerProvider;

    /**
     * Argument order is manager, loyalty repository, Cognito helper, log-out use case.
     * newInstance and get() use the same order.
     */
    public AccountFragmentViewModelFactory(Provider<CorporateConfigurationProcessManager> managerProvider,
            Provider<LoyaltyProgramRepository> loyaltyProgramsManagerProvider, Provider<AWSCognitoHelper> cognitoHelperProvider,
                                           Provider<LogOutUseCase> logOutUseCaseProvider) {
        this.managerProvider = managerProvider;
        this.loyaltyProgramsManagerProvider = loyaltyProgramsManagerProvider;
        this.cognitoHelperProvider = cognitoHelperProvider;
        this.logOutUseCaseProvider = logOutUseCaseProvider;
    }

    /**
     * Static alias of the constructor, for callers that build factories by method reference rather
     * than by new.
     */
    public static AccountFragmentViewModelFactory create(
            Provider<CorporateConfigurationProcessManager> managerProvider,
            Provider<LoyaltyProgramRepository> loyaltyProgramsManagerProvider, Provider<AWSCognitoHelper> cognitoHelperProvider,
            Provider<LogOutUseCase> logOutUseCaseProvider) {
        return new AccountFragmentViewModelFactory(managerProvider, loyaltyProgramsManagerProvider, cognitoHelperProvider, logOutUseCaseProvider);
    }

    /**
     * Skips the providers entirely, so callers that already hold the four dependencies can build
     * the view model directly.
     */
    public static AccountFragmentViewModel newInstance(CorporateConfigurationProcessManager corporateConfigurationProcessManager,
            LoyaltyProgramRepository loyaltyProgramsManager, AWSCognitoHelper awsCognitoHelper,
                                                       LogOutUseCase logOutUseCase) {
        return new AccountFragmentViewModel(corporateConfigurationProcessManager, loyaltyProgramsManager, awsCognitoHelper, logOutUseCase);
    }

    @Override
    public AccountFragmentViewModel get() {
        // Each provider is asked once per call; whether it returns a new or a shared object
        // depends on how that provider was bound, not on this factory.
        return newInstance(this.managerProvider.get(), this.loyaltyProgramsManagerProvider.get(), this.cognitoHelperProvider.get(), this.logOutUseCaseProvider.get());
    }
}
