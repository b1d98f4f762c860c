/*
 * Chooses one offer per room of a hotel detail availability offer, then derives totals, tax,
 * breakfast hints, prepayment ratio, cancellation state and tracking products from those choices.
 * The constructor extracts the room criteria, reads the rate filter preference, stores the hotel
 * offer and only then builds the room-id-to-offer-key map, either from caller selections or by
 * picking the cheapest offer per room. Most queries turn a room id into its chosen key through
 * offerKeys and resolve that key with findOfferByKey, which scans the stored hotel offer.
 * RateManagerCache keeps the last manager and reuses it while the hotel key, the room offer keys
 * and the explicit selections stay the same.
 */
package com.garnolor.android.common.domainutil;

import android.content.Context;
import android.util.SparseArray;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.model.myhrs.Rebate;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

import com.garnolor.android.common.tracking.gtm.GTMProduct;
import java.util.ArrayList;
import java.util.List;

import unnamed.AmountComparator;
import unnamed.AppPreferences;
import unnamed.DateUtils2;
import unnamed.ListMatcher;
import unnamed.PriceDisplay;
import unnamed.PriceFormatter;
import unnamed.RoomRateSelection;
import unnamed.StringUtils3;

public final class HotelDetailRateManager {

	/**
	 * Source of every room and offer lookup; it must be assigned before buildOfferKeys runs,
	 * because picking offers reads it through getOfferDetailsForRoom.
	 */
	public HRSHotelDetailAvailHotelOffer hotelOffer;
	/**
	 * Maps a room id to the offer key chosen for that room; all later queries resolve offers
	 * through it.
	 */
	public SparseArray<String> offerKeys;
	public List<HRSHotelAvailRoomCriterion> roomCriteria;
	/**
	 * Overwritten by each findOffer call that ends with both a customer and a hotel total price,
	 * so it reflects the last such call only.
	 */
	public boolean hasCurrencyMismatch = false;
	/**
	 * Read once from AppPreferences at construction; later preference changes do not affect this
	 * instance.
	 */
	public boolean useRateFilter;

	public List<HRSHotelAvailRoomCriterion> getRoomCriteria() {
		return roomCriteria;
	}

	/**
	 * Yields one entry per room with an id, in room order; an entry is null when the stored key is
	 * absent or matches no offer, since findOfferByKey then returns null.
	 */
	public ArrayList<HRSHotelOfferDetail> getOfferDetails() {
		ArrayList<HRSHotelOfferDetail> offerDetails = new ArrayList<HRSHotelOfferDetail>();
		for (HRSHotelAvailRoomCriterion room : getRoomCriteria()) {
			Integer roomID = room.getId();
			if (roomID != null) {
				offerDetails.add(findOfferByKey(offerKeys.get(roomID)));
			}
		}

		return offerDetails;
	}

	/**
	 * Set to true only when the offer keys came from caller selections; the cache uses it to
	 * decide whether those keys take part in its reuse check.
	 */
	public boolean usesExplicitOffers;

	/**
	 * Gets the best offer of each kind from findOffer and returns the one with the lower or equal
	 * average customer gross, so a tie favours the first call's offer. When only one kind exists
	 * that one is returned, and null when the room has none.
	 */
	public final HRSHotelOfferDetail pickBestOffer(int roomID) {
		HRSHotelOfferDetail balancedOffer = findOffer(roomID, true);
		HRSHotelOfferDetail restrictedOffer = findOffer(roomID, false);

		if (balancedOffer != null && restrictedOffer != null) {
			HRSPrice balancedPrice = balancedOffer.getAverageRoomPriceCustomer();
			HRSPrice restrictedPrice = restrictedOffer.getAverageRoomPriceCustomer();

			if (AmountComparator.isLessOrEqual(balancedPrice != null ? balancedPrice.getGrossAmount() : null,
			                       restrictedPrice != null ? restrictedPrice.getGrossAmount() : null)) {
				return balancedOffer;
			} else {
				return restrictedOffer;
			}
		} else if (balancedOffer == null){
			return restrictedOffer;
		} else {
			return balancedOffer;
		}
	}

