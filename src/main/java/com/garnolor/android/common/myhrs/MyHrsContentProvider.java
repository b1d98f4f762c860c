/*
 * Serves a local SQLite store of reservations, their rooms, rates, persons and extras, reservation
 * profiles with guests, wishes and custom attributes, and favorite hotels through content URIs
 * under FeatureFlags2.AUTHORITY. The nested @DbTable classes declare each table's columns as
 * string constants carrying a @Column type and, for most, a since value. onCreate builds the
 * UriMatcher and the CryptoHelper that the other methods read. insert, update and delete let the
 * superclass write and then notify the two view URIs when favorites, reservations or profiles
 * change. query answers those view URIs with its own SQL on cursors that watch them and hands
 * every other URI to the superclass; onUpgradeDatabase clears or encrypts stored data depending on
 * the version upgraded from.
 */
package com.garnolor.android.common.myhrs;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import de.triplet.simpleprovider.Column;

import java.util.ArrayList;
import java.util.Date;

import unnamed.CryptoHelper;
import unnamed.DateConverter;
import unnamed.DbTable;
import unnamed.FeatureFlags2;
import unnamed.Logger;
import unnamed.PreferenceStore3;
import unnamed.RootDetection;

/**
 * Extends AbstractProvider, which supplies dbHelper and the default insert, update, delete, query,
 * applyBatch and upgrade behaviour; every override here calls the superclass for the real work
 * except the two view branches of query, which read dbHelper's database directly.
 */
public class MyHrsContentProvider extends AbstractProvider {

    /**
     * Simple class name, used as the log tag for the rooted-device warning in onCreate.
     */
    public static final String TAG = MyHrsContentProvider.class.getSimpleName();

    public static final Uri FAVORITES_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/favorites");
    /**
     * Writes through this URI make notifyReservationChange notify both view URIs, since
     * reservations_view reads this table.
     */
    public static final Uri RESERVATIONS_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservations");
    /**
     * Answered by the first custom branch of query rather than by the superclass; its cursors are
     * the ones notifyReservationChange refreshes after writes to favorites, reservations or
     * profiles.
     */
    public static final Uri RESERVATIONS_VIEW_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservations_view");
    /**
     * Writes through this URI also notify both view URIs, because the profiles view reads this
     * table.
     */
    public static final Uri RESERVATION_PROFILES_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservationProfiles");
    public static final Uri RESERVATION_FREE_SERVICES_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservationFreeServices");
    public static final Uri RESERVATION_CUSTOMER_NOTIFICATIONS_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservationCustomerNotifications");
    public static final Uri RESERVATION_ROOM_DETAIL_MODELS_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservationRoomDetailModels");
    public static final Uri RESERVATION_ROOM_DETAIL_MODEL_PERSONS_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservationRoomDetailModelPersons");
    public static final Uri RESERVATION_ROOM_DETAIL_MODEL_DESCRIPTIONS_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservationRoomDetailModelDescriptions");
    public static final Uri RESERVATION_ROOM_DETAIL_MODEL_RATES_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservationRoomDetailModelRates");
    public static final Uri RESERVATION_ROOM_DETAIL_MODEL_RATE_OPTIONAL_REBATES_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservationRoomDetailModelRateOptionalRebates");
    public static final Uri RESERVATION_PROFILE_CI_CUSTOM_BOOKING_ATTRIBUTE_VALUES_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservationProfileCiCustomBookingAttributeValues");
    public static final Uri RESERVATION_PROFILE_GUESTS_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservationProfileGuests");
    public static final Uri RESERVATION_PROFILE_PREDEFINED_WISHES_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservationProfilePredefinedWishes");

    /**
     * Answered by the second custom branch of query, which lists each profile with its guest names
     * joined into one string.
     */
    public static final Uri RESERVATION_PROFILES_VIEW_URI = Uri.parse("content://" + FeatureFlags2.AUTHORITY + "/reservation_profiles_view");

    /**
     * Match codes that initUriMatcher pairs with paths; query tests for VIEW_RESERVATIONS and
     * VIEW_RESERVATION_PROFILES, and notifyReservationChange tests for TABLE_FAVORITES,
     * TABLE_RESERVATIONS and TABLE_RESERVATION_PROFILES.
     */
    private static final int TABLE_FAVORITES = 0;
    private static final int TABLE_RESERVATIONS = 1;
    private static final int VIEW_RESERVATIONS = 2;
    private static final int TABLE_RESERVATION_PROFILES = 3;
    private static final int TABLE_RESERVATION_FREE_SERVICES = 4;
    private static final int TABLE_RESERVATION_CUSTOMER_NOTIFICATIONS = 5;
    private static final int TABLE_RESERVATION_ROOM_DETAIL_MODELS = 6;
    private static final int TABLE_RESERVATION_ROOM_DETAIL_MODEL_PERSONS = 7;
    private static final int TABLE_RESERVATION_ROOM_DETAIL_MODEL_DESCRIPTIONS = 8;
    private static final int TABLE_RESERVATION_ROOM_DETAIL_MODEL_RATES = 9;
    private static final int TABLE_RESERVATION_ROOM_DETAIL_MODEL_RATE_OPTIONAL_REBATES = 10;
    private static final int TABLE_RESERVATION_PROFILE_CI_CUSTOM_BOOKING_ATTRIBUTE_VALUES = 11;
    private static final int TABLE_RESERVATION_PROFILE_GUESTS = 12;
    private static final int TABLE_RESERVATION_PROFILE_PREDEFINED_WISHES = 12;

    /**
     * Code for reservation_profiles_view, the second URI that query answers itself.
     */
    private static final int VIEW_RESERVATION_PROFILES = 13;

    /**
     * Built once by initUriMatcher, called from onCreate; it stays null when onCreate returns
     * early on a rooted device, and query, notifyReservationChange and through it insert, update
     * and delete all read it.
     */
    public UriMatcher uriMatcher;
    /**
     * Set in onCreate from CryptoHelper.getInstance; encryptCreditCardNumbers calls its encrypt
     * method for each stored card number during upgrades.
     */
    public CryptoHelper encryptor;

