/*
 * Turns one hotel availability offer from the SOAP layer into a SearchResultHotelModel for the
 * result list. toSearchResultModel copies the plain hotel fields and then calls the apply helpers,
 * which all write into the same model. applyRoomOffers is the core: it walks every room offer,
 * picks the cheapest rate of each single or double room, sums gross and net prices and breakfast
 * costs, and hands the sums to applyPrices. The helpers also read back values that earlier calls
 * stored on the model, such as country, breakfast type, price label and the breakfast flag, so the
 * order of calls matters. The injected PriceDisplay supplies display amounts and breakfast prices,
 * and decides whether net prices are shown.
 */
package unnamed;

import com.garnolor.android.common.auditstatus.model.CleanAndSafeStatus;
import com.garnolor.android.common.auditstatus.model.GreenStayStatus;
import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSGeoPosition;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDistance;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDistanceTargetKey;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRating;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

import java.util.List;

/**
 * Maps HRSHotelAvailHotelOffer (SOAP layer) to SearchResultHotelModel (UI layer).
 */
public class SearchResultMapper {

	/**
	 * Shared by every mapping call. It supplies the country-dependent display amount of a price,
	 * the breakfast price of an offer, and the net-or-gross choice used in applyPrices.
	 */
	public final PriceDisplay priceCalculator;

	public SearchResultMapper(PriceDisplay priceCalculator) {
		this.priceCalculator = priceCalculator;
	}

	/**
	 * Returns null for a null offer. Otherwise every field is filled, with missing numbers
	 * replaced by defaults such as -1 for the recommendation index and 0 for category and UTC
	 * offset.
	 */
	public SearchResultHotelModel toSearchResultModel(HRSHotelAvailHotelOffer hotelOffer) {
		SearchResultHotelModel model = new SearchResultHotelModel();
		if (hotelOffer == null) return null;

		// Falls back to an empty hotel so the getters below need no null checks; every field read
		// from it is then null or its default.
		HRSHotel hrsHotel = NullUtils.valueOrDefault(hotelOffer.getHotel(), new HRSHotel());

		// The country must be on the model before applyRoomOffers runs, because
		// applyBreakfastType, resolveBreakfastPrice and applyPrices read it back from the model.
		model.setIso3Country(hrsHotel.getIso3Country());
		model.setRecommendationIndex(NullUtils.valueOrDefault(hrsHotel.getRecommendationIndex(), -1));
		model.setHotelKey(hotelOffer.getHotelKey());
		applyCreditCardOnly(model, hotelOffer);
		model.setHotelName(hrsHotel.getHotelName());
		model.setConichiVenueId(hrsHotel.getConichiVenueId());
		model.setPromoHotel(java.util.Optional.ofNullable(hotelOffer).map(HRSHotelAvailHotelOffer::getHotel).map(HRSHotel::getPromoHotel).orElse(Boolean.FALSE));
		applyDistances(model, hrsHotel.getDistances());

		applyRoomOffers(model, hotelOffer.getRoomOffers(), hrsHotel);

		applyImageUrl(model, hrsHotel);
		applyFacilities(model, hrsHotel);
		applyRatings(model, hrsHotel);
		model.setCategory(NullUtils.valueOrDefault(hrsHotel.getCategory(), 0));

		if (hotelOffer.getCleanAndSafeStatus() == null) {
			model.setCleanAndSafeStatus(new CleanAndSafeStatus());
		} else {
			model.setCleanAndSafeStatus(hotelOffer.getCleanAndSafeStatus());
		}

		if (hotelOffer.getGreenStayStatus() == null) {
			model.setGreenStayStatus(new GreenStayStatus());
		} else {
			model.setGreenStayStatus(hotelOffer.getGreenStayStatus());
		}

		// Without a geo position, latitude and longitude are left untouched. With one, a missing
		// coordinate becomes NaN rather than 0, so it can't be mistaken for the coordinate 0.
		HRSGeoPosition geoPosition = hrsHotel.getGeoPosition();
		if (geoPosition != null) {
			model.setLatitude(NullUtils.valueOrDefault(geoPosition.getLatitude(), Double.NaN).floatValue());
			model.setLongitude(NullUtils.valueOrDefault(geoPosition.getLongitude(), Double.NaN).floatValue());
		}

		model.setCity(hrsHotel.getCity());
		model.setStreet(hrsHotel.getStreet());
		model.setPostalcode(hrsHotel.getPostalCode());
		model.setDistrict(hrsHotel.getDistrict());
		model.setRegion(hrsHotel.getRegion());
		model.setUtcOffset(NullUtils.valueOrDefault(hrsHotel.getUtcOffsetMinutes(), 0));
		model.setLocationId(hrsHotel.getLocationId());
		model.setHotelChain(hrsHotel.getHotelChain());
		model.setHotelChainKey(hrsHotel.getHotelChainKey());

		return model;
	}

