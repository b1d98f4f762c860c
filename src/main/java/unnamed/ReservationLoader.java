/*
 * Rebuilds a full reservation from the local content provider. findReservation reads one
 * reservation row and passes that same cursor to readHotel, readReservationInformation and
 * readReservationModel. Child tables are fetched with further queries keyed on the parent row's
 * _id: notifications, free services, room details and, for each room, rates, rebates, guests and
 * descriptions. Each child reader opens its own cursor and closes it in a finally block, so nested
 * readers run while their parent cursor stays open. As a loader, the class runs this lookup in
 * loadInBackground with the key and password given at construction.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.garnolor.android.common.model.GeoPositionWithCountry;
import com.garnolor.android.common.model.hoteldetail.BPPServiceInformationList;
import com.garnolor.android.common.model.hoteldetail.FreeService;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.model.myhrs.DetailModel;
import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.model.myhrs.Rebate;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Loader whose result is a ReservationItem, or null when no full reservation matches the stored
 * key and password.
 */
public class ReservationLoader extends BaseContentLoader<ReservationItem> {
	
	/**
	 * Selects the reservation row; a null key makes every load return null without running any
	 * query.
	 */
	public final String processKey;
	/**
	 * Optional second filter; null means rows are matched by process key alone.
	 */
	public final String processPassword;

    /** Create a new asynchronous reservation loader.
     * <br><br>
     * Note) If processPassword is null, it does not check
     *   processPassword.
     * @param context Calling context.
     * @param processKey Process key for the reservation.
     * @param processPassword Process password for the reservation.
     */
    public ReservationLoader(Context context, String processKey, String processPassword) {
        super(context);
        
        this.processKey = processKey;
        this.processPassword = processPassword;
        
        // Runs after both fields are assigned, so anything it triggers sees the final key and
        // password.
        initLoader();
    }

    /** Find a reservation by querying the ContentProvider by processKey and processPassword and
     * loading the Cursor to ReservationItem object.
     * @param context Calling context.
     * @param processKey Process key of the reservation to load.
     * @return The reservation item, or null if none exists.
     */
    public static ReservationItem findReservation(Context context, String processKey,
			String processPassword) {
		// Stays null unless a row is found and that row is not flagged as basic-only.
		ReservationItem reservation = null;
		Cursor cursor = null;
		
		try {
			// A null key skips the query entirely, and the method returns null.
			if (processKey != null) {
				// With a password both columns must match; without one, any row with the key
				// qualifies.
				if (processPassword != null) {
				   cursor = QueryBuilder.newBuilder()
		                      .select("*")
		                      .raw("process_key").equalTo(processKey).and()
		                      .raw("process_password").equalTo(processPassword).build()
		                      .query(context.getContentResolver(), MyHrsContentProvider.RESERVATIONS_URI);
				} else {
				   cursor = QueryBuilder.newBuilder()
		                      .select("*")
		                      .raw("process_key").equalTo(processKey).build()
		                      .query(context.getContentResolver(), MyHrsContentProvider.RESERVATIONS_URI);
				}
			
				// Only the first matching row is used; moveToFirst returns false for an empty
				// result, which leaves reservation null.
				if (cursor != null && cursor.moveToFirst()) {
					// A value of 1 marks a basic-only row, and any other value, including 0, loads
					// the full reservation. getColumnIndexOrThrow throws IllegalArgumentException
					// if the column is absent.
					int onlyBasicInformation = cursor.getInt(cursor.getColumnIndexOrThrow("only_basic_information"));
					if (onlyBasicInformation == 1) {
						// rows holding only basic information are not loaded as reservations
						return null;
					} else {
						reservation = new ReservationItem();
						// All three readers read the current row of this cursor, so it must not be
						// moved between them. readHotel and readReservationInformation also run
						// their own child queries keyed on this row's _id.
						reservation.setHotelModel(readHotel(context, cursor));
						reservation.setReservationInformation(readReservationInformation(context, cursor));
						reservation.setReservationModel(readReservationModel(cursor));
					}
				}
			}
		} finally {
			// The finally block runs on every exit, including the early basic-only return and any
			// exception from the readers.
			if (cursor != null) {
				cursor.close();
			}
		}
		return reservation;
	}

