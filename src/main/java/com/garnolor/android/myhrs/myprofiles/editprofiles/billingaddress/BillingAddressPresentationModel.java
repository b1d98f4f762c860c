/*
 * Holds the editable billing address fields of a reservation profile. Each text field's getter and
 * setter carry a TextBinding that links a view id to a property name, and each setter fires a
 * change event under that name. applyProfile copies the profile into the model, saveToProfile
 * copies it back, and hasProfileChanged compares the two field by field. The country has no
 * annotation, because the fragment binds it to a spinner.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles.billingaddress;

import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel;
import com.garnolor.cn.android.R;

import unnamed.CursorUtils;
import unnamed.StringUtils2;

public final class BillingAddressPresentationModel extends BaseReservationProfilesPresentationModel<Object> {
    private String billingCity;
    private String billingCompany;
    private String billingCountry;
    private String billingFirstName;
    private String billingLastName;
    private String billingStreet;
    private String billingZip;

    @PresentationBindings.TextBinding(id = R.id.billing_city, property = "billingCity")
    public String getBillingCity() {
        return billingCity;
    }

    @PresentationBindings.TextBinding(id = R.id.billing_company, property = "billingCompany")
    public String getBillingCompany() {
        return billingCompany;
    }

    /**
     * The property string is "billingFirstname" with a lowercase n, not the field name, and the
     * setter must fire that exact string.
     */
    @PresentationBindings.TextBinding(id = R.id.billing_firstname, property = "billingFirstname")
    public String getBillingFirstName() {
        return billingFirstName;
    }

    @PresentationBindings.TextBinding(id = R.id.billing_surname, property = "billingLastname")
    public String getBillingLastName() {
        return billingLastName;
    }

    @PresentationBindings.TextBinding(id = R.id.billing_street, property = "billingStreet")
    public String getBillingStreet() {
        return billingStreet;
    }

    @PresentationBindings.TextBinding(id = R.id.billing_zip, property = "billingZip")
    public String getBillingZip() {
        return billingZip;
    }

    @Override
    public void applyProfile(MyHrsReservationProfile profile) {
        // Every setter except setBillingCountry fires a change event, so the text views refresh,
        // while the spinner is updated by the fragment.
        setBillingCompany(profile.getBillingCompany());
        setBillingFirstName(profile.getBillingFirstName());
        setBillingLastName(profile.getBillingLastName());
        setBillingStreet(profile.getBillingStreet());
        setBillingZip(profile.getBillingZip());
        setBillingCity(profile.getBillingCity());
        setBillingCountry(profile.getBillingCountry());
    }

    @Override
    public boolean hasProfileChanged(MyHrsReservationProfile profile) {
        // Stops at the first difference. For example, if only the zip was edited from "10115" to
        // "10117", it returns true at the zip check and never looks at city or country.
        return
                !CursorUtils.areEqual(billingCompany, profile.getBillingCompany())
                        || !CursorUtils.areEqual(billingFirstName, profile.getBillingFirstName())
                        || !CursorUtils.areEqual(billingLastName, profile.getBillingLastName())
                        || !CursorUtils.areEqual(billingStreet, profile.getBillingStreet())
                        || !CursorUtils.areEqual(billingZip, profile.getBillingZip())
                        || !CursorUtils.areEqual(billingCity, profile.getBillingCity())
                        || isCountryChanged(getBillingCountry(), profile.getBillingCountry());
    }

    @Override
    public void saveToProfile(MyHrsReservationProfile profile) {
        // Every field is passed, including null ones, so the profile gets exactly what the model
        // holds.
        profile.setBillingCompany(getBillingCompany());
        profile.setBillingFirstName(getBillingFirstName());
        profile.setBillingLastName(getBillingLastName());
        profile.setBillingCity(getBillingCity());
        profile.setBillingStreet(getBillingStreet());
        profile.setBillingZip(getBillingZip());
        profile.setBillingCountry(getBillingCountry());
    }

    // Country codes are compared ignoring case when both are present.
    public final boolean isCountryChanged(String billingCountry, String profileBillingCountry) {
        // StringUtils2.equals is reached only when both codes are non-null; if either is null, the
        // check falls back to CursorUtils.areEqual.
        return (billingCountry == null || profileBillingCountry == null) ? !CursorUtils.areEqual(billingCountry, profileBillingCountry) : !StringUtils2.equals(billingCountry, profileBillingCountry, true);
    }

    public String getBillingCountry() {
        return billingCountry;
    }

    public void setBillingCountry(String billingCountry) {
        // Stores the code silently, with no change event, unlike the text setters below.
        this.billingCountry = billingCountry;
    }

    @PresentationBindings.TextBinding(id = R.id.billing_city, property = "billingCity")
    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;

        // Fires the same name as the annotation's property, which lets the bound view pick up the
        // new value.
        notifyPropertyChanged("billingCity");
    }

    @PresentationBindings.TextBinding(id = R.id.billing_company, property = "billingCompany")
    public void setBillingCompany(String billingCompany) {
        this.billingCompany = billingCompany;

        notifyPropertyChanged("billingCompany");
    }

    @PresentationBindings.TextBinding(id = R.id.billing_firstname, property = "billingFirstname")
    public void setBillingFirstName(String billingFirstName) {
        this.billingFirstName = billingFirstName;

        // Fires "billingFirstname" to match the annotation, not the field name billingFirstName.
        notifyPropertyChanged("billingFirstname");
    }

    @PresentationBindings.TextBinding(id = R.id.billing_surname, property = "billingLastname")
    public void setBillingLastName(String billingLastName) {
        this.billingLastName = billingLastName;

        // Fires "billingLastname" to match the annotation, although the view id is
        // billing_surname.
        notifyPropertyChanged("billingLastname");
    }

    @PresentationBindings.TextBinding(id = R.id.billing_street, property = "billingStreet")
    public void setBillingStreet(String billingStreet) {
        this.billingStreet = billingStreet;

        notifyPropertyChanged("billingStreet");
    }

    @PresentationBindings.TextBinding(id = R.id.billing_zip, property = "billingZip")
    public void setBillingZip(String billingZip) {
        this.billingZip = billingZip;

        notifyPropertyChanged("billingZip");
    }

}
