/*
 * Injection factory for ChangeMyHrsPasswordUseCase. Each get asks the provider for a
 * MyHrsSessionManager and builds a new use case around it, so nothing is cached here. create wraps
 * a provider, and newInstance builds a use case directly from a manager.
 */
package unnamed;

import javax.inject.Provider;

import com.garnolor.android.myhrs.account.logindetails.ChangeMyHrsPasswordUseCase;

public final class ChangeMyHrsPasswordUseCaseFactory implements Factory<ChangeMyHrsPasswordUseCase> {
  public final Provider<MyHrsSessionManager> provider;

  public ChangeMyHrsPasswordUseCaseFactory(Provider<MyHrsSessionManager> provider) {
    this.provider = provider;
  }

  @Override
  public ChangeMyHrsPasswordUseCase get() {
    return newInstance(provider.get());
  }

  public static ChangeMyHrsPasswordUseCaseFactory create(Provider<MyHrsSessionManager> provider) {
    return new ChangeMyHrsPasswordUseCaseFactory(provider);
  }

  public static ChangeMyHrsPasswordUseCase newInstance(MyHrsSessionManager myHrsAccountManager) {
    return new ChangeMyHrsPasswordUseCase(myHrsAccountManager);
  }
}