	/**
	 * Among the offers whose restricted-rate flag equals the given value, keeps the first and lets
	 * later ones replace it as noted below. Example: matching offers with customer gross 120, 100,
	 * 100 end with the first 100-priced offer, because an equal price does not replace it.
	 */
	public final HRSHotelOfferDetail findOffer(int roomID, boolean balanced) {
		List<HRSHotelOfferDetail> offers = getOfferDetailsForRoom(roomID);
		if (offers == null || offers.size() <= 0) {
			return null;
		}

		HRSHotelOfferDetail bestOfferForRoom = null;
		for (HRSHotelOfferDetail offer : offers) {
			// A null restricted-rate flag counts as true, so such offers are only found when true
			// is passed.
			if (StringUtils3.orDefault(offer.getRestrictedRate(), true) == balanced) {
				// take the first matching offer
				if (bestOfferForRoom == null) {
					bestOfferForRoom = offer;
				} else {
					HRSPrice newOfferPrice = offer.getTotalPriceCustomer();
					HRSPrice newOfferPriceHotel = offer.getTotalPriceHotel();
					Double newGross = newOfferPrice != null ? newOfferPrice.getGrossAmount() : null;
					Double newGrossHotel = newOfferPriceHotel != null ? newOfferPriceHotel.getGrossAmount() : null;
					HRSPrice bestOfferPrice = bestOfferForRoom.getTotalPriceCustomer();
					Double bestGross = bestOfferPrice != null ? bestOfferPrice.getGrossAmount() : null;

					// A later offer replaces the current one when its customer gross is below the
					// current best's customer gross, null amounts treated as 0.
					if (StringUtils3.orDefault(newGross, 0.0d) < StringUtils3.orDefault(bestGross, 0.0d)) {
						bestOfferForRoom = offer;
					} else if (useRateFilter && !isEconomyRoom(offer)) {
						if (isEconomyRoom(bestOfferForRoom)) {
							bestOfferForRoom = offer;
						}
					}
				}
			}
		}
		// The mismatch flag is recomputed from the final pick only; if either total price is
		// missing it keeps its earlier value.
		if (bestOfferForRoom != null) {
			HRSPrice totalCustomerPrice = bestOfferForRoom.getTotalPriceCustomer();
			HRSPrice totalHotelPrice = bestOfferForRoom.getTotalPriceHotel();
			if (totalCustomerPrice != null && totalHotelPrice != null) {
				hasCurrencyMismatch = !StringUtils3.equalsNullable(totalCustomerPrice.getIsoCurrency(), totalHotelPrice.getIsoCurrency());
			}
		}
		return bestOfferForRoom;
	}


	public SparseArray<String> getOfferKeys() {
		return offerKeys;
	}

	/**
	 * A non-null selection list is used as given, even when empty, and the rooms are then ignored;
	 * a later selection for the same room id overwrites an earlier one. Without selections each
	 * room with an id gets pickBestOffer's key, and a room with no matching offer makes that call
	 * return null so the key lookup throws, which the constructor wraps in
	 * InitializationException.
	 */
	public final SparseArray<String> buildOfferKeys(List<HRSHotelAvailRoomCriterion> rooms, List<RoomRateSelection> roomSelections) {
		SparseArray<String> offerKeys = new SparseArray<String>();
		if (roomSelections != null) {
			usesExplicitOffers = true;
			for (RoomRateSelection selection : roomSelections) {
				offerKeys.put(selection.getRoomId(), selection.getOfferKey());
			}
		} else {
			for (HRSHotelAvailRoomCriterion room : rooms) {
				Integer roomID = room.getId();
				if (roomID != null) {
					offerKeys.put(roomID, pickBestOffer(roomID).getOfferKey());
				}
			}
		}

		return offerKeys;
	}

