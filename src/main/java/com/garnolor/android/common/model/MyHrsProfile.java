/*
 * Holds one account's identity, tokens, personal data and bonus cards as plain mutable fields. A
 * profile is filled either from the webservice account object through the HRSMyHRSUserAccount
 * constructor or field by field through setters, and copy makes an independent duplicate for
 * editing. Several getters are second names for one field (getLoginName, getUsername, getId,
 * getType, getPreselectedBonusCardType), so one setter call shows through all of them. Because the
 * class is Serializable, its fields and enum names are part of its stored form.
 */
package com.garnolor.android.common.model;

import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.model.loyaltyprogram.ChainBonusCard;
import com.garnolor.android.common.soapcore.baseclasses.HRSBonusCard;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSUserAccount;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSUserPerson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in myHRS user's account and person data as the app keeps it. The address and phone
 * fields are also reachable under the names the personal-details screens use (streetAndNumber,
 * zipCode, country, phoneCountryCode/phoneAreaCode and the mobile and fax pairs); both names read
 * and write the same field.
 */
public class MyHrsProfile implements Serializable {

    /**
     * Fixed so profiles serialized earlier stay readable after compatible changes; changing it
     * makes them fail to deserialize.
     */
    private static final long serialVersionUID = 6510293384137365419L;

    /** Account type codes: 0 private, 1 sme, 2 corporate. */
    public static final int ACCOUNT_TYPE_PRIVATE = 0;
    public static final int ACCOUNT_TYPE_SME = 1;
    public static final int ACCOUNT_TYPE_CORPORATE = 2;

    /** The state of a business (SME) account request. */
    public enum SmeStatus {
        /**
         * Serialization stores enum constants by name, so renaming a constant breaks reading
         * profiles saved with the old name.
         */
        REQUESTED_BY_FORM,
        REQUEST_AUTOMATICALLY_SUBMITTED,
        VALIDATION_IN_PROGRESS,
        SME_AGREED_WAITING_FOR_CONFIRMATION,
        SME_AGREED_CONFIRMATION_TIMEOUT,
        SME_COMPLETED,
        REQUEST_CANCELED,
        NO_SME_REQUEST_REJECTED,
        NO_SME_CI_CLIENT,
        VALIDATION_IN_PROGR_CI_POTENTIAL_CHK,
        SME_TEMPORARILY_REGISTERED,
        SME_DATA_COMMITED,
        SME_INTERESTED_WITHOUT_VATNUMBER
    }

    /**
     * The login name; getLoginName and getUsername return it, and getCustomerName falls back to
     * it.
     */
    private String user;
    private String customerKey;
    private String mainCustomerKey;
    /**
     * May be null when the account has none; getId returns the same value.
     */
    private Integer userId;
    private String conichiToken;
    /**
     * Not part of the webservice account; only setSessionToken and copy assign it.
     */
    private String sessionToken;
    /**
     * Starts as private. The setter stores any int without checking it against the three codes.
     */
    private int accountType = ACCOUNT_TYPE_PRIVATE;
    private SmeStatus smeStatus;
    /** Shortcut introduction flags of the account, see ShortcutFlags; null when the account has none. */
    private Integer shortcutFlags;
    /**
     * The newsletter value as text, taken from the account's MyHRSNewsletter when one is present.
     */
    private String newsletter;

    private String title;
    private String firstName;
    private String middleName;
    private String lastName;
    /**
     * Kept as the string the service sends; nothing here parses it.
     */
    private String dateOfBirth;
    private String street;
    private String postalCode;
    private String city;
    private String iso3Country;
    private String phone;
    private String phoneCountry;
    private String mobile;
    private String mobileCountry;
    private String fax;
    private String faxCountry;
    private String email;

    private List<BonusCard> bonusCards = new ArrayList<>();
    /**
     * Like bonusCards, this is never null: it starts empty, and setChainBonusCards turns null into
     * an empty list.
     */
    private List<ChainBonusCard> chainBonusCards = new ArrayList<>();
    /** The card type preselected in the booking mask; set from the last saved bonus card. */
    private String cardType;

    /**
     * Leaves every field null except accountType, which is private, and the two empty card lists.
     */
    public MyHrsProfile() {
    }