	/**
	 * Aggregates all room offers of one hotel into the model: cheapest-rate totals and averages
	 * per room type, the most expensive rate, summed breakfast prices, flex and sold-out flags,
	 * and the currency. It then lets applyPrices derive the combined figures.
	 */
	public final void applyRoomOffers(SearchResultHotelModel hotelModel,
	                             List<HRSHotelRoomOffer> hotelRoomOfferList,
	                             HRSHotel hrsHotel) {
		String customerCurrency = "";
		boolean jsShowNoVacantStatus = false;
		boolean flexRates = false;

		// Running sums per room type. The Net sums use -1 as a sticky marker meaning at least one
		// net price was zero or missing.
		double jsTotalSingleRooms = 0;
		double jsTotalDoubleRooms = 0;
		double jsTotalSingleRoomsNet = 0;
		double jsTotalDoubleRoomsNet = 0;
		double jsMostExpensive = 0;
		double jsMostExpensiveNet = 0;
		double breakfastPriceGross = 0;
		double breakfastPriceNet = 0;
		int countOfDoubleRooms = 0;
		int countOfSingleRooms = 0;
		double avgSingleRoomPrice = 0;
		double avgDoubleRoomPrice = 0;

		if (!NullUtils.isEmpty(hotelRoomOfferList)) {
			for (HRSHotelRoomOffer roomOffer : hotelRoomOfferList) {
				// Overwritten on each room offer, so the model ends with the sold-out flag of the
				// last room offer in the list.
				jsShowNoVacantStatus = NullUtils.valueOrDefault(roomOffer.getSoldOut(), Boolean.FALSE);
				// Room offers without any rate are skipped entirely, so findCheapestOffer below
				// never returns null here.
				if (roomOffer.getOffers().size() > 0) {
					// The currency comes from the first rate's total customer price; each later
					// room offer that has such a price overwrites it.
					HRSPrice basePrice = roomOffer.getOffers().get(0).getTotalPriceCustomer();
					if (basePrice != null) {
						customerCurrency = basePrice.getIsoCurrency();
					}
					HRSHotelAvailRoomCriterion hotelAvailRoomCriterion = roomOffer.getRoom();
					if (hotelAvailRoomCriterion != null && "single".equals(
							hotelAvailRoomCriterion.getRoomType())) {

						// Only the cheapest rate of the room, by gross customer price, enters the
						// sums. The hotel-side gross price is summed separately for the plain
						// hotel average.
						HRSHotelOffer offer = findCheapestOffer(roomOffer, false);

						double gross = getMinCustomerPrice(offer, false);
						double net = getMinCustomerPrice(offer, true);
						jsTotalSingleRooms += gross;
						avgSingleRoomPrice += getMinHotelPrice(offer, false);

						// Once any single-room net price is zero or missing, the net sum becomes
						// -1 and stays there. For example, nets of 80, then 0, then 90 give 80,
						// -1, -1.
						if (net > 0 && jsTotalSingleRoomsNet != -1) {
							jsTotalSingleRoomsNet += net;
						} else {
							jsTotalSingleRoomsNet = -1;
						}
						countOfSingleRooms++;
						// Both calls update the model in place and must run before
						// resolveBreakfastPrice, which reads the breakfast type and average
						// breakfast price they leave behind.
						applyRateCategory(hotelModel, offer, hrsHotel);
						applyBreakfastType(hotelModel, offer);
						Price p = resolveBreakfastPrice(hotelModel);

						if (p != null) {
							breakfastPriceNet += priceCalculator.getDisplayAmount(p, hrsHotel.getIso3Country());
							breakfastPriceGross += p.getGrossAmount();
						}

						// The most expensive figures are shared by single and double rooms, so
						// they end up as the maximum over both types.
						if (gross > jsMostExpensive) {
							jsMostExpensive = gross;
						}
						if (net > jsMostExpensiveNet) {
							jsMostExpensiveNet = net;
						}
						if (NullUtils.valueOrDefault(offer.getFlexOffer(), Boolean.FALSE)) {
							flexRates = true;
						}

					} else {
						// Same steps as the single branch, except that the breakfast price is
						// doubled. Other room types only touch the currency and the sold-out flag.
						if (hotelAvailRoomCriterion != null && "double".equals(
								hotelAvailRoomCriterion.getRoomType())) {
							HRSHotelOffer offer = findCheapestOffer(roomOffer, false);
							final double gross = getMinCustomerPrice(offer, false);
							final double net = getMinCustomerPrice(offer, true);
							jsTotalDoubleRooms += gross;
							avgDoubleRoomPrice += getMinHotelPrice(offer, false);

							if (net > 0 && jsTotalDoubleRoomsNet != -1) {
								jsTotalDoubleRoomsNet += net;
							} else {
								jsTotalDoubleRoomsNet = -1;
							}
							countOfDoubleRooms++;
							applyRateCategory(hotelModel, offer, hrsHotel);
							applyBreakfastType(hotelModel, offer);
							final Price p = resolveBreakfastPrice(hotelModel);
							if (p != null) {
								breakfastPriceNet += priceCalculator.getDisplayAmount(p,
										hotelModel.getIso3Country()) * 2;
								breakfastPriceGross += p.getGrossAmount() * 2;
							}

							if (gross > jsMostExpensive) {
								jsMostExpensive = gross;
							}
							if (net > jsMostExpensiveNet) {
								jsMostExpensiveNet = net;
							}
							if (NullUtils.valueOrDefault(offer.getFlexOffer(), Boolean.FALSE)) {
								flexRates = true;
							}
						}
					}
				}
			}
		}
		// Averages are written only when at least one room of that type was counted, so a hotel
		// without single rooms keeps whatever value the model already held.
		if (countOfSingleRooms > 0) {
			avgSingleRoomPrice /= countOfSingleRooms;
			hotelModel.setAvgSingleRoomHotelPrice(avgSingleRoomPrice);
		}
		if (countOfDoubleRooms > 0) {
			avgDoubleRoomPrice /= countOfDoubleRooms;
			hotelModel.setAvgDoubleRoomHotelPrice(avgDoubleRoomPrice);
		}
		hotelModel.setFlexOffer(flexRates);
		hotelModel.setMostExpensiveRoomPrice(new Price(null, jsMostExpensiveNet, jsMostExpensive,
				customerCurrency));

		// With the two zero fallbacks, a hotel without single rooms starts its totals from zero in
		// applyPrices.
		applyPrices(hotelModel, jsTotalSingleRooms, jsTotalDoubleRooms, jsTotalSingleRoomsNet,
				jsTotalDoubleRoomsNet, breakfastPriceNet, breakfastPriceGross, 0.0,
				0.0, countOfSingleRooms, countOfDoubleRooms, customerCurrency);
		hotelModel.setShowNoVacantStatus(jsShowNoVacantStatus);
	}

