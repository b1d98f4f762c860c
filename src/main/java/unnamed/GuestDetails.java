/*
 * Plain data holder copied field by field from a reservation profile: the orderer's name and
 * contact details, and the stored card data. The fields are public and mutable, and each getter
 * returns its field as it stands.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsReservationProfile;

/**
 * The orderer and card data of a stored reservation profile, as the booking mask fills them into
 * its orderer, guest and credit card sections.
 */
public class GuestDetails {
    /**
     * Public, so the fields can also be set directly; the getters add no logic.
     */
    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public String ccNumber;
    public String ccType;
    public String ccValidUntil;
    public String ccKey;
    public String ccHolder;
    public String ccToken;

    /**
     * Copies the ten references without any checks, so a value left empty in the profile stays
     * empty here. profile must not be null, since it is dereferenced at once. Setting a field on
     * the profile afterwards does not change this object.
     */
    public static GuestDetails fromProfile(MyHrsReservationProfile profile) {
        GuestDetails details = new GuestDetails();
        details.firstName = profile.getOrdererFirstName();
        details.lastName = profile.getOrdererLastName();
        details.email = profile.getOrdererEmail();
        details.phone = profile.getOrdererPhone();
        details.ccNumber = profile.getCcNumber();
        details.ccType = profile.getCcType();
        details.ccValidUntil = profile.getCcValidUntil();
        details.ccKey = profile.getCcKey();
        details.ccHolder = profile.getCcHolder();
        details.ccToken = profile.getCcToken();
        return details;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getCcNumber() {
        return ccNumber;
    }

    public String getCcType() {
        return ccType;
    }

    public String getCcValidUntil() {
        return ccValidUntil;
    }

    public String getCcKey() {
        return ccKey;
    }

    public String getCcHolder() {
        return ccHolder;
    }

    public String getCcToken() {
        return ccToken;
    }
}
