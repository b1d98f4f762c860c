/*
 * Downloads the user's reservation profiles from the service and replaces the local copy in the
 * content provider with one batch. syncProfiles sends a request keyed by the corporate main
 * customer key, then calls buildProfileOperations twice, for private and then company profiles.
 * Each call appends profile inserts to one list and delete/insert operations for the detail tables
 * to a second list. The detail list is appended after the profile list, so every back reference
 * points at an earlier profile insert. The two synchronized methods share the instance lock, so a
 * clear cannot interleave with a sync.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIReservationInputField;
import com.garnolor.android.common.soapcore.baseclasses.HRSCreditCardOrganisationType;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelOrdererPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationBillingAddress;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationProfile;
import com.garnolor.android.common.soapcore.baseclasses.MyHRSCreditCard;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelReservationProfilesRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSHotelReservationProfilesResponse;

import java.util.ArrayList;
import java.util.List;

public class ReservationProfileSync {

    /**
     * The application context is kept instead of the one passed in, and its content resolver
     * performs every write.
     */
    public final Context appContext;

    public final ServiceClient client;

    /**
     * Encrypts the card number and token before they are put into the stored values.
     */
    public final CryptoHelper cipher;

    /**
     * Supplies the corporate setup data whose main customer key selects which profiles the service
     * returns.
     */
    public final CorporateDataProvider session;

    public ReservationProfileSync(final Context pContext, final CorporateDataProvider pSession, final ServiceClient pSession2, final CryptoHelper pCipher) {
        super();
        appContext = pContext.getApplicationContext();
        session = pSession;
        client = pSession2;
        cipher = pCipher;
    }

    /**
     * For each profile, adds one insert to pOperationList and, to pOperationDetailList, three
     * delete-then-insert groups for input fields, guests and wishes. The index each detail
     * operation refers to is a position in pOperationList only, so the caller must apply
     * pOperationList first and the detail list after it in the same batch. Example: after the
     * leading delete at index 0, the first private profile insert sits at index 1 and the next at
     * 2. Their guest rows then take fk_reservation_profile_id from batch results 1 and 2.
     */
    public final void buildProfileOperations(final List<ContentProviderOperation> pOperationList, final ArrayList<ContentProviderOperation> pOperationDetailList,
            final List<HRSMyHRSHotelReservationProfile> pProfile, final boolean pIsCompanyProfile) {
        for (HRSMyHRSHotelReservationProfile profile : pProfile) {
            final ContentValues dataValues = new ContentValues();
            dataValues.put("profile_name", profile.getProfileName());
            // A null standard flag counts as false, and booleans are stored as the integers 1 and
            // 0.
            dataValues.put("is_default_profile", CursorUtils.valueOrDefault(profile.getStandardProfile(), Boolean.FALSE).booleanValue() ? 1 : 0);

            // Store the orderer person.
            final HRSMyHRSHotelOrdererPerson ordererPerson = profile.getMyHRSHotelOrdererPerson();
            if (ordererPerson != null) {
                dataValues.put("orderer_title", ordererPerson.getTitle());
                dataValues.put("orderer_first_name", ordererPerson.getFirstName());
                dataValues.put("orderer_middle_name", ordererPerson.getMiddleName());
                dataValues.put("orderer_last_name", ordererPerson.getLastName());
                // This plain number is kept only when the country code or the number is null;
                // otherwise it is overwritten just below.
                dataValues.put("orderer_phone", ordererPerson.getPhone());

                // Combine the country code and the number into a single phone string.
                final String phoneCountryCode = ordererPerson.getPhoneCountry();
                final String phoneNumber = ordererPerson.getPhone();
                if (phoneCountryCode != null && phoneNumber != null) {
                    // Any doubled plus in the joined string collapses to one, e.g. code "+" joined
                    // with number "+4930" gives "+4930".
                    dataValues.put("orderer_phone", (phoneCountryCode + phoneNumber).replace("++", "+"));
                }

                dataValues.put("orderer_email", ordererPerson.getEmail());
            }

            // Store the billing address.
            final HRSMyHRSHotelReservationBillingAddress billingAddress = profile.getMyHRSHotelReservationBillingAddress();
            if (billingAddress != null) {
                dataValues.put("billing_address_company", billingAddress.getCompany());
                dataValues.put("billing_address_title", billingAddress.getTitle());
                dataValues.put("billing_address_first_name", billingAddress.getFirstName());
                dataValues.put("billing_address_middle_name", billingAddress.getMiddleName());
                dataValues.put("billing_address_last_name", billingAddress.getLastName());
                dataValues.put("billing_address_street", billingAddress.getStreet());
                dataValues.put("billing_address_postal_code", billingAddress.getPostalCode());
                dataValues.put("billing_address_city", billingAddress.getCity());
                dataValues.put("billing_address_iso3_country", billingAddress.getIso3Country());
            }

            dataValues.put("reservation_wish", profile.getReservationWish());

            dataValues.put("confirmation_in_destination_language", CursorUtils.valueOrDefault(profile.getConfirmationInDestinationLanguage(), Boolean.FALSE).booleanValue() ? 1 : 0);
            dataValues.put("confirmation_fax", profile.getConfirmationFax());
            dataValues.put("confirmation_email", profile.getConfirmationEmail());
            dataValues.put("confirmation_sms", profile.getConfirmationSMS());
            dataValues.put("costcenter_id", profile.getCostCenterId());
            dataValues.put("is_company_profile", pIsCompanyProfile ? 1 : 0);

            final List<MyHRSCreditCard> creditCards = profile.getMyHRSCreditCards();
            if (!CursorUtils.isNullOrEmpty(creditCards)) {
                // Only the first card of the list is stored; any further cards are dropped.
                final MyHRSCreditCard creditCard = creditCards.get(0);
                dataValues.put("credit_card_key", creditCard.getCreditCardKey());
                dataValues.put("credit_card_holder", creditCard.getCardHolder());
                // Number and token are written only in encrypted form, so readers of these columns
                // must decrypt them with the same helper.
                dataValues.put("credit_card_number", cipher.encrypt(creditCard.getNumber()));
                dataValues.put("credit_card_token", cipher.encrypt(creditCard.getToken()));
                final HRSCreditCardOrganisationType organisationType = creditCard.getOrganisation();
                dataValues.put("credit_card_organisation_type", organisationType != null ? organisationType.getValue() : null);
                dataValues.put("credit_card_valid", creditCard.getValid());

                // When holder, number and validity are all empty, the organisation type written
                // above is cleared again. Such a card row keeps only its key, encrypted token and
                // the empty fields.
                if (TextUtils.isEmpty(creditCard.getCardHolder()) && TextUtils.isEmpty(creditCard.getNumber()) && TextUtils.isEmpty(creditCard.getValid())) {
                    dataValues.put("credit_card_organisation_type", (String) null);
                }
            }

            // Using this index it is possible to create backreferences to the actual
            // insert operation in the chain of bulk operations.
            final int profileInsertIndex = pOperationList.size();

            // The index read just before this add equals this insert's position in the batch. Each
            // following delete passes a one-slot selection-args array whose slot 0 is filled at
            // apply time with the id this insert produced. The deletes therefore match rows linked
            // to the new id and run before that profile's own detail inserts.
            pOperationList.add(ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_PROFILES_URI).withValues(dataValues).build());

            // Delete existing input field values for the given reservation profile.
            pOperationDetailList
                    .add(ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_PROFILE_CI_CUSTOM_BOOKING_ATTRIBUTE_VALUES_URI)
                            .withSelection("fk_reservation_profile_id=?", new String[1])
                            .withSelectionBackReference(0, profileInsertIndex).build());

            // Store the reservation input fields for the corresponding reservation profile.
            for (HRSCIReservationInputField field : profile.getCiReservationInputFields()) {
                final ContentValues customBookingValue = new ContentValues();
                customBookingValue.put("input_field_description_key", field.getInputFieldDescriptionKey());
                customBookingValue.put("value", field.getValue());
                customBookingValue.put("select_list_value_key", field.getSelectListValueKey());

                // The foreign key is not known while building, so it is taken from the profile
                // insert's result when the batch runs.
                pOperationDetailList
                        .add(ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_PROFILE_CI_CUSTOM_BOOKING_ATTRIBUTE_VALUES_URI).withValues(customBookingValue)
                                .withValueBackReference("fk_reservation_profile_id", profileInsertIndex)
                                .build());

            }

            // Delete existing guests for the given reservation profile.
            pOperationDetailList.add(ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_PROFILE_GUESTS_URI)
                    .withSelection("fk_reservation_profile_id=?", new String[1]).withSelectionBackReference(0, profileInsertIndex)
                    .build());

            // Store the data for each reservation guests of the corresponding reservation profile.
            for (HRSMyHRSHotelReservationPerson guest : profile.getMyHRSHotelReservationPersons()) {
                final ContentValues guestValues = new ContentValues();
                guestValues.put("first_name", guest.getFirstName());
                guestValues.put("last_name", guest.getLastName());

                // Only first and last name are stored per guest, linked through the same back
                // reference as the input fields.
                pOperationDetailList
                        .add(ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_PROFILE_GUESTS_URI).withValues(guestValues)
                                .withValueBackReference("fk_reservation_profile_id", profileInsertIndex).build());
            }

            // Delete existing reservation wishes.
            pOperationDetailList.add(ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_PROFILE_PREDEFINED_WISHES_URI)
                    .withSelection("fk_reservation_profile_id=?", new String[1]).withSelectionBackReference(0, profileInsertIndex)
                    .build());

            // Store the reservation wishes.
            for (String wishClassificationEntry : profile.getPredefinedReservationWishes()) {
                final ContentValues classificationValue = new ContentValues();
                classificationValue.put("wish", wishClassificationEntry);

                // Each predefined wish string becomes its own row for this profile.
                pOperationDetailList
                        .add(ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_PROFILE_PREDEFINED_WISHES_URI).withValues(classificationValue)
                                .withValueBackReference("fk_reservation_profile_id", profileInsertIndex).build());
            }

        }
    }

    /**
     * Deletes every profile row with no selection; the detail tables are not touched by this call.
     */
    public synchronized void clearProfiles() {
        appContext.getContentResolver().delete(MyHrsContentProvider.RESERVATION_PROFILES_URI, null, null);
    }

    /**
     * Returns null when no corporate setup data is present, and the request is then sent with a
     * null key.
     */
    public final String getCustomerKey() {
        return this.session.getCorporateSetupData() != null ? this.session.getCorporateSetupData().getMainCustomerKey() : null;
    }

    public synchronized void syncProfiles() throws HRSException {
        final HRSCIRequest request = new HRSMyHRSHotelReservationProfilesRequest();
        request.setMainCustomerKey(getCustomerKey());

        // A null response leaves the stored profiles unchanged, since no operation is built or
        // applied.
        final HRSMyHRSHotelReservationProfilesResponse response = (HRSMyHRSHotelReservationProfilesResponse) client.execute(request);
        if (response != null) {
            final ArrayList<ContentProviderOperation> profileOperation = new ArrayList<ContentProviderOperation>();
            final ArrayList<ContentProviderOperation> profileDetailOperation = new ArrayList<ContentProviderOperation>();
            // The unconditional delete of all profiles sits at index 0 and runs first in the
            // batch, so old profiles vanish before the new ones are inserted. Every profile insert
            // therefore has an index of at least 1.
            profileOperation.add(ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_PROFILES_URI).build());

            // Private profiles go first, flagged 0; company profiles follow, flagged 1 in
            // is_company_profile.
            buildProfileOperations(profileOperation, profileDetailOperation, response.getPrivateMyHRSHotelReservationProfiles(), false);
            buildProfileOperations(profileOperation, profileDetailOperation, response.getCompanyMyHRSHotelReservationProfiles(), true);

            // Appending the detail operations after all profile inserts keeps each back-reference
            // index pointing at a result that already exists when the detail operation runs.
            profileOperation.addAll(profileDetailOperation);
            try {
                appContext.getContentResolver().applyBatch(FeatureFlags2.CONTENT_AUTHORITY, profileOperation);
            } catch (RemoteException e) {
                // Both batch failure types are rethrown as HRSException with the same code and the
                // original message, so callers handle a single exception type.
                throw new HRSException(Integer.valueOf(-99999), e.getMessage());
            } catch (OperationApplicationException e) {
                throw new HRSException(Integer.valueOf(-99999), e.getMessage());
            }
        }
    }
}
