/*
 * Looks up the Context lazily. get() asks the provider for it on every call and passes it to the
 * static provideCryptoHelper, which returns CryptoHelper.getInstance for that context.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

/**
 * Hands out the app's CryptoHelper, with which AccountStatus stores the password encrypted.
 */
public final class AccountStatusStoreFactory implements Factory<CryptoHelper> {
  public final Provider<Context> contextProvider;

  public AccountStatusStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CryptoHelper get() {
    // The context is resolved here, not in the constructor, so building the factory never touches
    // the provider.
    return provideCryptoHelper(contextProvider.get());
  }

  public static AccountStatusStoreFactory create(Provider<Context> contextProvider) {
    return new AccountStatusStoreFactory(contextProvider);
  }

  public static CryptoHelper provideCryptoHelper(Context context) {
    return CryptoHelper.getInstance(context);
  }
}
