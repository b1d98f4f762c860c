package unnamed;

import com.garnolor.android.myhrs.account.logindetails.ChangeMyHrsPasswordUseCase;

/**
 * Factory that builds a fresh ChangeMyHrsPasswordUseCase on every get call, using the account
 * manager from its provider.
 */
public final class ChangeMyHrsPasswordUseCaseFactory implements xt0<ChangeMyHrsPasswordUseCase> {
  public final gm2<MyHrsAccountManager> provider;

  public ChangeMyHrsPasswordUseCaseFactory(gm2<MyHrsAccountManager> provider) {
    this.provider = provider;
  }

  @Override
  public ChangeMyHrsPasswordUseCase get() {
    // The provider is queried on each call, so no use case instance is reused.
    return newInstance(provider.get());
  }

  public static ChangeMyHrsPasswordUseCaseFactory create(gm2<MyHrsAccountManager> provider) {
    return new ChangeMyHrsPasswordUseCaseFactory(provider);
  }

  public static ChangeMyHrsPasswordUseCase newInstance(MyHrsAccountManager myHrsAccountManager) {
    return new ChangeMyHrsPasswordUseCase(myHrsAccountManager);
  }
}