	/**
	 * Resolves the column by name on each call and throws IllegalArgumentException if the column
	 * is missing, instead of returning null.
	 */
	public static String getStringColumn(Cursor cursor, String columnName) {
		return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
	}
	
	/**
	 * Boxes the primitive from getInt, so callers never receive a null Integer.
	 */
	public static Integer getIntegerColumn(Cursor cursor, String columnName) {
		return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
	}
	
	/**
	 * Like the other strict getters, a missing column throws instead of producing a default.
	 */
	public static double getDoubleColumn(Cursor cursor, String columnName) {
		return cursor.getDouble(cursor.getColumnIndexOrThrow(columnName));
	}
	
	/**
	 * Unlike the other getters, a missing column gives false instead of throwing.
	 */
	public static boolean getBooleanColumn(Cursor cursor, String columnName) {
		int columnIndex = cursor.getColumnIndex(columnName);
		if (columnIndex == -1)
		    return false;
		
		// get int value
        try {
            // Any non-zero integer counts as true, for example 1 or -1; 0 is false.
            return cursor.getInt(columnIndex) != 0;
        } catch (NumberFormatException e) {
            // pass on and try getting it as string
            // if fails again return false
        }
        
        // Reached only when getInt threw NumberFormatException; the text is then parsed with false
        // as the fallback.
        return CursorUtils.parseBoolean(cursor.getString(columnIndex), false);
	}
	
	/**
	 * The currency is read first and gates the amounts. When the currency is null, net and gross
	 * are never read and keep the defaults of a new price object. For example, currency EUR with
	 * net 84.03 and gross 100.0 gives a fully filled price, while a null currency gives a price
	 * with only a null currency.
	 */
	public static HRSPrice readPrice(Cursor cursor, String netCustomerColumn, String grossCustomerColumn, String currencyCustomerColumn) {
		HRSPrice rate = new HRSPrice();
		rate.setIsoCurrency(getStringColumn(cursor, currencyCustomerColumn));
		if (rate.getIsoCurrency() != null) {
			rate.setNetAmount(getDoubleColumn(cursor, netCustomerColumn));
			rate.setGrossAmount(getDoubleColumn(cursor, grossCustomerColumn));
		}
		return rate;
	}
	
	/**
	 * Copies the billing address columns of the reservation row as text, with no validation.
	 */
	public static ReservationInformation.BillingAddressModel readBillingAddress(Cursor cursor) {
		ReservationInformation.BillingAddressModel m = new ReservationInformation.BillingAddressModel();
		m.setCompany(getStringColumn(cursor, "billing_address_company"));
		m.setFirstName(getStringColumn(cursor, "billing_address_first_name"));
		m.setLastName(getStringColumn(cursor, "billing_address_last_name"));
		m.setStreet(getStringColumn(cursor, "billing_address_street"));
		m.setPostalCode(getStringColumn(cursor, "billing_address_postal_code"));
		m.setCity(getStringColumn(cursor, "billing_address_city"));
		m.setIso3country(getStringColumn(cursor, "billing_address_iso3_country"));
		return m;
	}
	
	/**
	 * The bonus card is built from the row's bonus card columns whether or not the feature flag
	 * read later is set.
	 */
	public static BonusCard readBonusCard(Cursor cursor) {
		BonusCard m = new BonusCard();
		m.setFirstName(getStringColumn(cursor, "bonus_card_first_name"));
		m.setLastName(getStringColumn(cursor, "bonus_card_last_name"));
		m.setCardNumber(getStringColumn(cursor, "bonus_card_number"));
		m.setCardType(getStringColumn(cursor, "bonus_card_type"));
		return m;
	}
	
