/*
 * Factory for AccountStatus that takes a Context, Gson and CryptoHelper from its three providers
 * and passes them to the AccountStatus constructor.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import com.google.gson.Gson;

public final class ContextBoundFactory2 implements Factory<AccountStatus> {
  public final Provider<Context> contextProvider;

  public final Provider<Gson> dependencyProvider;

  public final Provider<CryptoHelper> helperProvider;

  public ContextBoundFactory2(Provider<Context> contextProvider, Provider<Gson> dependencyProvider, Provider<CryptoHelper> helperProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
    this.helperProvider = helperProvider;
  }

  public static ContextBoundFactory2 create(Provider<Context> contextProvider, Provider<Gson> dependencyProvider, Provider<CryptoHelper> helperProvider) {
    return new ContextBoundFactory2(contextProvider, dependencyProvider, helperProvider);
  }

  public static AccountStatus newInstance(Context context, Gson converter, CryptoHelper helper) {
    return new AccountStatus(context, converter, helper);
  }

  @Override
  public AccountStatus get() {
    // Each get() queries all three providers again and constructs a new AccountStatus, so nothing
    // is cached here; any scoping comes from the providers.
    return newInstance(this.contextProvider.get(), this.dependencyProvider.get(), this.helperProvider.get());
  }
}
