/*
 * Reads, creates, updates and deletes stored reservation profiles through a ContentResolver, and
 * hands each write to writer followed by syncer.syncProfiles. findById joins the profile, guest
 * and predefined-wish tables into one object and decrypts the card fields. save, update and
 * syncFromCache return integer codes: 0 for success, 2 when the profile name already exists, 3
 * when the id has no row, and other values from toResultCode. update may chain syncFromCache and
 * save, which removes a profile and then creates it again.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;

import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import java.util.ArrayList;

public class ReservationProfileRepository implements MyHrsProfilesManager {

    public final ContentResolver resolver;
    public final ReservationProfileSync syncer;
    public StoreFactory writer;
    public CryptoHelper cipher;

    public ReservationProfileRepository(ContentResolver resolver, StoreFactory writer, ReservationProfileSync syncer, CryptoHelper cipher) {
        this.resolver = resolver;
        this.writer = writer;
        this.syncer = syncer;
        this.cipher = cipher;
    }

    /**
     * Returns null when no row has the given _id; that early return still runs the finally block,
     * so the cursor is closed. Only the first matching row is read.
     */
    @Override
    public MyHrsReservationProfile findById(int profileID) {
        MyHrsReservationProfile profile = null;
        Cursor profileCursor = null;
        Cursor guestsCursor = null;
        Cursor predefinedReservationWishesCursor = null;
        try {
            profileCursor = QueryBuilder.newBuilder().raw("_id").equalTo(profileID + "").build().query(this.resolver, MyHrsContentProvider.RESERVATION_PROFILES_URI);
            if (profileCursor != null && profileCursor.moveToFirst()) {
                profile = new MyHrsReservationProfile();
                profile.setId(profileCursor.getInt(profileCursor.getColumnIndexOrThrow("_id")));
                profile.setProfileName(profileCursor.getString(profileCursor.getColumnIndexOrThrow("profile_name")));
                profile.setOrdererFirstName(profileCursor.getString(profileCursor.getColumnIndexOrThrow("orderer_first_name")));
                profile.setOrdererLastName(profileCursor.getString(profileCursor.getColumnIndexOrThrow("orderer_last_name")));
                profile.setOrdererEmail(profileCursor.getString(profileCursor.getColumnIndexOrThrow("orderer_email")));
                profile.setOrdererPhone(profileCursor.getString(profileCursor.getColumnIndexOrThrow("orderer_phone")));
                profile.setBillingCity(profileCursor.getString(profileCursor.getColumnIndexOrThrow("billing_address_city")));
                profile.setBillingCompany(profileCursor.getString(profileCursor.getColumnIndexOrThrow("billing_address_company")));
                profile.setBillingCountry(profileCursor.getString(profileCursor.getColumnIndexOrThrow("billing_address_iso3_country")));
                profile.setBillingFirstName(profileCursor.getString(profileCursor.getColumnIndexOrThrow("billing_address_first_name")));
                profile.setBillingLastName(profileCursor.getString(profileCursor.getColumnIndexOrThrow("billing_address_last_name")));
                profile.setBillingStreet(profileCursor.getString(profileCursor.getColumnIndexOrThrow("billing_address_street")));
                profile.setBillingZip(profileCursor.getString(profileCursor.getColumnIndexOrThrow("billing_address_postal_code")));
                // The card number and token are both stored encrypted and go through
                // cipher.decrypt; the other card fields are used as stored.
                String decryptedNumber = this.cipher.decrypt(profileCursor.getString(profileCursor.getColumnIndexOrThrow("credit_card_number")));
                profile.setCcNumber(decryptedNumber);
                profile.setCcToken(this.cipher.decrypt(profileCursor.getString(profileCursor.getColumnIndexOrThrow("credit_card_token"))));
                profile.setCcHolder(profileCursor.getString(profileCursor.getColumnIndexOrThrow("credit_card_holder")));
                profile.setCcType(profileCursor.getString(profileCursor.getColumnIndexOrThrow("credit_card_organisation_type")));
                profile.setCcValidUntil(profileCursor.getString(profileCursor.getColumnIndexOrThrow("credit_card_valid")));
                profile.setCcKey(profileCursor.getString(profileCursor.getColumnIndexOrThrow("credit_card_key")));
                // hasCcData comes from the decrypted number, so a profile that has only a token
                // and no number reports no card data.
                profile.setHasCcData(!TextUtils.isEmpty(profile.getCcNumber()));
                profile.setReservationWishes(profileCursor.getString(profileCursor.getColumnIndexOrThrow("reservation_wish")));
                profile.setConfirmationEmailAddress(profileCursor.getString(profileCursor.getColumnIndexOrThrow("confirmation_email")));
                profile.setConfirmationSmsNumber(profileCursor.getString(profileCursor.getColumnIndexOrThrow("confirmation_sms")));
                profile.setCostCenterId(profileCursor.getString(profileCursor.getColumnIndexOrThrow("costcenter_id")));
                profile.setIsCompanyProfile(profileCursor.getInt(profileCursor.getColumnIndexOrThrow("is_company_profile")) != 0);
            } else {
                return null;
            }
            // Each cursor is closed as soon as it has been read, before the next query opens. The
            // finally block repeats these closes to cover an exception thrown partway through.
            StringUtils3.closeQuietly(profileCursor);
            // Guests and wishes are linked by fk_reservation_profile_id. When no rows match,
            // setGuests is never called and the profile keeps its own default.
            guestsCursor = QueryBuilder.newBuilder().raw("fk_reservation_profile_id").equalTo(profileID + "").build().query(this.resolver, MyHrsContentProvider.RESERVATION_PROFILE_GUESTS_URI);
            if (guestsCursor != null && guestsCursor.moveToFirst()) {
                profile.setGuests(new ArrayList<>());
                do {
                    MyHrsReservationProfile.Guest guest = new MyHrsReservationProfile.Guest();
                    guest.setFirstName(guestsCursor.getString(guestsCursor.getColumnIndexOrThrow("first_name")));
                    guest.setLastName(guestsCursor.getString(guestsCursor.getColumnIndexOrThrow("last_name")));
                    profile.getGuests().add(guest);
                } while (guestsCursor.moveToNext());
            }
            StringUtils3.closeQuietly(guestsCursor);
            // Each row adds one wish string, in cursor order.
            predefinedReservationWishesCursor = QueryBuilder.newBuilder().raw("fk_reservation_profile_id").equalTo(profileID + "").build().query(this.resolver, MyHrsContentProvider.RESERVATION_PROFILE_PREDEFINED_WISHES_URI);
            if (predefinedReservationWishesCursor != null && predefinedReservationWishesCursor.moveToFirst()) {
                profile.setPredefinedReservationWishes(new ArrayList<>());
                do {
                    String predefinedReservationWish = predefinedReservationWishesCursor.getString(predefinedReservationWishesCursor.getColumnIndexOrThrow("wish"));
                    profile.getPredefinedReservationWishes().add(predefinedReservationWish);
                } while (predefinedReservationWishesCursor.moveToNext());
            }
            StringUtils3.closeQuietly(predefinedReservationWishesCursor);
        } finally {
            StringUtils3.closeQuietly(profileCursor);
            StringUtils3.closeQuietly(guestsCursor);
            StringUtils3.closeQuietly(predefinedReservationWishesCursor);
        }
        return profile;

    }

    /**
     * Refuses to create a profile whose name is already taken: if the lookup by profile_name finds
     * any row, it returns 2 without writing. A null name is looked up as the empty string. On
     * success it returns 0 after writer.saveProfile and syncer.syncProfiles; an HRSException from
     * either call is mapped by toResultCode.
     */
    @Override
    public int save(MyHrsReservationProfile profile) {
        int result = 0;
        Cursor profileCursor = null;
        try {
            profileCursor = QueryBuilder.newBuilder().select("profile_name").raw("profile_name").equalTo(CursorUtils.valueOrDefault(profile.getProfileName(), "")).build().query(this.resolver, MyHrsContentProvider.RESERVATION_PROFILES_URI);
            if (profileCursor != null && profileCursor.moveToFirst()) {
                result = 2;
            } else {
                this.writer.saveProfile(profile);
                this.syncer.syncProfiles();
            }
        } catch (HRSException ex) {
            result = toResultCode(ex);
        } finally {
            StringUtils3.closeQuietly(profileCursor);
        }
        return result;
    }

    /**
     * Compares the stored row with the new values to choose between a save in place and
     * delete-then-recreate. Example: the stored name is "Work" and the new name is "Trips", so
     * nameChanged is true. syncFromCache then removes the old profile and save inserts the new
     * one, which can still return 2 if "Trips" already exists. Returns 3 when profileID has no
     * row.
     */
    @Override
    public int update(int profileID, MyHrsReservationProfile profile) {
        int result = 0;
        Cursor cursor = null;
        try {
            cursor = QueryBuilder.newBuilder().select("profile_name", "credit_card_number", "is_company_profile").raw("_id").equalTo(profileID + "").build().query(this.resolver, MyHrsContentProvider.RESERVATION_PROFILES_URI);
            if (cursor != null && cursor.moveToFirst()) {
                String profileName = cursor.getString(cursor.getColumnIndexOrThrow("profile_name"));
                String cardNumber = this.cipher.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("credit_card_number")));
                // True only when a personal profile (stored 0) becomes a company profile; the
                // reverse change does not count.
                boolean profileTypeChanged = cursor.getInt(cursor.getColumnIndexOrThrow("is_company_profile")) == 0 && profile.isCompanyProfile();
                // The caller signals removal of the card by keeping hasCcData true with an empty
                // number, while the stored decrypted number is not empty.
                boolean removeCreditCard = profile.hasCcData() && TextUtils.isEmpty(profile.getCcNumber()) && !TextUtils.isEmpty(cardNumber);
                // A null stored name never counts as a change.
                boolean nameChanged = !(profileName == null || profileName.equals(profile.getProfileName()));
                if (removeCreditCard) {
                    profile.setCcNumber(null);
                }
                if (profileTypeChanged || removeCreditCard || nameChanged) {
                    result = syncFromCache(profileID);
                    // save runs only after the removal succeeded; otherwise the removal's code is
                    // returned and nothing new is written.
                    if (result == 0) {
                        result = save(profile);
                    }
                } else {
                    // No change to the name, the profile type or the card, so the profile is
                    // written through writer.saveProfile directly.
                    this.writer.saveProfile(profile);
                    this.syncer.syncProfiles();
                }
            } else {
                result = 3;
            }
        } catch (HRSException ex) {
            result = toResultCode(ex);
        } finally {
            StringUtils3.closeQuietly(cursor);
        }
        return result;
    }

    /**
     * Removes the profile with the given local _id. It first looks up the profile's name and
     * company flag, because writer.removeProfile takes those rather than the id. Returns 3 when
     * the id has no row.
     */
    @Override
    public int syncFromCache(int profileCacheId) {
        int result = 0;
        Cursor profileCursor = null;
        try {
            profileCursor = QueryBuilder.newBuilder().select("profile_name", "is_company_profile").raw("_id").equalTo(profileCacheId + "").build().query(this.resolver, MyHrsContentProvider.RESERVATION_PROFILES_URI);
            if (profileCursor != null && profileCursor.moveToFirst()) {
                boolean companyProfile = profileCursor.getInt(profileCursor.getColumnIndexOrThrow("is_company_profile")) != 0;
                String profileName = profileCursor.getString(profileCursor.getColumnIndexOrThrow("profile_name"));

                this.writer.removeProfile(profileName, companyProfile);
                this.syncer.syncProfiles();
            } else {
                result = 3;
            }
        } catch (HRSException ex) {
            result = toResultCode(ex);
        } finally {
            StringUtils3.closeQuietly(profileCursor);
        }
        return result;
    }

    /**
     * Maps an HRSException code to a result code; a null code, or any code not listed, gives 1.
     * Several codes share one result: for example, 6201 and 6203 both give 4, and -7000 and 509076
     * both give 9.
     */
    public final int toResultCode(HRSException ex) {
        Integer statusCode = ex.getCode();
        if (statusCode == null) {
            return 1;
        }
        switch (statusCode) {
            case 6303: //no break
            case 6310: //no break
            case 509139: //no break
            case 509146:
                return 10;
            case -7000: //no break
            case 509076:
                return 9;
            case 6201: //no break
            case 6203:
                return 4;
            case 10100:
                return 7;
            case 6204:
                return 8;
            case 6300:
                return 6;
            case 6301:
                return 5;
            default:
                return 1;
        }
    }

}