	/**
	 * Holds the last manager handed out so repeated requests for the same offer and selections
	 * return the same instance.
	 */
	public static class RateManagerCache {
		public HotelDetailRateManager manager;

		public RateManagerCache() {
		}

		/**
		 * Retrieves a rate manager. If the parameters are the same as of the
		 * last manager returned it reuses the existing instance else creates
		 * a new one.
		 */
		public HotelDetailRateManager getOrCreateManager(HRSHotelDetailAvailHotelOffer hotelOffer,
		                                                 List<RoomRateSelection> roomRateSelections) throws InitializationException {

			// A new manager is built when none exists, the hotel offer differs, or the selections
			// differ from the stored explicit keys; a manager that picked its own offers is
			// compared as if it had no keys. If the constructor throws, the previously cached
			// manager stays in place.
			if (manager == null
			    || !isSameOffer(manager.hotelOffer, hotelOffer)
			    || !offerKeysMatch(manager.usesExplicitOffers ? manager.offerKeys : null, roomRateSelections)) {

				manager = new HotelDetailRateManager(hotelOffer, roomRateSelections);
			}
			return manager;
		}

		public static boolean offerKeysMatch(SparseArray<String> offerKeys, List<RoomRateSelection> roomRateSelections) {

			// The handling of null arguments is left to ListMatcher.nullSafeMatch, with
			// matchOfferKeys supplying the element comparison.
			return ListMatcher.nullSafeMatch(offerKeys, roomRateSelections, RateManagerCache::matchOfferKeys);

		}

		public static boolean isSameOffer(HRSHotelDetailAvailHotelOffer offer1, HRSHotelDetailAvailHotelOffer offer2) {

			// Both offers must be present, have equal hotel keys and pass hasSameRoomOffers.
			return offer1 != null && offer2 != null && StringUtils3.equalsNullable(offer1.getHotelKey(), offer2.getHotelKey()) && hasSameRoomOffers(offer1, offer2);
		}

		/**
		 * Compares room offers index by index on offer keys only. Rooms whose offer lists are
		 * empty or differ in size are skipped; every comparable room must match, and false
		 * results if none is comparable.
		 */
		public static boolean hasSameRoomOffers(HRSHotelDetailAvailHotelOffer offer1, HRSHotelDetailAvailHotelOffer offer2) {

			if (offer1 == null || offer2 == null)
				return false;

			// Only the offer keys of the room offers are compared, pricing is ignored.

			List<HRSHotelRoomOfferDetail> roomOffers1 = offer1.getRoomOfferDetails();
			List<HRSHotelRoomOfferDetail> roomOffers2 = offer2.getRoomOfferDetails();
			// Becomes true once at least one room pair has been compared key by key.
			boolean comparable = false;


			// Differing or empty room lists end the check at once, before any room is skipped.
			if (roomOffers1.isEmpty() || roomOffers2.isEmpty() || roomOffers1.size() != roomOffers2.size()) {
				return false;
			} else {
				for (int i = 0; i < roomOffers1.size(); ++i) {
					HRSHotelRoomOfferDetail roomOffer1 = roomOffers1.get(i);
					HRSHotelRoomOfferDetail roomOffer2 = roomOffers2.get(i);
					if (roomOffer2.getOfferDetails().isEmpty()
					    || roomOffer1.getOfferDetails().isEmpty()
					    || roomOffer2.getOfferDetails().size() != roomOffer1.getOfferDetails().size()) {
						continue;
					} else {
						for (int j = 0; j < roomOffer1.getOfferDetails().size(); ++j) {

							if (!StringUtils3.equalsNullable(roomOffer1.getOfferDetails().get(j).getOfferKey(),
											 roomOffer2.getOfferDetails().get(j).getOfferKey())) {
								return false;
							}
						}
						// Example: with two rooms where the first pair differs in offer count and
						// the second pair has equal keys, the first is skipped and the second
						// makes the result true.
						comparable = true;
					}
				}
			}
			return comparable;
		}