    /**
     * Columns of a reservation profile: orderer, billing address, payment card, wishes and
     * confirmation channels. onUpgradeDatabase and encryptCreditCardNumbers refer to this table as
     * reservationProfiles, and the profiles view joins guest rows to it by matching their
     * fk_reservation_profile_id against this _id.
     */
    @DbTable
    public static final class ReservationProfile {

        /**
         * Key that the profiles view returns as _id and against which guest rows'
         * fk_reservation_profile_id is compared.
         */
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        /**
         * Stored as INTEGER because SQLite has no boolean type; flags across these tables use the
         * same form.
         */
        @Column(value = Column.FieldType.INTEGER)
        public static final String IS_DEFAULT_PROFILE = "is_default_profile";
        @Column(value = Column.FieldType.TEXT)
        public static final String COSTCENTER_ID = "costcenter_id";
        /**
         * Returned by the profiles view as profile_name.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String PROFILE_NAME = "profile_name";

        @Column(value = Column.FieldType.TEXT)
        public static final String ORDERER_TITLE = "orderer_title";
        @Column(value = Column.FieldType.TEXT)
        public static final String ORDERER_FIRST_NAME = "orderer_first_name";
        @Column(value = Column.FieldType.TEXT)
        public static final String ORDERER_MIDDLE_NAME = "orderer_middle_name";
        @Column(value = Column.FieldType.TEXT)
        public static final String ORDERER_LAST_NAME = "orderer_last_name";
        /**
         * Returned by the profiles view together with orderer_email.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String ORDERER_PHONE = "orderer_phone";
        @Column(value = Column.FieldType.TEXT)
        public static final String ORDERER_EMAIL = "orderer_email";

        @Column(value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_TITLE = "billing_address_title";
        @Column(value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_FIRST_NAME = "billing_address_first_name";
        @Column(value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_MIDDLE_NAME = "billing_address_middle_name";
        @Column(value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_LAST_NAME = "billing_address_last_name";
        @Column(value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_STREET = "billing_address_street";
        @Column(value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_CITY = "billing_address_city";
        @Column(value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_COMPANY = "billing_address_company";
        @Column(value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_POSTAL_CODE = "billing_address_postal_code";
        @Column(value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_ISO3_COUNTRY = "billing_address_iso3_country";

        @Column(value = Column.FieldType.TEXT)
        public static final String CREDIT_CARD_VALID = "credit_card_valid";
        @Column(value = Column.FieldType.TEXT)
        public static final String CREDIT_CARD_HOLDER = "credit_card_holder";
        /**
         * Upgrades from version 23 or lower replace every non-null value here with
         * encryptor.encrypt's output, in place.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String CREDIT_CARD_NUMBER = "credit_card_number";
        /**
         * Its since value, 30, equals getDatabaseVersion and is the highest since value in any of
         * these classes.
         */
        @Column(value = Column.FieldType.TEXT, since = 30)
        public static final String CREDIT_CARD_TOKEN = "credit_card_token";
        @Column(value = Column.FieldType.TEXT)
        public static final String CREDIT_CARD_ORGANISATION_TYPE = "credit_card_organisation_type";

        @Column(value = Column.FieldType.TEXT)
        public static final String CREDIT_CARD_KEY = "credit_card_key";

        @Column(value = Column.FieldType.TEXT)
        public static final String RESERVATION_WISH = "reservation_wish";

        @Column(value = Column.FieldType.INTEGER)
        public static final String IS_COMPANY_PROFILE = "is_company_profile";

        @Column(value = Column.FieldType.INTEGER)
        public static final String CONFIRMATION_IN_DESTINATION_LANGUAGE = "confirmation_in_destination_language";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONFIRMATION_EMAIL = "confirmation_email";
        @Column(value = Column.FieldType.TEXT)
        public static final String CONFIRMATION_SMS = "confirmation_sms";
        @Column(value = Column.FieldType.TEXT)
        public static final String CONFIRMATION_FAX = "confirmation_fax";
    }

    /**
     * Optional rebates for a room rate; the table and every column carry since = 2.
     */
    @DbTable(since = 2)
    public static final class ReservationRoomDetailModelRateOptionalRebate {
        @Column(since = 2, value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        /**
         * Plain INTEGER column; no foreign-key constraint is declared on it, so rebate rows are
         * not removed or checked when the rate row they point to changes.
         */
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String FK_RESERVATION_ROOM_RATE_ID = "fk_reservationroomdetailmodel_rate_id";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String MINUMUM_AGE = "minimum_age";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String REBATE_TYPE = "rebate_type";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String REBATE_PERCENT = "rebate_percent";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String DESCRIPTION = "description";
    }

