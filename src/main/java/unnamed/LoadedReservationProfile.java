/*
 * Gives the booking mask read-only getters over one stored profile. Most getters pass a profile
 * field straight through, the guest getters read the first guest, and getGuestDetails leaves the
 * mapping to GuestDetails. The profile is never null when the wrapper comes from the load use
 * case.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsReservationProfile;

/**
 * A stored booking profile as the booking mask applies it: the orderer and card data, the first
 * guest, the billing address, the wishes and the cost centre.
 */
public class LoadedReservationProfile {
    public final MyHrsReservationProfile profile;

    public LoadedReservationProfile(MyHrsReservationProfile profile) {
        this.profile = profile;
    }

    public GuestDetails getGuestDetails() {
        return GuestDetails.fromProfile(profile);
    }

    public String getProfileId() {
        // The numeric id is turned into its decimal string, for example 42 becomes "42".
        return String.valueOf(profile.getId());
    }

    public String getProfileName() {
        return profile.getProfileName();
    }

    public String getCostCenterId() {
        return profile.getCostCenterId();
    }

    public String getGuestFirstName() {
        // Only the first guest is read. A null or empty guest list gives null rather than
        // throwing.
        return profile.getGuests() != null && !profile.getGuests().isEmpty() ? profile.getGuests().get(0).getFirstName() : null;
    }

    public String getGuestLastName() {
        return profile.getGuests() != null && !profile.getGuests().isEmpty() ? profile.getGuests().get(0).getLastName() : null;
    }

    public String getCompany() {
        return profile.getBillingCompany();
    }

    /**
     * The plain first and last name getters return the billing names, not the guest names.
     */
    public String getFirstName() {
        return profile.getBillingFirstName();
    }

    public String getLastName() {
        return profile.getBillingLastName();
    }

    public String getStreet() {
        return profile.getBillingStreet();
    }

    public String getPostalCode() {
        // The postal code comes from the billing zip field.
        return profile.getBillingZip();
    }

    public String getCity() {
        return profile.getBillingCity();
    }

    public String getCountryCode() {
        // The country code is the billing country as stored, with no conversion.
        return profile.getBillingCountry();
    }

    public String getWishes() {
        return profile.getReservationWishes();
    }
}