		/**
		 * Requires the same number of entries, then that each selection's key equals the key
		 * stored for its room id; the stored map is only looked up, never iterated.
		 */
		public static Boolean matchOfferKeys(SparseArray<String> offerKeys, List<RoomRateSelection> roomRateSelections) {
			if (offerKeys.size() != roomRateSelections.size()) {
				return Boolean.FALSE;
			}

			for (RoomRateSelection selection : roomRateSelections) {
				if (!selection.getOfferKey().equals(offerKeys.get(selection.getRoomId()))) {
					return Boolean.FALSE;
				}
			}

			return Boolean.TRUE;
		}
	}

	/**
	 * Any failure, including the null offer check and a room without offers while picking, is
	 * rethrown as InitializationException, so callers see a single checked exception type.
	 */
	public HotelDetailRateManager(HRSHotelDetailAvailHotelOffer hotelOffer, List<RoomRateSelection> roomRateSelections) throws InitializationException {
		try {
			java.util.Objects.requireNonNull(hotelOffer, "HotelOffer is not available");

			// Criteria come from the parameter, not the field, since the field is assigned only
			// afterwards.
			roomCriteria = extractRoomCriteria(hotelOffer);
			useRateFilter = AppPreferences.getInstance().isRateFilterEnabled();

			this.hotelOffer = hotelOffer;
			// Runs last because picking offers reads hotelOffer, roomCriteria and useRateFilter,
			// all set above.
			offerKeys = buildOfferKeys(roomCriteria, roomRateSelections);
		} catch (Exception e) {
			throw new InitializationException(e);
		}
	}

	/**
	 * Returns one criterion per room offer detail, in the same order, copying whatever getRoom
	 * returns.
	 */
	public final List<HRSHotelAvailRoomCriterion> extractRoomCriteria(HRSHotelDetailAvailHotelOffer hotelDetailAvailOffers) {
		List<HRSHotelAvailRoomCriterion> roomCriteria = new ArrayList<HRSHotelAvailRoomCriterion>();
		for (HRSHotelRoomOfferDetail roomOffer : hotelDetailAvailOffers.getRoomOfferDetails()) {
			roomCriteria.add(roomOffer.getRoom());
		}
		return roomCriteria;
	}

	/** Wraps any exception raised while setting up the rate manager. */
	public static class InitializationException extends Exception {

		private static final long serialVersionUID = 1L;

		public InitializationException(Throwable e) {
			super(e);
		}

	}

	/**
	 * Determines the booking category of the given offer.
	 *
	 * @param offerDetail the offer detail the user currently has selected
	 * @return the booking category, or 13 when no offer is given
	 */
	public int buildRateInfo(HRSHotelOfferDetail offerDetail, RateDisplayHelper rateDisplayHelper) {
		if (offerDetail == null) {
			return 13;
		}

		// Each offer flag is copied into the RateInfo field on its line; this pairing is fixed
		// here, and the booking category is computed only from these fields.
		RateDisplayHelper.RateInfo rateInfo = new RateDisplayHelper.RateInfo();

		rateInfo.rebate = new Rebate(offerDetail.getIncludedRebateType(), offerDetail.getIncludedRebatePercent());
		rateInfo.breakfastIncluded = offerDetail.getNegotiatedRate();
		rateInfo.voucherRequired = offerDetail.getHotDeal();
		rateInfo.guaranteed = offerDetail.getExclusiveRate();
		rateInfo.pointsRate = offerDetail.getCorporateClubRate();
		rateInfo.prepaid = offerDetail.getHrsDeal();
		rateInfo.breakfastOnly = offerDetail.getCustomerContract();
		rateInfo.memberRate = RateDisplayHelper.hasBusinessPackagePrime(offerDetail.getRates());
		rateInfo.cancellable = offerDetail.getPayNow();

		return rateDisplayHelper.bookingCategory(rateInfo);
	}

	public HRSHotelDetailAvailHotelOffer getHotelOffer() {
		return hotelOffer;
	}