    /**
     * Pricing of one rate for a room, each price split into customer and hotel currency and into
     * gross and net; the net columns carry since = 18 while the gross ones carry 2.
     */
    @DbTable(since = 2)
    public static final class ReservationRoomDetailModelRate {
        @Column(since = 2, value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String FK_RESERVATION_ROOM_ID = "fk_reservationroomdetailmodel_id";
        /**
         * Stored under the column string rate_bpp, which differs from the constant name; SQL must
         * use the string.
         */
        @Column(since = 26, value = Column.FieldType.INTEGER)
        public static final String RATE_BUSINESS_PACKAGE = "rate_bpp";

        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String CANCELLATION_FEE_PERCENT = "cancellation_fee_percent";
        /**
         * Stored as rate_from and rate_to, so SQL written by hand must use those strings, not the
         * constant names.
         */
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String FROM = "rate_from";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String TO = "rate_to";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BREAKFAST_TYPE = "breakfast_type";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String RATE_KEY = "rate_key";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String RATE_LABEL = "rate_label";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String HOTEL_PACKAGE_TYPE = "hotel_package_type";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String HOTEL_PACKAGE_NAME = "hotel_package_name";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String HOTEL_PACKAGE_DESCRIPTION = "hotel_package_description";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String PREPAYMENT_PERCENT = "prepayment_percent";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String ROOM_PRICE_CUSTOMER_CURRENCY = "room_price_customer_currency";
        /**
         * In this class the gross prices use the bare column names and the net prices add a _net
         * suffix.
         */
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String ROOM_PRICE_CUSTOMER_GROSS = "room_price_customer";
        @Column(since = 18, value = Column.FieldType.FLOAT)
        public static final String ROOM_PRICE_CUSTOMER_NET = "room_price_customer_net";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String ROOM_PRICE_HOTEL_CURRENCY = "room_price_hotel_currency";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String ROOM_PRICE_HOTEL_GROSS = "room_price_hotel";
        @Column(since = 18, value = Column.FieldType.FLOAT)
        public static final String ROOM_PRICE_HOTEL_NET = "room_price_hotel_net";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BREAKFAST_PRICE_CUSTOMER_CURRENCY = "breakfast_price_customer_currency";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String BREAKFAST_PRICE_CUSTOMER_GROSS = "breakfast_price_customer";
        @Column(since = 18, value = Column.FieldType.FLOAT)
        public static final String BREAKFAST_PRICE_CUSTOMER_NET = "breakfast_price_customer_net";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BREAKFAST_PRICE_HOTEL_CURRENCY = "breakfast_price_hotel_currency";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String BREAKFAST_PRICE_HOTEL_GROSS = "breakfast_price_hotel";
        @Column(since = 18, value = Column.FieldType.FLOAT)
        public static final String BREAKFAST_PRICE_HOTEL_NET = "breakfast_price_hotel_net";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String CALCULATIVE_BREAKFAST_PRICE_CUSTOMER_CURRENCY = "calculative_breakfast_price_customer_currency";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String CALCULATIVE_BREAKFAST_PRICE_CUSTOMER_GROSS = "calculative_breakfast_price_customer";
        @Column(since = 18, value = Column.FieldType.FLOAT)
        public static final String CALCULATIVE_BREAKFAST_PRICE_CUSTOMER_NET = "calculative_breakfast_price_customer_net";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String CALCULATIVE_BREAKFAST_PRICE_HOTEL_CURRENCY = "calculative_breakfast_price_hotel_currency";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String CALCULATIVE_BREAKFAST_PRICE_HOTEL_GROSS = "calculative_breakfast_price_hotel";
        @Column(since = 18, value = Column.FieldType.FLOAT)
        public static final String CALCULATIVE_BREAKFAST_PRICE_HOTEL_NET = "calculative_breakfast_price_hotel_net";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String ROOM_PRICE_TYPE = "room_price_type";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String PRICE_COMMENT = "price_comment";
    }

    /**
     * Descriptive texts for a room, in long and short form, keyed by the room's
     * fk_reservationroomdetailmodel_id column.
     */
    @DbTable(since = 2)
    public static final class ReservationRoomDetailModelDescription {
        @Column(since = 2, value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String FK_RESERVATION_ROOM_ID = "fk_reservationroomdetailmodel_id";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String TYPE = "type";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String ROOM_DESCRIPTION = "room_description";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String ROOM_DESCRIPTION_DETAILS_LONG = "room_description_details_long";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String ROOM_DESCRIPTION_DETAILS_SHORT = "room_description_details_short";
    }

    /**
     * Persons assigned to a room; EMAIL was added at since = 13, after the other columns.
     */
    @DbTable(since = 2)
    public static final class ReservationRoomDetailModelPerson {
        @Column(since = 2, value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String FK_RESERVATION_ROOM_ID = "fk_reservationroomdetailmodel_id";

        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String TITLE = "title";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String FIRSTNAME = "firstname";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String LASTNAME = "lastname";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String SALUTATION_TYPE = "salutation_type";
        /**
         * Kept as TEXT; nothing in this class fixes the date format.
         */
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String DATE_OF_BIRTH = "date_of_birth";
        @Column(since = 13, value = Column.FieldType.TEXT)
        public static final String EMAIL = "email";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BED_TYPE = "bed_type";
    }

    /**
     * One booked room of a reservation with its type, flags, totals, averages and rebate; rate,
     * person and description rows store its _id in their fk_reservationroomdetailmodel_id column.
     */
    @DbTable(since = 2)
    public static final class ReservationRoomDetailModel {

