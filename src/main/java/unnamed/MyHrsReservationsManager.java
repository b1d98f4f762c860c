/*
 * Saves a booked hotel reservation through a content provider. It writes one reservation row plus
 * child rows for rooms, guests, room descriptions, rates, optional rebates, customer notifications
 * and free services, all in a single applyBatch call. writeReservation keeps two lists. Plain
 * operations go in the first. Every operation that needs an id created earlier in the same batch
 * goes in the second. The reservation insert is appended to the first list and the second list is
 * joined behind it, so each back-reference index, computed from the current list sizes while
 * building, matches a position in the final batch. The callback methods send a selected
 * reservation into writeReservation and a status change into a single update.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.garnolor.android.common.model.GeoPosition;
import com.garnolor.android.common.model.hoteldetail.BPPServiceInformationList;
import com.garnolor.android.common.model.hoteldetail.FreeService;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.model.myhrs.DetailModel;
import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.model.myhrs.ReservationInformation;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.model.myhrs.ReservationModel;
import com.garnolor.android.common.model.myhrs.RoomDetailModel;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOptionalRebate;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPackage;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPackageType;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRate;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescription;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescriptionType;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.android.common.soapcore.baseclasses.HRSServiceInformation;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles reservation callbacks through the content resolver of the stored context.
 * writeReservation can also be called directly, with another context and with either flag value.
 */
public final class MyHrsReservationsManager implements ReservationCallback {

    /**
     * Context whose resolver serves both callbacks. writeReservation uses the context passed to it
     * instead.
     */
    public final Context context;
    /**
     * Used only in putHotelValues, to fill a missing venue id from the hotel key.
     */
    public final SmarthotelWhitelistManager smarthotelWhitelistManager;
    /**
     * Used only to transform the credit card number before it goes into the reservation row.
     */
    public final CryptoHelper encryptionServices;

    public MyHrsReservationsManager(Context ctx, SmarthotelWhitelistManager smarthotelWhitelistManager, CryptoHelper encryptionServices) {
        this.context = ctx;
        this.smarthotelWhitelistManager = smarthotelWhitelistManager;
        this.encryptionServices = encryptionServices;
    }

    /**
     * Writes the selected reservation as a non-company reservation and passes the flag through as
     * is_non_myhrs. An HRSException from the batch is logged and dropped, so the caller sees no
     * failure. Runtime exceptions thrown inside writeReservation still propagate.
     */
    @Override
    public void onReservationSelected(ReservationItem reservation, boolean selectedFromNewFlow) {
        try {
            writeReservation(this.context, reservation, false, selectedFromNewFlow);
        } catch (HRSException e) {
            Logger.d("MyHrsReservationsManagerImpl", "Unable to insert new reservation", e);
        }
    }

    /**
     * Sets reservation_status on every reservation row whose process_key column equals the given
     * key. When no row matches, the update changes nothing and raises no error.
     */
    @Override
    public void onLinkOpened(String reservationKey, String status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("reservation_status", status);
        this.context.getContentResolver().update(MyHrsContentProvider.RESERVATIONS_URI, contentValues, "process_key=?", new String[]{reservationKey});
    }

    /**
     * Copies the hotel columns into the reservation values. It also changes the passed hotel
     * model: a null or blank venue id is replaced there before conichi_hotel is read, so the
     * caller's model keeps the looked-up value after this call.
     */
    public final void putHotelValues(ContentValues values, HotelModel hotel) {
        values.put("hotel_key", hotel.getHotelKey());
        values.put("hotel_name", hotel.getHotelName());
        values.put("hotel_chain", hotel.getHotelChain());
        values.put("hotel_chain_key", hotel.getHotelChainKey());
        final String conichiVenueId = hotel.getConichiVenueId();
        // Look up the venue id from the whitelist when the hotel has none
        if (conichiVenueId == null || StringUtil.isBlank(conichiVenueId)) {
            hotel.setConichiVenueId(this.smarthotelWhitelistManager.resolveWhitelistId(hotel.getHotelKey()));
        }
        values.put("conichi_hotel", hotel.getConichiVenueId());
        values.put("district", hotel.getDistrict());
        values.put("city", hotel.getCity());
        values.put("hotel_region", hotel.getRegion());
        values.put("postalcode", hotel.getPostalCode());
        values.put("street", hotel.getStreet());
        values.put("country", hotel.getCountry());
        values.put("locationId", hotel.getLocationId());
        values.put("category", hotel.getCategory());
        values.put("utc_offset", hotel.getUtcOffset());
        // main_media_url comes from the first media entry flagged as main. It is null when the
        // list is null or no entry is flagged.
        values.put("main_media_url", findMainMediaUrl(hotel.getMediaList()));
    }

    /**
     * Scans in list order and stops at the first entry whose main flag is Boolean.TRUE; a null or
     * false flag is skipped. For entries [false, null, true with URL A, true with URL B] the
     * result is A. A null list, an empty list or no flagged entry returns null. A flagged entry
     * whose URL is null also gives null.
     */
    public final String findMainMediaUrl(final ArrayList<HotelModel.MediaModel> mediaList) {
        Object next;
        String mediaURL = null;
        if (mediaList != null) {
            Iterator<HotelModel.MediaModel> it = mediaList.iterator();
            while (true) {
                // Running out of entries leaves next null, which the null check below turns into a
                // null result.
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                if (Boolean.TRUE.equals(((HotelModel.MediaModel) next).getMainMedia())) {
                    break;
                }
            }
            HotelModel.MediaModel mediaModel = (HotelModel.MediaModel) next;
            if (mediaModel != null) {
                mediaURL = mediaModel.getMediaURL();
            }
        }
        return mediaURL;
    }

