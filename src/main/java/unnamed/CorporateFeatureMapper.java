/*
 * Answers feature switches for the corporate parts of a booking screen. Every public check
 * delegates to isCorporateEnabled, so for one mapper all switches are on or off together; the deal
 * flag and the data source are fixed at construction.
 */
package unnamed;

/**
 * Tells which corporate features apply to one screen: none for an HRS deal, else those of the
 * logged-in company.
 */
public class CorporateFeatureMapper {
    /**
     * May be null; then every switch reports false.
     */
    public final CorporateDataProvider2 corporateDataProvider;
    public final boolean hrsDeal;

    public CorporateFeatureMapper(CorporateDataProvider2 corporateDataProvider, boolean hrsDeal) {
        this.corporateDataProvider = corporateDataProvider;
        this.hrsDeal = hrsDeal;
    }

    public boolean isCorporateEnabled() {
        // The deal flag is tested first and the null check guards the provider call, so e.g. a
        // deal flag of true returns false without touching the provider.
        return !hrsDeal && corporateDataProvider != null && corporateDataProvider.isCorporateEnabled();
    }

    public boolean isEnabled() {
        return isCorporateEnabled();
    }

    /**
     * A company booking takes the orderer email of the user's profile.
     */
    public boolean isProfileEmailEnforced() {
        return isCorporateEnabled();
    }

    public boolean isCostCenterEnabled() {
        return isCorporateEnabled();
    }

    public boolean isBillingAddressConfigurationEnabled() {
        return isCorporateEnabled();
    }

    public boolean isCustomBookingAttributesEnabled() {
        return isCorporateEnabled();
    }

    public boolean isCorporatePaymentEnabled() {
        return isCorporateEnabled();
    }

    /** The orderer mask works as a company profile when corporate features apply. */
    public boolean getOrdererConfiguration() {
        return isCorporateEnabled();
    }
}