        @Column(since = 2, value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String FK_RESERVATION_ID = "fk_reservation_id";

        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String TYPE = "type";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String OFFERKEY = "offerkey";
        @Column(since = 14, value = Column.FieldType.TEXT)
        public static final String CRS_TYPE = "crs_type";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String CANCELLABLE = "cancellable";
        @Column(since = 14, value = Column.FieldType.INTEGER)
        public static final String FLEXIBLE = "flexible";
        @Column(since = 16, value = Column.FieldType.TEXT)
        public static final String DIFFERENT_TYPE = "different_type";

        /**
         * Added at since = 29, one version before the card token column of ReservationProfile.
         */
        @Column(since = 29, value = Column.FieldType.INTEGER)
        public static final String PAY_NOW = "pay_now";

        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String CANCELLATION_DEADLINE = "cancellation_deadline";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BREAKFAST_TYPE = "breakfast_type";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String CORPORATE_CLUB_RATE = "corporate_club_rate";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String CUSTOMER_CONTRACT = "customer_contract";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String EXCLUSIVE_RATE = "exclusive_rate";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String HOT_DEAL = "hot_deal";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String HRS_DEAL = "hrs_deal";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String NEGOTIATED_RATE = "negotiated_rate";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String PREPAY_RATE = "prepay_rate";

        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String TOTAL_PRICE_CUSTOMER_CURRENCY = "total_price_customer_currency";
        /**
         * Here the inclusive column names hold gross totals and the bare total_price_* names hold
         * net totals, the reverse of Reservation, where total_price_customer and total_price_hotel
         * hold gross; copy values by the constant of the class being written.
         */
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String TOTAL_PRICE_CUSTOMER_GROSS = "total_price_inclusive_customer";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String TOTAL_PRICE_CUSTOMER_NET = "total_price_customer";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String TOTAL_PRICE_HOTEL_CURRENCY = "total_price_hotel_currency";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String TOTAL_PRICE_HOTEL_GROSS = "total_price_inclusive_hotel";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String TOTAL_PRICE_HOTEL_NET = "total_price_hotel";

        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String AVG_PREPAYMENT_PERCENT = "avg_prepayment_percent";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String AVG_ROOM_PRICE_CUSTOMER_CURRENCY = "avg_room_price_customer_currency";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String AVG_ROOM_PRICE_CUSTOMER_GROSS = "avg_room_price_customer";
        @Column(since = 18, value = Column.FieldType.FLOAT)
        public static final String AVG_ROOM_PRICE_CUSTOMER_NET = "avg_room_price_customer_net";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String AVG_BREAKFAST_PRICE_CUSTOMER_CURRENCY = "avg_breakfast_price_customer_currency";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String AVG_BREAKFAST_PRICE_CUSTOMER_GROSS = "avg_breakfast_price_customer";
        @Column(since = 18, value = Column.FieldType.FLOAT)
        public static final String AVG_BREAKFAST_PRICE_CUSTOMER_NET = "avg_breakfast_price_customer_net";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String AVG_BREAKFAST_PRICE_HOTEL_CURRENCY = "avg_breakfast_price_hotel_currency";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String AVG_BREAKFAST_PRICE_HOTEL_GROSS = "avg_breakfast_price_hotel";
        @Column(since = 18, value = Column.FieldType.FLOAT)
        public static final String AVG_BREAKFAST_PRICE_HOTEL_NET = "avg_breakfast_price_hotel_net";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String REBATE_PERCENT = "rebate_percent";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String REBATE_TYPE = "rebate_type";
        /**
         * The column string is singular, bpp_extra_service, unlike the constant name.
         */
        @Column(since = 28, value = Column.FieldType.TEXT)
        public static final String BPP_EXTRA_SERVICES = "bpp_extra_service";
    }

    /**
     * Notification targets of a reservation, each with a type and an address, keyed by
     * fk_reservation_id.
     */
    @DbTable(since = 2)
    public static final class ReservationCustomerNotifications {
        @Column(since = 2, value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String FK_RESERVATION_ID = "fk_reservation_id";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String TYPE = "type";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String ADDRESS = "address";
    }

    /**
     * Free services booked with a reservation, keyed by fk_reservation_id, each with a description
     * and amenity key.
     */
    @DbTable(since = 2)
    public static final class ReservationFreeservices {
        @Column(since = 2, value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String FK_RESERVATION_ID = "fk_reservation_id";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String DESCRIPTION = "description";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String AMENITY_KEY = "amenity_key";
    }

