/*
 * Holds the orderer part of a reservation profile (profile name, first and last name, email and
 * phone) as bindable properties, and each setter stores its value and raises a change notification
 * under its property name. applyProfile copies a profile into these fields, and hasProfileChanged
 * compares them back one by one. validateInfo fills per-field error strings and reports whether
 * all checks passed, and saveToProfile writes the fields into a profile. The listener held in
 * model turns the stored phone string into a PhoneModel and receives profile-name updates; when it
 * is null those steps are skipped.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles.orderer;

import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.presentationmodel.PresentationBindings.ErrorBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.TextBinding;
import com.garnolor.android.common.widget.PhoneModel;
import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel;
import com.garnolor.cn.android.R;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils2;
import unnamed.StringUtils3;
import unnamed.Validator;

public final class OrdererPresentationModel extends BaseReservationProfilesPresentationModel<OrdererPresentationModel.Listener> {


    public interface Listener {
        public void profileNameUpdated(String profileName);
        public void setInitialProfileName(String profileName);

        public PhoneModel transformPhoneNumber(String phoneNumber);
    }

    private String profileName;
    private String profileNameError;

    private String ordererFirstname;
    private String ordererFirstnameError;

    private String ordererLastname;
    private String ordererLastnameError;

    private String ordererEmail;
    private String ordererEmailError;

    /**
     * Starts as an empty PhoneModel so that getFullNumber and getNumber can be called before
     * applyProfile runs; setOrdererPhone rejects null, which keeps this field non-null.
     */
    private PhoneModel ordererPhone = new PhoneModel();
    private String ordererPhoneError;

    @Override
    public void applyProfile(MyHrsReservationProfile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        // Going through the setters rather than the fields raises change notifications, and
        // setProfileName also passes the name to the listener through profileNameUpdated.
        setProfileName(profile.getProfileName());
        setOrdererFirstname(profile.getOrdererFirstName());
        setOrdererLastname(profile.getOrdererLastName());
        setOrdererEmail(profile.getOrdererEmail());
        
        final Listener listener = this.model;
        // The stored phone string is parsed by the listener. With no listener, or when the
        // listener returns null, the else branch installs an empty PhoneModel, because
        // setOrdererPhone would reject null.
        final PhoneModel phoneModel = listener != null ? listener.transformPhoneNumber(profile.getOrdererPhone()) : null;
        if (phoneModel != null) {
            setOrdererPhone(phoneModel);
        } else {
            // Fall back to an empty phone model
            setOrdererPhone(new PhoneModel());
        }

        // Runs after setProfileName, so the listener first gets profileNameUpdated and then
        // setInitialProfileName with the same name just applied.
        final Listener listenerForName = this.model;
        if (listenerForName != null) {
            // Set initial name for check
            listenerForName.setInitialProfileName(profileName);
        }
    }

    @Override
    public boolean hasProfileChanged(MyHrsReservationProfile myHrsReservationProfile) {
		Intrinsics.checkNotNullParameter(myHrsReservationProfile, "profile");
		// Yields true as soon as any field differs, for example first name "Anna" against a stored
		// "Ann". The phone is compared through getFullNumber, the same form saveToProfile writes.
		return !StringUtils3.equalsNullable(profileName, myHrsReservationProfile.getProfileName())
            || !StringUtils3.equalsNullable(ordererFirstname, myHrsReservationProfile.getOrdererFirstName())
			|| !StringUtils3.equalsNullable(ordererLastname, myHrsReservationProfile.getOrdererLastName())
			|| !StringUtils3.equalsNullable(ordererEmail, myHrsReservationProfile.getOrdererEmail())
			|| !StringUtils3.equalsNullable(ordererPhone.getFullNumber(), myHrsReservationProfile.getOrdererPhone());
    }

    @Override
    public boolean validateInfo() {
        // Each field check runs even after an earlier one failed, so every faulty field gets its
        // error in one pass; invalid only ever turns from false to true.
        boolean invalid = false;

//      Profile name
        final String profileName = this.profileName;
        // Null is tested first so that isBlank only receives a non-null string.
        if (profileName == null || StringUtils2.isBlank(profileName)) {
            invalid = true;
            this.setProfileNameError(this.viewHost.getString(R.string.edit_profile_error_profile_name_required));
        }

//      First name
        final String firstName = this.ordererFirstname;
        if (firstName == null || StringUtils2.isBlank(firstName)) {
            invalid = true;
            this.setOrdererFirstnameError(this.viewHost.getString(R.string.edit_profile_error_orderer_first_name_required));
        } else if (!Validator.isValidName(viewHost.getContext(), this.ordererFirstname)) {
            invalid = true;
            this.setOrdererFirstnameError(this.viewHost.getString(R.string.Reservation_Error_FirstName));
        }

//      Last name
        final String lastName = this.ordererLastname;
        if (lastName == null || StringUtils2.isBlank(lastName)) {
            invalid = true;
            this.setOrdererLastnameError(this.viewHost.getString(R.string.edit_profile_error_orderer_last_name_required));
        } else if (!Validator.isValidName(viewHost.getContext(), this.ordererLastname)) {
            invalid = true;
            this.setOrdererLastnameError(this.viewHost.getString(R.string.Reservation_Error_LastName));
        } else {
            // Separate check, the first name joined with the last name must be valid as well.
            if (Validator.isValidName(viewHost.getContext(), this.ordererFirstname)) {
                // For example, first "Ann" and last "Lee" both pass, and isNameAligned then
                // validates "AnnLee", trimmed and joined with no separator.
                final boolean aligned = isNameAligned();
                if (aligned == false) {
                    invalid = true;
                    this.setOrdererLastnameError(this.viewHost.getString(R.string.Reservation_Error_FirstName_Align_LastName));
                }
            }
        }

//      Email
        final String ordererEmail = this.ordererEmail;
        if (ordererEmail == null || StringUtils2.isBlank(ordererEmail)) {
            invalid = true;
            this.setOrdererEmailError(this.viewHost.getString(R.string.edit_profile_error_orderer_email_required));
        } else if (!Validator.isValidEmail(this.ordererEmail)) {
            invalid = true;
            this.setOrdererEmailError(this.viewHost.getString(R.string.edit_profile_error_orderer_email_invalid));
        }

//      Phone
        final PhoneModel phone = this.ordererPhone;
        // Only getNumber is checked, and only for presence; no format check is made on the phone
        // here.
        final String phoneNumber = phone.getNumber();
        if (phoneNumber == null || StringUtils2.isBlank(phoneNumber)) {
            invalid = true;
            this.setOrdererPhoneError(this.viewHost.getString(R.string.edit_profile_error_orderer_phone_required));
        }

        // True only when none of the checks above set invalid.
        return !invalid;
    }

    /**
     * The setter and getter share the view id and property name; each call also reaches the
     * listener's profileNameUpdated, including the one from applyProfile.
     */
    @TextBinding(id = R.id.profile_name, property = "profileName")
    public final void setProfileName(String profileName) {
        this.profileName = profileName;
        notifyPropertyChanged("profileName");

        final Listener listener = this.model;
        if (listener != null) {
            listener.profileNameUpdated(profileName);
        }
    }

    @TextBinding(id = R.id.profile_name, property = "profileName")
    public final String getProfileName() {
        return this.profileName;
    }

    @ErrorBinding(id = R.id.profile_name_section, property = "profileNameError")
    public final void setProfileNameError(String error) {
        this.profileNameError = error;
        this.notifyPropertyChanged("profileNameError");
    }

    @ErrorBinding(id = R.id.profile_name_section, property = "profileNameError")
    public final String getProfileNameError() {
        return this.profileNameError;
    }

    @TextBinding(id = R.id.firstname, property = "ordererFirstname")
    public final void setOrdererFirstname(String ordererFirstname) {
        this.ordererFirstname = ordererFirstname;
        notifyPropertyChanged("ordererFirstname");
    }

    @TextBinding(id = R.id.firstname, property = "ordererFirstname")
    public final String getOrdererFirstname() {
        return this.ordererFirstname;
    }

    @ErrorBinding(id = R.id.first_name_section, property = "ordererFirstnameError")
    public final void setOrdererFirstnameError(String error) {
        this.ordererFirstnameError = error;
        this.notifyPropertyChanged("ordererFirstnameError");
    }

    @ErrorBinding(id = R.id.first_name_section, property = "ordererFirstnameError")
    public final String getOrdererFirstnameError() {
        return this.ordererFirstnameError;
    }

    @TextBinding(id = R.id.surname, property = "ordererLastname")
    public final void setOrdererLastname(String ordererLastname) {
        this.ordererLastname = ordererLastname;
        notifyPropertyChanged("ordererLastname");
    }

    @TextBinding(id = R.id.surname, property = "ordererLastname")
    public final String getOrdererLastname() {
        return this.ordererLastname;
    }

    @ErrorBinding(id = R.id.surname_section, property = "ordererLastnameError")
    public final void setOrdererLastnameError(String error) {
        this.ordererLastnameError = error;
        this.notifyPropertyChanged("ordererLastnameError");
    }

    @ErrorBinding(id = R.id.surname_section, property = "ordererLastnameError")
    public final String getOrdererLastnameError() {
        return this.ordererLastnameError;
    }

    @TextBinding(id = R.id.email, property = "ordererEmail")
    public final void setOrdererEmail(String ordererEmail) {
        this.ordererEmail = ordererEmail;
        notifyPropertyChanged("ordererEmail");
    }

    @TextBinding(id = R.id.email, property = "ordererEmail")
    public final String getOrdererEmail() {
        return this.ordererEmail;
    }

    @ErrorBinding(id = R.id.email_section, property = "ordererEmailError")
    public final void setOrdererEmailError(String error) {
        this.ordererEmailError = error;
        this.notifyPropertyChanged("ordererEmailError");
    }

    @ErrorBinding(id = R.id.email_section, property = "ordererEmailError")
    public final String getOrdererEmailError() {
        return this.ordererEmailError;
    }

    /**
     * Unlike the other fields, the phone carries no text binding annotation.
     */
    public final void setOrdererPhone(PhoneModel ordererPhone) {
        Intrinsics.checkNotNullParameter(ordererPhone, "ordererPhone");
        this.ordererPhone = ordererPhone;
        this.notifyPropertyChanged("ordererPhone");
    }

    public final PhoneModel getOrdererPhone() {
        return this.ordererPhone;
    }

    @ErrorBinding(id = R.id.phonenumber, property = "ordererPhoneError")
    public final void setOrdererPhoneError(String error) {
        this.ordererPhoneError = error;
        this.notifyPropertyChanged("ordererPhoneError");
    }

    @ErrorBinding(id = R.id.phonenumber, property = "ordererPhoneError")
    public final String getOrdererPhoneError() {
        return this.ordererPhoneError;
    }

    /**
     * Validate the First Name with Last Name when merged.
     *  If both fields are empty this method will return false.
     * @see Validator
     * @return true if validated
     */
    public final boolean isNameAligned() {
        // Starts as false, so the early return below reports "not aligned".
        boolean alignedResult = false;
        String checkEmptyFirst = this.ordererFirstname;
        String checkEmptyLast = this.ordererLastname;

        // The early return needs both names blank. If only one is blank, the other is validated
        // alone, for example first null and last " Lee " give isValidName on "Lee".
        if (checkEmptyFirst == null || StringUtils2.isBlank(checkEmptyFirst)) {
            if (checkEmptyLast == null || StringUtils2.isBlank(checkEmptyLast)) {
                return alignedResult;
            }
        }

        // Nulls become "" so that the trim calls below get a non-null value.
        if (checkEmptyFirst == null) {
            checkEmptyFirst = "";
        }

        if (checkEmptyLast == null) {
            checkEmptyLast = "";
        }
        // Each part is trimmed separately before joining, so " Ann " and "Lee " give "AnnLee".
        alignedResult = Validator.isValidName(viewHost.getContext(), StringsKt.trim((CharSequence) checkEmptyFirst).toString() + StringsKt.trim((CharSequence) checkEmptyLast).toString());
        return alignedResult;
    }


    @Override
    public void saveToProfile(MyHrsReservationProfile myHrsReservationProfile) {
		Intrinsics.checkNotNullParameter(myHrsReservationProfile, "profile");
		// Values are written as they stand, without validation; the phone goes in as its full
		// number.
		myHrsReservationProfile.setProfileName(this.profileName);
		myHrsReservationProfile.setOrdererFirstName(this.ordererFirstname);
		myHrsReservationProfile.setOrdererLastName(this.ordererLastname);
		myHrsReservationProfile.setOrdererPhone(this.ordererPhone.getFullNumber());
		myHrsReservationProfile.setOrdererEmail(this.ordererEmail);
    }
}
