/*
 * Copies an app-side reservation profile into the web service's profile structure and sends it
 * through the client as a save request, or sends a delete request naming a profile. Both requests
 * carry the profile type from profileType. Any failure comes back from client.execute as the
 * declared exception and is not caught here.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.soapcore.baseclasses.HRSCreditCardOrganisationType;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelOrdererPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationBillingAddress;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationProfile;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationProfileType;
import com.garnolor.android.common.soapcore.baseclasses.MyHRSCreditCard;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelReservationProfileDeleteRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelReservationProfileSaveRequest;

/**
 * Writes reservation profiles to the myHRS web service: saves a profile (private or company) and
 * removes one by its name.
 */
public class StoreFactory {

    public final ServiceClient client;

    public StoreFactory(ServiceClient client) {
        this.client = client;
    }

    public static HRSMyHRSHotelReservationProfileType profileType(boolean companyProfile) {
        // Only two type strings are produced: COMPANY for true, PRIVATE for false.
        return new HRSMyHRSHotelReservationProfileType(companyProfile ? "COMPANY" : "PRIVATE");
    }

    public void saveProfile(MyHrsReservationProfile profile) throws HRSException {
        HRSMyHRSHotelReservationProfile out = new HRSMyHRSHotelReservationProfile();
        out.setProfileName(profile.getProfileName());
        // The app's default-profile flag becomes the service's standard-profile flag.
        out.setStandardProfile(profile.isDefaultProfile());
        HRSMyHRSHotelOrdererPerson orderer = new HRSMyHRSHotelOrdererPerson();
        orderer.setFirstName(profile.getOrdererFirstName());
        orderer.setLastName(profile.getOrdererLastName());
        orderer.setEmail(profile.getOrdererEmail());
        orderer.setPhone(profile.getOrdererPhone());
        out.setMyHRSHotelOrdererPerson(orderer);
        // The billing address is always attached, whatever its field values; the country goes into
        // the ISO3 country field.
        HRSMyHRSHotelReservationBillingAddress billing = new HRSMyHRSHotelReservationBillingAddress();
        billing.setCompany(profile.getBillingCompany());
        billing.setFirstName(profile.getBillingFirstName());
        billing.setLastName(profile.getBillingLastName());
        billing.setStreet(profile.getBillingStreet());
        billing.setPostalCode(profile.getBillingZip());
        billing.setCity(profile.getBillingCity());
        billing.setIso3Country(profile.getBillingCountry());
        out.setMyHRSHotelReservationBillingAddress(billing);
        // At most one card is sent, and only when the profile reports card data.
        if (profile.hasCcData()) {
            MyHRSCreditCard card = new MyHRSCreditCard();
            card.setCreditCardKey(profile.getCcKey());
            card.setCardHolder(profile.getCcHolder());
            card.setNumber(profile.getCcNumber());
            card.setToken(profile.getCcToken());
            // A missing card type leaves the organisation null rather than building a type from
            // null.
            card.setOrganisation(profile.getCcType() != null ? new HRSCreditCardOrganisationType(profile.getCcType()) : null);
            card.setValid(profile.getCcValidUntil());
            out.getMyHRSCreditCards().add(card);
        }
        // Guests contribute only their first and last names; a null guest list adds no persons.
        if (profile.getGuests() != null) {
            for (MyHrsReservationProfile.Guest guest : profile.getGuests()) {
                HRSMyHRSHotelReservationPerson person = new HRSMyHRSHotelReservationPerson();
                person.setFirstName(guest.getFirstName());
                person.setLastName(guest.getLastName());
                out.getMyHRSHotelReservationPersons().add(person);
            }
        }
        if (profile.getPredefinedReservationWishes() != null) {
            // Predefined wishes are copied into the output's list, while the free-text wishes
            // below are set as a single value.
            out.getPredefinedReservationWishes().addAll(profile.getPredefinedReservationWishes());
        }
        out.setReservationWish(profile.getReservationWishes());
        out.setConfirmationEmail(profile.getConfirmationEmailAddress());
        out.setConfirmationSMS(profile.getConfirmationSmsNumber());
        out.setCostCenterId(profile.getCostCenterId());
        // The profile type travels in the request beside the profile and comes from
        // isCompanyProfile.
        this.client.execute(new HRSMyHRSHotelReservationProfileSaveRequest(profileType(profile.isCompanyProfile()), out));
    }

    public void removeProfile(String profileName, boolean companyProfile) throws HRSException {
        // The delete request identifies the profile by its name together with its type.
        this.client.execute(new HRSMyHRSHotelReservationProfileDeleteRequest(profileType(companyProfile), profileName));
    }
}