    /**
     * Main reservation table, named reservations in the SQL of onUpgradeDatabase,
     * encryptCreditCardNumbers and query; reservations_view returns every column here plus
     * is_current, sorting_date and is_favorite.
     */
    @DbTable
    public static final class Reservation {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        @Column(value = Column.FieldType.INTEGER)
        public static final String IS_COMPANY_RESERVATION = "is_company_reservation";
        /**
         * Last sort key of reservations_view, descending, breaking ties between rows with equal
         * is_current and sorting_date.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String PROCESS_KEY = "process_key";
        @Column(since = 12, value = Column.FieldType.TEXT)
        public static final String RESERVATION_KEY = "reservation_key";
        @Column(value = Column.FieldType.TEXT)
        public static final String PROCESS_PASSWORD = "process_password";
        /**
         * reservations_view treats only the exact string canceled as cancelled; because the view
         * compares with IS and IS NOT, a NULL status counts as not cancelled and such a row can be
         * current.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String RESERVATION_STATUS = "reservation_status";
        @Column(value = Column.FieldType.TEXT)
        public static final String MAIN_MEDIA_URL = "main_media_url";

        /**
         * Arrival is stored both as text and as millis; only the departure pair is read by the
         * view.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String ARRIVAL_DATE = "arrival_date";
        @Column(value = Column.FieldType.INTEGER)
        public static final String ARRIVAL_DATE_IN_MILLIS = "arrival_date_in_millis";
        /**
         * The view takes the first 10 characters and passes them to strftime('%Y-%m-%d', ...), so
         * the value must start with a YYYY-MM-DD date; otherwise the comparison is NULL and the
         * row appears only if its status is canceled.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String DEPARTURE_DATE = "departure_date";
        /**
         * Source of sorting_date in reservations_view: used as is for past rows and negated for
         * current rows.
         */
        @Column(value = Column.FieldType.INTEGER)
        public static final String DEPARTURE_DATE_IN_MILLIS = "departure_date_in_millis";
        @Column(since = 10, value = Column.FieldType.INTEGER)
        public static final String LOCATION_ID = "locationId";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UTC_OFFSET = "utc_offset";
        @Column(value = Column.FieldType.INTEGER)
        public static final String CATEGORY = "category";
        @Column(value = Column.FieldType.TEXT)
        public static final String HOTEL_NAME = "hotel_name";
        /**
         * Compared with favorites.hotel_key to compute is_favorite in reservations_view.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String HOTEL_KEY = "hotel_key";
        @Column(since = 7, value = Column.FieldType.INTEGER)
        public static final String IS_NOTIFIED_PRE_CHECKIN = "is_notified_pre_checkin";
        @Column(since = 20, value = Column.FieldType.TEXT)
        public static final String HOTEL_CHAIN = "hotel_chain";

        @Column(since = 22, value = Column.FieldType.TEXT)
        public static final String HOTEL_CHAIN_KEY = "hotel_chain_key";

        @Column(since = 21, value = Column.FieldType.TEXT)
        public static final String HOTEL_REGION = "hotel_region";

        @Column(since = 9, value = Column.FieldType.TEXT)
        public static final String CUSTOMER_KEY = "customer_key";

        @Column(since = 6, value = Column.FieldType.TEXT)
        public static final String CONICHI_HOTEL = "conichi_hotel";
        @Column(value = Column.FieldType.TEXT)
        public static final String CITY = "city";
        @Column(since = 4, value = Column.FieldType.TEXT)
        public static final String COUNTRY = "country";
        @Column(value = Column.FieldType.TEXT)
        public static final String STREET = "street";
        @Column(value = Column.FieldType.TEXT)
        public static final String DISTRICT = "district";
        @Column(value = Column.FieldType.TEXT)
        public static final String POSTALCODE = "postalcode";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String HOTEL_PHONE = "hotel_phone";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String HOTEL_EMAIL = "hotel_email";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String HOTEL_GEOLOCATION_LATITUDE = "hotel_latitude";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String HOTEL_GEOLOCATION_LONGITUDE = "hotel_longitude";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String CHECK_IN_EARLIEST_TIME = "check_in_earliest_time";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String CHECK_OUT_LATEST_TIME = "check_out_latest_time";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String ONLY_BASIC_INFORMATION_CONTAINED = "only_basic_information";

        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String RECEPTION1FROM = "reception1from";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String RECEPTION1TO = "reception1to";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String RECEPTION2FROM = "reception2from";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String RECEPTION2TO = "reception2to";

        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String RECEPTIONWEEKEND1FROM = "receptionweekend1from";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String RECEPTIONWEEKEND1TO = "receptionweekend1to";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String RECEPTIONWEEKEND2FROM = "receptionweekend2from";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String RECEPTIONWEEKEND2TO = "receptionweekend2to";

        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String AVG_RATING = "average_rating";
        @Column(since = 19, value = Column.FieldType.INTEGER)
        public static final String RATING_COUNT = "rating_count";
        @Column(since = 19, value = Column.FieldType.FLOAT)
        public static final String RECOMMENDATION_RATE = "recommendation_rate";
        @Column(since = 19, value = Column.FieldType.TEXT)
        public static final String RESERVATION_MODE = "reservation_mode";

        /**
         * reservations_view leaves out rows whose value is 1; rows with 0, any other number, or
         * NULL are kept.
         */
        @Column(since = 3, value = Column.FieldType.INTEGER)
        public static final String IS_NON_MYHRS = "is_non_myhrs";

        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String ORDERER_FIRST_NAME = "orderer_first_name";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String ORDERER_LAST_NAME = "orderer_last_name";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String ORDERER_PHONE = "orderer_phone";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String ORDERER_EMAIL = "orderer_email";
        /**
         * Column string is upper-case; SQLite matches column names without regard to case, so
         * wishes also finds it.
         */
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String WISHES = "WISHES";

        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_FIRST_NAME = "billing_address_first_name";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_LAST_NAME = "billing_address_last_name";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_STREET = "billing_address_street";

        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_CITY = "billing_address_city";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_POSTAL_CODE = "billing_address_postal_code";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_ISO3_COUNTRY = "billing_address_iso3_country";

        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BILLING_ADDRESS_COMPANY = "billing_address_company";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String CANCELATION_DEADLINE = "cancelation_deadline";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BREAKFAST_TYPE = "breakfast_type";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String CANCELLABEL = "cancellable";
        /**
         * Here the bare total_price_* names hold gross totals and the _net names hold net, the
         * reverse of ReservationRoomDetailModel.
         */
        @Column(since = 18, value = Column.FieldType.FLOAT)
        public static final String TOTAL_PRICE_HOTEL_NET = "total_price_hotel_net";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String TOTAL_PRICE_HOTEL_GROSS = "total_price_hotel";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String TOTAL_PRICE_HOTEL_CURRENCY = "total_price_hotel_currency";
        @Column(since = 18, value = Column.FieldType.FLOAT)
        public static final String TOTAL_PRICE_CUSTOMER_NET = "total_price_customer_net";
        @Column(since = 2, value = Column.FieldType.FLOAT)
        public static final String TOTAL_PRICE_CUSTOMER_GROSS = "total_price_customer";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String TOTAL_PRICE_CUSTOMER_CURRENCY = "total_price_customer_currency";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String BOOKING_DATE = "booking_date";
        @Column(since = 2, value = Column.FieldType.INTEGER)
        public static final String GUARANTEED_RESERVATION_ONLY = "guaranteed_reservation_only";

        /**
         * Rewritten encrypted by encryptCreditCardNumbers on upgrades from version 23 or below,
         * like the profile card number.
         */
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String CREDIT_CARD_NUMBER = "credit_card_number";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String CREDIT_CARD_HOLDER = "credit_card_holder";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String CREDIT_CARD_VALID = "credit_card_valid";
        @Column(since = 2, value = Column.FieldType.TEXT)
        public static final String CREDIT_CARD_ORGANISATION_TYPE = "credit_card_organisation_type";

        @Column(since = 9, value = Column.FieldType.TEXT)
        public static final String PAYMENT_MODE = "payment_mode";
/* BONUS CARD */
        @Column(since = 11, value = Column.FieldType.TEXT)
        public static final String BONUS_CARD_TYPE = "bonus_card_type";
        /**
         * Bonus card columns, all added at since = 11.
         */
        @Column(since = 11, value = Column.FieldType.INTEGER)
        public static final String BONUS_CARD_FEATURE_ENABLED = "bonus_card_feature_enabled";
        @Column(since = 11, value = Column.FieldType.TEXT)
        public static final String BONUS_CARD_FIRST_NAME = "bonus_card_first_name";
        @Column(since = 11, value = Column.FieldType.TEXT)
        public static final String BONUS_CARD_LAST_NAME = "bonus_card_last_name";
        @Column(since = 11, value = Column.FieldType.TEXT)
        public static final String BONUS_CARD_NUMBER = "bonus_card_number";
    }

    /**
     * Custom booking attribute values of a profile, keyed by fk_reservation_profile_id; upgrades
     * from any version up to 7 other than 1 empty this table together with reservationProfiles.
     */
    @DbTable(since = 5)
    public static final class ReservationProfileCiCustomBookingAttributeValues {

