/*
 * Dependency-injection factory that builds a ChangeMyHrsPasswordWithCoroutinesUseCase by wrapping
 * the ChangeMyHrsPasswordUseCase taken from the injected provider. get() asks the provider for the
 * dependency on each call and hands it to newInstance, so every get() constructs a new wrapper.
 * create and the constructor only store the provider.
 */
package unnamed;

import javax.inject.Provider;

import com.garnolor.android.myhrs.account.logindetails.ChangeMyHrsPasswordUseCase;
import com.garnolor.android.myhrs.account.logindetails.ChangeMyHrsPasswordWithCoroutinesUseCase;

public final class ChangePasswordUseCaseFactory implements Factory<ChangeMyHrsPasswordWithCoroutinesUseCase> {
    public final Provider<ChangeMyHrsPasswordUseCase> useCaseProvider;

    public ChangePasswordUseCaseFactory(Provider<ChangeMyHrsPasswordUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static ChangePasswordUseCaseFactory create(Provider<ChangeMyHrsPasswordUseCase> useCaseProvider) {
        return new ChangePasswordUseCaseFactory(useCaseProvider);
    }

    public static ChangeMyHrsPasswordWithCoroutinesUseCase newInstance(ChangeMyHrsPasswordUseCase useCase) {
        return new ChangeMyHrsPasswordWithCoroutinesUseCase(useCase);
    }

    @Override
    public ChangeMyHrsPasswordWithCoroutinesUseCase get() {
        return newInstance(useCaseProvider.get());
    }
}