    /**
     * Queues a delete of the reservation's notification rows, then one insert per notification,
     * all in the back-reference list. Both use batchOperations.size() as the position of the
     * reservation insert. That holds only while nothing else is added to batchOperations before
     * that insert. A null list queues nothing, not even the delete. An empty list queues only the
     * delete.
     */
    public final void addCustomerNotificationOperations(final ArrayList<ContentProviderOperation> batchOperations,
                                                        final ArrayList<ContentProviderOperation> backReferenceOperations,
                                                        final List<? extends ReservationInformation.CustomerNotification> customerNotifications) {
        if (customerNotifications != null) {
            // The single selection argument is filled at apply time from the result of the
            // reservation insert, so rows are matched by the newly created reservation id.
            final ContentProviderOperation delete = ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_CUSTOMER_NOTIFICATIONS_URI)
                    .withSelection("fk_reservation_id=?", new String[1])
                    .withSelectionBackReference(0, batchOperations.size())
                    .build();
            backReferenceOperations.add(delete);

            final Iterator<? extends ReservationInformation.CustomerNotification> it = customerNotifications.iterator();
            while (it.hasNext()) {
                final ReservationInformation.CustomerNotification customerNotification = it.next();
                final ContentValues contentValues = new ContentValues();
                contentValues.put("type", customerNotification.getType());
                contentValues.put("address", customerNotification.getAddress());
                // fk_reservation_id is taken from the reservation insert's result when the batch
                // runs, not from any value known now.
                final ContentProviderOperation build = ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_CUSTOMER_NOTIFICATIONS_URI)
                        .withValues(contentValues)
                        .withValueBackReference("fk_reservation_id", batchOperations.size())
                        .build();
                backReferenceOperations.add(build);
            }
        }
    }

    /**
     * Queues one insert per free service, each linked to the reservation insert by back reference.
     * writeReservation queues the matching delete just before calling this, so a null list still
     * gets the delete but no inserts.
     */
    public final void addFreeServiceOperations(final ArrayList<ContentProviderOperation> batchOperations,
                                               final ArrayList<ContentProviderOperation> backReferenceOperations,
                                               final List<? extends FreeService> freeServices) {
        if (freeServices != null) {
            final Iterator<? extends FreeService> it = freeServices.iterator();
            while (it.hasNext()) {
                final FreeService freeService = it.next();
                final ContentValues contentValues = new ContentValues();
                contentValues.put("amenity_key", freeService.getAmenityKey());
                contentValues.put("description", freeService.getDescription());
                final ContentProviderOperation build = ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_FREE_SERVICES_URI)
                        .withValues(contentValues)
                        .withValueBackReference("fk_reservation_id", batchOperations.size())
                        .build();
                backReferenceOperations.add(build);
            }
        }
    }

    /**
     * Queues the room row insert, then the room's guest, description and rate rows behind it. The
     * room row holds the flags as 1 or 0, the included rebate, and up to five price blocks, each
     * split into net, gross and currency. The child helpers receive the room insert's final batch
     * position, so they must run after that insert is appended and before anything else is queued.
     */
    public final void addRoomDetailOperations(final ArrayList<ContentProviderOperation> batchOperations,
                                              final ArrayList<ContentProviderOperation> backReferenceOperations,
                                              final RoomDetailModel room) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("type", room.getType());
        contentValues.put("different_type", room.getDifferentType());
        // The included rebate is read without a null check, so every room passed here must carry
        // one.
        contentValues.put("rebate_type", room.getIncludedRebate().getRebateType());
        contentValues.put("rebate_percent", room.getIncludedRebate().getRebatePercent());
        contentValues.put("breakfast_type", room.getBreakfastType());
        contentValues.put("offerkey", room.getOfferKey());
        // Boolean flags are stored as Integer 1 or 0 columns.
        contentValues.put("cancellable", Integer.valueOf(room.isCancelable() ? 1 : 0));
        contentValues.put("cancellation_deadline", room.getCancellationDeadline());
        contentValues.put("avg_prepayment_percent", room.getAveragePrepaymentPercent());
        contentValues.put("corporate_club_rate", Integer.valueOf(room.isCorporateClubRate() ? 1 : 0));
        contentValues.put("exclusive_rate", Integer.valueOf(room.isExclusiveRate() ? 1 : 0));
        contentValues.put("hot_deal", Integer.valueOf(room.isHotDeal() ? 1 : 0));
        contentValues.put("flexible", Integer.valueOf(room.isFlexible() ? 1 : 0));
        contentValues.put("crs_type", room.getCrsType());
        contentValues.put("pay_now", Integer.valueOf(room.isPayNow() ? 1 : 0));
        contentValues.put("negotiated_rate", Integer.valueOf(room.isNegotiatedRate() ? 1 : 0));
        contentValues.put("customer_contract", Integer.valueOf(room.isCustomerContract() ? 1 : 0));
        contentValues.put("prepay_rate", Integer.valueOf(room.isPrepayRate() ? 1 : 0));
        contentValues.put("hrs_deal", Integer.valueOf(room.isHrsDeal() ? 1 : 0));

        // For total prices the bare column holds the net amount and the inclusive column holds the
        // gross amount. A missing price leaves all three columns out of the values.
        final HRSPrice totalPriceCustomer = room.getTotalPriceCustomer();
        if (totalPriceCustomer != null) {
            contentValues.put("total_price_customer", totalPriceCustomer.getNetAmount());
            contentValues.put("total_price_inclusive_customer", totalPriceCustomer.getGrossAmount());
            contentValues.put("total_price_customer_currency", totalPriceCustomer.getIsoCurrency());
        }

        final HRSPrice totalPriceHotel = room.getTotalPriceHotel();
        if (totalPriceHotel != null) {
            contentValues.put("total_price_hotel", totalPriceHotel.getNetAmount());
            contentValues.put("total_price_inclusive_hotel", totalPriceHotel.getGrossAmount());
            contentValues.put("total_price_hotel_currency", totalPriceHotel.getIsoCurrency());
        }

        // For average prices the naming flips: the column ending in _net holds the net amount and
        // the bare column holds the gross amount.
        final HRSPrice averageRoomPriceCustomer = room.getAverageRoomPriceCustomer();
        if (averageRoomPriceCustomer != null) {
            contentValues.put("avg_room_price_customer_net", averageRoomPriceCustomer.getNetAmount());
            contentValues.put("avg_room_price_customer", averageRoomPriceCustomer.getGrossAmount());
            contentValues.put("avg_room_price_customer_currency", averageRoomPriceCustomer.getIsoCurrency());
        }

        final HRSPrice averageBreakfastPriceCustomer = room.getAverageBreakfastPriceCustomer();
        if (averageBreakfastPriceCustomer != null) {
            contentValues.put("avg_breakfast_price_customer_net", averageBreakfastPriceCustomer.getNetAmount());
            contentValues.put("avg_breakfast_price_customer", averageBreakfastPriceCustomer.getGrossAmount());
            contentValues.put("avg_breakfast_price_customer_currency", averageBreakfastPriceCustomer.getIsoCurrency());
        }

        final HRSPrice averageBreakfastPriceHotel = room.getAverageBreakfastPriceHotel();
        if (averageBreakfastPriceHotel != null) {
            contentValues.put("avg_breakfast_price_hotel_net", averageBreakfastPriceHotel.getNetAmount());
            contentValues.put("avg_breakfast_price_hotel", averageBreakfastPriceHotel.getGrossAmount());
            contentValues.put("avg_breakfast_price_hotel_currency", averageBreakfastPriceHotel.getIsoCurrency());
        }
        // Adds bpp_extra_service only when the room has service information.
        putBppExtraService(contentValues, room.getServiceInformation());
        final ContentProviderOperation insert = ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODELS_URI)
                .withValues(contentValues)
                .withValueBackReference("fk_reservation_id", batchOperations.size())
                .build();
        backReferenceOperations.add(insert);

        // Index of the room insert once both lists are joined behind the reservation insert
        final int roomImplementationKey = batchOperations.size() + backReferenceOperations.size();

        // Example: no earlier delete, so batchOperations is empty, and the back-reference list
        // holds only the rooms delete. The room insert becomes back-reference entry 1 and the key
        // is 0 + 2 = 2. That is its index in the joined batch: the reservation insert is at 0, the
        // rooms delete at 1, the room insert at 2. The guest and description helpers get the
        // back-reference list as their only list, so their operations land there too.
        addGuestOperations(backReferenceOperations, room, roomImplementationKey);
        addRoomDescriptionOperations(backReferenceOperations, room, roomImplementationKey);
        addRateOperations(batchOperations, backReferenceOperations, room, roomImplementationKey);
    }

    /**
     * Queues a delete of the room's guest rows, keyed on the room insert's result, then one insert
     * per guest linked the same way. The list argument is the list the operations are appended to;
     * addRoomDetailOperations passes its back-reference list. The guest list is iterated without a
     * null check, so it must be non-null. An empty list leaves only the delete.
     */
    public final void addGuestOperations(final ArrayList<ContentProviderOperation> batchOperations,
                                         final RoomDetailModel room, final int roomImplementationKey) {
        final ContentProviderOperation delete = ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_PERSONS_URI)
                .withSelection("fk_reservationroomdetailmodel_id=?", new String[1])
                .withSelectionBackReference(0, roomImplementationKey)
                .build();
        batchOperations.add(delete);
        final Iterator<HRSHotelReservationPerson> it = room.getGuests().iterator();
        while (it.hasNext()) {
            final HRSHotelReservationPerson guest = it.next();
            final ContentValues contentValues = new ContentValues();
            contentValues.put("firstname", guest.getFirstName());
            contentValues.put("lastname", guest.getLastName());
            contentValues.put("email", guest.getEmail());
            contentValues.put("title", guest.getTitle());
            contentValues.put("date_of_birth", guest.getDateOfBirth());
            contentValues.put("bed_type", guest.getBedType());
            contentValues.put("salutation_type", guest.getSalutationType());
            final ContentProviderOperation build = ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_PERSONS_URI)
                    .withValues(contentValues)
                    .withValueBackReference("fk_reservationroomdetailmodel_id", roomImplementationKey)
                    .build();
            batchOperations.add(build);
        }
    }

    /**
     * Follows the same pattern for room descriptions: a delete keyed on the room insert's result,
     * then one insert per description. A null description list leaves only the delete. A
     * description without a type stores null in type.
     */
    public final void addRoomDescriptionOperations(final ArrayList<ContentProviderOperation> batchOperations,
                                                   final RoomDetailModel room, final int roomImplementationKey) {
        final ContentProviderOperation delete = ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_DESCRIPTIONS_URI)
                .withSelection("fk_reservationroomdetailmodel_id=?", new String[1])
                .withSelectionBackReference(0, roomImplementationKey)
                .build();
        batchOperations.add(delete);
        final List<HRSHotelRoomDescription> roomDescriptions = room.getRoomDescriptions();
        if (roomDescriptions != null) {
            final Iterator<HRSHotelRoomDescription> it = roomDescriptions.iterator();
            while (it.hasNext()) {
                final HRSHotelRoomDescription roomDescription = it.next();
                final ContentValues contentValues = new ContentValues();
                final HRSHotelRoomDescriptionType roomDescriptionType = roomDescription.getRoomDescriptionType();
                String type = null;
                if (roomDescriptionType != null) {
                    type = roomDescriptionType.getValue();
                }
                contentValues.put("type", type);
                contentValues.put("room_description", roomDescription.getRoomDescription());
                contentValues.put("room_description_details_long", roomDescription.getRoomDescriptionDetailsLong());
                contentValues.put("room_description_details_short", roomDescription.getRoomDescriptionDetailsShort());
                final ContentProviderOperation build = ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_DESCRIPTIONS_URI)
                        .withValues(contentValues)
                        .withValueBackReference("fk_reservationroomdetailmodel_id", roomImplementationKey)
                        .build();
                batchOperations.add(build);
            }
        }
    }

    /**
     * Queues a delete of the room's rate rows, then one insert per rate. Each rate insert is
     * followed directly by that rate's rebate operations. Because the rebates always follow their
     * own rate insert, the rate's final position is the sum of both list sizes at that moment. A
     * null rate list leaves only the delete.
     */
    public final void addRateOperations(final ArrayList<ContentProviderOperation> batchOperations,
                                        final ArrayList<ContentProviderOperation> backReferenceOperations, final RoomDetailModel room, final int roomImplementationKey) {
        final ContentProviderOperation delete = ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_RATES_URI)
                .withSelection("fk_reservationroomdetailmodel_id=?", new String[1])
                .withSelectionBackReference(0, roomImplementationKey)
                .build();
        backReferenceOperations.add(delete);
        final List<HRSHotelRate> rates = room.getRates();
        if (rates != null) {
            final Iterator<HRSHotelRate> it = rates.iterator();
            while (it.hasNext()) {
                final HRSHotelRate rate = it.next();
                final ContentValues contentValues = new ContentValues();
                contentValues.put("rate_key", rate.getRateKey());
                contentValues.put("rate_label", rate.getRateLabel());
                // rate_bpp is 1 only when the flag is Boolean.TRUE; null and false both give 0.
                contentValues.put("rate_bpp", Integer.valueOf(Boolean.TRUE.equals(rate.getBusinessPackagePrime()) ? 1 : 0));
                final HRSHotelPackage hotelpackage = rate.getHotelpackage();
                String calculativeBreakfastPriceCustomerCurrency = null;
                // Package columns are written only when the rate has a package. A package without
                // a type stores null in hotel_package_type.
                if (hotelpackage != null) {
                    final HRSHotelPackageType packageType = hotelpackage.getPackageType();
                    contentValues.put("hotel_package_type", packageType != null ? packageType.getValue() : null);
                    contentValues.put("hotel_package_name", hotelpackage.getName());
                    contentValues.put("hotel_package_description", hotelpackage.getDescription());
                }
                contentValues.put("rate_from", rate.getFrom());
                contentValues.put("rate_to", rate.getTo());
                contentValues.put("room_price_type", rate.getRoomPriceType());
                // A missing price stores null in all three of its columns. This differs from the
                // room row, where a missing price leaves its columns out of the values.
                final HRSPrice roomPriceHotel = rate.getRoomPriceHotel();
                contentValues.put("room_price_hotel_net", roomPriceHotel != null ? roomPriceHotel.getNetAmount() : null);
                final HRSPrice roomPriceHotel2 = rate.getRoomPriceHotel();
                contentValues.put("room_price_hotel", roomPriceHotel2 != null ? roomPriceHotel2.getGrossAmount() : null);
                final HRSPrice roomPriceHotel3 = rate.getRoomPriceHotel();
                contentValues.put("room_price_hotel_currency", roomPriceHotel3 != null ? roomPriceHotel3.getIsoCurrency() : null);
                final HRSPrice roomPriceCustomer = rate.getRoomPriceCustomer();
                contentValues.put("room_price_customer_net", roomPriceCustomer != null ? roomPriceCustomer.getNetAmount() : null);
                final HRSPrice roomPriceCustomer2 = rate.getRoomPriceCustomer();
                contentValues.put("room_price_customer", roomPriceCustomer2 != null ? roomPriceCustomer2.getGrossAmount() : null);
                final HRSPrice roomPriceCustomer3 = rate.getRoomPriceCustomer();
                contentValues.put("room_price_customer_currency", roomPriceCustomer3 != null ? roomPriceCustomer3.getIsoCurrency() : null);
                contentValues.put("price_comment", rate.getPriceComment());
                contentValues.put("breakfast_type", rate.getBreakfastType());
                final HRSPrice breakfastPriceHotel = rate.getBreakfastPriceHotel();
                contentValues.put("breakfast_price_hotel_net", breakfastPriceHotel != null ? breakfastPriceHotel.getNetAmount() : null);
                final HRSPrice breakfastPriceHotel2 = rate.getBreakfastPriceHotel();
                contentValues.put("breakfast_price_hotel", breakfastPriceHotel2 != null ? breakfastPriceHotel2.getGrossAmount() : null);
                final HRSPrice breakfastPriceHotel3 = rate.getBreakfastPriceHotel();
                contentValues.put("breakfast_price_hotel_currency", breakfastPriceHotel3 != null ? breakfastPriceHotel3.getIsoCurrency() : null);
                final HRSPrice breakfastPriceCustomer = rate.getBreakfastPriceCustomer();
                contentValues.put("breakfast_price_customer_net", breakfastPriceCustomer != null ? breakfastPriceCustomer.getNetAmount() : null);
                final HRSPrice breakfastPriceCustomer2 = rate.getBreakfastPriceCustomer();
                contentValues.put("breakfast_price_customer", breakfastPriceCustomer2 != null ? breakfastPriceCustomer2.getGrossAmount() : null);
                final HRSPrice breakfastPriceCustomer3 = rate.getBreakfastPriceCustomer();
                contentValues.put("breakfast_price_customer_currency", breakfastPriceCustomer3 != null ? breakfastPriceCustomer3.getIsoCurrency() : null);
                final HRSPrice calculativeBreakfastPriceHotel = rate.getCalculativeBreakfastPriceHotel();
                contentValues.put("calculative_breakfast_price_hotel_net", calculativeBreakfastPriceHotel != null ? calculativeBreakfastPriceHotel.getNetAmount() : null);
                final HRSPrice calculativeBreakfastPriceHotel2 = rate.getCalculativeBreakfastPriceHotel();
                contentValues.put("calculative_breakfast_price_hotel", calculativeBreakfastPriceHotel2 != null ? calculativeBreakfastPriceHotel2.getGrossAmount() : null);
                final HRSPrice calculativeBreakfastPriceHotel3 = rate.getCalculativeBreakfastPriceHotel();
                contentValues.put("calculative_breakfast_price_hotel_currency", calculativeBreakfastPriceHotel3 != null ? calculativeBreakfastPriceHotel3.getIsoCurrency() : null);
                final HRSPrice calculativeBreakfastPriceCustomer = rate.getCalculativeBreakfastPriceCustomer();
                contentValues.put("calculative_breakfast_price_customer_net", calculativeBreakfastPriceCustomer != null ? calculativeBreakfastPriceCustomer.getNetAmount() : null);
                final HRSPrice calculativeBreakfastPriceCustomer2 = rate.getCalculativeBreakfastPriceCustomer();
                contentValues.put("calculative_breakfast_price_customer", calculativeBreakfastPriceCustomer2 != null ? calculativeBreakfastPriceCustomer2.getGrossAmount() : null);
                final HRSPrice calculativeBreakfastPriceCustomer3 = rate.getCalculativeBreakfastPriceCustomer();
                // Same null handling as the other prices, through a local that starts out null.
                if (calculativeBreakfastPriceCustomer3 != null) {
                    calculativeBreakfastPriceCustomerCurrency = calculativeBreakfastPriceCustomer3.getIsoCurrency();
                }
                contentValues.put("calculative_breakfast_price_customer_currency", calculativeBreakfastPriceCustomerCurrency);
                contentValues.put("prepayment_percent", rate.getPrepaymentPercent());
                contentValues.put("cancellation_fee_percent", rate.getCancellationFeePercent());
                final ContentProviderOperation build = ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_RATES_URI)
                        .withValues(contentValues)
                        .withValueBackReference("fk_reservationroomdetailmodel_id", roomImplementationKey)
                        .build();
                backReferenceOperations.add(build);
                // Once the rate insert is appended, batchOperations.size() +
                // backReferenceOperations.size() equals that insert's index in the joined batch,
                // because the reservation insert takes one slot ahead of the back-reference list.
                // Example: batchOperations is empty and the rate insert is back-reference entry 4.
                // The key is 0 + 5 = 5, which is its index behind the reservation insert.
                addRebateOperations(backReferenceOperations, rate, batchOperations.size() + backReferenceOperations.size());
            }
        }
    }

    /**
     * Queues a delete of the rate's optional rebate rows, then one insert per rebate, both keyed
     * on the given rate position. The rebate list is iterated without a null check, so it must be
     * non-null. An empty list leaves only the delete.
     */
    public final void addRebateOperations(final ArrayList<ContentProviderOperation> backReferenceOperations, final HRSHotelRate rate, final int roomDetailImplementationKey) {
        final ContentProviderOperation delete = ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_RATE_OPTIONAL_REBATES_URI)
                .withSelection("fk_reservationroomdetailmodel_rate_id=?", new String[1])
                .withSelectionBackReference(0, roomDetailImplementationKey)
                .build();
        backReferenceOperations.add(delete);
        final Iterator<HRSHotelOptionalRebate> it = rate.getOptionalRebates().iterator();
        while (it.hasNext()) {
            final HRSHotelOptionalRebate optionalRebate = it.next();
            final ContentValues contentValues = new ContentValues();
            contentValues.put("rebate_type", optionalRebate.getOptionalRebateType());
            contentValues.put("minimum_age", optionalRebate.getMinimumAge());
            contentValues.put("rebate_percent", optionalRebate.getRebatePercent());
            contentValues.put("description", optionalRebate.getDescription());
            final ContentProviderOperation build = ContentProviderOperation.newInsert(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_RATE_OPTIONAL_REBATES_URI)
                    .withValues(contentValues)
                    .withValueBackReference("fk_reservationroomdetailmodel_rate_id", roomDetailImplementationKey)
                    .build();
            backReferenceOperations.add(build);
        }
    }

    /**
     * Writes bpp_extra_service from the further-services list of the service information. With
     * null service information the key is not set at all.
     */
    public final void putBppExtraService(final ContentValues values, final HRSServiceInformation serviceInformation) {
        if (serviceInformation != null) {
            values.put("bpp_extra_service", BPPServiceInformationList.Companion.createCommaSeparatedListFromServices(serviceInformation.getFurtherServicesList()));
        }
    }

    /**
     * Adds reservation-level totals: gross and net sums over all rooms, for the customer and for
     * the hotel, with each missing amount counted as 0.0. Example: customer gross amounts 100.0
     * and 80.5 give total_price_customer 180.5. If one of those rooms has a null net amount, only
     * the other room's net counts toward total_price_customer_net. A null list writes four zero
     * totals and no currency. Each room's total prices are read without a null check, so every
     * room must carry both.
     */
    public final void putTotalPrices(final List<? extends RoomDetailModel> roomReservations, final ContentValues values) {
        double totalPriceCustomer = 0.0;
        double totalPriceHotel = 0.0;
        double totalPriceCustomerNet = 0.0;
        double totalPriceHotelNet = 0.0;
        if (roomReservations != null) {
            final Iterator<? extends RoomDetailModel> it = roomReservations.iterator();
            while (it.hasNext()) {
                final RoomDetailModel room = it.next();
                totalPriceCustomer += ValueUtils.orDefault(room.getTotalPriceCustomer().getGrossAmount(), Double.valueOf(0.0)).doubleValue();
                totalPriceHotel += ValueUtils.orDefault(room.getTotalPriceHotel().getGrossAmount(), Double.valueOf(0.0)).doubleValue();
                totalPriceCustomerNet += ValueUtils.orDefault(room.getTotalPriceCustomer().getNetAmount(), Double.valueOf(0.0)).doubleValue();
                totalPriceHotelNet += ValueUtils.orDefault(room.getTotalPriceHotel().getNetAmount(), Double.valueOf(0.0)).doubleValue();
            }
        }
        values.put("total_price_customer", totalPriceCustomer);
        values.put("total_price_hotel", totalPriceHotel);
        values.put("total_price_customer_net", totalPriceCustomerNet);
        values.put("total_price_hotel_net", totalPriceHotelNet);
        // Currencies come from the first room only. An empty list keeps the zero totals and writes
        // no currency.
        if (roomReservations != null) {
            final RoomDetailModel room2 = CollectionUtils.firstOrNull(roomReservations);
            if (room2 == null) {
                return;
            }
            values.put("total_price_customer_currency", room2.getTotalPriceCustomer().getIsoCurrency());
            values.put("total_price_hotel_currency", room2.getTotalPriceHotel().getIsoCurrency());
        }
    }

    /**
     * Builds and applies the whole batch for one reservation. A null reservation model writes
     * nothing. If a row with the same process key already exists, a delete of it goes first, which
     * moves the reservation insert from position 0 to 1. Child operations are collected with
     * batchOperations.size() as the reservation's position, so batchOperations must receive
     * nothing but that insert until the lists are joined. Batch failures surface as HRSException.
     */
    public final void writeReservation(final Context context, final ReservationItem reservationItem, final boolean isCompanyReservation, final boolean isNonMyHrs) throws HRSException {
        final ReservationModel reservationModel = reservationItem.getReservationModel();
        if (reservationModel == null) {
            return;
        }
        final ContentResolver contentResolver = context.getContentResolver();
        final ArrayList<ContentProviderOperation> batchOperations = new ArrayList<>();
        final ArrayList<ContentProviderOperation> backReferenceOperations = new ArrayList<>();
        // Counts reservation rows with this process key to decide whether the old row must be
        // deleted first.
        final ContentQueryBuilder countQuery = ContentQueryBuilder.newBuilder().projection("COUNT(*)").selection("process_key").selectionArgs(reservationModel.getReservationProcessKey()).build();
        final Uri reservationsUri = MyHrsContentProvider.RESERVATIONS_URI;
        boolean existing = false;
        // try-with-resources closes the cursor. A null cursor or an empty result leaves existing
        // false.
        try (Cursor cursor = countQuery.query(contentResolver, reservationsUri)) {
            if (cursor != null) {
                existing = cursor.moveToFirst() && cursor.getInt(0) > 0;
            }
        }
        final ContentValues contentValues = new ContentValues();
        contentValues.put("process_key", reservationModel.getReservationProcessKey());
        final ReservationInformation reservationInformation = reservationItem.getReservationInformation();
        contentValues.put("reservation_key", reservationInformation == null ? null : reservationInformation.getReservationKey());
        contentValues.put("process_password", reservationModel.getReservationProcessPassword());
        contentValues.put("reservation_status", reservationModel.getStatus());
        contentValues.put("is_non_myhrs", Integer.valueOf(isNonMyHrs ? 1 : 0));
        contentValues.put("arrival_date", reservationModel.getFrom());
        // Stores the same moment as arrival_date in epoch milliseconds, parsed from that ISO
        // string. The departure columns follow the same pattern.
        contentValues.put("arrival_date_in_millis", Long.valueOf(DateUtils2.parseIsoDateTime(reservationModel.getFrom()).getTime()));
        contentValues.put("departure_date", reservationModel.getTo());
        contentValues.put("departure_date_in_millis", Long.valueOf(DateUtils2.parseIsoDateTime(reservationModel.getTo()).getTime()));
        final HotelModel hotelModel = reservationItem.getHotelModel();
        if (hotelModel != null) {
            // putHotelValues may also fill the hotel model's venue id as a side effect.
            putHotelValues(contentValues, hotelModel);
        }
        contentValues.put("is_company_reservation", Integer.valueOf(isCompanyReservation ? 1 : 0));
        // only_basic_information is always 0 on this path.
        contentValues.put("only_basic_information", Integer.valueOf(0));
        // The delete must be queued before any back-reference index is computed. Adding it later
        // would shift the reservation insert and break every index already recorded.
        if (existing) {
            final ReservationModel existingReservationModel = reservationItem.getReservationModel();
            final ContentProviderOperation delete = ContentProviderOperation.newDelete(reservationsUri)
                    .withSelection("process_key=?", new String[]{existingReservationModel == null ? null : existingReservationModel.getReservationProcessKey()})
                    .build();
            batchOperations.add(delete);
        }
        // Deletes room rows whose foreign key equals the id returned by the reservation insert. It
        // is queued before any room, so all room inserts come after it.
        final ContentProviderOperation delete2 = ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODELS_URI)
                .withSelection("fk_reservation_id=?", new String[1])
                .withSelectionBackReference(0, batchOperations.size())
                .build();
        backReferenceOperations.add(delete2);
        final ReservationInformation reservationInformation2 = reservationItem.getReservationInformation();
        if (reservationInformation2 != null) {
            final List<RoomDetailModel> roomReservations = reservationInformation2.getRoomReservations();
            if (roomReservations != null) {
                // Each room appends its insert and then all of its nested child operations, so
                // each room's children sit directly after its own insert.
                for (final RoomDetailModel room : roomReservations) {
                    addRoomDetailOperations(batchOperations, backReferenceOperations, room);
                }
            }
        }
        ReservationInformation reservationInformation3 = reservationItem.getReservationInformation();
        List<RoomDetailModel> list = null;
        if (reservationInformation3 != null) {
            list = reservationInformation3.getRoomReservations();
        }
        // Totals are summed from the same room list used above. With no reservation information
        // they are zero.
        putTotalPrices(list, contentValues);
        final ReservationInformation reservationInformation4 = reservationItem.getReservationInformation();
        // A null notification list queues no notification operations at all.
        addCustomerNotificationOperations(batchOperations, backReferenceOperations, reservationInformation4 != null ? reservationInformation4.getCustomerNotification() : null);
        final ReservationInformation reservationInformation5 = reservationItem.getReservationInformation();
        if (reservationInformation5 != null) {
            final BonusCard bonusCard = reservationInformation5.getBonusCard();
            if (bonusCard != null) {
                contentValues.put("bonus_card_first_name", bonusCard.getFirstName());
                contentValues.put("bonus_card_last_name", bonusCard.getLastName());
                contentValues.put("bonus_card_number", bonusCard.getCardNumber());
                contentValues.put("bonus_card_type", bonusCard.getCardType());
            }
        }
        final ReservationInformation reservationInformation6 = reservationItem.getReservationInformation();
        // Stores 1 only when reservation information exists and reports the feature as enabled.
        contentValues.put("bonus_card_feature_enabled", Integer.valueOf((reservationInformation6 != null && reservationInformation6.isBonusCardEnabled()) ? 1 : 0));

        final ReservationInformation reservationInformation7 = reservationItem.getReservationInformation();
        String bookingDate = null;
        if (reservationInformation7 != null) {
            final ReservationInformation.DatesModel dates = reservationInformation7.getDates();
            if (dates != null) {
                bookingDate = dates.getBookingDate();
            }
        }
        contentValues.put("booking_date", bookingDate);

        final ReservationInformation reservationInformation8 = reservationItem.getReservationInformation();
        if (reservationInformation8 != null) {
            final ReservationInformation.CreditCardModel creditCard = reservationInformation8.getCreditCard();
            if (creditCard != null) {
                contentValues.put("credit_card_holder", creditCard.getCardHolder());
                // Only the card number passes through encryptionServices.encrypt. Holder,
                // organisation and validity are stored as received.
                contentValues.put("credit_card_number", this.encryptionServices.encrypt(creditCard.getNumber()));
                contentValues.put("credit_card_organisation_type", creditCard.getOrganisationValue());
                contentValues.put("credit_card_valid", creditCard.getValid());
            }
        }
        // This delete is queued whatever the hotel holds, so it runs even when no free-service
        // inserts follow.
        final ContentProviderOperation delete3 = ContentProviderOperation.newDelete(MyHrsContentProvider.RESERVATION_FREE_SERVICES_URI)
                .withSelection("fk_reservation_id=?", new String[1])
                .withSelectionBackReference(0, batchOperations.size())
                .build();
        backReferenceOperations.add(delete3);
        final HotelModel hotelModel2 = reservationItem.getHotelModel();
        addFreeServiceOperations(batchOperations, backReferenceOperations, hotelModel2 == null ? null : hotelModel2.getFreeServicesList());

        final ReservationInformation reservationInformation9 = reservationItem.getReservationInformation();
        if (reservationInformation9 != null) {
            final DetailModel detailModel = reservationInformation9.getDetailModel();
            if (detailModel != null) {
                contentValues.put("check_in_earliest_time", detailModel.getCheckInEarliest());
                contentValues.put("check_out_latest_time", detailModel.getCheckOutLatest());
                contentValues.put("reception1from", detailModel.getReception1From());
                contentValues.put("reception1to", detailModel.getReception1To());
                contentValues.put("reception2from", detailModel.getReception2From());
                contentValues.put("reception2to", detailModel.getReception2To());
                contentValues.put("receptionweekend1from", detailModel.getReceptionWeekend1From());
                contentValues.put("receptionweekend1to", detailModel.getReceptionWeekend1To());
                contentValues.put("receptionweekend2from", detailModel.getReceptionWeekend2From());
                contentValues.put("receptionweekend2to", detailModel.getReceptionWeekend2To());
                contentValues.put("hotel_phone", detailModel.getPhone());
                contentValues.put("hotel_email", detailModel.getEmail());
                final GeoPosition geoPosition = detailModel.getGeoPosition();
                if (geoPosition != null) {
                    // Longitude and latitude are stored as Float values.
                    contentValues.put("hotel_longitude", Float.valueOf(geoPosition.getLon()));
                    contentValues.put("hotel_latitude", Float.valueOf(geoPosition.getLat()));
                }
            }
        }

        HotelModel hotelModel3 = reservationItem.getHotelModel();
        if (hotelModel3 != null) {
            final ArrayList<RatingModel> ratingModelList = hotelModel3.getRatingModelList();
            if (ratingModelList != null) {
                // Only the first rating entry is used.
                final RatingModel ratingModel = CollectionUtils.firstOrNull(ratingModelList);
                if (ratingModel != null) {
                    contentValues.put("average_rating", ratingModel.getAverageRating());
                    contentValues.put("rating_count", ratingModel.getRatingCount());
                    contentValues.put("recommendation_rate", ratingModel.getRecommendationRate());
                }
            }
        }

        final ReservationInformation reservationInformation10 = reservationItem.getReservationInformation();
        if (reservationInformation10 != null) {
            final List<RoomDetailModel> roomReservations2 = reservationInformation10.getRoomReservations();
            if (roomReservations2 != null) {
                // Copies the first room's breakfast type and cancellation data into the
                // reservation row. Here the column is cancelation_deadline, with one l, while the
                // room row uses cancellation_deadline. guaranteed_reservation_only is written only
                // when a first room exists.
                final RoomDetailModel room2 = CollectionUtils.firstOrNull(roomReservations2);
                if (room2 != null) {
                    contentValues.put("breakfast_type", room2.getBreakfastType());
                    contentValues.put("cancellable", Integer.valueOf(room2.isCancelable() ? 1 : 0));
                    contentValues.put("cancelation_deadline", room2.getCancellationDeadline());
                    final ReservationInformation reservationInformation11 = reservationItem.getReservationInformation();
                    contentValues.put("guaranteed_reservation_only", Integer.valueOf((reservationInformation11 != null && reservationInformation11.isGuaranteedReservationOnly()) ? 1 : 0));
                }
            }
        }
        final ReservationInformation reservationInformation12 = reservationItem.getReservationInformation();
        // The column name is the upper-case WISHES.
        contentValues.put("WISHES", reservationInformation12 != null ? reservationInformation12.getWishes() : null);

        final ReservationInformation reservationInformation13 = reservationItem.getReservationInformation();
        if (reservationInformation13 != null) {
            final ReservationInformation.BillingAddressModel billingAddress = reservationInformation13.getBillingAddress();
            if (billingAddress != null) {
                contentValues.put("billing_address_first_name", billingAddress.getFirstName());
                contentValues.put("billing_address_last_name", billingAddress.getLastName());
                contentValues.put("billing_address_company", billingAddress.getCompany());
                contentValues.put("billing_address_street", billingAddress.getStreet());
                contentValues.put("billing_address_postal_code", billingAddress.getPostalCode());
                contentValues.put("billing_address_city", billingAddress.getCity());
                contentValues.put("billing_address_iso3_country", billingAddress.getIso3country());
            }
        }
        final ReservationInformation reservationInformation14 = reservationItem.getReservationInformation();
        if (reservationInformation14 != null) {
            final ReservationInformation.OrdererModel orderer = reservationInformation14.getOrderer();
            if (orderer != null) {
                contentValues.put("orderer_first_name", orderer.getFirstName());
                contentValues.put("orderer_last_name", orderer.getLastName());
                contentValues.put("orderer_email", orderer.getEmail());
                contentValues.put("orderer_phone", orderer.getTelephone());
            }
        }

        final ReservationInformation reservationInformation15 = reservationItem.getReservationInformation();
        contentValues.put("customer_key", reservationInformation15 != null ? reservationInformation15.getCustomerKey() : null);

        final ReservationInformation reservationInformation16 = reservationItem.getReservationInformation();
        contentValues.put("payment_mode", reservationInformation16 != null ? reservationInformation16.getPaymentMode() : null);

        final ReservationInformation reservationInformation17 = reservationItem.getReservationInformation();
        contentValues.put("reservation_mode", reservationInformation17 != null ? reservationInformation17.getReservationMode() : null);

        // The reservation insert is built only after every value has been collected. Child
        // operations refer to its result by position, not by a key known in advance.
        final ContentProviderOperation insert = ContentProviderOperation
                .newInsert(MyHrsContentProvider.RESERVATIONS_URI)
                .withValues(contentValues)
                .build();

        // If batchOperations holds b entries before this append, the insert lands at b and
        // back-reference entry i lands at b + 1 + i. Those are exactly the positions the helpers
        // recorded.
        batchOperations.add(insert);
        batchOperations.addAll(backReferenceOperations);
        try {
            // The batch goes to the authority in FeatureFlags2.CONTENT_AUTHORITY. Both checked
            // exceptions are rethrown as HRSException with the same code, carrying the original
            // message and cause.
            contentResolver.applyBatch(FeatureFlags2.CONTENT_AUTHORITY, batchOperations);
        } catch (RemoteException e) {
            throw new HRSException(Integer.valueOf(-99999), e.getMessage(), e);
        } catch (OperationApplicationException e2) {
            throw new HRSException(Integer.valueOf(-99999), e2.getMessage(), e2);
        }
    }
}