	/**
	 * Merges the breakfast type of one offer into the model, which accumulates over all offers of
	 * the hotel. A differing type, or the same type with a differing breakfast price, turns the
	 * result into variant. Otherwise the offer's type is copied and, for exclusive, its breakfast
	 * price is stored. Nothing changes when either type is null.
	 */
	public final void applyBreakfastType(final SearchResultHotelModel hotelModel,
	                                final HRSHotelOffer offer) {
		if (offer == null || hotelModel == null) {
			return;
		}
		String breakfastType = offer.getBreakfastType();
		String lastModeType = hotelModel.getBreakfastTypeId();

		if (breakfastType == null || lastModeType == null) {
			return;
		}

		// An empty stored type means no offer has been merged yet, so the first offer's type is
		// taken over as it is.
		if (!"".equals(hotelModel.getBreakfastTypeId()) && !lastModeType.equals(breakfastType)) {
			hotelModel.setBreakfastTypeId("variant");
			return;
		}

		Price averageBreakfastPrice = hotelModel.getAvgBreakfastPrice();
		// Comparing the stored price with the price this offer would produce catches offers that
		// share the type but charge differently. Clearing the price makes the next
		// resolveBreakfastPrice call stop the breakfast totals.
		if (averageBreakfastPrice != null && !averageBreakfastPrice.equals(
				priceCalculator.getBreakfastPrice(offer.getMinAveragePriceCustomer(),
						offer.getAverageBreakfastPriceCustomer(), hotelModel.getIso3Country()))) {
			hotelModel.setBreakfastTypeId("variant");
			hotelModel.setAvgBreakfastPrice(null);
			return;
		}

		// Strings not listed here fall through the switch and leave the model unchanged.
		switch (breakfastType) {
			case "inclusive":
				hotelModel.setBreakfastTypeId("inclusive");
				break;

			case "exclusive":
				hotelModel.setBreakfastTypeId("exclusive");
				hotelModel.setAvgBreakfastPrice(priceCalculator.getBreakfastPrice(
						offer.getMinAveragePriceCustomer(),
						offer.getAverageBreakfastPriceCustomer(), hotelModel.getIso3Country()));
				break;

			case "notAvailable":
				hotelModel.setBreakfastTypeId("notAvailable");
				break;

			case "allInclusive":
				hotelModel.setBreakfastTypeId("allInclusive");
				break;

			case "inclusiveHalfBoard":
				hotelModel.setBreakfastTypeId("inclusiveHalfBoard");
				break;

			case "inclusiveFullBoard":
				hotelModel.setBreakfastTypeId("inclusiveFullBoard");
				break;

			case "unknown":
				hotelModel.setBreakfastTypeId("unknown");
				break;

			case "variant":
				hotelModel.setBreakfastTypeId("variant");
				break;
		}
	}

