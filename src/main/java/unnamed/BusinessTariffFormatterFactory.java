/*
 * get asks the provider on every call. create and newInstance build the factory or the formatter
 * directly.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Builds a new BusinessTariffFormatter over the provided PolandEligibility on every get().
 */
public final class BusinessTariffFormatterFactory implements Factory<BusinessTariffFormatter> {
  /**
   * Asked on every get, so the eligibility the formatter receives follows the provider's own
   * lifetime.
   */
  public final Provider<PolandEligibility> polandEligibilityProvider;

  public BusinessTariffFormatterFactory(Provider<PolandEligibility> polandEligibilityProvider) {
    this.polandEligibilityProvider = polandEligibilityProvider;
  }

  @Override
  public BusinessTariffFormatter get() {
    return newInstance(polandEligibilityProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get.
   */
  public static BusinessTariffFormatterFactory create(Provider<PolandEligibility> polandEligibilityProvider) {
    return new BusinessTariffFormatterFactory(polandEligibilityProvider);
  }

  /**
   * Builds the formatter from an eligibility already at hand, with no provider involved.
   */
  public static BusinessTariffFormatter newInstance(PolandEligibility polandEligibility) {
    return new BusinessTariffFormatter(polandEligibility);
  }
}
