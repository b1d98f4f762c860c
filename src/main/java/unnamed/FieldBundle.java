/*
 * Holds a set of free-form contact and address strings: code, label, street, city, zip, country,
 * phone, email and note. Each field is public and also has a plain getter and setter, none of
 * which validates the value, so callers may use either style.
 */
package unnamed;

public class FieldBundle {
    /**
     * Every field starts as null until it is set, so readers must allow for missing values.
     */
    public String code;
    public String label;
    public String city;
    public String country;
    public String street;
    public String zip;
    public String phone;
    public String email, note;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