        @Column(since = 5, value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        @Column(since = 5, value = Column.FieldType.INTEGER)
        public static final String FK_RESERVATION_PROFILE_ID = "fk_reservation_profile_id";

        @Column(since = 5, value = Column.FieldType.TEXT)
        public static final String VALUE = "value";
        @Column(since = 5, value = Column.FieldType.TEXT)
        public static final String INPUT_FIELD_DESCRIPTION_KEY = "input_field_description_key";
        @Column(since = 5, value = Column.FieldType.TEXT)
        public static final String SELECT_LIST_VALUE_KEY = "select_list_value_key";
    }

    /**
     * Guests of a profile; the profiles view picks rows whose fk_reservation_profile_id equals a
     * profile's _id and joins each first_name, a space and last_name into that profile's guests
     * string.
     */
    @DbTable(since = 8)
    public static final class ReservationProfileGuests {

        @Column(since = 8, value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        @Column(since = 8, value = Column.FieldType.INTEGER)
        public static final String FK_RESERVATION_PROFILE_ID = "fk_reservation_profile_id";

        /**
         * A NULL first or last name makes the joined guest name NULL, which group_concat skips, so
         * that guest is absent from the profile's guests string.
         */
        @Column(since = 8, value = Column.FieldType.TEXT)
        public static final String FIRST_NAME = "first_name";
        @Column(since = 8, value = Column.FieldType.TEXT)
        public static final String LAST_NAME = "last_name";
    }

    /**
     * Predefined wishes of a profile, one wish text per row, keyed by fk_reservation_profile_id.
     */
    @DbTable(since = 8)
    public static final class ReservationProfilePredefinedWishes {
        @Column(since = 8, value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        @Column(since = 8, value = Column.FieldType.INTEGER)
        public static final String FK_RESERVATION_PROFILE_ID = "fk_reservation_profile_id";
        @Column(since = 8, value = Column.FieldType.TEXT)
        public static final String WISH = "wish";
    }

    /**
     * Favorite hotels; reservations_view counts rows here whose hotel_key equals a reservation's
     * to fill is_favorite, and writes through FAVORITES_URI refresh both views.
     */
    @DbTable
    public static final class Favorite {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String _ID = "_id";
        @Column(value = Column.FieldType.INTEGER)
        public static final String IS_COMPANY_FAVORITE = "is_company_favorite";

        /**
         * reservations_view counts matching rows rather than testing for one, so two favorites
         * with the same key give is_favorite 2.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String HOTEL_KEY = "hotel_key";
        @Column(value = Column.FieldType.INTEGER)
        public static final String CATEGORY = "category";
        @Column(value = Column.FieldType.FLOAT)
        public static final String AVG_RATING = "average_rating";

        @Column(value = Column.FieldType.TEXT)
        public static final String HOTEL_NAME = "hotel_name";
        @Column(value = Column.FieldType.TEXT)
        public static final String MAIN_MEDIA_URL = "main_media_url";

        @Column(value = Column.FieldType.TEXT)
        public static final String CITY = "city";
        @Column(value = Column.FieldType.TEXT)
        public static final String STREET = "street";
        @Column(value = Column.FieldType.TEXT)
        public static final String DISTRICT = "district";
        @Column(value = Column.FieldType.TEXT)
        public static final String POSTALCODE = "postalcode";
        @Column(value = Column.FieldType.INTEGER)
        public static final String UTC_OFFSET = "utc_offset";
        @Column(since = 6, value = Column.FieldType.TEXT)
        public static final String CONICHI_HOTEL = "conichi_hotel";
    }

    /**
     * Sets up the matcher and encryptor before handing over to the superclass's onCreate and
     * returns its result, unless RootDetection reports a rooted device.
     */
    @Override
    public boolean onCreate() {
        // Checked before anything else, so on a rooted device uriMatcher and encryptor stay null
        // and super.onCreate never runs.
        if (RootDetection.getInstance(getContext()).isRooted()) {
            Logger.warn(TAG, "Device rooting detected, abort initializing of the app wide dependencies");
            return false;
        }
        initUriMatcher();
        encryptor = CryptoHelper.getInstance(getContext());
        return super.onCreate();
    }

    /**
     * Runs the superclass upgrade first, then deletes and rewrites data according to oldVersion;
     * each check tests oldVersion alone, so one upgrade across many versions runs every step whose
     * range holds oldVersion. Example: from 18 the profile deletions are skipped,
     * globalGuardScores is emptied (15 to 22), card numbers are encrypted (23 or below) and the
     * flag is stored.
     */
    @Override
    public void onUpgradeDatabase(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        super.onUpgradeDatabase(db, oldVersion, newVersion);

        // upgrades
        if (oldVersion == 1){
            // Upgrades from version 1 empty reservations; because of the else-if, profiles are not
            // emptied in that case. With db declared as SQLiteDatabase, a non-null db takes the
            // SQLiteInstrumentation branch here and in the statements below.
            if (!(db instanceof SQLiteDatabase))
                db.execSQL("delete from reservations");
            else
                SQLiteInstrumentation.execSQL(db, "delete from reservations");
        }else if (oldVersion <= 7){
            // Any other start at version 7 or below empties reservationProfiles and then
            // reservationProfileCiCustomBookingAttributeValues; guests and predefined wishes rows
            // are left in place.
            if (!(db instanceof SQLiteDatabase))
                db.execSQL("delete from reservationProfiles");
            else
                SQLiteInstrumentation.execSQL(db, "delete from reservationProfiles");

            if (!(db instanceof SQLiteDatabase))
                db.execSQL("delete from reservationProfileCiCustomBookingAttributeValues");
            else
                SQLiteInstrumentation.execSQL(db, "delete from reservationProfileCiCustomBookingAttributeValues");
        }

        // Bounds are inclusive: starts at 15, 22 and anything between empty globalGuardScores.
        if (oldVersion >= 15 && oldVersion <= 22) {
            if (!(db instanceof SQLiteDatabase))
                db.execSQL("delete from globalGuardScores");
            else
                SQLiteInstrumentation.execSQL(db, "delete from globalGuardScores");
        }


        // Runs after the deletions above, so tables just emptied have nothing to encrypt; from
        // version 1 the reservations table is already empty and only reservationProfiles rows are
        // rewritten.
        if (oldVersion <= 23) {
            encryptCreditCardNumbers(db, "reservations",
                    Reservation._ID,
                    Reservation.CREDIT_CARD_NUMBER);

            encryptCreditCardNumbers(db, "reservationProfiles",
                    ReservationProfile._ID, ReservationProfile.CREDIT_CARD_NUMBER);
        }

        // remember that the database has been upgraded
        if (getContext() != null)
            new PreferenceStore3(getContext())
                    .putBoolean("prefs_db_upgrade_flag", true);
    }