	/**
	 * The card number column goes through the CryptoHelper instance's decrypt before it is stored;
	 * the other card fields are copied as they are stored.
	 */
	public static ReservationInformation.CreditCardModel readCreditCard(Cursor cursor, Context context) {
		ReservationInformation.CreditCardModel m = new ReservationInformation.CreditCardModel();
		CryptoHelper ch = CryptoHelper.getInstance(context);
		m.setCardHolder(getStringColumn(cursor, "credit_card_holder"));
		m.setNumber(ch.decrypt(getStringColumn(cursor, "credit_card_number")));
		m.setOrganisationValue(getStringColumn(cursor, "credit_card_organisation_type"));
		m.setValid(getStringColumn(cursor, "credit_card_valid"));
		return m;
	}
	
	/**
	 * Queries rows whose fk_reservation_id equals the reservation cursor's _id, so the parent
	 * cursor must sit on the reservation row. The result is an empty list, never null, when there
	 * are no rows or no cursor comes back.
	 */
	public static List<ReservationInformation.CustomerNotification> readCustomerNotifications(Context context, Cursor cursor) {
       List<ReservationInformation.CustomerNotification> customerNotifications = new ArrayList<ReservationInformation.CustomerNotification>();
       Cursor c = null;
		try {
		   c = QueryBuilder.newBuilder()
		       .select("*")
		       .raw("fk_reservation_id").equalTo(getStringColumn(cursor, "_id")).build()
		       .query(context.getContentResolver(), MyHrsContentProvider.RESERVATION_CUSTOMER_NOTIFICATIONS_URI);
			if (c != null && c.moveToFirst()) {
				// Steps back before the first row so that the loop's first moveToNext lands on row
				// 0; without this step the first entry would be skipped. The same pattern is used
				// by every child reader below.
				c.moveToPrevious();
				while (c.moveToNext()) {
					ReservationInformation.CustomerNotification entry = new ReservationInformation.CustomerNotification();
					entry.setType(getStringColumn(c, "type"));
					entry.setAddress(getStringColumn(c, "address"));
					customerNotifications.add(entry);
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return customerNotifications;
    }

    /**
     * The booking date is kept as stored text, while arrival and departure are parsed as ISO
     * date-times.
     */
    public static ReservationInformation.DatesModel readDates(Cursor cursor) {
        ReservationInformation.DatesModel m = new ReservationInformation.DatesModel();
        m.setBookingDate(getStringColumn(cursor, "booking_date"));
        m.setStartDate(DateUtils2.parseIsoDateTime(getStringColumn(cursor, "arrival_date")));
        m.setEndDate(DateUtils2.parseIsoDateTime(getStringColumn(cursor, "departure_date")));
        return m;
    }

    /**
     * Reads hotel contact details, check-in and check-out times, and the reception hours for
     * weekdays and weekends from the reservation row.
     */
    public static DetailModel readDetails(Cursor cursor) {
        DetailModel m = new DetailModel();
        m.setCheckInEarliest(getStringColumn(cursor, "check_in_earliest_time"));
        m.setCheckOutLatest(getStringColumn(cursor, "check_out_latest_time"));
        m.setDistrict(getStringColumn(cursor, "district"));
        m.setEmail(getStringColumn(cursor, "hotel_email"));
        m.setPhone(getStringColumn(cursor, "hotel_phone"));
        // The coordinates are read as doubles and narrowed to float, which keeps about seven
        // significant digits; for example, 48.1371079 becomes about 48.13711.
        double hotelLatitude = cursor.getDouble(cursor.getColumnIndexOrThrow("hotel_latitude"));
        double hotelLongtitude = cursor.getDouble(cursor.getColumnIndexOrThrow("hotel_longitude"));
        String country = cursor.getString(cursor.getColumnIndexOrThrow("country"));
        m.setGeoPosition(new GeoPositionWithCountry((float) hotelLatitude, (float) hotelLongtitude, country));
        m.setReception1From(getStringColumn(cursor, "reception1from"));
        m.setReception1To(getStringColumn(cursor, "reception1to"));
        m.setReception2From(getStringColumn(cursor, "reception2from"));
        m.setReception2To(getStringColumn(cursor, "reception2to"));
        m.setReceptionWeekend1From(getStringColumn(cursor, "receptionweekend1from"));
        m.setReceptionWeekend1To(getStringColumn(cursor, "receptionweekend1to"));
        m.setReceptionWeekend2From(getStringColumn(cursor, "receptionweekend2from"));
        m.setReceptionWeekend2To(getStringColumn(cursor, "receptionweekend2to"));
        return m;
    }

    /**
     * Child query on the free-services table keyed by the reservation row's _id; the list is
     * empty, not null, when nothing matches.
     */
    public static ArrayList<FreeService> readFreeServices(Context context, Cursor cursor) {
       ArrayList<FreeService> freeServices = new ArrayList<FreeService>();
       Cursor c = null;
        try {
           c = QueryBuilder.newBuilder()
               .select("*")
               .raw("fk_reservation_id").equalTo(getStringColumn(cursor, "_id")).build()
               .query(context.getContentResolver(), MyHrsContentProvider.RESERVATION_FREE_SERVICES_URI);
            if (c != null && c.moveToFirst()) {
                c.moveToPrevious();
                while (c.moveToNext()) {
                    FreeService entry = new FreeService();
                    entry.setAmenityKey(getStringColumn(c, "amenity_key"));
                    entry.setDescription(getStringColumn(c, "description"));
                    freeServices.add(entry);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return freeServices;
    }

    /**
     * Reads the hotel fields from the reservation row itself; only the free services come from a
     * separate query, and that query runs last.
     */
    public static HotelModel readHotel(Context context, Cursor cursor) {
        HotelModel m = new HotelModel();
        m.setHotelKey(getStringColumn(cursor, "hotel_key"));
        m.setHotelName(getStringColumn(cursor, "hotel_name"));
        m.setHotelChain(getStringColumn(cursor, "hotel_chain"));
        m.setHotelChainKey(getStringColumn(cursor, "hotel_chain_key"));
        m.setConichiVenueId(getStringColumn(cursor, "conichi_hotel"));
        m.setCity(getStringColumn(cursor, "city"));
        m.setDistrict(getStringColumn(cursor, "district"));
        m.setRegion(getStringColumn(cursor, "hotel_region"));
        m.setPostalCode(getStringColumn(cursor, "postalcode"));
        m.setStreet(getStringColumn(cursor, "street"));
        m.setCountry(getStringColumn(cursor, "country"));
        m.setLocationId(getIntegerColumn(cursor, "locationId"));
        m.setUtcOffset(cursor.getInt(cursor.getColumnIndexOrThrow("utc_offset")));
        
        // Exactly one rating entry is built from the row's rating columns, so the list always has
        // size 1.
        ArrayList<RatingModel> ratingList = new ArrayList<RatingModel>();
        RatingModel rating = new RatingModel();
        rating.setAverageRating(cursor.getDouble(cursor.getColumnIndexOrThrow("average_rating")));
        rating.setRatingCount(cursor.getInt(cursor.getColumnIndexOrThrow("rating_count")));
        rating.setRecommendationRate(cursor.getDouble(cursor.getColumnIndexOrThrow("recommendation_rate")));
        ratingList.add(rating);
        m.setRatingModelList(ratingList);
        
        // Likewise, a single media entry, flagged as the main media, holds the stored main image
        // URL, which may be null.
        ArrayList<HotelModel.MediaModel> mediaList = new ArrayList<HotelModel.MediaModel>();
        HotelModel.MediaModel media = new HotelModel.MediaModel();
        media.setMainMedia(Boolean.TRUE);
        media.setMediaURL(getStringColumn(cursor, "main_media_url"));
        mediaList.add(media);
        m.setMediaList(mediaList);
        
        m.setCategory(cursor.getInt(cursor.getColumnIndexOrThrow("category")));
        
        m.setFreeServicesList(readFreeServices(context, cursor));
        return m;
    }

	
	/**
	 * parent is a rate-row cursor, not the reservation cursor; its _id selects rebates through
	 * fk_reservationroomdetailmodel_rate_id. The method is called once per rate row while that
	 * rate cursor is still open.
	 */
	public static ArrayList<HRSHotelOptionalRebate> readOptionalRebates(Context context, Cursor parent) {
        ArrayList<HRSHotelOptionalRebate> optionalRebates = new ArrayList<HRSHotelOptionalRebate>();
        Cursor c = null;
		try {
		   c = QueryBuilder.newBuilder()
		       .select("*")
		       .raw("fk_reservationroomdetailmodel_rate_id").equalTo(getStringColumn(parent, "_id")).build()
		       .query(context.getContentResolver(), MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_RATE_OPTIONAL_REBATES_URI);
			if (c != null && c.moveToFirst()) {
				c.moveToPrevious();
				while (c.moveToNext()) {
					HRSHotelOptionalRebate entry = new HRSHotelOptionalRebate();
					entry.setMinimumAge(getIntegerColumn(c, "minimum_age"));
					entry.setDescription(getStringColumn(c, "description"));
					entry.setRebatePercent(getDoubleColumn(c, "rebate_percent"));
					entry.setOptionalRebateType(getStringColumn(c, "rebate_type"));
					optionalRebates.add(entry);
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return optionalRebates;
	}
	
	/**
	 * parent is a room-detail cursor. Each rate row becomes one rate with its package, six prices,
	 * flags and optional rebates.
	 */
	public static List<HRSHotelRate> readRates(Context context, Cursor parent) {
		List<HRSHotelRate> rates = new ArrayList<HRSHotelRate>();
		Cursor c = null;
		try {
		   c = QueryBuilder.newBuilder()
		       .select("*")
		       .raw("fk_reservationroomdetailmodel_id").equalTo(getStringColumn(parent, "_id")).build()
		       .query(context.getContentResolver(), MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_RATES_URI);
			if (c != null && c.moveToFirst()) {
				c.moveToPrevious();
				while (c.moveToNext()) {
					HRSHotelRate entry = new HRSHotelRate();
					HRSHotelPackage hotelpackage = new HRSHotelPackage();
					HRSHotelPackageType type = new HRSHotelPackageType();
					type.setValue(getStringColumn(c, "hotel_package_type"));
					// The package type is attached only when the stored type text is non-null;
					// otherwise the package's type is set to null.
					hotelpackage.setPackageType((type.getValue() != null) ? type : null);
					hotelpackage.setName(getStringColumn(c, "hotel_package_name"));
					hotelpackage.setDescription(getStringColumn(c, "hotel_package_description"));
					entry.setHotelpackage(hotelpackage);
					entry.setPrepaymentPercent(getDoubleColumn(c, "prepayment_percent"));
					// Each readPrice call takes the net, gross and currency column names in that
					// order; a price with a null currency carries no amounts.
					entry.setBreakfastPriceCustomer(readPrice(c, "breakfast_price_customer_net", "breakfast_price_customer", "breakfast_price_customer_currency"));
					entry.setBreakfastPriceHotel(readPrice(c, "breakfast_price_hotel_net", "breakfast_price_hotel", "breakfast_price_hotel_currency"));
					entry.setCalculativeBreakfastPriceCustomer(readPrice(c, "calculative_breakfast_price_customer_net", "calculative_breakfast_price_customer", "calculative_breakfast_price_customer_currency"));
					entry.setCalculativeBreakfastPriceHotel(readPrice(c, "calculative_breakfast_price_hotel_net", "calculative_breakfast_price_hotel", "calculative_breakfast_price_hotel_currency"));
					entry.setRoomPriceCustomer(readPrice(c, "room_price_customer_net", "room_price_customer", "room_price_customer_currency"));
					entry.setRoomPriceHotel(readPrice(c, "room_price_hotel_net", "room_price_hotel", "room_price_hotel_currency"));
					entry.setBreakfastType(getStringColumn(c, "breakfast_type"));
					entry.setCancellationFeePercent(getDoubleColumn(c, "cancellation_fee_percent"));
					entry.setFrom(getStringColumn(c, "rate_from"));
					entry.setTo(getStringColumn(c, "rate_to"));
					entry.setPriceComment(getStringColumn(c, "price_comment"));
					entry.setRateKey(getStringColumn(c, "rate_key"));
					entry.setRateLabel(getStringColumn(c, "rate_label"));
					// Uses the lenient boolean reader, so a missing rate_bpp column gives false
					// instead of an exception.
					entry.setBusinessPackagePrime(getBooleanColumn(c, "rate_bpp"));
					entry.setRoomPriceType(getStringColumn(c, "room_price_type"));
					// A nested query runs for each rate, so a room with three rates issues three
					// extra rebate queries.
					ArrayList<HRSHotelOptionalRebate> optionalRebates = readOptionalRebates(context, c);
					// An empty rebate list is not set, and the rate's optional rebates keep the
					// value a new rate object starts with.
					if (optionalRebates.size() > 0) {
						entry.setOptionalRebates(optionalRebates);
					}
					rates.add(entry);
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return rates;
	}
	
	/**
	 * Loads the guests of one room, matched on fk_reservationroomdetailmodel_id; every field is
	 * copied as text.
	 */
	public static java.util.ArrayList<HRSHotelReservationPerson> readPersons(Context context, Cursor parent) {
		ArrayList<HRSHotelReservationPerson> persons = new ArrayList<HRSHotelReservationPerson>();
		Cursor c = null;
		try {
		   c =  QueryBuilder.newBuilder()
		       .select("*")
		       .raw("fk_reservationroomdetailmodel_id").equalTo(getStringColumn(parent, "_id")).build()
		       .query(context.getContentResolver(), MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_PERSONS_URI);
			if (c != null && c.moveToFirst()) {
				c.moveToPrevious();
				while (c.moveToNext()) {
					HRSHotelReservationPerson entry = new HRSHotelReservationPerson();
					entry.setFirstName(getStringColumn(c, "firstname"));
					entry.setLastName(getStringColumn(c, "lastname"));
					entry.setEmail(getStringColumn(c, "email"));
					entry.setSalutationType(getStringColumn(c, "salutation_type"));
					entry.setBedType(getStringColumn(c, "bed_type"));
					entry.setDateOfBirth(getStringColumn(c, "date_of_birth"));
					entry.setTitle(getStringColumn(c, "title"));
					persons.add(entry);
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return persons;
	}
	
	public static List<HRSHotelRoomDescription> readRoomDescriptions(Context context, Cursor parent) {
		List<HRSHotelRoomDescription> roomDescriptions = new ArrayList<HRSHotelRoomDescription>();
		HRSHotelRoomDescription entry;
		Cursor c = null;
		try {
			c = QueryBuilder.newBuilder()
              .select("*")
              .raw("fk_reservationroomdetailmodel_id").equalTo(getStringColumn(parent, "_id")).build()
              .query(context.getContentResolver(), MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODEL_DESCRIPTIONS_URI);
			if (c != null && c.moveToFirst()) {
				c.moveToPrevious();
				while (c.moveToNext()) {
					entry = new HRSHotelRoomDescription();
					// Despite the local name, this holds the description type; a type object is
					// set only when that value is non-null.
					String description = getStringColumn(c, "type");
					if (description != null) {
						HRSHotelRoomDescriptionType type = new HRSHotelRoomDescriptionType();
						type.setValue(description);
						entry.setRoomDescriptionType(type);
					}
					entry.setRoomDescription(getStringColumn(c, "room_description"));
					entry.setRoomDescriptionDetailsLong(getStringColumn(c, "room_description_details_long"));
					entry.setRoomDescriptionDetailsShort(getStringColumn(c, "room_description_details_short"));
					roomDescriptions.add(entry);
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return roomDescriptions;
	}
	
	/**
	 * Reads the orderer's name, email and phone from the reservation row as stored text.
	 */
	public static ReservationInformation.OrdererModel readOrderer(Cursor cursor) {
		ReservationInformation.OrdererModel m = new ReservationInformation.OrdererModel();
		m.setFirstName(getStringColumn(cursor, "orderer_first_name"));
		m.setLastName(getStringColumn(cursor, "orderer_last_name"));
		m.setEmail(getStringColumn(cursor, "orderer_email"));
		m.setTelephone(getStringColumn(cursor, "orderer_phone"));
		return m;
	}

	/**
	 * Gross totals come from the unsuffixed columns and net totals from the _net columns; customer
	 * and hotel currencies are stored separately.
	 */
	public static ReservationInformation.PricingModel readPricing(Cursor cursor) {
		ReservationInformation.PricingModel m = new ReservationInformation.PricingModel();
		m.setCurrencyCustomer(getStringColumn(cursor, "total_price_customer_currency"));
		m.setCurrencyHotel(getStringColumn(cursor, "total_price_hotel_currency"));
		m.setTotalPriceCustomerGross(getDoubleColumn(cursor, "total_price_customer"));
		m.setTotalPriceHotelGross(getDoubleColumn(cursor, "total_price_hotel"));
		m.setTotalPriceCustomerNet(getDoubleColumn(cursor, "total_price_customer_net"));
		m.setTotalPriceHotelNet(getDoubleColumn(cursor, "total_price_hotel_net"));
		return m;
	}

	/**
	 * A rebate object is always created from the room row's type and percent columns, whatever
	 * their values.
	 */
	public static Rebate readRebate(Cursor cursor) {
		Rebate m = new Rebate(
				getStringColumn(cursor, "rebate_type"),
				getDoubleColumn(cursor, "rebate_percent"));
		return m;
	}
	
	/**
	 * Combines flat readers over the same reservation row with two child queries, customer
	 * notifications and room details. The order of the calls does not matter for the cursor,
	 * because the child readers only read _id and open their own cursors.
	 */
	public static ReservationInformation readReservationInformation(Context context, Cursor cursor) {
		ReservationInformation m = new ReservationInformation();
		m.setWishes(getStringColumn(cursor, "WISHES"));
		m.setHotelKey(getStringColumn(cursor, "hotel_key"));
		m.setReservationKey(getStringColumn(cursor, "reservation_key"));
		m.setGuaranteedReservationOnly(getBooleanColumn(cursor, "guaranteed_reservation_only"));
	    m.setDates(readDates(cursor));
	    m.setDetailModel(readDetails(cursor));
		m.setBillingAddress(readBillingAddress(cursor));
		m.setCreditCard(readCreditCard(cursor, context));
		m.setOrderer(readOrderer(cursor));
		m.setPricing(readPricing(cursor));
        m.setCustomerNotification(readCustomerNotifications(context, cursor));
		m.setCustomerKey(getStringColumn(cursor, "customer_key"));
		m.setPaymentMode(getStringColumn(cursor, "payment_mode"));
		m.setReservationMode(getStringColumn(cursor, "reservation_mode"));
	    m.setRoomReservations(readRoomDetails(context, cursor));
		m.setBonusCard(readBonusCard(cursor));
		m.setBonusCardEnabled(getBooleanColumn(cursor, "bonus_card_feature_enabled"));
		return m;
	}

	/**
	 * Arrival and departure are kept as raw text here, unlike readDates, which parses them. The
	 * hotel key list always holds exactly one element, and that element may be null.
	 */
	public static ReservationModel readReservationModel(Cursor cursor) {
		ReservationModel m = new ReservationModel();
		m.setReservationProcessKey(getStringColumn(cursor, "process_key"));
		m.setReservationProcessPassword(getStringColumn(cursor, "process_password"));
		m.setFrom(getStringColumn(cursor, "arrival_date"));
		m.setTo(getStringColumn(cursor, "departure_date"));
		m.setStatus(getStringColumn(cursor, "reservation_status"));
		ArrayList<String> hotelKeys = new ArrayList<String>();
		String hotelKey = getStringColumn(cursor, "hotel_key");
		hotelKeys.add(hotelKey);
		m.setHotelKeys(hotelKeys);
		return m;
	}

	/**
	 * For each room row this runs three more child queries (rates, persons, descriptions) plus one
	 * rebate query per rate. For example, two rooms with three rates each cost 1 + 2×3 + 6 = 13
	 * queries in this method.
	 */
	public static java.util.ArrayList<RoomDetailModel> readRoomDetails(Context context, Cursor parent) {
		ArrayList<RoomDetailModel> roomDetails = new ArrayList<RoomDetailModel>();
		RoomDetailModel entry;
		Cursor c = null;
		try {
		   c =  QueryBuilder.newBuilder()
		       .select("*")
		       .raw("fk_reservation_id").equalTo(getStringColumn(parent, "_id")).build()
		       .query(context.getContentResolver(), MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODELS_URI);
			if (c != null && c.moveToFirst()) {
				c.moveToPrevious();
				while (c.moveToNext()) {
					entry = new RoomDetailModel();
	                entry.setType(getStringColumn(c, "type"));
	                entry.setDifferentType(getStringColumn(c, "different_type"));
	                entry.setAverageBreakfastPriceCustomer(readPrice(c, "avg_breakfast_price_customer_net", "avg_breakfast_price_customer", "avg_breakfast_price_customer_currency"));
	                entry.setAverageBreakfastPriceHotel(readPrice(c, "avg_breakfast_price_hotel_net", "avg_breakfast_price_hotel", "avg_breakfast_price_hotel_currency"));
	                entry.setAverageRoomPriceCustomer(readPrice(c, "avg_room_price_customer_net", "avg_room_price_customer", "avg_room_price_customer_currency"));
	                // The totals map total_price_* to the net slot and total_price_inclusive_* to
	                // the gross slot; the other prices here use a _net suffix for net.
	                entry.setTotalPriceCustomer(readPrice(c, "total_price_customer", "total_price_inclusive_customer", "total_price_customer_currency"));
	                entry.setTotalPriceHotel(readPrice(c, "total_price_hotel", "total_price_inclusive_hotel", "total_price_hotel_currency"));
	                entry.setBreakfastType(getStringColumn(c, "breakfast_type"));
	                entry.setAveragePrepaymentPercent(getDoubleColumn(c, "avg_prepayment_percent"));
	                entry.setCancelable(getBooleanColumn(c, "cancellable"));
	                entry.setCancellationDeadline(getStringColumn(c, "cancellation_deadline"));
	                entry.setCorporateClubRate(getBooleanColumn(c, "corporate_club_rate"));
	                entry.setCustomerContract(getBooleanColumn(c, "customer_contract"));
	                entry.setExclusiveRate(getBooleanColumn(c, "exclusive_rate"));
	                entry.setHotDeal(getBooleanColumn(c, "hot_deal"));
	                entry.setFlexible(getBooleanColumn(c, "flexible"));
	                entry.setCrsType(getStringColumn(c, "crs_type"));
	                entry.setPayNow(getBooleanColumn(c, "pay_now"));
	                entry.setHrsDeal(getBooleanColumn(c, "hrs_deal"));
	                entry.setNegotiatedRate(getBooleanColumn(c, "negotiated_rate"));
	                entry.setPrepayRate(getBooleanColumn(c, "prepay_rate"));
	                entry.setOfferKey(getStringColumn(c, "offerkey"));
					// The flat readers run first on this room row, then the child readers, which
					// only take the row's _id and do not move c.
					entry.setServiceInformation(readServiceInformation(c));
	                entry.setIncludedRebate(readRebate(c));
					entry.setRates(readRates(context, c));
					entry.setGuests(readPersons(context, c));
					entry.setRoomDescriptions(readRoomDescriptions(context, c));
					roomDetails.add(entry);
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return roomDetails;
	}

	/**
	 * The bpp_extra_service column holds comma-separated text that is split into individual
	 * service entries.
	 */
	public static HRSServiceInformation readServiceInformation(Cursor cursor) {
		HRSServiceInformation m = new HRSServiceInformation();
		m.setFurtherServicesList(BPPServiceInformationList.Companion.parseCommaSeparatedServices(getStringColumn(cursor, "bpp_extra_service")));
		return m;
	}

	/**
	 * Runs the lookup with the loader's context and the key and password fixed at construction; a
	 * null result means no full reservation was found.
	 */
	@Override
	public ReservationItem loadInBackground() {
		return findReservation(getContext(), processKey, processPassword);
	}

	@Override
    public void onStartLoading() {
    	// Forces a load only if a content change was flagged; takeContentChanged also clears that
    	// flag.
    	if (takeContentChanged())
    		forceLoad();
    }
    
    @Override
    public void onStopLoading() {
    	// Stopping cancels any load that is in progress.
    	cancelLoad();
    }
}