    /**
     * The profile as the account webservice returns it: the reverse of
     * HRSMyHRSUserAccount(MyHrsProfile, String); the password is not kept here.
     */
    public MyHrsProfile(HRSMyHRSUserAccount account) {
        // sessionToken, accountType, smeStatus and cardType are not read from the account and keep
        // their defaults.
        user = account.getUser();
        customerKey = account.getCustomerKey();
        mainCustomerKey = account.getMainCustomerKey();
        userId = account.getUserId();
        conichiToken = account.getConichiToken();
        HRSMyHRSUserPerson person = account.getMyHRSUserPerson();
        // Without a person, the name, address, phone and email fields stay null.
        if (person != null) {
            title = person.getTitle();
            firstName = person.getFirstName();
            middleName = person.getMiddleName();
            lastName = person.getLastName();
            dateOfBirth = person.getDateOfBirth();
            street = person.getStreet();
            postalCode = person.getPostalCode();
            city = person.getCity();
            iso3Country = person.getIso3Country();
            phone = person.getPhone();
            phoneCountry = person.getPhoneCountry();
            mobile = person.getMobile();
            mobileCountry = person.getMobileCountry();
            fax = person.getFax();
            faxCountry = person.getFaxCountry();
            email = person.getEmail();
        }
        if (account.getMyHRSNewsletter() != null) {
            // The value is stored exactly as the service gives it; nothing maps it here.
            newsletter = account.getMyHRSNewsletter().getValue();
        }
        if (account.getBonusCards() != null) {
            // Each service card becomes a new BonusCard with type, number and holder names;
            // chainBonusCards is not filled from the account.
            for (HRSBonusCard card : account.getBonusCards()) {
                BonusCard bonusCard = new BonusCard(card.getCardType());
                bonusCard.setCardNumber(card.getCardNumber());
                bonusCard.setFirstName(card.getFirstName());
                bonusCard.setLastName(card.getLastName());
                // Cards keep the service's order.
                bonusCards.add(bonusCard);
            }
        }
    }

    /**
     * A deep copy: the bonus card lists and their cards are new objects, so changing the copy
     * leaves this profile unchanged.
     */
    public MyHrsProfile copy() {
        // Starts from the no-arg constructor and copies field by field; a field added to the class
        // must also be added here, or the copy gets that field's default.
        MyHrsProfile p = new MyHrsProfile();
        p.user = user;
        p.customerKey = customerKey;
        p.mainCustomerKey = mainCustomerKey;
        p.userId = userId;
        p.conichiToken = conichiToken;
        p.sessionToken = sessionToken;
        // Strings and enum constants are immutable, so sharing them between the copies is enough.
        p.accountType = accountType;
        p.smeStatus = smeStatus;
        p.newsletter = newsletter;
        p.title = title;
        p.firstName = firstName;
        p.middleName = middleName;
        p.lastName = lastName;
        p.dateOfBirth = dateOfBirth;
        p.street = street;
        p.postalCode = postalCode;
        p.city = city;
        p.iso3Country = iso3Country;
        p.phone = phone;
        p.phoneCountry = phoneCountry;
        p.mobile = mobile;
        p.mobileCountry = mobileCountry;
        p.fax = fax;
        p.faxCountry = faxCountry;
        p.email = email;
        p.cardType = cardType;
        // New lists, so adding or removing cards on the copy leaves this profile's lists as they
        // are.
        p.bonusCards = new ArrayList<>();
        for (BonusCard card : bonusCards) {
            p.bonusCards.add(new BonusCard(card));
        }
        p.chainBonusCards = new ArrayList<>();
        for (ChainBonusCard card : chainBonusCards) {
            // Chain cards are rebuilt from type and number only.
            p.chainBonusCards.add(new ChainBonusCard(card.getCardType(), card.getCardNumber()));
        }
        return p;
    }