	/**
	 * The business-package, pay-now and pay-at-property flags are only ever set to true, so across
	 * calls they record whether any offer had them. The price label comes from the first matching
	 * branch. Labels 1, 3, 4 and 11 are written whatever label is stored. Labels 6, 7 or 8, 9 and
	 * 10 only replace a stored label of at least 6, above 10, above 9 and at least 10
	 * respectively, so a smaller label set by an earlier offer survives them.
	 */
	public final void applyRateCategory(final SearchResultHotelModel hotelModel,
	                               final HRSHotelOffer offer, HRSHotel hrsHotel) {

		if (Bools.isTrue(offer.getBusinessPackagePrime())) {
			hotelModel.setBusinessPackagePrime(true);
		}
		if (offer.getPayNow()) {
			hotelModel.setHasPayNowOffer(true);
		} else {
			hotelModel.setHasPayAtPropertyOffer(true);
		}

		if ((Bools.isTrue(offer.getNegotiatedRate())) && (
				Bools.isTrue(offer.getCustomerContract()))) {
			hotelModel.setPriceLabelId(1);
			hotelModel.setRebateValue(0);
		} else if ((!Bools.isTrue(offer.getNegotiatedRate())) && (
				Bools.isTrue(offer.getCustomerContract()))) {
			hotelModel.setPriceLabelId(3);
			hotelModel.setRebateValue(0);
		} else if (CustomerPreferences.getLevel(hrsHotel.getCustomerPreference()) == 1) {
			hotelModel.setPriceLabelId(4);
		} else if ((hasRebateType(offer, "mobileSpecial"))
				&& (hotelModel.getPriceLabelId() >= 6)) {
			hotelModel.setPriceLabelId(6);
			Double rebate = offer.getIncludedRebatePercent();
			if (rebate != null) {
				// For labels 6 and 11 the rebate percentage is rounded with DateUtils2.roundToTen;
				// labels 7 and 8 store it unrounded.
				hotelModel.setRebateValue(DateUtils2.roundToTen(rebate, true));
			} else {
				hotelModel.setRebateValue(0);
			}
		} else if ((hasRebateType(offer, "lastMinute"))
				&& (hotelModel.getPriceLabelId() >= 6)) {
			hotelModel.setPriceLabelId(6);
			Double rebate = offer.getIncludedRebatePercent();
			if (rebate != null) {
				hotelModel.setRebateValue(DateUtils2.roundToTen(rebate, true));
			} else {
				hotelModel.setRebateValue(0);
			}
		} else if ((Bools.isTrue(offer.getCorporateClubRate()) || hasRebateType(offer,
				"company")) && (hotelModel.getPriceLabelId() > 10)) {
			Double rebate = offer.getIncludedRebatePercent();
			// A company or corporate club rebate of 15 percent or more gets label 7, and anything
			// lower or missing gets label 8. A missing rebate leaves the rebate value unchanged.
			if ((rebate != null) && (rebate >= 15)) {
				hotelModel.setPriceLabelId(7);
			} else {
				hotelModel.setPriceLabelId(8);
			}
			if (rebate != null) {
				hotelModel.setRebateValue(rebate);
			}
		} else if ((Bools.isTrue(offer.getHotDeal())) && (hotelModel.getPriceLabelId()
				!= 9)
				&& (hotelModel.getPriceLabelId() >= 9)) {
			// The two label checks above together require a stored label above 9.
			hotelModel.setPriceLabelId(9);
			hotelModel.setRebateValue(0);
		} else if ((Bools.isTrue(offer.getExclusiveRate())) && (hotelModel.getPriceLabelId()
				>= 10)) {
			hotelModel.setPriceLabelId(10);
			hotelModel.setRebateValue(0);
		} else if ((offer.getHrsDeal() != null) && NullUtils.valueOrDefault(offer.getHrsDeal(), Boolean.FALSE)) {
			hotelModel.setPriceLabelId(11);
			hotelModel.setRebateValue(DateUtils2.roundToTen(
					NullUtils.valueOrDefault(offer.getIncludedRebatePercent(), 0.0), true));
		}
		hotelModel.setCrsType(offer.getCrsType());
	}