    /**
     * Encrypts, inside one transaction, every non-null value of creditCardColumn in tableName,
     * updating each row by its idColumn value. Any exception is logged and the transaction ends
     * without being marked successful, so every update made by this call is rolled back. Each
     * non-null value is encrypted whatever it holds, so running this twice over one table would
     * encrypt values again; onUpgradeDatabase calls it only for starts at version 23 or below.
     */
    public final void encryptCreditCardNumbers(SQLiteDatabase db, String tableName, String idColumn, String
        creditCardColumn) {
        Cursor cursor = null;
        try {
            db.beginTransaction();
            // Fetches only the id and card columns, and the IS NOT NULL selection keeps SQL NULL
            // card values out of the loop.
            cursor = SQLiteInstrumentation.query(db, tableName, new String[]{idColumn, creditCardColumn},
                    creditCardColumn + " IS NOT NULL", null, null, null, null);

            // moveToFirst returns false for an empty result, so a table with no card numbers skips
            // the loop and commits an empty transaction.
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndexOrThrow(idColumn);
                int secureCreditCardNumberIndex = cursor.getColumnIndexOrThrow(creditCardColumn);
                do {
                    // Reads the stored value and writes encryptor.encrypt's output back to the
                    // same column of the same row.
                    String encryptedCCN = encryptor.encrypt(cursor.getString(secureCreditCardNumberIndex));
                    ContentValues securedCCNValues = new ContentValues();
                    securedCCNValues.put(creditCardColumn, encryptedCCN);
                    // The id is bound as a string; SQLite's numeric affinity on the INTEGER _id
                    // column makes the text 5 match the integer 5.
                    SQLiteInstrumentation.update(db, tableName, securedCCNValues, idColumn + " = ?", new String[]{cursor
                            .getString(idIndex)});
                } while (cursor.moveToNext());
            }
            // Reached only when every row was updated without an exception; endTransaction in
            // finally commits only if this ran.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error("DatabaseException", "Problem while updating credit card for " + tableName, e);
        } finally {
            if (cursor != null)
                cursor.close();
            // Runs after a failure as well, closing the cursor first and then ending the
            // transaction.
            db.endTransaction();
        }
    }

    /**
     * Current schema version; it equals the highest since value among the nested table classes,
     * and onUpgradeDatabase's oldVersion checks cover earlier versions.
     */
    @Override
    public int getDatabaseVersion() {
        return 30;
    }

    /**
     * Builds the matcher only while uriMatcher is null, so repeated calls keep the first instance.
     * Unregistered paths return UriMatcher.NO_MATCH, -1, which equals none of the codes here, so
     * query hands them to the superclass and notifyReservationChange ignores them.
     */
    public final void initUriMatcher() {
        if (uriMatcher == null) {
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

            // Paths are registered without wildcard segments, so a URI with an extra segment such
            // as reservations/5 returns NO_MATCH.
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "favorites", TABLE_FAVORITES);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservations", TABLE_RESERVATIONS);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservations_view", VIEW_RESERVATIONS);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservationProfiles", TABLE_RESERVATION_PROFILES);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservationFreeServices", TABLE_RESERVATION_FREE_SERVICES);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservationCustomerNotifications", TABLE_RESERVATION_CUSTOMER_NOTIFICATIONS);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservationRoomDetailModels", TABLE_RESERVATION_ROOM_DETAIL_MODELS);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservationRoomDetailModelPersons", TABLE_RESERVATION_ROOM_DETAIL_MODEL_PERSONS);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservationRoomDetailModelDescriptions", TABLE_RESERVATION_ROOM_DETAIL_MODEL_DESCRIPTIONS);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservationRoomDetailModelRates", TABLE_RESERVATION_ROOM_DETAIL_MODEL_RATES);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservationRoomDetailModelRateOptionalRebates", TABLE_RESERVATION_ROOM_DETAIL_MODEL_RATE_OPTIONAL_REBATES);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservationProfileCiCustomBookingAttributeValues", TABLE_RESERVATION_PROFILE_CI_CUSTOM_BOOKING_ATTRIBUTE_VALUES);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservationProfileGuests", TABLE_RESERVATION_PROFILE_GUESTS);
            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservationProfilePredefinedWishes", TABLE_RESERVATION_PROFILE_PREDEFINED_WISHES);

            uriMatcher.addURI(FeatureFlags2.AUTHORITY, "reservation_profiles_view", VIEW_RESERVATION_PROFILES);
        }
    }

    /**
     * Notifies observers of both view URIs after a write to favorites, reservations or
     * reservationProfiles; reservations_view reads the first two and the profiles view reads the
     * third. Any other code, NO_MATCH included, sends nothing. Example: an insert on FAVORITES_URI
     * matches TABLE_FAVORITES, so cursors query registered on RESERVATIONS_VIEW_URI and
     * RESERVATION_PROFILES_VIEW_URI are told to reload.
     */
    public final void notifyReservationChange(Uri uri) {

        int matchResult = uriMatcher.match(uri);

        if (matchResult == TABLE_FAVORITES ||
                matchResult == TABLE_RESERVATIONS ||
                matchResult == TABLE_RESERVATION_PROFILES) {
            // The resolver is null when the provider has no Context, and then no notification is
            // sent.
            ContentResolver cr = getContentResolver();
            if (cr != null)
                cr.notifyChange(RESERVATIONS_VIEW_URI, null);
            if (cr != null)
                cr.notifyChange(RESERVATION_PROFILES_VIEW_URI, null);
        }

    }

