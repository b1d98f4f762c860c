/*
 * Dagger factory that builds a SaveMyHrsAccountUseCase from a MyHrsSessionManager provider. create
 * wraps the provider, get asks it for a manager, and newInstance builds the use case without any
 * provider.
 */
package unnamed;

import javax.inject.Provider;

import com.garnolor.android.common.myhrs.SaveMyHrsAccountUseCase;

public final class SaveMyHrsAccountUseCaseFactory implements Factory<SaveMyHrsAccountUseCase> {
  public final Provider<MyHrsSessionManager> myHrsAccountManagerProvider;

  public SaveMyHrsAccountUseCaseFactory(Provider<MyHrsSessionManager> myHrsAccountManagerProvider) {
    this.myHrsAccountManagerProvider = myHrsAccountManagerProvider;
  }

  @Override
  public SaveMyHrsAccountUseCase get() {
    // Calls the provider on every get, so each call returns a new use case.
    return newInstance(myHrsAccountManagerProvider.get());
  }

  public static SaveMyHrsAccountUseCaseFactory create(
      Provider<MyHrsSessionManager> myHrsAccountManagerProvider) {
    return new SaveMyHrsAccountUseCaseFactory(myHrsAccountManagerProvider);
  }

  public static SaveMyHrsAccountUseCase newInstance(MyHrsSessionManager myHrsAccountManager) {
    return new SaveMyHrsAccountUseCase(myHrsAccountManager);
  }
}
