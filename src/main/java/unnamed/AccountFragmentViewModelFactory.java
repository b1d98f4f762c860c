package unnamed;

import javax.inject.Provider;

import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.myhrs.account.AccountFragmentViewModel;

/**
 * Each get() builds a new AccountFragmentViewModel. Every dependency is fetched from its provider
 * at that moment.
 */
public final class AccountFragmentViewModelFactory implements Factory<AccountFragmentViewModel> {
    public final Provider<AWSCognitoHelper> cognitoHelperProvider;
    public final Provider<CorporateConfigurationProcessManager> managerProvider;
    public final Provider<LogOutUseCase> repositoryProvider;
    public final Provider<LoyaltyProgramRepository> settingsProvider;

    /**
     * Argument order is manager, loyalty repository, Cognito helper, account repository.
     * newInstance and get() use the same order.
     */
    public AccountFragmentViewModelFactory(Provider<CorporateConfigurationProcessManager> provider,
            Provider<LoyaltyProgramRepository> provider2, Provider<AWSCognitoHelper> provider3,
                                           Provider<LogOutUseCase> provider4) {
        this.managerProvider = provider;
        this.settingsProvider = provider2;
        this.cognitoHelperProvider = provider3;
        this.repositoryProvider = provider4;
    }

    public static AccountFragmentViewModelFactory create(
            Provider<CorporateConfigurationProcessManager> provider,
            Provider<LoyaltyProgramRepository> provider2, Provider<AWSCognitoHelper> provider3,
            Provider<LogOutUseCase> provider4) {
        return new AccountFragmentViewModelFactory(provider, provider2, provider3, provider4);
    }

    public static AccountFragmentViewModel newInstance(CorporateConfigurationProcessManager corporateConfigurationProcessManager,
            LoyaltyProgramRepository programSettingsRepository, AWSCognitoHelper awsCognitoHelper,
                                                       LogOutUseCase accountRepository) {
        return new AccountFragmentViewModel(corporateConfigurationProcessManager, programSettingsRepository, awsCognitoHelper, accountRepository);
    }

    @Override
    public AccountFragmentViewModel get() {
        return newInstance(this.managerProvider.get(), this.settingsProvider.get(), this.cognitoHelperProvider.get(), this.repositoryProvider.get());
    }
}
