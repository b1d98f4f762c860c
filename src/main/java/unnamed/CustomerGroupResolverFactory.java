/*
 * Dependency factory: create wraps the two providers, get draws one value from each and hands them
 * to newInstance, and newInstance builds a resolver from ready values. No instance is cached here,
 * so any reuse depends on how the factory is used.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Builds a new CustomerGroupResolver on every get(), taking a fresh value from each provider.
 */
public final class CustomerGroupResolverFactory implements Factory<CustomerGroupResolver> {
  public final Provider<LocaleProvider2> localeProviderProvider;
  public final Provider<PolandEligibility> polandEligibilityProvider;

  public CustomerGroupResolverFactory(Provider<LocaleProvider2> localeProviderProvider, Provider<PolandEligibility> polandEligibilityProvider) {
    this.localeProviderProvider = localeProviderProvider;
    this.polandEligibilityProvider = polandEligibilityProvider;
  }

  @Override
  public CustomerGroupResolver get() {
    return newInstance(localeProviderProvider.get(), polandEligibilityProvider.get());
  }

  public static CustomerGroupResolverFactory create(Provider<LocaleProvider2> localeProviderProvider, Provider<PolandEligibility> polandEligibilityProvider) {
    return new CustomerGroupResolverFactory(localeProviderProvider, polandEligibilityProvider);
  }

  /**
   * Usable without providers, for building a resolver directly from values already at hand.
   */
  public static CustomerGroupResolver newInstance(LocaleProvider2 localeProvider, PolandEligibility polandEligibility) {
    return new CustomerGroupResolver(localeProvider, polandEligibility);
  }
}