	/**
	 * When several distances target a location, the last one in the list wins; entries with other
	 * targets are ignored.
	 */
	public final void applyDistances(final SearchResultHotelModel hotelModel,
	                            final List<HRSHotelDistance> distances) {
		if (distances != null) {
			for (HRSHotelDistance hrsHotelDistance : distances) {
				final HRSHotelDistanceTargetKey targetKey = hrsHotelDistance.getTargetKey();
				final Integer distance = hrsHotelDistance.getDistance();
				if ((targetKey != null) && ("location".equals(targetKey.getValue()))
						&& (distance != null)) {
					hotelModel.setDistanceToTargetLocationInMeters(distance);
				}
			}
		}
	}

	/**
	 * Turns the per-type sums into averages, a combined total, a price with breakfast and a
	 * blended average room price, each as a Price carrying both net and gross. The -1 net marker
	 * from applyRoomOffers is carried through.
	 */
	public final void applyPrices(final SearchResultHotelModel hotelModel,
	                         double jsTotalSingleRooms, double jsTotalDoubleRooms,
	                         double jsTotalSingleRoomsNet, double jsTotalDoubleRoomsNet,
	                         double breakfastPriceNet, double breakfastPriceGross,
	                         double jsAverageSingleNoBreakfast, double jsAverageDoubleNoBreakfast,
	                         int countOfSingleRooms, int countOfDoubleRooms,
	                         String customerCurrency) {
		double jsAverageSingleTarget;
		double jsAverageSingleTargetNet;
		double jsAverageDoubleTarget;
		double jsAverageDoubleTargetNet;

		// isNet only affects the price with breakfast; the stored totals always carry both net and
		// gross.
		boolean isNet = priceCalculator.showsNetPrices(false, hotelModel.getIso3Country());
		double totalPrice = jsTotalSingleRooms;
		double totalPriceNet = jsTotalSingleRoomsNet;
		if (countOfSingleRooms > 0) {
			hotelModel.setHasSingleRoomOffers(true);
			jsAverageSingleTarget = jsTotalSingleRooms / countOfSingleRooms;
			jsAverageSingleTargetNet = jsTotalSingleRoomsNet / countOfSingleRooms;
			hotelModel.setAvgSingleRoomPrice(new Price(null, jsAverageSingleTargetNet,
					jsAverageSingleTarget, customerCurrency));
		} else {
			// without single rooms the totals start from the given fallback values
			totalPrice = jsAverageSingleNoBreakfast;
			totalPriceNet = jsAverageDoubleNoBreakfast;
			jsAverageSingleTargetNet = 0;
			jsAverageSingleTarget = 0;
		}

		if (countOfDoubleRooms > 0) {
			hotelModel.setHasDoubleRoomOffers(true);
			jsAverageDoubleTarget = jsTotalDoubleRooms / countOfDoubleRooms;
			jsAverageDoubleTargetNet = jsTotalDoubleRoomsNet / countOfDoubleRooms;
			hotelModel.setAvgDoubleRoomPrice(new Price(null, jsAverageDoubleTargetNet,
					jsAverageDoubleTarget, customerCurrency));
			totalPrice += jsTotalDoubleRooms;
			// The -1 marker propagates: a missing net total for either room type makes the
			// combined net total -1. For example, a single net of 200 and a double net of -1 give
			// -1.
			if (totalPriceNet != -1 && jsTotalDoubleRoomsNet > 0) {
				totalPriceNet += jsTotalDoubleRoomsNet;
			} else {
				totalPriceNet = -1;
			}
		} else {
			jsAverageDoubleTargetNet = 0;
			jsAverageDoubleTarget = 0;
		}

		hotelModel.setTotalPrice(new Price(null, totalPriceNet, totalPrice,
				customerCurrency));

		// Breakfast is added only when every offer's breakfast price could be resolved; otherwise
		// -1 marks the price with breakfast as unknown. The net total is used only when net prices
		// are shown and it isn't the -1 marker.
		if (hotelModel.getBreakfastPricesFullyClear()) {
			if (isNet && totalPriceNet > 0) {
				hotelModel.setPriceWithBreakfast(breakfastPriceNet + totalPriceNet);
			} else {
				hotelModel.setPriceWithBreakfast(breakfastPriceNet + totalPrice);
			}
			hotelModel.setBreakfastPrice(breakfastPriceGross);
		} else {
			hotelModel.setPriceWithBreakfast(-1);
		}
		// blendPrice averages the two per-type averages without weighting them by their counts.
		double averageRoomPrice = blendPrice(countOfSingleRooms, jsAverageSingleTarget,
				countOfDoubleRooms, jsAverageDoubleTarget);
		double averageRoomPriceNet = blendPrice(countOfSingleRooms, jsAverageSingleTargetNet,
				countOfDoubleRooms, jsAverageDoubleTargetNet);
		hotelModel.setAverageRoomPrice(new Price(null, averageRoomPriceNet,
				averageRoomPrice, customerCurrency));
	}

