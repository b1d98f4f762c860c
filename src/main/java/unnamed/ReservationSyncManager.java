/*
 * Mirrors a user's reservation history from the booking web service into local content-provider
 * tables. fetchReservationHistory requests the company and private history and looks up each
 * reservation's hotel through a hotel search. For selected reservations it calls
 * buildReservationOperations, whose add and put helpers turn one reservation-information response
 * into child-row operations linked by batch back references; everything is then written in one
 * applyBatch call. The batch index of each reservation insert is the shared coordinate: helpers
 * read it as the size of the outer list, so nothing may be appended there between building a
 * reservation's child operations and adding its insert. clearReservationTables wipes the same
 * tables, and migrateReservationItems separately drains pending reservations kept in preferences
 * through the repository and the callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.io.CloseableKt;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.garnolor.android.common.model.hoteldetail.BPPServiceInformationList;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.soapcore.baseclasses.HRSBillingAddress;
import com.garnolor.android.common.soapcore.baseclasses.HRSCreditCard;
import com.garnolor.android.common.soapcore.baseclasses.HRSCreditCardOrganisationType;
import com.garnolor.android.common.soapcore.baseclasses.HRSGeoPosition;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelCustomerNotification;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelEquipment;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelMedia;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOptionalRebate;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPackage;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPackageType;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPaymentMode;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRate;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRating;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationInformationRoomDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationRoomOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescription;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescriptionType;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelSearchCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelSearchHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationHistory;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.android.common.soapcore.baseclasses.HRSServiceInformation;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationInformationRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelReservationHistoryRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationInformationResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelSearchResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSHotelReservationHistoryResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no mutable state of its own, since every field is final. Only fetchReservationHistory and
 * clearReservationTables lock on the instance; the helpers and migrateReservationItems take no
 * lock.
 */
public final class ReservationSyncManager {
    /**
     * Shared converter for Boolean columns; it keeps no state, so one instance serves every call.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Source of the ContentResolver used for every query, batch and delete in this class.
     */
    public final Context context;
    /**
     * Receives each reservation that migrateReservationItems manages to load.
     */
    public final ReservationCallback reservationsManager;
    /**
     * Stores the pending reservations that migrateReservationItems drains, and is told through
     * finishMigration when a non-empty migration run ends.
     */
    public final ReservationPreferencesHelper reservationPreferencesHelper;
    /**
     * Loads a single reservation by process key and password during migration.
     */
    public final ReservationRepository myHrsReservationsRemoteAccess;
    /**
     * Supplies a venue id for hotels whose search result carries none; see putHotel.
     */
    public final SmarthotelWhitelistManager smarthotelWhitelistManager;
    /**
     * Performs every web-service call here: the history request, the hotel search and the
     * per-reservation information request.
     */
    public final WebserviceOperationLandscape webserviceOperationLandscape;
    /**
     * Encrypts the card number before it is written to the reservation row.
     */
    public final CryptoHelper encryptionServices;

    public static final class Companion {

        public Companion() {
        }

        /**
         * Accepts the marker only to select this overload and delegates to the no-argument
         * constructor; the argument is never read.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Static bridge to toInt on the given companion, used by the reservation loop when
         * converting flags.
         */
        public static final int booleanToInt(Companion companion, Boolean value) {
            return companion.toInt(value);
        }

        /**
         * Maps only Boolean.TRUE to 1; both FALSE and null map to 0, so a flag that the service
         * leaves out is stored as 0 rather than left empty.
         */
        public final int toInt(Boolean value) {
            return Intrinsics.areEqual(value, Boolean.TRUE) ? 1 : 0;
        }
    }

    /**
     * Stores the collaborators as given without checking them; no web or database work happens
     * until a method is called.
     */
    public ReservationSyncManager(Context context, SmarthotelWhitelistManager smarthotelWhitelistManager, ReservationPreferencesHelper reservationPreferencesHelper, ReservationCallback reservationsManager, ReservationRepository myHrsReservationsRemoteAccess, WebserviceOperationLandscape webserviceOperationLandscape, CryptoHelper encryptionServices) {
        ReservationPreferencesHelper reservationPreferencesHelper2 = reservationPreferencesHelper;
        this.context = context;
        this.smarthotelWhitelistManager = smarthotelWhitelistManager;
        this.reservationPreferencesHelper = reservationPreferencesHelper2;
        this.reservationsManager = reservationsManager;
        this.myHrsReservationsRemoteAccess = myHrsReservationsRemoteAccess;
        this.webserviceOperationLandscape = webserviceOperationLandscape;
        this.encryptionServices = encryptionServices;
    }