    /**
     * Passes the operations unchanged to the superclass and returns its results; an
     * OperationApplicationException from it propagates to the caller.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        return super.applyBatch(operations);
    }

    /**
     * Inserts through the superclass, then notifies the views, returning the superclass's Uri
     * unchanged; if the superclass throws, no notification is sent.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {

        Uri result = super.insert(uri, values);

        notifyReservationChange(uri);

        return result;
    }

    /**
     * Updates through the superclass and then notifies the views even when zero rows changed; the
     * row count is returned as the superclass gave it.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        int result = super.update(uri, values, selection, selectionArgs);

        notifyReservationChange(uri);

        return result;
    }

    /**
     * Deletes through the superclass, then notifies the views whatever the count; the superclass's
     * count is returned unchanged.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int result = super.delete(uri, selection, selectionArgs);

        notifyReservationChange(uri);

        return result;
    }

    /**
     * Looks up the resolver through getContext and returns null rather than failing when there is
     * no Context.
     */
    private ContentResolver getContentResolver() {
        Context context = getContext();
        return context == null ? null : context.getContentResolver();
    }

    /**
     * Answers the two view URIs with raw SQL and hands every other URI to the superclass. For the
     * views, projection, selection, selectionArgs and sortOrder are not applied: the SQL fixes the
     * columns, rows and order.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        //
        // Reservations with up to date IS_CURRENT values.
        //
        if (uriMatcher.match(uri) == VIEW_RESERVATIONS) {
            Cursor c;
            // Today's date as DateConverter.formatDate writes it, filling both %s slots so both
            // branches compare against the same value; if strftime cannot parse it, both date
            // tests are NULL and only canceled rows appear.
            String query, strDate = DateConverter.formatDate(new Date());

            // %% is String.format's escape for one % in strftime. Past or canceled rows get
            // is_current 0 and sorting_date equal to departure millis; rows departing today or
            // later and not canceled get is_current 1 and sorting_date equal to minus the millis.
            // Sorting both keys descending puts current stays first, soonest departure first (1000
            // and 2000 give -1000 before -2000), then past stays, latest first (2000 before 1000);
            // process_key descending breaks ties. Rows with is_non_myhrs 1 are in neither branch.
            query = String.format("SELECT *, 0 AS is_current , " +
                            "departure_date_in_millis AS sorting_date, " +
                            "(SELECT count(*) FROM favorites WHERE favorites.hotel_key = reservations.hotel_key) AS is_favorite " +
                            "FROM reservations " +
                            "WHERE (strftime('%%Y-%%m-%%d',substr(departure_date,1,10)) < strftime('%%Y-%%m-%%d','%s') " +
                            "OR reservation_status is \"canceled\") AND (is_non_myhrs<>1 OR is_non_myhrs IS NULL) " +

                            "UNION " +

                            "SELECT *, 1 AS is_current, departure_date_in_millis*-1 AS sorting_date, " +
                            "(SELECT count(*) FROM favorites WHERE favorites.hotel_key = reservations.hotel_key) AS is_favorite " +
                            "FROM reservations " +
                            "WHERE (strftime('%%Y-%%m-%%d',substr(departure_date,1,10)) >= strftime('%%Y-%%m-%%d','%s') " +
                            "AND reservation_status IS NOT \"canceled\") AND (is_non_myhrs<>1 OR is_non_myhrs IS NULL) " +

                            "ORDER BY is_current DESC, sorting_date DESC, reservations.process_key DESC",

                    strDate, strDate);

            // The raw SQL does not pass through the superclass query, so the database is taken
            // from the superclass's dbHelper.
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            if (!(db instanceof SQLiteDatabase))
                c = db.rawQuery(query, null);
            else
                c = SQLiteInstrumentation.rawQuery(db, query, null);

            // The cursor watches the requested URI, which matched reservations_view, so
            // notifyReservationChange's notifyChange on RESERVATIONS_VIEW_URI reaches it; a null
            // cursor is returned as null.
            if (c != null) {
                c.setNotificationUri(getContentResolver(), uri);
            } else
                return null;

            return c;
        }


        //
        // Profiles with guestnames
        //
        if (uriMatcher.match(uri) == VIEW_RESERVATION_PROFILES) {
            SQLiteDatabase db;
            Cursor result;

            // Lists every profile with _id, name, email and phone plus guests: that profile's
            // guests as first_name, a space and last_name, joined by a semicolon, so two guests
            // give A B;C D. A profile with no guests gets NULL, since group_concat over no rows
            // yields NULL, and the query sets no order for the names. Lower-case table names work
            // because SQLite matches them without regard to case.
            String query = "select w._id,w.profile_name, w.orderer_email, w.orderer_phone," +
                    " " +
                    " (select group_concat(guest_name,';')" +
                    "     from (select (first_name||' '||last_name) as guest_name from reservationprofileguests as p       " +
                    "where p.fk_reservation_profile_id=w._id)) as guests" +
                    "  from reservationprofiles as w";

            // Uses dbHelper directly, as the reservations view branch does.
            db = dbHelper.getWritableDatabase();

            if (!(db instanceof SQLiteDatabase))
                result = db.rawQuery(query, null);
            else
                result = SQLiteInstrumentation.rawQuery(db, query, null);

            // Registered on the requested URI so the RESERVATION_PROFILES_VIEW_URI notification
            // from notifyReservationChange reaches this cursor.
            if (result != null) {
                result.setNotificationUri(getContentResolver(), uri);
            } else
                return null;


            return result;
        }

        // Every other URI, the plain table URIs and unmatched ones alike, is answered by the
        // superclass with the caller's own arguments.
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