	/**
	 * Walks the rooms in criteria order and returns the first offer whose key equals the given
	 * one, or null when no room has it.
	 */
	public HRSHotelOfferDetail findOfferByKey(String offerKey) {
		for (HRSHotelAvailRoomCriterion room : getRoomCriteria()) {
			Integer id = room.getId();
			if (id != null) {
				List<HRSHotelOfferDetail> offerDetailsForRoom = getOfferDetailsForRoom(id);
				if (offerDetailsForRoom != null && !offerDetailsForRoom.isEmpty()) {
					for (HRSHotelOfferDetail offerDetail : offerDetailsForRoom) {
						if (StringUtils3.equalsNullable(offerDetail.getOfferKey(), offerKey)) {
							return offerDetail;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Builds the booking conditions of the given offer.
	 *
	 * @param offerDetail the offer the user currently has selected
	 * @return a list containing the conditions as text, or null when no offer is given
	 */
	public List<CharSequence> buildConditions(HRSHotelOfferDetail offerDetail, Context context, RateDisplayHelper rateDisplayHelper) {

		if (offerDetail == null) {
			return null;
		}

		// Only these six offer fields and the context reach the helper; the rest of the offer
		// plays no part in the conditions.
		return rateDisplayHelper.bookingConditions(
				offerDetail.getHotDeal(),
				offerDetail.getPrepayRate(),
				offerDetail.getGuaranteedReservationOnly(),
				offerDetail.getCancelable(),
				offerDetail.getCancellationDeadline(),
				offerDetail.getCreditCardSecurityCodeRequired(),
				context
		);
	}

	/**
	 * Returns the offer list of the first room detail whose room id equals the given id, or null
	 * when none matches.
	 */
	public final List<HRSHotelOfferDetail> getOfferDetailsForRoom(int roomID) {
		for (HRSHotelRoomOfferDetail roomDetail : hotelOffer.getRoomOfferDetails()) {
			HRSHotelAvailRoomCriterion room = roomDetail.getRoom();
			if (room != null &&
			        StringUtils3.equalsNullable(room.getId(), roomID)) {
				return roomDetail.getOfferDetails();
			}
		}
		return null;
	}

	/**
	 * Compares the unboxed id numerically; criteria without an id are skipped.
	 */
	public HRSHotelAvailRoomCriterion findCriterionById(int roomID) {
		for (HRSHotelAvailRoomCriterion roomCriterion : getRoomCriteria()) {
			Integer id = roomCriterion.getId();
			if (id != null && id == roomID) {
				return roomCriterion;
			}
		}

		return null;
	}

	/**
	 * Skips offers without a breakfast type and returns "variant" as soon as two types differ.
	 * Examples: types A, none, A give A; A, none, B give "variant"; no types at all give null.
	 * Each room with an id must resolve to an offer, since its breakfast type is read without a
	 * null check.
	 */
	public final String getCommonBreakfastType() {
		String breakfastType = null;
		for (HRSHotelAvailRoomCriterion room : getRoomCriteria()) {
			Integer roomID = room.getId();
			if (roomID != null) {
				HRSHotelOfferDetail offerDetail = findOfferByKey(offerKeys.get(roomID));
				if (offerDetail.getBreakfastType() == null) {
					continue;
				}
				if (breakfastType == null) {
					breakfastType = offerDetail.getBreakfastType();
				} else if (!breakfastType.equals(offerDetail.getBreakfastType())) {
					return "variant";
				}
			}
		}
		return breakfastType;
	}

	/**
	 * For an exclusive breakfast type, averages room-plus-breakfast prices over the rooms and
	 * returns them as a "(+price)" hint, preceded by the exclusive label and a newline unless
	 * compactFormat is set. Otherwise, or when any room yields no combined price, it returns the
	 * breakfast label, or null when breakfast is already included.
	 */
	public String describeBreakfast(Context context,
	                                boolean gross,
	                                boolean breakfastIncluded,
	                                boolean hotelBreakfastVariant,
	                                boolean compactFormat,
	                                PriceDisplay priceDisplay,
	                                boolean ignoreLocalDisplayHotelPrice,
	                                RateDisplayHelper rateDisplayHelper,
	                                PriceFormatter priceFormatter,
	                                boolean convert) {
		String breakfastType = getCommonBreakfastType();
		List<HRSHotelAvailRoomCriterion> roomCriteria = getRoomCriteria();

		if (rateDisplayHelper.isExclusive(breakfastType) && roomCriteria.size() >= 1) {
			Price averageRoomPriceWithBreakfast = null;
			double priceTotal = 0.0;

			HRSHotelDetailAvailHotelOffer hotelOffer = getHotelOffer();
			HRSHotel hotelDetail = hotelOffer != null ? hotelOffer.getHotelDetail() : null;
			String hotelISO = hotelDetail != null ? hotelDetail.getIso3Country() : null;

			for (HRSHotelAvailRoomCriterion room : roomCriteria) {
				Integer roomID = room.getId();
				if (roomID != null) {
					HRSHotelOfferDetail offerDetail = findOfferByKey(offerKeys.get(roomID));
					HRSPrice averageBreakfastPrice = rateDisplayHelper.breakfastPrice(
							breakfastType,
							offerDetail.getAverageBreakfastPriceCustomer(),
							offerDetail.getAverageBreakfastPriceHotel(),
							gross);

					averageRoomPriceWithBreakfast = priceDisplay.roomPriceWithBreakfast(offerDetail.getAverageRoomPriceCustomer(),
					                                                                  averageBreakfastPrice,
					                                                                  hotelISO,
					                                                                  ignoreLocalDisplayHotelPrice,
					                                                                  convert);

					if (averageRoomPriceWithBreakfast == null) {
						return !breakfastIncluded ? DateUtils2.getBreakfastLabel(context, breakfastType) : null;
					} else {
						priceTotal += priceDisplay.displayAmount(averageRoomPriceWithBreakfast, hotelISO, ignoreLocalDisplayHotelPrice, convert);
					}
				}
			}

			// Divides by all room criteria, including those without an id. Example: combined
			// display amounts of 110 and 130 for two rooms give 120.
			priceTotal = priceTotal / roomCriteria.size();

			// The currency comes from the last room's combined price, so rooms in other currencies
			// are averaged as if they shared it.
			String formattedPrice = priceFormatter.format(priceTotal,
			                                         averageRoomPriceWithBreakfast.getCurrency(),
			                                         hotelBreakfastVariant);

			StringBuilder hint = new StringBuilder();
			if (!compactFormat) {
				hint.append(context.getString(R.string.Hotel_Detail_Offer_Breakfast_exclusive))
				    .append("\n");
			}
			hint.append("(+").append(formattedPrice).append(")");

			return hint.toString();

		} else {
			return !breakfastIncluded ? DateUtils2.getBreakfastLabel(context, breakfastType) : null;
		}
	}

	/**
	 * Adds percent/100 of the hotel gross for each prepay offer with a positive percentage and
	 * divides by the hotel gross of all given offers. Example: hotel gross 200 and 300 with 50
	 * percent prepayment on the first only gives 100 / 500 = 0.2. Any prepay offer with a
	 * percentage of exactly 0 returns -1 at once, even after others have contributed; offers that
	 * are not prepay rates are skipped.
	 */
	public double calculatePrepaymentRatio(ArrayList<HRSHotelOfferDetail> offerDetails) {
		double prepaidAmount = 0.0;
		for (HRSHotelOfferDetail offerDetail : offerDetails) {
			Double totalPrepaymentPercentage = offerDetail.getAveragePrepaymentPercent();
			if (totalPrepaymentPercentage != null
			        && totalPrepaymentPercentage > 0.0
			        && (StringUtils3.orDefault(offerDetail.getPrepayRate(), false))) {
				HRSPrice totalPriceHotel = offerDetail.getTotalPriceHotel();
				if (totalPriceHotel != null) {
					prepaidAmount += (totalPrepaymentPercentage / 100) * StringUtils3.orDefault(totalPriceHotel.getGrossAmount(), 0.0);
				}
			} else if (totalPrepaymentPercentage != null
			        && totalPrepaymentPercentage == 0.0
			        && (StringUtils3.orDefault(offerDetail.getPrepayRate(), false))) {
				return -1.0;
			}
		}
		if (prepaidAmount > 0.0) {
			Double priceTotal = sumHotelPrices(offerDetails).getGrossAmount();
			// A missing or zero total yields 0 rather than dividing.
			return priceTotal != null && priceTotal != 0.0 ? prepaidAmount / priceTotal : 0.0;
		} else {
			return 0.0;
		}
	}

	/**
	 * Starts both amounts at 0, takes the currency of the first offer that has a total price, and
	 * adds net and gross of every chosen customer total; later currencies are not checked against
	 * it. Rooms whose key resolves to no offer are skipped.
	 */
	public HRSPrice sumCustomerPrice() {
		HRSPrice price = new HRSPrice();
		price.setNetAmount(0.0);
		price.setGrossAmount(0.0);
		for (HRSHotelAvailRoomCriterion room : getRoomCriteria()) {
			Integer roomID = room.getId();
			if (roomID != null) {
				HRSHotelOfferDetail offerDetail = findOfferByKey(offerKeys.get(roomID));
				if (offerDetail != null) {
					HRSPrice totalPrice = offerDetail.getTotalPriceCustomer();
					if (totalPrice != null) {
						if (price.getIsoCurrency() == null) {
							price.setIsoCurrency(totalPrice.getIsoCurrency());
						}
						price.setNetAmount(StringUtils3.orDefault(price.getNetAmount(), 0.0) + StringUtils3.orDefault(totalPrice.getNetAmount(), 0.0));
						price.setGrossAmount(StringUtils3.orDefault(price.getGrossAmount(), 0.0) + StringUtils3.orDefault(totalPrice.getGrossAmount(), 0.0));
					}
				}
			}
		}

		return price;
	}

	/** Tax in the customer's price: gross minus net of the summed customer prices. */
	public double getCustomerTax() {
		HRSPrice price = sumCustomerPrice();
		return StringUtils3.orDefault(price.getGrossAmount(), 0.0) - StringUtils3.orDefault(price.getNetAmount(), 0.0);
	}

	/** The chosen offer of the room with the given id, or null. */
	public HRSHotelOfferDetail getOfferDetailById(Integer roomID) {
		return roomID != null ? findOfferByKey(offerKeys.get(roomID)) : null;
	}

	/** One tracking product per chosen offer: hotel name, offer key, room type and customer price. */
	public ArrayList<GTMProduct> getTrackingProducts() {
		ArrayList<GTMProduct> products = new ArrayList<>();
		for (HRSHotelAvailRoomCriterion room : getRoomCriteria()) {
			HRSHotelOfferDetail offer = getOfferDetailById(room.getId());
			if (offer != null) {
				GTMProduct product = new GTMProduct();
				// The title is null when the hotel offer has no hotel detail.
				product.title = hotelOffer.getHotelDetail() != null ? hotelOffer.getHotelDetail().getHotelName() : null;
				product.productId = offer.getOfferKey();
				product.category = room.getRoomType();
				HRSPrice price = offer.getTotalPriceCustomer();
				// Missing prices or gross amounts are tracked as 0.
				product.unitPrice = price != null ? StringUtils3.orDefault(price.getGrossAmount(), 0.0) : 0.0;
				products.add(product);
			}
		}
		return products;
	}

	/** The tracking products of the chosen offers that are HRS deals. */
	public ArrayList<GTMProduct> getDealTrackingProducts() {
		ArrayList<GTMProduct> products = new ArrayList<>();
		for (GTMProduct product : getTrackingProducts()) {
			// Looks the offer up again through the product id, which holds its offer key; if two
			// rooms share a key, the first room's offer decides.
			HRSHotelOfferDetail offer = findOfferByKey(product.productId);
			if (offer != null && StringUtils3.orDefault(offer.getHrsDeal(), false)) {
				products.add(product);
			}
		}
		return products;
	}

	/**
	 * Sums the hotel-side prices of the chosen offers in room order.
	 */
	public HRSPrice getTotalHotelPrice() {
		return sumHotelPrices(getOfferDetails());
	}

	/**
	 * Works like sumCustomerPrice but over the hotel total of each given offer;
	 * calculatePrepaymentRatio uses it for its denominator.
	 */
	public HRSPrice sumHotelPrices(ArrayList<HRSHotelOfferDetail> offerDetails) {
		HRSPrice price = new HRSPrice();
		price.setNetAmount(0.0);
		price.setGrossAmount(0.0);
		for (HRSHotelOfferDetail offerDetail : offerDetails) {
			HRSPrice totalPrice = offerDetail.getTotalPriceHotel();
			if (totalPrice != null) {
				if (price.getIsoCurrency() == null) {
					price.setIsoCurrency(totalPrice.getIsoCurrency());
				}
				price.setNetAmount(StringUtils3.orDefault(price.getNetAmount(), 0.0) + StringUtils3.orDefault(totalPrice.getNetAmount(), 0.0));
				price.setGrossAmount(StringUtils3.orDefault(price.getGrossAmount(), 0.0) + StringUtils3.orDefault(totalPrice.getGrossAmount(), 0.0));
			}
		}

		return price;
	}

	/**
	 * True once any chosen offer has its flex flag set; a null flag counts as false, and each room
	 * with an id must resolve to an offer.
	 */
	public boolean hasFlexOffer() {
		for (HRSHotelAvailRoomCriterion room : getRoomCriteria()) {
			Integer roomID = room.getId();
			if (roomID != null) {
				HRSHotelOfferDetail detail = findOfferByKey(offerKeys.get(roomID));
				if (StringUtils3.orDefault(detail.getFlexOffer(), false)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reflects only the last findOffer call; with explicit selections the constructor never calls
	 * it, so the flag stays false until someone does.
	 */
	public boolean hasCurrencyMismatchFlag() {
		return hasCurrencyMismatch;
	}

	/**
	 * Null offers and null economy flags both count as not economy.
	 */
	public final boolean isEconomyRoom(HRSHotelOfferDetail offerDetail) {
		return offerDetail != null && StringUtils3.orDefault(offerDetail.getEconomyRoom(), false);
	}

	/**
	 * Iterates the stored keys rather than the room criteria; keys that resolve to no offer are
	 * skipped, and an empty map yields true. A null cancelable flag counts as not cancelable, and
	 * a guaranteed-reservation-only offer also makes the result false.
	 */
	public boolean allCancelable() {
		SparseArray<String> offerKeys = getOfferKeys();
		for (int i = 0; i < offerKeys.size(); ++i) {
			HRSHotelOfferDetail offerDetail = findOfferByKey(offerKeys.valueAt(i));
			if (offerDetail != null && (!StringUtils3.orDefault(offerDetail.getCancelable(), false) || StringUtils3.orDefault(offerDetail.getGuaranteedReservationOnly(), false))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks every selection without stopping early; a selection for an unknown room or with an
	 * unknown key makes the result false, and an empty list yields true.
	 */
	public boolean containsAllOffers(List<RoomRateSelection> selections) {
		boolean containsAll = true;
		for (RoomRateSelection selection : selections) {
			List<HRSHotelOfferDetail> detailsForRoom = getOfferDetailsForRoom(selection.getRoomId());
			boolean found = false;
			if (detailsForRoom != null) {
				for (HRSHotelOfferDetail offer : detailsForRoom) {
					if (StringUtils3.equalsNullable(offer.getOfferKey(), selection.getOfferKey())) {
						found = true;
						break;
					}
				}
			}
			containsAll &= found;
		}
		return containsAll;
	}


}