	/**
	 * Missing facility flags count as false.
	 */
	public final void applyFacilities(final SearchResultHotelModel hotelModel, HRSHotel hotel) {
		hotelModel.setTopQualitySeal(Bools.isTrue(hotel.getTopQualitySeal()));

		hotelModel.setHasParking(Bools.isTrue(hotel.getParking()));

		hotelModel.setHasRestaurant(Bools.isTrue(hotel.getRestaurant()));

		hotelModel.setWellnessHotel(Bools.isTrue(hotel.getWellness()));
		hotelModel.setNoSmokingRoom(Bools.isTrue(hotel.getNoSmokingRoom()));
	}

	/**
	 * Only the first media entry is used.
	 */
	public final void applyImageUrl(final SearchResultHotelModel hotelModel, final HRSHotel hrsHotel) {
		if (!NullUtils.isEmpty(hrsHotel.getMedia())) {
			hotelModel.setMainMediaUrl((hrsHotel.getMedia().get(0)).getMediaURL());
		}
	}

	public final void applyCreditCardOnly(final SearchResultHotelModel hotelModel,
	                                 final HRSHotelAvailHotelOffer result) {
		// The labeled break leaves both loops at the first offer that requires a credit card. The
		// flag is never reset to false here.
		if (!NullUtils.isEmpty(result.getRoomOffers())) {
			roomLoop:
			for (HRSHotelRoomOffer hr : result.getRoomOffers()) {

				for (HRSHotelOffer offer : hr.getOffers()) {
					if (NullUtils.valueOrDefault(offer.getCreditCardReservationOnly(), Boolean.FALSE)) {
						hotelModel.setCreditCardReservationOnly(true);
						break roomLoop;
					}
				}
			}
		}
	}

	/**
	 * Only the first rating entry is read. A missing average or count leaves the matching model
	 * value unchanged.
	 */
	public final void applyRatings(final SearchResultHotelModel hotelModel,
	                          final HRSHotel hrsHotel) {
		if (!NullUtils.isEmpty(hrsHotel.getRatings())) {
			HRSHotelRating hrsHotelRating = hrsHotel.getRatings().get(0);
			Double averageRating = hrsHotelRating.getAverageRating();
			if (averageRating != null) {
				hotelModel.setAverageRating(averageRating);
			}
			Integer ratingCount = hrsHotelRating.getRatingCount();
			if (ratingCount != null) {
				hotelModel.setRatingsCount(ratingCount);
			}
			hotelModel.setRecommendationRatePercent(hrsHotelRating.getRecommendationRatePercent());
		}
	}