    /**
     * Returns the merged history list whether or not the local tables were updated. The database
     * is written only when at least one reservation has a hotel key and the hotel search returns
     * hotels. Batch failures are rewrapped as HRSException.
     */
    public final synchronized List<HRSMyHRSHotelReservationHistory> fetchReservationHistory() throws HRSException {
        Collection<HRSHotelSearchHotel> searchHotels;
        // Captured once and used both for the per-reservation lookups and for the final batch.
        ContentResolver resolver = this.context.getContentResolver();
        HRSResponse response = this.webserviceOperationLandscape.execute(new HRSMyHRSHotelReservationHistoryRequest());
        // A response of any other type, or null, becomes null here, and the method then returns an
        // empty list without searching or writing.
        HRSMyHRSHotelReservationHistoryResponse historyResponse = (HRSMyHRSHotelReservationHistoryResponse) (!(response instanceof HRSMyHRSHotelReservationHistoryResponse) ? null : response);
        List<HRSMyHRSHotelReservationHistory> reservationHistoryItems = new ArrayList<>();
        // Company entries go first and private entries after them; this order decides which
        // canceled or past reservations fall within the limit of detailed items further down.
        if (!(historyResponse == null || historyResponse.getCompanyMyHRSHotelReservationHistory() == null)) {
            reservationHistoryItems.addAll(historyResponse.getCompanyMyHRSHotelReservationHistory());
        }
        if (!(historyResponse == null || historyResponse.getPrivateMyHRSHotelReservationHistory() == null)) {
            reservationHistoryItems.addAll(historyResponse.getPrivateMyHRSHotelReservationHistory());
        }
        // A set, so several reservations at the same hotel produce one key in the search request.
        Set<String> hotelKeys = new HashSet<>();
        for (HRSMyHRSHotelReservationHistory next : reservationHistoryItems) {
            // Only the first hotel key of each reservation is considered; a reservation without
            // any key is left out of the search and later skipped by the write loop.
            String hotelKey = CollectionUtils.firstOrNull(next.getHotelKeys());
            if (hotelKey != null) {
                hotelKeys.add(hotelKey);
            }
        }
        // With no keys at all, the search and the batch are skipped and the history is returned as
        // fetched.
        if (!hotelKeys.isEmpty()) {
            HRSHotelSearchCriterion hotelSearchCriterion = new HRSHotelSearchCriterion();
            hotelSearchCriterion.setHotelKeys(new ArrayList<>(hotelKeys));
            HRSHotelSearchResponse searchHotelsResponse = this.webserviceOperationLandscape.searchHotels(-1L, hotelSearchCriterion, null);
            // Indexed by hotel key so each reservation can find its hotel directly; if the
            // response lists the same key twice, the later entry wins.
            HashMap<String, HRSHotelSearchHotel> hotelSearchHotels = new HashMap<>();
            if (!(searchHotelsResponse == null || (searchHotels = searchHotelsResponse.getSearchHotels()) == null)) {
                for (HRSHotelSearchHotel t : searchHotels) {
                    hotelSearchHotels.put(t.getHotelKey(), t);
                }
            }
            // An empty or missing search result returns before any database operation is built, so
            // stored reservations stay as they were.
            if (searchHotelsResponse == null || (searchHotels = searchHotelsResponse.getSearchHotels()) == null || !(!searchHotels.isEmpty())) {
                return reservationHistoryItems;
            }
            // reservationOperations is the batch for all reservations; sublist gathers the
            // child-row operations of the current reservation only and is appended after that
            // reservation's insert.
            ArrayList<ContentProviderOperation> reservationOperations = new ArrayList<>();
            ArrayList<ContentProviderOperation> sublist = new ArrayList<>();
            // Counts the canceled or past reservations that have been given full details so far,
            // across the whole list.
            int reservationIndex = 0;
            for (HRSMyHRSHotelReservationHistory reservation : reservationHistoryItems) {
                // Cleared on each pass because its contents were already copied into the batch;
                // without this, children of an earlier reservation would be queued again against
                // the wrong parent index.
                sublist.clear();
                String hotelKey = CollectionUtils.firstOrNull(reservation.getHotelKeys());
                if (hotelKey != null) {
                    // Reads only the stored detail flag of the row with this process key, which
                    // tells whether the row exists and whether it already carries full details.
                    Cursor cursor = QueryBuilder.newBuilder().select("only_basic_information").raw("process_key").equalTo(reservation.getReservationProcessKey()).build().query(resolver, MyHrsContentProvider.RESERVATIONS_URI);
                    boolean existingReservationMissing;
                    boolean alreadyFullInformationFetched;
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                // Any stored value other than 1 counts as already holding full
                                // details.
                                alreadyFullInformationFetched = cursor.getInt(cursor.getColumnIndexOrThrow("only_basic_information")) != 1;
                                existingReservationMissing = false;
                            } else {
                                existingReservationMissing = true;
                                alreadyFullInformationFetched = false;
                            }
                            Unit unit = Unit.INSTANCE;
                        } catch (Throwable th) {
                            // The cursor is closed on both the normal and the failing path, and
                            // the exception is rethrown after closing.
                            CloseableKt.closeFinally(cursor, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(cursor, null);
                    } else {
                        // A null cursor is treated like a missing row, so the reservation is
                        // inserted rather than updated.
                        existingReservationMissing = true;
                        alreadyFullInformationFetched = false;
                    }
                    HRSHotelSearchHotel searchHotel = hotelSearchHotels.get(hotelKey);
                    // Reservations whose hotel did not come back from the search, or came back
                    // without hotel data, get no operation at all, leaving any stored row
                    // untouched.
                    if (!(searchHotel == null || searchHotel.getHotel() == null)) {
                        ContentValues values = new ContentValues();
                        values.put("is_non_myhrs", 0);
                        // The process key is the identity used for every later lookup, delete and
                        // update of this row.
                        values.put("process_key", reservation.getReservationProcessKey());
                        values.put("process_password", reservation.getReservationProcessPassword());
                        values.put("reservation_status", reservation.getReservationStatus());
                        values.put("arrival_date", reservation.getFrom());
                        // Both dates are stored twice: the string as received and its parsed epoch
                        // milliseconds.
                        values.put("arrival_date_in_millis", Long.valueOf(DateUtils2.parseIsoDateTime(reservation.getFrom()).getTime()));
                        values.put("departure_date", reservation.getTo());
                        values.put("departure_date_in_millis", Long.valueOf(DateUtils2.parseIsoDateTime(reservation.getTo()).getTime()));
                        values.put("hotel_key", searchHotel.getHotelKey());
                        putHotel(values, searchHotel);
                        List<HRSMyHRSHotelReservationHistory> companyReservations;
                        Boolean isCompanyReservation;
                        // contains relies on the history items' equality; when the company list is
                        // absent the flag is null, which booleanToInt stores as 0.
                        if (historyResponse != null && (companyReservations = historyResponse.getCompanyMyHRSHotelReservationHistory()) != null) {
                            isCompanyReservation = companyReservations.contains(reservation);
                        } else {
                            isCompanyReservation = null;
                        }
                        values.put("is_company_reservation", Integer.valueOf(Companion.booleanToInt(companion, isCompanyReservation)));
                        // Start of today in the device's default time zone, compared below with
                        // the end of the departure day.
                        Calendar now = Calendar.getInstance();
                        now.set(Calendar.HOUR_OF_DAY, 0);
                        now.set(Calendar.MINUTE, 0);
                        now.set(Calendar.SECOND, 0);
                        now.set(Calendar.MILLISECOND, 0);
                        // Pushed to the last millisecond of the departure day, so a stay departing
                        // today still counts as upcoming, whereas one that departed yesterday ends
                        // before today's midnight and counts as past.
                        Calendar reservationTo = Calendar.getInstance();
                        reservationTo.setTimeInMillis(DateUtils2.parseIsoDateTime(reservation.getTo()).getTime());
                        reservationTo.set(Calendar.HOUR_OF_DAY, reservationTo.getActualMaximum(Calendar.HOUR_OF_DAY));
                        reservationTo.set(Calendar.MINUTE, reservationTo.getActualMaximum(Calendar.MINUTE));
                        reservationTo.set(Calendar.SECOND, reservationTo.getActualMaximum(Calendar.SECOND));
                        reservationTo.set(Calendar.MILLISECOND, reservationTo.getActualMaximum(Calendar.MILLISECOND));
                        // When true, buildReservationOperations is called for this reservation
                        // below; upcoming reservations that are not canceled always keep true.
                        boolean basicInformationOnly = true;
                        // canceled or past reservations get their full details for at most three items
                        if (Intrinsics.areEqual("canceled", reservation.getReservationStatus()) || !now.before(reservationTo)) {
                            boolean alreadyFullInformationFetched3 = true;
                            // The counter moves only when a slot is taken, so the first three
                            // canceled or past reservations in list order are detailed and every
                            // later one is stored from the history data alone.
                            if (!(reservationIndex < 3)) {
                                alreadyFullInformationFetched3 = false;
                            } else {
                                reservationIndex++;
                            }
                            basicInformationOnly = alreadyFullInformationFetched3;
                        }
                        // The flag is 1 only when details are not requested now and the stored row
                        // did not already have them. Example: a fifth past reservation whose row
                        // was stored with 0 keeps 0 through the update below; the same reservation
                        // with no row, or with a stored 1, gets 1.
                        values.put("only_basic_information", Integer.valueOf(Companion.booleanToInt(companion, Boolean.valueOf(!basicInformationOnly && !alreadyFullInformationFetched))));
                        if (basicInformationOnly) {
                            // With details requested, an existing row is replaced rather than
                            // updated: it is deleted here and inserted again below, and the delete
                            // is queued before buildReservationOperations so the outer list size
                            // it reads is exactly the index the insert will take.
                            if (!existingReservationMissing) {
                                reservationOperations.add(ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATIONS_URI).withSelection("process_key=?", new String[]{reservation.getReservationProcessKey()}).build());
                            }
                            // Fills sublist with child operations and adds detail columns to
                            // values; it reads reservationOperations.size() as the index of the
                            // insert that follows, so nothing may be added to
                            // reservationOperations between this call and that insert.
                            buildReservationOperations(reservationOperations, sublist, reservation, values);
                        }
                        // A new row is inserted when none exists or when the old one was deleted
                        // above; otherwise only the history-level columns of the stored row are
                        // updated, leaving its details and children in place.
                        if (existingReservationMissing || basicInformationOnly) {
                            reservationOperations.add(ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATIONS_URI).withValues(values).build());
                        } else {
                            reservationOperations.add(ContentProviderOperation.newUpdate(MyHrsContentProvider.RESERVATIONS_URI).withSelection("process_key=?", new String[]{reservation.getReservationProcessKey()}).withValues(values).build());
                        }
                        // Appended after the insert because back references may only point to
                        // operations earlier in the batch.
                        reservationOperations.addAll(sublist);
                    }
                }
            }
            try {
                // All reservations are written in one applyBatch call; if no reservation matched a
                // hotel, the list passed is empty.
                resolver.applyBatch(FeatureFlags2.CONTENT_AUTHORITY, reservationOperations);
            } catch (RemoteException e) {
                // Both failure kinds are rethrown as HRSException with the fixed code -99999,
                // keeping the original exception as cause.
                throw new HRSException(Integer.valueOf(-99999), e.getMessage(), e);
            } catch (OperationApplicationException e2) {
                throw new HRSException(Integer.valueOf(-99999), e2.getMessage(), e2);
            }
        }
        return reservationHistoryItems;
    }

    /**
     * Requests the full information for one reservation, queues operations for its room details,
     * persons, descriptions, rates, rebates, notifications and free services into
     * currentOperations, and adds reservation-level columns to values. Child operations reference
     * the reservation row through index extraOperations.size(), which must be where the caller
     * adds the reservation insert right afterwards, with currentOperations appended directly
     * behind it. If the response is not a reservation-information response, nothing is queued and
     * values stay unchanged.
     */
    public final void buildReservationOperations(ArrayList<ContentProviderOperation> extraOperations, ArrayList<ContentProviderOperation> currentOperations, HRSMyHRSHotelReservationHistory myHRSHotelReservationHistoryItem, ContentValues values) throws HRSException {
        ContentValues contentValues = values;
        HRSHotelReservationInformationRequest informationRequest = new HRSHotelReservationInformationRequest(null, null, 3, null);
        informationRequest.setReservationProcessKey(myHRSHotelReservationHistoryItem.getReservationProcessKey());
        informationRequest.setReservationProcessPassword(myHRSHotelReservationHistoryItem.getReservationProcessPassword());
        // If this call throws HRSException it propagates out of fetchReservationHistory before its
        // batch is applied, so no reservation of that run is written.
        HRSResponse information = this.webserviceOperationLandscape.execute(informationRequest);
        HRSHotelReservationInformationResponse informationResponse = (HRSHotelReservationInformationResponse) (!(information instanceof HRSHotelReservationInformationResponse) ? null : information);
        if (informationResponse != null) {
            // Removes room-detail rows whose foreign key equals the new id of the reservation
            // insert; the one-element argument array is a placeholder that the back reference
            // fills when the batch is applied.
            currentOperations.add(ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODELS_URI).withSelection("fk_reservation_id=?", new String[1]).withSelectionBackReference(0, extraOperations.size()).build());
            // Each room must carry an offer detail; one without it throws and ends the whole fetch
            // before its batch is applied.
            for (HRSHotelReservationInformationRoomDetail roomDetail : informationResponse.getReservationInformationRoomDetails()) {
                ContentValues roomValues = new ContentValues();
                HRSHotelReservationRoomOfferDetail reservationRoomOfferDetail = roomDetail.getReservationRoomOfferDetail();
                if (reservationRoomOfferDetail != null) {
                    HRSHotelAvailRoomCriterion room = reservationRoomOfferDetail.getRoom();
                    // The room type comes from the requested room criterion and is null when that
                    // criterion is absent.
                    roomValues.put("type", room != null ? room.getRoomType() : null);
                    putOfferDetail(reservationRoomOfferDetail, roomValues);
                    // Links the room row to the reservation by taking the id produced by the
                    // operation at the reservation insert's index.
                    currentOperations.add(ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODELS_URI).withValues(roomValues).withValueBackReference("fk_reservation_id", extraOperations.size()).build());
                    // position of the room detail insert once both lists are applied in one batch
                    int currentIndex = extraOperations.size() + currentOperations.size();
                    // Persons, descriptions and rates all hang off this room row through
                    // currentIndex; rates also need the outer list to compute the indexes of their
                    // own inserts.
                    addReservationPersonOperations(currentIndex, roomDetail, currentOperations);
                    addRoomDescriptionOperations(currentOperations, roomDetail, currentIndex);
                    addRateOperations(extraOperations, currentOperations, roomDetail, currentIndex);
                } else {
                    throw new IllegalStateException("Reservation Room Offer Detail is null");
                }
            }
            // Reservation-level columns are taken from the first room only; later rooms contribute
            // just their child rows and their share of the totals.
            HRSHotelReservationInformationRoomDetail firstRoomDetail = CollectionUtils.firstOrNull(informationResponse.getReservationInformationRoomDetails());
            if (firstRoomDetail != null) {
                // Customer notifications are likewise attached once, from the first room, to the
                // reservation row.
                addCustomerNotificationOperations(extraOperations, currentOperations, firstRoomDetail);
                HRSHotelReservationRoomOfferDetail firstRoomOfferDetail = firstRoomDetail.getReservationRoomOfferDetail();
                if (firstRoomOfferDetail != null) {
                    contentValues.put("reservation_key", firstRoomOfferDetail.getReservationKey());
                }
                contentValues.put("booking_date", firstRoomDetail.getReservation());
                // Writes nothing when the card is absent, leaving those columns unset.
                putCreditCard(contentValues, firstRoomDetail.getCreditCard());
                contentValues.put("customer_key", firstRoomDetail.getCustomerKey());
                HRSHotelPaymentMode paymentMode = firstRoomDetail.getPaymentMode();
                if (paymentMode != null) {
                    contentValues.put("payment_mode", paymentMode.getValue());
                }
                contentValues.put("reservation_mode", firstRoomDetail.getReservationMode());
                HRSHotelDetail hotelDetail = firstRoomDetail.getHotelDetail();
                if (hotelDetail != null) {
                    // Free services belong to the reservation, not to a room, so their operations
                    // reference the reservation index.
                    addFreeServiceOperations(extraOperations, currentOperations, hotelDetail);
                    contentValues.put("check_in_earliest_time", hotelDetail.getCheckInEarliest());
                    contentValues.put("check_out_latest_time", hotelDetail.getCheckOutLatest());
                    contentValues.put("reception1from", hotelDetail.getReception1From());
                    contentValues.put("reception1to", hotelDetail.getReception1To());
                    contentValues.put("reception2from", hotelDetail.getReception2From());
                    contentValues.put("reception2to", hotelDetail.getReception2To());
                    contentValues.put("receptionweekend1from", hotelDetail.getReceptionWeekend1From());
                    contentValues.put("receptionweekend1to", hotelDetail.getReceptionWeekend1To());
                    contentValues.put("receptionweekend2from", hotelDetail.getReceptionWeekend2From());
                    contentValues.put("receptionweekend2to", hotelDetail.getReceptionWeekend2To());
                    contentValues.put("hotel_phone", hotelDetail.getPhone());
                    contentValues.put("hotel_email", hotelDetail.getEmail());
                    putRating(CollectionUtils.firstOrNull(hotelDetail.getRatings()), contentValues);
                    HRSGeoPosition geoPosition = hotelDetail.getGeoPosition();
                    Double latitudeValue;
                    float latitude;
                    // A missing position or coordinate is stored as 0.0; present values are
                    // narrowed from double to float.
                    if (geoPosition != null && (latitudeValue = geoPosition.getLatitude()) != null) {
                        latitude = (float) latitudeValue.doubleValue();
                    } else {
                        latitude = 0.0f;
                    }
                    HRSGeoPosition geoPosition2 = hotelDetail.getGeoPosition();
                    float longitude = 0.0f;
                    if (geoPosition2 != null) {
                        Double longitudeValue = geoPosition2.getLongitude();
                        if (longitudeValue != null) {
                            longitude = (float) longitudeValue.doubleValue();
                        }
                    }
                    contentValues.put("hotel_longitude", Float.valueOf(longitude));
                    contentValues.put("hotel_latitude", Float.valueOf(latitude));
                }
                HRSHotelReservationRoomOfferDetail reservationRoomOffer = firstRoomDetail.getReservationRoomOfferDetail();
                // Here cancellable and guaranteed_reservation_only are stored as 0 or 1 through
                // toInt, while putOfferDetail writes the cancellable value unchanged on the room
                // row.
                if (!(reservationRoomOffer == null || reservationRoomOffer.getOfferDetail() == null)) {
                    HRSHotelOfferDetail offerDetail = reservationRoomOffer.getOfferDetail();
                    contentValues.put("breakfast_type", offerDetail.getBreakfastType());
                    contentValues.put("cancelation_deadline", offerDetail.getCancellationDeadline());
                    contentValues.put("cancellable", Integer.valueOf(companion.toInt(offerDetail.getCancelable())));
                    contentValues.put("guaranteed_reservation_only", Integer.valueOf(companion.toInt(offerDetail.getGuaranteedReservationOnly())));
                }
                contentValues.put("WISHES", firstRoomDetail.getReservationWish());
                HRSBillingAddress billingAddress = firstRoomDetail.getBillingAddress();
                if (billingAddress != null) {
                    contentValues.put("billing_address_first_name", billingAddress.getFirstName());
                    contentValues.put("billing_address_last_name", billingAddress.getLastName());
                    contentValues.put("billing_address_company", billingAddress.getCompany());
                    contentValues.put("billing_address_street", billingAddress.getStreet());
                    contentValues.put("billing_address_postal_code", billingAddress.getPostalCode());
                    contentValues.put("billing_address_city", billingAddress.getCity());
                    contentValues.put("billing_address_iso3_country", billingAddress.getIso3Country());
                }
            }
            // Looks up the same first room again to copy the orderer's contact data.
            HRSHotelReservationInformationRoomDetail firstRoomDetail2 = CollectionUtils.firstOrNull(informationResponse.getReservationInformationRoomDetails());
            if (firstRoomDetail2 != null) {
                HRSHotelPerson orderer = firstRoomDetail2.getOrderer();
                if (orderer != null) {
                    contentValues.put("orderer_first_name", orderer.getFirstName());
                    contentValues.put("orderer_last_name", orderer.getLastName());
                    contentValues.put("orderer_email", orderer.getEmail());
                    contentValues.put("orderer_phone", orderer.getPhone());
                }
            }
            // Sums prices over every room, so these totals cover the whole reservation rather than
            // the first room.
            putReservationTotals(contentValues, informationResponse.getReservationInformationRoomDetails());
        }
    }

    /**
     * Queues a delete of the persons attached to the room row inserted at currentIndex, then one
     * insert per guest linked to that same row. A missing offer detail or person list queues only
     * the delete.
     */
    public final void addReservationPersonOperations(int currentIndex, HRSHotelReservationInformationRoomDetail roomDetail, ArrayList<ContentProviderOperation> currentOperations) {
        currentOperations.add(ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_PERSONS_URI).withSelection("fk_reservationroomdetailmodel_id=?", new String[1]).withSelectionBackReference(0, currentIndex).build());
        HRSHotelReservationRoomOfferDetail reservationRoomOfferDetail = roomDetail.getReservationRoomOfferDetail();
        if (reservationRoomOfferDetail != null) {
            Iterable<HRSHotelReservationPerson> iterable = reservationRoomOfferDetail.getReservationPersons();
            if (iterable != null) {
                for (HRSHotelReservationPerson reservationPerson : iterable) {
                    ContentValues personValues = new ContentValues();
                    personValues.put("firstname", reservationPerson.getFirstName());
                    personValues.put("lastname", reservationPerson.getLastName());
                    personValues.put("email", reservationPerson.getEmail());
                    personValues.put("title", reservationPerson.getTitle());
                    personValues.put("date_of_birth", reservationPerson.getDateOfBirth());
                    personValues.put("bed_type", reservationPerson.getBedType());
                    personValues.put("salutation_type", reservationPerson.getSalutationType());
                    currentOperations.add(ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_PERSONS_URI).withValues(personValues).withValueBackReference("fk_reservationroomdetailmodel_id", currentIndex).build());
                }
            }
        }
    }

    /**
     * Queues a delete of the rates of the room at currentRoomIndex, then for each rate an insert,
     * a delete of rebates tied to the new rate row and one insert per optional rebate. Each price
     * is copied as net, gross and currency; a missing price object leaves its three columns unset.
     */
    public final void addRateOperations(ArrayList<ContentProviderOperation> extraOperations, ArrayList<ContentProviderOperation> currentOperations, HRSHotelReservationInformationRoomDetail roomDetail, int currentRoomIndex) {
        currentOperations.add(ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_RATES_URI).withSelection("fk_reservationroomdetailmodel_id=?", new String[1]).withSelectionBackReference(0, currentRoomIndex).build());
        Iterable<HRSHotelRate> iterable = null;
        HRSHotelReservationRoomOfferDetail reservationRoomOfferDetail = roomDetail.getReservationRoomOfferDetail();
        if (!(reservationRoomOfferDetail == null || reservationRoomOfferDetail.getOfferDetail() == null)) {
            HRSHotelOfferDetail roomOfferDetail = reservationRoomOfferDetail.getOfferDetail();
            if (roomOfferDetail != null) {
                iterable = roomOfferDetail.getRates();
            }
            if (iterable != null) {
                for (HRSHotelRate rate : iterable) {
                    ContentValues rateValues = new ContentValues();
                    rateValues.put("rate_key", rate.getRateKey());
                    rateValues.put("rate_label", rate.getRateLabel());
                    // Only Boolean.TRUE gives 1; false and null give 0.
                    rateValues.put("rate_bpp", Integer.valueOf(Intrinsics.areEqual(rate.getBusinessPackagePrime(), Boolean.TRUE) ? 1 : 0));
                    HRSHotelPackage hotelPackage = rate.getHotelpackage();
                    if (hotelPackage != null) {
                        HRSHotelPackageType packageType = hotelPackage.getPackageType();
                        rateValues.put("hotel_package_type", packageType != null ? packageType.getValue() : null);
                        rateValues.put("hotel_package_name", hotelPackage.getName());
                        rateValues.put("hotel_package_description", hotelPackage.getDescription());
                    }
                    rateValues.put("rate_from", rate.getFrom());
                    rateValues.put("rate_to", rate.getTo());
                    rateValues.put("room_price_type", rate.getRoomPriceType());
                    HRSPrice roomPriceHotel = rate.getRoomPriceHotel();
                    if (roomPriceHotel != null) {
                        rateValues.put("room_price_hotel_net", roomPriceHotel.getNetAmount());
                        rateValues.put("room_price_hotel", roomPriceHotel.getGrossAmount());
                        rateValues.put("room_price_hotel_currency", roomPriceHotel.getIsoCurrency());
                    }
                    HRSPrice roomPriceCustomer = rate.getRoomPriceCustomer();
                    if (roomPriceCustomer != null) {
                        rateValues.put("room_price_customer_net", roomPriceCustomer.getNetAmount());
                        rateValues.put("room_price_customer", roomPriceCustomer.getGrossAmount());
                        rateValues.put("room_price_customer_currency", roomPriceCustomer.getIsoCurrency());
                    }
                    rateValues.put("price_comment", rate.getPriceComment());
                    rateValues.put("breakfast_type", rate.getBreakfastType());
                    HRSPrice price = rate.getBreakfastPriceHotel();
                    if (price != null) {
                        rateValues.put("breakfast_price_hotel_net", price.getNetAmount());
                        rateValues.put("breakfast_price_hotel", price.getGrossAmount());
                        rateValues.put("breakfast_price_hotel_currency", price.getIsoCurrency());
                    }
                    HRSPrice price2 = rate.getBreakfastPriceCustomer();
                    if (price2 != null) {
                        rateValues.put("breakfast_price_customer_net", price2.getNetAmount());
                        rateValues.put("breakfast_price_customer", price2.getGrossAmount());
                        rateValues.put("breakfast_price_customer_currency", price2.getIsoCurrency());
                    }
                    price = rate.getCalculativeBreakfastPriceHotel();
                    if (price != null) {
                        rateValues.put("calculative_breakfast_price_hotel_net", price.getNetAmount());
                        rateValues.put("calculative_breakfast_price_hotel", price.getGrossAmount());
                        rateValues.put("calculative_breakfast_price_hotel_currency", price.getIsoCurrency());
                    }
                    price2 = rate.getCalculativeBreakfastPriceCustomer();
                    if (price2 != null) {
                        rateValues.put("calculative_breakfast_price_customer_net", price2.getNetAmount());
                        rateValues.put("calculative_breakfast_price_customer", price2.getGrossAmount());
                        rateValues.put("calculative_breakfast_price_customer_currency", price2.getIsoCurrency());
                    }
                    rateValues.put("prepayment_percent", rate.getPrepaymentPercent());
                    rateValues.put("cancellation_fee_percent", rate.getCancellationFeePercent());
                    currentOperations.add(ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_RATES_URI).withValues(rateValues).withValueBackReference("fk_reservationroomdetailmodel_id", currentRoomIndex).build());
                    // Batch index of the rate insert just added, counting the reservation insert
                    // that precedes currentOperations. Example: with 5 operations in
                    // extraOperations the reservation insert lands at 5; if currentOperations now
                    // holds 8, the rate insert is its eighth item, at 5 + 1 + 7 = 13, which equals
                    // 5 + 8.
                    int currentRateIndex = extraOperations.size() + currentOperations.size();
                    currentOperations.add(ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_RATE_OPTIONAL_REBATES_URI).withSelection("fk_reservationroomdetailmodel_rate_id=?", new String[1]).withSelectionBackReference(0, currentRateIndex).build());
                    // Each rebate row references the rate row through currentRateIndex, which is
                    // fixed before these inserts change the list size.
                    for (HRSHotelOptionalRebate optionalRebate : rate.getOptionalRebates()) {
                        ContentValues rebatesValues = new ContentValues();
                        rebatesValues.put("rebate_type", optionalRebate.getOptionalRebateType());
                        rebatesValues.put("minimum_age", optionalRebate.getMinimumAge());
                        rebatesValues.put("rebate_percent", optionalRebate.getRebatePercent());
                        rebatesValues.put("description", optionalRebate.getDescription());
                        currentOperations.add(ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_RATE_OPTIONAL_REBATES_URI).withValues(rebatesValues).withValueBackReference("fk_reservationroomdetailmodel_rate_id", currentRateIndex).build());
                    }
                }
            }
        }
    }

    /**
     * Queues a delete of free-service rows tied to the new reservation row, then one insert per
     * free service of the hotel, each referencing the reservation insert at index
     * extraOperations.size().
     */
    public final void addFreeServiceOperations(ArrayList<ContentProviderOperation> extraOperations, ArrayList<ContentProviderOperation> currentOperations, HRSHotelDetail hotelDetail) {
        currentOperations.add(ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_FREE_SERVICES_URI).withSelection("fk_reservation_id=?", new String[1]).withSelectionBackReference(0, extraOperations.size()).build());
        for (HRSHotelEquipment freeService : hotelDetail.getFreeServices()) {
            ContentValues freeServiceValues = new ContentValues();
            freeServiceValues.put("amenity_key", freeService.getAmenityKey());
            freeServiceValues.put("description", freeService.getDescription());
            currentOperations.add(ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_FREE_SERVICES_URI).withValues(freeServiceValues).withValueBackReference("fk_reservation_id", extraOperations.size()).build());
        }
    }

    /**
     * Same pattern as the free services, using the customer notifications of the given room, which
     * the caller passes as the first room.
     */
    public final void addCustomerNotificationOperations(ArrayList<ContentProviderOperation> extraOperations, ArrayList<ContentProviderOperation> currentOperations, HRSHotelReservationInformationRoomDetail roomDetail) {
        currentOperations.add(ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_CUSTOMER_NOTIFICATIONS_URI).withSelection("fk_reservation_id=?", new String[1]).withSelectionBackReference(0, extraOperations.size()).build());
        for (HRSHotelCustomerNotification customerNotification : roomDetail.getCustomerNotifications()) {
            ContentValues customerNotificationValues = new ContentValues();
            customerNotificationValues.put("type", customerNotification.getType());
            customerNotificationValues.put("address", customerNotification.getAddress());
            currentOperations.add(ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_CUSTOMER_NOTIFICATIONS_URI).withValues(customerNotificationValues).withValueBackReference("fk_reservation_id", extraOperations.size()).build());
        }
    }

    /**
     * Queues a delete of descriptions tied to the room at currentIndex and one insert per room
     * description; without an offer detail or a description list only the delete is queued.
     */
    public final void addRoomDescriptionOperations(ArrayList<ContentProviderOperation> currentOperations, HRSHotelReservationInformationRoomDetail roomDetail, int currentIndex) {
        currentOperations.add(ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_DESCRIPTIONS_URI).withSelection("fk_reservationroomdetailmodel_id=?", new String[1]).withSelectionBackReference(0, currentIndex).build());
        Iterable<HRSHotelRoomDescription> iterable = null;
        HRSHotelReservationRoomOfferDetail reservationRoomOfferDetail = roomDetail.getReservationRoomOfferDetail();
        if (!(reservationRoomOfferDetail == null || reservationRoomOfferDetail.getOfferDetail() == null)) {
            HRSHotelOfferDetail offerDetail = reservationRoomOfferDetail.getOfferDetail();
            if (offerDetail != null) {
                iterable = offerDetail.getRoomDescriptions();
            }
            if (iterable != null) {
                for (HRSHotelRoomDescription description : iterable) {
                    ContentValues descriptionValues = new ContentValues();
                    HRSHotelRoomDescriptionType roomDescriptionType = description.getRoomDescriptionType();
                    descriptionValues.put("type", roomDescriptionType != null ? roomDescriptionType.getValue() : null);
                    descriptionValues.put("room_description", description.getRoomDescription());
                    descriptionValues.put("room_description_details_long", description.getRoomDescriptionDetailsLong());
                    descriptionValues.put("room_description_details_short", description.getRoomDescriptionDetailsShort());
                    currentOperations.add(ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_DESCRIPTIONS_URI).withValues(descriptionValues).withValueBackReference("fk_reservationroomdetailmodel_id", currentIndex).build());
                }
            }
        }
    }

    /**
     * Copies hotel name, address, category, time offset and main image of the search result into
     * the reservation values; with no hotel object nothing is written.
     */
    public final void putHotel(ContentValues values, HRSHotelSearchHotel searchHotel) {
        HRSHotel hotel = searchHotel.getHotel();
        if (hotel != null) {
            values.put("hotel_name", hotel.getHotelName());
            // When the search result has no venue id, one is resolved from the hotel key and
            // written back into the hotel object itself, so the search result is changed as a side
            // effect.
            if (StringHelper.isEmpty(hotel.getConichiVenueId())) {
                hotel.setConichiVenueId(this.smarthotelWhitelistManager.resolveWhitelistId(searchHotel.getHotelKey()));
            }
            values.put("conichi_hotel", hotel.getConichiVenueId());
            values.put("district", hotel.getDistrict());
            values.put("city", hotel.getCity());
            values.put("hotel_region", hotel.getRegion());
            values.put("postalcode", hotel.getPostalCode());
            values.put("street", hotel.getStreet());
            values.put("country", hotel.getIso3Country());
            values.put("locationId", hotel.getLocationId());
            values.put("category", hotel.getCategory());
            values.put("utc_offset", hotel.getUtcOffsetMinutes());
            // main_media_url is set only when a main media item exists.
            HRSHotelMedia main = HotelMediaUtils.getMainMedia(hotel);
            if (main != null) {
                values.put("main_media_url", main.getMediaURL());
            }
        }
    }

    /**
     * Adds four sums across all rooms (customer gross, customer net, hotel gross, hotel net) plus
     * the currencies of the first room. A room without offer detail or price adds 0. Example:
     * customer gross amounts of 100.0 and 150.5 give 250.5; if the second room had no gross
     * amount, the total would be 100.0. An empty list stores four zeros and no currencies.
     */
    public static void putReservationTotals(ContentValues values, List<HRSHotelReservationInformationRoomDetail> roomDetails) {
        double totalPriceCustomer = 0.0d;
        double totalPriceHotel = 0.0d;
        double totalPriceCustomerNet = 0.0d;
        double totalPriceHotelNet = 0.0d;
        for (HRSHotelReservationInformationRoomDetail roomDetail : roomDetails) {
            double valueOrZero;
            HRSHotelReservationRoomOfferDetail reservationRoomOfferDetail = roomDetail.getReservationRoomOfferDetail();
            if (reservationRoomOfferDetail != null) {
                HRSHotelOfferDetail offerDetail = reservationRoomOfferDetail.getOfferDetail();
                if (offerDetail != null) {
                    HRSPrice price = offerDetail.getTotalPriceCustomer();
                    // d is reset to 0.0 before each later lookup, so a missing amount never
                    // carries over the previous price.
                    double d = 0.0d;
                    if (price == null || price.getGrossAmount() == null) {
                        valueOrZero = 0.0d;
                    } else {
                        valueOrZero = price.getGrossAmount().doubleValue();
                    }
                    totalPriceCustomer += valueOrZero;
                    HRSPrice price2 = offerDetail.getTotalPriceCustomer();
                    if (!(price2 == null || price2.getNetAmount() == null)) {
                        d = price2.getNetAmount().doubleValue();
                    }
                    totalPriceCustomerNet += d;
                    d = 0.0d;
                    HRSPrice price3 = offerDetail.getTotalPriceHotel();
                    if (!(price3 == null || price3.getGrossAmount() == null)) {
                        d = price3.getGrossAmount().doubleValue();
                    }
                    totalPriceHotel += d;
                    d = 0.0d;
                    HRSPrice price4 = offerDetail.getTotalPriceHotel();
                    if (!(price4 == null || price4.getNetAmount() == null)) {
                        d = price4.getNetAmount().doubleValue();
                    }
                    totalPriceHotelNet += d;
                }
            }
        }
        values.put("total_price_customer", Double.valueOf(totalPriceCustomer));
        values.put("total_price_hotel", Double.valueOf(totalPriceHotel));
        values.put("total_price_customer_net", Double.valueOf(totalPriceCustomerNet));
        values.put("total_price_hotel_net", Double.valueOf(totalPriceHotelNet));
        // Currencies come only from the first room and are stored next to sums taken over all
        // rooms.
        HRSHotelReservationInformationRoomDetail firstRoomDetail = CollectionUtils.firstOrNull(roomDetails);
        if (firstRoomDetail != null) {
            HRSHotelReservationRoomOfferDetail firstRoomOfferDetail = firstRoomDetail.getReservationRoomOfferDetail();
            if (firstRoomOfferDetail != null) {
                HRSHotelOfferDetail firstOfferDetail = firstRoomOfferDetail.getOfferDetail();
                if (firstOfferDetail != null) {
                    HRSPrice price5 = firstOfferDetail.getTotalPriceCustomer();
                    values.put("total_price_customer_currency", price5 != null ? price5.getIsoCurrency() : null);
                    HRSPrice price6 = firstOfferDetail.getTotalPriceHotel();
                    values.put("total_price_hotel_currency", price6 != null ? price6.getIsoCurrency() : null);
                }
            }
        }
    }

    /**
     * Writes average rating, rating count and recommendation rate; the caller passes the hotel's
     * first rating, and null writes nothing.
     */
    public final void putRating(HRSHotelRating rating, ContentValues values) {
        if (rating != null) {
            values.put("average_rating", rating.getAverageRating());
            values.put("rating_count", rating.getRatingCount());
            values.put("recommendation_rate", rating.getRecommendationRatePercent());
        }
    }

    /**
     * Copies card holder, organisation and validity as received, and passes the number through
     * encryptionServices so the row stores what encrypt returns instead of the number itself.
     */
    public final void putCreditCard(ContentValues values, HRSCreditCard creditCard) {
        if (creditCard != null) {
            values.put("credit_card_holder", creditCard.getCardHolder());
            values.put("credit_card_number", this.encryptionServices.encrypt(creditCard.getNumber()));
            HRSCreditCardOrganisationType organisation = creditCard.getOrganisation();
            values.put("credit_card_organisation_type", organisation != null ? organisation.getValue() : null);
            values.put("credit_card_valid", creditCard.getValid());
        }
    }

    /**
     * Fills a room-detail row from the offer: type and rebate fields, Boolean offer flags mapped
     * to 0 or 1, and price groups. For the total prices the plain column receives the net amount
     * and the inclusive column the gross amount, unlike the reservation-level totals where
     * total_price_customer holds the gross sum.
     */
    public final void putOfferDetail(HRSHotelReservationRoomOfferDetail roomOfferDetail, ContentValues values) {
        HRSHotelOfferDetail offerDetail = roomOfferDetail.getOfferDetail();
        if (offerDetail != null) {
            values.put("different_type", offerDetail.getDifferentRoomType());
            values.put("rebate_type", offerDetail.getIncludedRebateType());
            values.put("rebate_percent", offerDetail.getIncludedRebatePercent());
            values.put("breakfast_type", offerDetail.getBreakfastType());
            values.put("offerkey", offerDetail.getOfferKey());
            values.put("cancellable", offerDetail.getCancelable());
            values.put("cancellation_deadline", offerDetail.getCancellationDeadline());
            values.put("avg_prepayment_percent", offerDetail.getAveragePrepaymentPercent());
            values.put("corporate_club_rate", Integer.valueOf(companion.toInt(offerDetail.getCorporateClubRate())));
            values.put("exclusive_rate", Integer.valueOf(companion.toInt(offerDetail.getExclusiveRate())));
            values.put("hot_deal", Integer.valueOf(companion.toInt(offerDetail.getHotDeal())));
            values.put("flexible", Integer.valueOf(companion.toInt(offerDetail.getFlexOffer())));
            values.put("crs_type", offerDetail.getCrsType());
            values.put("pay_now", offerDetail.getPayNow());
            values.put("negotiated_rate", Integer.valueOf(companion.toInt(offerDetail.getNegotiatedRate())));
            values.put("customer_contract", Integer.valueOf(companion.toInt(offerDetail.getCustomerContract())));
            values.put("prepay_rate", Integer.valueOf(companion.toInt(offerDetail.getPrepayRate())));
            values.put("hrs_deal", Integer.valueOf(companion.toInt(offerDetail.getHrsDeal())));
            HRSPrice price = offerDetail.getTotalPriceCustomer();
            if (price != null) {
                values.put("total_price_customer", price.getNetAmount());
                values.put("total_price_inclusive_customer", price.getGrossAmount());
                values.put("total_price_customer_currency", price.getIsoCurrency());
            }
            HRSPrice price2 = offerDetail.getTotalPriceHotel();
            if (price2 != null) {
                values.put("total_price_hotel", price2.getNetAmount());
                values.put("total_price_inclusive_hotel", price2.getGrossAmount());
                values.put("total_price_hotel_currency", price2.getIsoCurrency());
            }
            HRSPrice price3 = offerDetail.getAverageRoomPriceCustomer();
            if (price3 != null) {
                values.put("avg_room_price_customer_net", price3.getNetAmount());
                values.put("avg_room_price_customer", price3.getGrossAmount());
                values.put("avg_room_price_customer_currency", price3.getIsoCurrency());
            }
            HRSPrice price4 = offerDetail.getAverageBreakfastPriceCustomer();
            if (price4 != null) {
                values.put("avg_breakfast_price_customer_net", price4.getNetAmount());
                values.put("avg_breakfast_price_customer", price4.getGrossAmount());
                values.put("avg_breakfast_price_customer_currency", price4.getIsoCurrency());
            }
            HRSPrice price5 = offerDetail.getAverageBreakfastPriceHotel();
            if (price5 != null) {
                values.put("avg_breakfast_price_hotel_net", price5.getNetAmount());
                values.put("avg_breakfast_price_hotel", price5.getGrossAmount());
                values.put("avg_breakfast_price_hotel_currency", price5.getIsoCurrency());
            }
            // Adds extra services only when service information is present.
            putServiceInformation(values, offerDetail.getServiceInformation());
        }
    }

    /**
     * Stores the further services as one comma-separated string built by
     * BPPServiceInformationList.
     */
    public final void putServiceInformation(ContentValues values, HRSServiceInformation serviceInformation) {
        if (serviceInformation != null) {
            values.put("bpp_extra_service", BPPServiceInformationList.Companion.createCommaSeparatedListFromServices(serviceInformation.getFurtherServicesList()));
        }
    }

    /**
     * Deletes every row from the reservation table and each child table, one call per table with
     * no selection. It locks on the same instance as fetchReservationHistory, so on one manager a
     * wipe cannot run while a sync is building or applying its batch.
     */
    public final synchronized void clearReservationTables() {
        ContentResolver resolver = this.context.getContentResolver();
        resolver.delete(MyHrsContentProvider.RESERVATIONS_URI, null, null);
        resolver.delete(MyHrsContentProvider.RESERVATION_FREE_SERVICES_URI, null, null);
        resolver.delete(MyHrsContentProvider.RESERVATION_CUSTOMER_NOTIFICATIONS_URI, null, null);
        resolver.delete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_DESCRIPTIONS_URI, null, null);
        resolver.delete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODELS_URI, null, null);
        resolver.delete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_DESCRIPTIONS_URI, null, null);
        resolver.delete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_RATES_URI, null, null);
        resolver.delete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_RATE_OPTIONAL_REBATES_URI, null, null);
        resolver.delete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_PERSONS_URI, null, null);
    }

    /**
     * Loads each reservation stored as pending, hands it to the callback with true, and removes it
     * from the pending set. A null result is removed without reaching the callback, and a
     * reservation whose load throws HRSException is logged and kept for a later run.
     * finishMigration is called after any non-empty run, even if some items failed.
     */
    public final void migrateReservationItems() {
        // Iterates over a copy, so removing entries from the helper during the loop does not alter
        // the set being walked.
        Set<PendingReservation> it = new HashSet<>(this.reservationPreferencesHelper.getPendingReservations());
        for (PendingReservation pendingReservation : it) {
            try {
                ReservationItem reservationItem = this.myHrsReservationsRemoteAccess.getReservationInformation(pendingReservation.getReservationProcessKey(), pendingReservation.getReservationProcessPassword());
                if (reservationItem != null) {
                    this.reservationsManager.onReservationSelected(reservationItem, true);
                }
                this.reservationPreferencesHelper.removePendingReservation(pendingReservation);
            } catch (HRSException he) {
                Logger.d("ReservationSync", "Problem migrating reservation item " + pendingReservation.getReservationProcessKey(), he);
            }
        }
        if (!it.isEmpty()) {
            this.reservationPreferencesHelper.finishMigration();
        }
    }
}