    /** First, middle and last name joined by single spaces; empty parts are left out. */
    public String getFullName() {
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{firstName, middleName, lastName}) {
            // Each part is trimmed and blank parts are skipped: first " X ", middle "" and last
            // "Y" give "X Y". If every part is blank, the result is an empty string.
            if (part != null && part.trim().length() > 0) {
                if (name.length() > 0) {
                    name.append(' ');
                }
                name.append(part.trim());
            }
        }
        return name.toString();
    }

    /** The name to address the customer with: the full name, else the login name. */
    public String getCustomerName() {
        String fullName = getFullName();
        // A blank full name falls back to user, which may itself be null.
        return fullName.length() > 0 ? fullName : user;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /** The login name is the account's user. */
    public String getLoginName() {
        return user;
    }

    /**
     * Reads the same field as getUser and getLoginName.
     */
    public String getUsername() {
        return user;
    }

    public String getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(String customerKey) {
        this.customerKey = customerKey;
    }

    public String getMainCustomerKey() {
        return mainCustomerKey;
    }

    public void setMainCustomerKey(String mainCustomerKey) {
        this.mainCustomerKey = mainCustomerKey;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /** The id of the account, which is its user id. */
    public Integer getId() {
        return userId;
    }

    public String getConichiToken() {
        return conichiToken;
    }

    public void setConichiToken(String conichiToken) {
        this.conichiToken = conichiToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /** Same as {@link #getAccountType()}. */
    public int getType() {
        return accountType;
    }

    public SmeStatus getSmeStatus() {
        return smeStatus;
    }

    public Integer getShortcutFlags() {
        return shortcutFlags;
    }

    public void setSmeStatus(SmeStatus smeStatus) {
        this.smeStatus = smeStatus;
    }

    public String getNewsletter() {
        return newsletter;
    }

    public void setNewsletter(String newsletter) {
        this.newsletter = newsletter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Another name for street; setStreetAndNumber and setStreet overwrite each other.
     */
    public String getStreetAndNumber() {
        return street;
    }

    public void setStreetAndNumber(String streetAndNumber) {
        this.street = streetAndNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getZipCode() {
        return postalCode;
    }

    /**
     * Writes postalCode, so a later getPostalCode returns this value.
     */
    public void setZipCode(String zipCode) {
        this.postalCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIso3Country() {
        return iso3Country;
    }

    public void setIso3Country(String iso3Country) {
        this.iso3Country = iso3Country;
    }

    /**
     * Returns the iso3Country field; setCountry stores its argument there without checking its
     * format.
     */
    public String getCountry() {
        return iso3Country;
    }

    public void setCountry(String country) {
        this.iso3Country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCountry() {
        return phoneCountry;
    }

    public void setPhoneCountry(String phoneCountry) {
        this.phoneCountry = phoneCountry;
    }

    /** The phone number (the personal-details screens' name for {@link #getPhone()}). */
    public String getPhoneCountryCode() {
        return phone;
    }

    /**
     * Writes phone, not phoneCountry: the screens' name for the field differs from the field's own
     * name.
     */
    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phone = phoneCountryCode;
    }

    /** The phone's country code (the personal-details screens' name for {@link #getPhoneCountry()}). */
    public String getPhoneAreaCode() {
        return phoneCountry;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneCountry = phoneAreaCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCountry() {
        return mobileCountry;
    }

    public void setMobileCountry(String mobileCountry) {
        this.mobileCountry = mobileCountry;
    }

    /**
     * Returns the mobile number field itself, the same value as getMobile.
     */
    public String getMobileCountryCode() {
        return mobile;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobile = mobileCountryCode;
    }

    /**
     * Returns mobileCountry, following the phone pair, where the area-code name holds the country.
     */
    public String getMobileAreaCode() {
        return mobileCountry;
    }

    public void setMobileAreaCode(String mobileAreaCode) {
        this.mobileCountry = mobileAreaCode;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getFaxCountry() {
        return faxCountry;
    }

    public void setFaxCountry(String faxCountry) {
        this.faxCountry = faxCountry;
    }

    /**
     * Same value as getFax; the fax pair follows the phone and mobile naming.
     */
    public String getFaxCountryCode() {
        return fax;
    }

    public void setFaxCountryCode(String faxCountryCode) {
        this.fax = faxCountryCode;
    }

    public String getFaxAreaCode() {
        return faxCountry;
    }

    public void setFaxAreaCode(String faxAreaCode) {
        this.faxCountry = faxAreaCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /** Never null; an empty list when the account has no cards. */
    public List<BonusCard> getBonusCards() {
        // Returns the stored list itself, so adding to or clearing it changes this profile.
        return bonusCards;
    }

    /** A null list is stored as an empty one. */
    public void setBonusCards(List<BonusCard> bonusCards) {
        // The caller's list is kept rather than copied, so later changes to it show up here.
        this.bonusCards = bonusCards != null ? bonusCards : new ArrayList<>();
    }

    public List<ChainBonusCard> getChainBonusCards() {
        return chainBonusCards;
    }

    /**
     * Like setBonusCards, keeps the caller's list and turns null into a new empty list.
     */
    public void setChainBonusCards(List<ChainBonusCard> chainBonusCards) {
        this.chainBonusCards = chainBonusCards != null ? chainBonusCards : new ArrayList<>();
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * getPreselectedBonusCardType returns the same value.
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /** The bonus card type the booking mask selects first. */
    public String getPreselectedBonusCardType() {
        // Same field as getCardType.
        return cardType;
    }
}