	/**
	 * Returns the per-offer breakfast price to add to the breakfast sums, or null. Inclusive board
	 * types need no extra price, and exclusive returns the stored average price if its display
	 * amount is positive. Every other case, including exclusive without a usable price,
	 * notAvailable, unknown and variant, clears the breakfast flag. Because the first check then
	 * returns null, the rest of the hotel's offers no longer add breakfast prices.
	 */
	public final Price resolveBreakfastPrice(final SearchResultHotelModel hotelModel) {
		if (!hotelModel.getBreakfastPricesFullyClear()) {
			return null;
		}

		switch (hotelModel.getBreakfastTypeId()) {
			case "inclusive":
			case "allInclusive":
			case "inclusiveFullBoard":
			case "inclusiveHalfBoard":
				return null;

			case "exclusive":
				if (hotelModel.getAvgBreakfastPrice() != null) {
					if (priceCalculator.getDisplayAmount(hotelModel.getAvgBreakfastPrice(), hotelModel.getIso3Country()) > 0) {
						return hotelModel.getAvgBreakfastPrice();
					}
				}
				break;
		}

		hotelModel.setBreakfastPricesFullyClear(false);
		return null;
	}

	/**
	 * Picks the rate with the lowest minimum average customer price. Ties keep the earlier rate
	 * because the comparison is strict, and a rate without a price counts as 0.0, so it wins.
	 * Returns null only when the room offer has no rates.
	 */
	public final HRSHotelOffer findCheapestOffer(HRSHotelRoomOffer hotelRoomOffer, boolean isNet) {
		HRSHotelOffer cheapestOffer = null;
		for (HRSHotelOffer offer : hotelRoomOffer.getOffers()) {
			double currentPrice = getMinCustomerPrice(offer, isNet);
			if (cheapestOffer == null || currentPrice < getMinCustomerPrice(cheapestOffer, isNet)) {
				cheapestOffer = offer;
			}
		}
		return cheapestOffer;
	}

	/**
	 * A missing offer, price or amount yields 0.0. Callers add that to the gross sums but treat it
	 * as missing for the net sums.
	 */
	public final double getMinCustomerPrice(HRSHotelOffer offer, boolean isNet) {
		if (offer == null) {
			return 0.0;
		}
		HRSPrice total = offer.getMinAveragePriceCustomer();
		if (total == null) {
			return 0.0;
		}
		Double amount = isNet ? total.getNetAmount() : total.getGrossAmount();
		return NullUtils.valueOrDefault(amount, 0.0);
	}

	/**
	 * Same lookup on the hotel-side price; only its gross amount feeds the plain single and double
	 * averages.
	 */
	public final double getMinHotelPrice(HRSHotelOffer offer, boolean isNet) {
		if (offer == null) {
			return 0.0;
		}
		HRSPrice total = offer.getMinAveragePriceHotel();
		if (total == null) {
			return 0.0;
		}
		Double amount = isNet ? total.getNetAmount() : total.getGrossAmount();
		return NullUtils.valueOrDefault(amount, 0.0);
	}

	public final boolean hasRebateType(final HRSHotelOffer offer,
	                              final String type) {
		// Comparing from the constant side means a null rebate type on the offer just yields
		// false.
		return type.equals(offer.getIncludedRebateType());
	}

	/**
	 * Example: a single average of 100 from three rooms and a double average of 150 from one room
	 * give 125. If only one type has rooms, its average is returned; with neither, the double
	 * price is returned.
	 */
	public final double blendPrice(final int singleRoomCount,
	                          final double singleRoomPrice,
	                          final int doubleRoomCount,
	                          final double doubleRoomPrice) {
		double averagePrice;
		if (singleRoomCount > 0 && doubleRoomCount > 0) {
			averagePrice = (singleRoomPrice + doubleRoomPrice) / 2;
		} else {
			averagePrice = singleRoomCount > 0 ? singleRoomPrice : doubleRoomPrice;
		}
		return averagePrice;
	}
}
