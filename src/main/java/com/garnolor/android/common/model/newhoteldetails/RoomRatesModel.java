/*
 * Holds the offers for a single room as serializable data. A RoomRatesModel pairs one RoomModel
 * with a list of RoomRateModel offers. Each offer carries its own lists of RateModel and
 * OptionalRebateModel entries, and a RoomModel lists ChildAccommodationModel entries. The classes
 * are plain holders filled through setters, and list fields have no setters: callers fill the list
 * a getter returns. Fields not yet set start at marker values such as null (NO_VALUE), -1, NaN,
 * EPOCH_DATE, Price.UNASSIGNED or TimeOfDay.UNSET. Every class defines value-based equals and
 * hashCode.
 */
package com.garnolor.android.common.model.newhoteldetails;

import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;

import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.model.TimeOfDay;
import com.garnolor.android.common.model.hoteldetail.BPPServiceInformationList;
import com.garnolor.android.common.model.myhrs.Rebate;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import unnamed.TextFormatter;

//Klasse enthaelt alle Angebote (als Liste) zu einem best. Zimmer (RoomModel)
public class RoomRatesModel implements Serializable {
    /**
     * Default value for the from and to fields of RateModel, set to instant zero of
     * java.util.Date. One shared instance is assigned to every new RateModel, so getFrom and getTo
     * on a fresh RateModel both return this same object until setFrom or setTo replaces it.
     */
    public static final Date EPOCH_DATE = new Date(0);
    /**
     * Marker for string fields that hold no value yet. It is null, so every field initialised from
     * it is null. The equals methods handle it through Objects.equals, and the hashCode methods
     * through their explicit null checks, which contribute 0.
     */
    public static final String NO_VALUE = null;

    /**
     * Fixed stream version for the outer class. Of the nested classes, only RoomRateModel declares
     * one. The others get a value that the serialization runtime computes from their structure, so
     * changing their fields or methods changes that value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The offers for the room. There is no setter, so offers are added through the list that
     * getRoomRates returns. The list starts empty rather than null, so callers can add to it right
     * away.
     */
    private ArrayList<RoomRateModel> roomRates = new ArrayList<RoomRateModel>();
    /**
     * The room these offers belong to. It stays null until setRoom is called, and equals and
     * hashCode both handle that case.
     */
    private RoomModel room;

    public RoomModel getRoom() {
        return room;
    }

    /**
     * Returns the field itself, so whatever the caller adds or removes is seen by equals, hashCode
     * and serialization of this object.
     */
    public ArrayList<RoomRateModel> getRoomRates() {
        return roomRates;
    }

    public void setRoom(RoomModel room) {
        this.room = room;
    }

    /**
     * Two instances are equal only when they have exactly the same runtime class and both the room
     * and the offer list are equal. List equality compares RoomRateModel entries pairwise in
     * order, so the same offers in a different order do not make equal models.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RoomRatesModel that = (RoomRatesModel) o;

        if (!Objects.equals(room, that.room)) {
            return false;
        }
        if (!Objects.equals(roomRates, that.roomRates)) {
            return false;
        }

        return true;
    }

    /**
     * Combines room and the offer list in the 31-based pattern, over the same two fields that
     * equals uses. For example, a null room and an empty list give 31 * 0 + 1 = 1, because an
     * empty ArrayList hashes to 1.
     */
    @Override
    public int hashCode() {
        int result = room != null ? room.hashCode() : 0;
        result = 31 * result + (roomRates != null ? roomRates.hashCode() : 0);

        return result;
    }

    /**
     * One child's age paired with an accommodation string, kept in RoomModel's list. The class has
     * setters only, so its values are read back only by equals, hashCode and serialization.
     */
    public static class ChildAccommodationModel implements Serializable {
        /**
         * -1 marks an age that was never set, which keeps a real age of 0 distinguishable from no
         * age.
         */
        private int childAge = -1;
        private String childAccommodation = NO_VALUE;

        public void setChildAccommodation(String childAccommodation) {
            this.childAccommodation = childAccommodation;
        }

        public void setChildAge(int childAge) {
            this.childAge = childAge;
        }

        /**
         * Equal when the runtime class, the age and the accommodation string all match. The int
         * age is tested before the string, and a null string on both sides counts as a match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ChildAccommodationModel that = (ChildAccommodationModel) o;

            if (childAge != that.childAge) {
                return false;
            }
            if (!Objects.equals(childAccommodation, that.childAccommodation)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Starts from the age and folds in the string. For age 5 and a null string, the result
            // is 5 * 31 + 0 = 155. A default instance gives -1 * 31 + 0 = -31.
            int result = childAge;
            result = 31 * result + (childAccommodation != null ? childAccommodation.hashCode() : 0);

            return result;
        }
    }

    // Klasse enthaelt Informationen zum Zimmer
    public static class RoomModel implements Serializable {
        /**
         * -1 marks a room id that was never set. The id is the first value compared in equals and
         * the seed of hashCode.
         */
        private int roomId = -1;
        private String roomType = NO_VALUE;
        /**
         * Unlike the other string fields here, this one has no explicit default, so it stays null
         * until setDisplayRoomType is called. It still takes part in equals and hashCode.
         */
        private String displayRoomType;
        /**
         * Written through setFoundRoomImage but not read by any getter shown. It is left out of
         * equals and hashCode, so two rooms that differ only in this flag compare equal.
         */
        private boolean foundRoomImage = false;
        /**
         * Filled through the list that getChildAccommodations returns. It starts empty, and the
         * order of its entries matters for equality.
         */
        private ArrayList<ChildAccommodationModel> childAccommodations = new ArrayList<ChildAccommodationModel>();

        /**
         * Returns the live list, which is how child accommodations are added to a room.
         */
        public ArrayList<ChildAccommodationModel> getChildAccommodations() {
            return childAccommodations;
        }

        public String getDisplayRoomType() {
            return displayRoomType;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setDisplayRoomType(String displayRoomType) {
            this.displayRoomType = displayRoomType;
        }

        /**
         * Compares id, type, child accommodations and display type, in that order. The list
         * comparison goes element by element with ChildAccommodationModel.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            RoomModel roomModel = (RoomModel) o;

            if (roomId != roomModel.roomId) {
                return false;
            }
            if (!Objects.equals(roomType, roomModel.roomType)) {
                return false;
            }
            if (!Objects.equals(childAccommodations, roomModel.childAccommodations)) {
                return false;
            }
            if (!Objects.equals(displayRoomType, roomModel.displayRoomType)) {
                return false;
            }

            return true;
        }

        public void setFoundRoomImage(boolean foundRoomImage) {
            this.foundRoomImage = foundRoomImage;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        @Override
        public int hashCode() {
            // Uses the same four fields as equals. For example, id 3 with null strings and an
            // empty child list gives 3, then 31 * 3 + 0 = 93, then 31 * 93 + 1 = 2884, then 31 *
            // 2884 + 0 = 89404.
            int result = roomId;
            result = 31 * result + (roomType != null ? roomType.hashCode() : 0);
            result = 31 * result + (childAccommodations != null ? childAccommodations.hashCode() : 0);
            result = 31 * result + (displayRoomType != null ? displayRoomType.hashCode() : 0);

            return result;
        }
    }

    /**
     * One rate entry inside an offer. It holds a key, a label, a package, a date range, room and
     * breakfast prices on the hotel and customer side, prepayment and cancellation fee
     * percentages, and optional rebates.
     */
    public static class RateModel implements Serializable {
        private String rateKey;
        private String rateLabel;
        private String ratePackage;
        private String ratePackageDescription;
        private Date from;
        private Date to;
        private String roomPriceType;
        private Price roomPriceHotel;
        private Price roomPriceCustomer;
        private String priceComment;
        private String breakfastType;
        private Price calculativeBreakfastPriceHotel;
        private Price breakfastPriceHotel;
        private Price breakfastPriceCustomer;
        private Price calculativeBreakfastPriceCustomer;
        /**
         * NaN means not set. Because equals uses Double.compare, under which NaN equals NaN, two
         * unset entries still compare equal.
         */
        private double prepaymentPercent;
        private boolean businessPackagePrime;
        private double cancellationFeePercent;
        /**
         * Starts empty and is filled through getOptionalRebates. Order matters for equals.
         */
        private ArrayList<OptionalRebateModel> optionalRebates;

        /**
         * The chained assignments give several fields one shared object. from and to both refer to
         * EPOCH_DATE, and the six Price fields all refer to Price.UNASSIGNED. Calling one setter
         * replaces only that field and leaves the rest on the shared constant.
         */
        public RateModel() {
            this.rateKey = NO_VALUE;
            this.rateLabel = NO_VALUE;
            this.ratePackage = NO_VALUE;
            this.ratePackageDescription = NO_VALUE;
            this.from = this.to = EPOCH_DATE;
            this.roomPriceType = NO_VALUE;
            this.roomPriceHotel = this.roomPriceCustomer = Price.UNASSIGNED;
            this.priceComment = NO_VALUE;
            this.breakfastType = NO_VALUE;
            this.calculativeBreakfastPriceHotel = this.breakfastPriceHotel = this.breakfastPriceCustomer = this.calculativeBreakfastPriceCustomer = Price.UNASSIGNED;
            this.prepaymentPercent = Double.NaN;
            this.businessPackagePrime = false;
            this.cancellationFeePercent = Double.NaN;
            this.optionalRebates = new ArrayList<OptionalRebateModel>();
        }

        public void setRoomPriceHotel(Price roomPrice) {
            this.roomPriceHotel = roomPrice;
        }

        public void setRoomPriceType(String priceType) {
            this.roomPriceType = priceType;
        }

        public void setTo(Date to) {
            this.to = to;
        }

        public Price getBreakfastPriceCustomer() {
            return breakfastPriceCustomer;
        }

        public Price getBreakfastPriceHotel() {
            return breakfastPriceHotel;
        }

        public String getBreakfastType() {
            return breakfastType;
        }

        public Date getFrom() {
            return from;
        }

        /**
         * Returns the live list, so rebates for this rate are added by the caller through it.
         */
        public ArrayList<OptionalRebateModel> getOptionalRebates() {
            return optionalRebates;
        }

        /**
         * Every one of the class's fields takes part, and an exact runtime class match is required
         * first. Doubles are compared with Double.compare rather than ==. With ==, NaN would be
         * unequal to itself, so an unset entry would not equal its own copy. Double.compare also
         * tells 0.0 from -0.0, matching the bit patterns hashed below.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            RateModel rateModel = (RateModel) o;

            if (Double.compare(rateModel.prepaymentPercent, prepaymentPercent) != 0) {
                return false;
            }
            if (Double.compare(rateModel.cancellationFeePercent, cancellationFeePercent) != 0) {
                return false;
            }
            if (!Objects.equals(rateKey, rateModel.rateKey)) {
                return false;
            }
            if (!Objects.equals(rateLabel, rateModel.rateLabel)) {
                return false;
            }
            if (!Objects.equals(ratePackage, rateModel.ratePackage)) {
                return false;
            }
            if (!Objects.equals(ratePackageDescription, rateModel.ratePackageDescription)) {
                return false;
            }
            // Date.equals compares millisecond values, so two separate Date objects for the same
            // instant count as equal here.
            if (!Objects.equals(from, rateModel.from)) {
                return false;
            }
            if (!Objects.equals(to, rateModel.to)) {
                return false;
            }
            if (!Objects.equals(roomPriceType, rateModel.roomPriceType)) {
                return false;
            }
            // Price equality is whatever Price.equals defines. Two fields both left at
            // Price.UNASSIGNED always match, because Objects.equals returns true for the same
            // reference.
            if (!Objects.equals(roomPriceHotel, rateModel.roomPriceHotel)) {
                return false;
            }
            if (!Objects.equals(roomPriceCustomer, rateModel.roomPriceCustomer)) {
                return false;
            }
            if (!Objects.equals(priceComment, rateModel.priceComment)) {
                return false;
            }
            if (!Objects.equals(breakfastType, rateModel.breakfastType)) {
                return false;
            }
            if (!Objects.equals(calculativeBreakfastPriceHotel, rateModel.calculativeBreakfastPriceHotel)) {
                return false;
            }
            if (!Objects.equals(breakfastPriceHotel, rateModel.breakfastPriceHotel)) {
                return false;
            }
            if (!Objects.equals(breakfastPriceCustomer, rateModel.breakfastPriceCustomer)) {
                return false;
            }
            if (!Objects.equals(calculativeBreakfastPriceCustomer, rateModel.calculativeBreakfastPriceCustomer)) {
                return false;
            }
            if (businessPackagePrime != rateModel.businessPackagePrime) {
                return false;
            }
            if (!Objects.equals(optionalRebates, rateModel.optionalRebates)) {
                return false;
            }

            return true;
        }

        public String getPriceComment() {
            return priceComment;
        }

        public String getRateLabel() {
            return rateLabel;
        }

        public Price getRoomPriceCustomer() {
            return roomPriceCustomer;
        }

        /**
         * Hashes the same fields that equals compares, in the 31-multiplier pattern, with null
         * fields contributing 0. The int result wraps on overflow, which is expected.
         */
        @Override
        public int hashCode() {
            int result;
            long temp;
            result = rateKey != null ? rateKey.hashCode() : 0;
            result = (31 * result) + (rateLabel != null ? rateLabel.hashCode() : 0);
            result = (31 * result) + (ratePackage != null ? ratePackage.hashCode() : 0);
            result = (31 * result) + (ratePackageDescription != null ? ratePackageDescription.hashCode() : 0);
            result = (31 * result) + (from != null ? from.hashCode() : 0);
            result = (31 * result) + (to != null ? to.hashCode() : 0);
            result = (31 * result) + (roomPriceType != null ? roomPriceType.hashCode() : 0);
            result = (31 * result) + (roomPriceHotel != null ? roomPriceHotel.hashCode() : 0);
            result = (31 * result) + (roomPriceCustomer != null ? roomPriceCustomer.hashCode() : 0);
            result = (31 * result) + (priceComment != null ? priceComment.hashCode() : 0);
            result = (31 * result) + (breakfastType != null ? breakfastType.hashCode() : 0);
            result = (31 * result) + (calculativeBreakfastPriceHotel != null ? calculativeBreakfastPriceHotel.hashCode() : 0);
            result = (31 * result) + (breakfastPriceHotel != null ? breakfastPriceHotel.hashCode() : 0);
            result = (31 * result) + (breakfastPriceCustomer != null ? breakfastPriceCustomer.hashCode() : 0);
            result = (31 * result) + (calculativeBreakfastPriceCustomer != null ? calculativeBreakfastPriceCustomer.hashCode() : 0);
            // Each double becomes its 64-bit pattern, and the high and low halves are XORed into
            // one int. doubleToLongBits turns every NaN into 0x7ff8000000000000L, so an unset
            // percentage contributes 0x7ff80000 (2146959360). All unset entries therefore hash
            // alike, which is consistent with Double.compare in equals.
            temp = Double.doubleToLongBits(prepaymentPercent);
            result = (31 * result) + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(cancellationFeePercent);
            result = (31 * result) + (int) (temp ^ (temp >>> 32));
            result = (31 * result) + (optionalRebates != null ? optionalRebates.hashCode() : 0);
            // A boolean contributes 1 for true and 0 for false.
            result = (31 * result) + (businessPackagePrime ? 1 : 0);

            return result;
        }

        public Price getRoomPriceHotel() {
            return roomPriceHotel;
        }

        public Date getTo() {
            return to;
        }

        public boolean isBusinessPackagePrime() {
            return businessPackagePrime;
        }

        public void setBreakfastPriceCustomer(Price breakfastPriceCustomer) {
            this.breakfastPriceCustomer = breakfastPriceCustomer;
        }

        public void setBreakfastPriceHotel(Price breakfastPriceHotel) {
            this.breakfastPriceHotel = breakfastPriceHotel;
        }

        public void setBreakfastType(String breakfastType) {
            this.breakfastType = breakfastType;
        }

        public void setBusinessPackagePrime(boolean businessPackagePrime) {
            this.businessPackagePrime = businessPackagePrime;
        }

        public void setCalculativeBreakfastPriceCustomer(Price calculativeBreakfastPriceCustomer) {
            this.calculativeBreakfastPriceCustomer = calculativeBreakfastPriceCustomer;
        }

        public void setCalculativeBreakfastPriceHotel(Price calculativeBreakfastPriceHotel) {
            this.calculativeBreakfastPriceHotel = calculativeBreakfastPriceHotel;
        }

        public void setCancellationFeePercent(double cancellationFeePercent) {
            this.cancellationFeePercent = cancellationFeePercent;
        }

        public void setFrom(Date from) {
            this.from = from;
        }

        public void setPrepaymentPercent(double prepaymentPercent) {
            this.prepaymentPercent = prepaymentPercent;
        }

        public void setPriceComment(String priceComment) {
            this.priceComment = priceComment;
        }

        public void setRateKey(String rateKey) {
            this.rateKey = rateKey;
        }

        public void setRateLabel(String rateLabel) {
            this.rateLabel = rateLabel;
        }

        public void setRatePackage(String ratePackage) {
            this.ratePackage = ratePackage;
        }

        public void setRatePackageDescription(String ratePackageDescription) {
            this.ratePackageDescription = ratePackageDescription;
        }

        public void setRoomPriceCustomer(Price roomPriceCustomer) {
            this.roomPriceCustomer = roomPriceCustomer;
        }
    }

    /**
     * One optional rebate, made of a type, a minimum age, a percentage and a description. It is
     * filled through setters only, and -1, NaN and NO_VALUE mark values not yet set.
     */
    public static class OptionalRebateModel implements Serializable {
        private String optionalRebateType;
        private int minimumAge;
        private double rebatePercent;
        private String description;

        /**
         * Starts every field at its unset marker, so an instance that is never configured still
         * compares equal to another such instance.
         */
        public OptionalRebateModel() {
            this.optionalRebateType = NO_VALUE;
            this.minimumAge = -1;
            this.rebatePercent = Double.NaN;
            this.description = NO_VALUE;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setMinimumAge(int minimumAge) {
            this.minimumAge = minimumAge;
        }

        public void setOptionalRebateType(String optionalRebateType) {
            this.optionalRebateType = optionalRebateType;
        }

        public void setRebatePercent(double rebatePercent) {
            this.rebatePercent = rebatePercent;
        }

        /**
         * Requires the same runtime class, then compares age, percentage, type and description.
         * The percentage uses Double.compare, so NaN equals NaN.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            OptionalRebateModel that = (OptionalRebateModel) o;

            if (minimumAge != that.minimumAge) {
                return false;
            }
            if (Double.compare(that.rebatePercent, rebatePercent) != 0) {
                return false;
            }
            if (!Objects.equals(optionalRebateType, that.optionalRebateType)) {
                return false;
            }
            if (!Objects.equals(description, that.description)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // For a default instance, the type gives 0. Then 31 * 0 + (-1) = -1. Adding the NaN
            // term gives -31 + 2146959360 = 2146959329. The last step, 31 * 2146959329 + 0,
            // overflows and wraps to 2131229759.
            int result;
            long temp;
            result = optionalRebateType != null ? optionalRebateType.hashCode() : 0;
            result = 31 * result + minimumAge;
            temp = Double.doubleToLongBits(rebatePercent);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            result = 31 * result + (description != null ? description.hashCode() : 0);

            return result;
        }
    }

    /**
     * One bookable offer for the room. It holds average and total prices on the hotel and customer
     * side, included and optional rebates, per-rate RateModel entries, a set of boolean offer
     * flags, booking limits and ready-made display text. displayLines is kept out of default
     * serialization and written by hand.
     */
    public static class RoomRateModel implements Serializable {
        /**
         * Fixed stream version for this class. Its custom readObject and writeObject rely on the
         * extra object they exchange, so both methods must change together with any change to that
         * format.
         */
        private static final long serialVersionUID = 1L;
        private String offerKey;
        private String differentRoomType;
        private String soapOfferId;
        private String crsType;
        private boolean payNow;
        private boolean customerContract;
        private String ratePackage;
        private String ratePackageDescription;
        /**
         * The field initialiser and the constructor both create an empty list, so the field is
         * never null after construction.
         */
        private ArrayList<RoomDescriptionModel> roomDescriptions = new ArrayList<RoomDescriptionModel>();
        private Price averageRoomPriceHotel;
        private Price averageRoomPriceCustomer;
        private String breakfastType;
        private Price averageBreakfastPriceHotel;
        private Price averageBreakfastPriceCustomer;
        private Price averageCalculativeBreakfastPriceHotel;
        private Price averageCalculativeBreakfastPriceCustomer;
        private Price totalPriceHotel;
        private Price totalPriceCustomer;
        private String includedRebateType;
        private double includedRebatePercent;
        private int includedRebateFreeNights;
        private ArrayList<OptionalRebateModel> optionalRebates;
        /**
         * The two average percentages use NaN as their unset value, like the percentages in
         * RateModel.
         */
        private double averagePrepaymentPercent;
        private double averageCancellationFeePercent;
        /**
         * The RateModel entries behind this offer. It starts empty and is filled through getRates.
         */
        private ArrayList<RateModel> rates;
        /**
         * All of these flags are declared together and start as false. equals and hashCode each
         * treat every flag separately.
         */
        private boolean restrictedRate, seniorRate, prepayRate, depositRate, nonRefundableRate, cancelable, creditCardReservationOnly, guaranteedReservationOnly, negotiatedRate, corporateClubRate, hotDeal, flexOffer, basicOffer, exclusiveRate, hrsDeal, economyRoom;
        /**
         * -1 means the number of remaining rooms is not known, which keeps it distinct from 0
         * rooms left.
         */
        private int roomsLeft;
        private String cancellationDeadline;
        /**
         * Starts at TimeOfDay.UNSET instead of null, so the null branch in hashCode only matters
         * after setCheckInLatest(null).
         */
        private TimeOfDay checkInLatest;
        private boolean creditCardSecurityCodeRequired;
        private String displayName;
        /**
         * Unlike the other int fields, this one has no -1 default and starts at 0. It is compared
         * in equals and added directly in hashCode.
         */
        private int displayRateLabel;
        private Rebate rebate;
        /**
         * Not initialised, so it stays null until setServiceInformationList is called. It is left
         * out of both equals and hashCode, so offers that differ only here are equal.
         */
        private BPPServiceInformationList serviceInformationList;
        private String displayBreakfastInfo;
        /**
         * Public and transient. Default serialization skips it, and writeObject and readObject
         * carry it as a list of strings instead. It can be assigned directly or through
         * setDisplayLines.
         */
        public transient List<CharSequence> displayLines;
        private String displayImage;
        private String displayReservationType;
        private String displayRateDetails;
        private String displayCancellationText;
        private String displayPaymentText;
        private String displayBreakfastInfoAllCurrencies;

        /**
         * soapOfferId, cancellationDeadline, rebate, serviceInformationList and all display
         * strings are not touched here and stay null. payNow, customerContract and
         * creditCardSecurityCodeRequired stay false, and displayRateLabel stays 0.
         */
        public RoomRateModel() {
            this.offerKey = NO_VALUE;
            this.differentRoomType = NO_VALUE;
            this.crsType = NO_VALUE;
            this.ratePackage = NO_VALUE;
            this.ratePackageDescription = NO_VALUE;
            this.roomDescriptions = new ArrayList<RoomDescriptionModel>();
            this.averageRoomPriceHotel = this.averageRoomPriceCustomer = Price.UNASSIGNED;
            this.breakfastType = NO_VALUE;
            this.averageBreakfastPriceHotel = this.averageBreakfastPriceCustomer = Price.UNASSIGNED;
            this.averageCalculativeBreakfastPriceHotel = this.averageCalculativeBreakfastPriceCustomer = Price.UNASSIGNED;
            this.totalPriceHotel = this.totalPriceCustomer = Price.UNASSIGNED;
            this.includedRebateType = NO_VALUE;
            this.includedRebatePercent = Double.NaN;
            this.includedRebateFreeNights = -1;
            this.optionalRebates = new ArrayList<OptionalRebateModel>();
            this.averagePrepaymentPercent = Double.NaN;
            this.averageCancellationFeePercent = Double.NaN;
            this.rates = new ArrayList<RateModel>();
            // These flags are already false by default. The chained assignment sets every flag to
            // false in one expression.
            this.restrictedRate = seniorRate = prepayRate = depositRate = nonRefundableRate = cancelable = creditCardReservationOnly = guaranteedReservationOnly = negotiatedRate = corporateClubRate = hotDeal = flexOffer = basicOffer = exclusiveRate = hrsDeal = economyRoom = false;
            this.roomsLeft = -1;
            this.checkInLatest = TimeOfDay.UNSET;
        }

        // displayLines ist transient und wird als Liste von HTML-/Text-Strings gespeichert
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            // Must come first and mirror writeObject. It restores the non-transient fields, then
            // exactly one extra object is read, which writeObject always writes, either a list or
            // null.
            in.defaultReadObject();
            // The unchecked cast assumes the next object in the stream is the ArrayList of strings
            // that writeObject produced. Any other object type at this position throws
            // ClassCastException.
            ArrayList<String> storedLines = (ArrayList<String>) in.readObject();
            // A null list means displayLines was null when written. The field then stays null,
            // which is where a transient field is left after deserialization.
            if (storedLines != null) {
                this.displayLines = new ArrayList<CharSequence>();
                for (String line : storedLines) {
                    // Each stored string is passed through TextFormatter.fromHtml, and the results
                    // are added in the stored order.
                    this.displayLines.add(TextFormatter.fromHtml(line));
                }
            }
        }

        /**
         * Writes the non-transient fields first, then one more object for displayLines, in the
         * order that readObject reads them back.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            if (this.displayLines != null) {
                ArrayList<String> storeLines = new ArrayList<String>();
                for (CharSequence line : this.displayLines) {
                    // Spannable lines are written as HTML through Android's Html.toHtml so their
                    // markup survives as text. Spannable extends Spanned, so the cast always
                    // succeeds. Any other CharSequence, including a plain String, is stored
                    // through toString with no markup.
                    if (line instanceof Spannable) {
                        storeLines.add(Html.toHtml((Spanned) line));
                    } else {
                        storeLines.add(line.toString());
                    }
                }
                out.writeObject(storeLines);
            } else {
                // Writing an explicit null keeps exactly one extra object in the stream in every
                // case, so the single readObject call in readObject stays aligned.
                out.writeObject(null);
            }
        }

        public boolean isCorporateClubRate() {
            return corporateClubRate;
        }

        public void setPrepayRate(boolean prepayRate) {
            this.prepayRate = prepayRate;
        }

        public boolean isCreditCardSecurityCodeRequired() {
            return creditCardSecurityCodeRequired;
        }

        public void setRatePackage(String ratePackage) {
            this.ratePackage = ratePackage;
        }

        public boolean isCustomerContract() {
            return customerContract;
        }

        public void setRatePackageDescription(String ratePackageDescription) {
            this.ratePackageDescription = ratePackageDescription;
        }

        public boolean isExclusiveRate() {
            return exclusiveRate;
        }

        public void setRebate(Rebate roomRebate) {
            this.rebate = roomRebate;
        }

        public boolean isFlexOffer() {
            return flexOffer;
        }

        public void setRestrictedRate(boolean restrictedRate) {
            this.restrictedRate = restrictedRate;
        }

        public boolean isGuaranteedReservationOnly() {
            return guaranteedReservationOnly;
        }

        public void setRoomsLeft(int roomsLeft) {
            this.roomsLeft = roomsLeft;
        }

        public boolean isHotDeal() {
            return hotDeal;
        }

        public void setSeniorRate(boolean seniorRate) {
            this.seniorRate = seniorRate;
        }

        public boolean isHrsDeal() {
            return hrsDeal;
        }

        public void setServiceInformationList(BPPServiceInformationList serviceInformationList) {
            this.serviceInformationList = serviceInformationList;
        }

        public boolean isNegotiatedRate() {
            return negotiatedRate;
        }

        public void setSoapOfferId(String soapOfferId) {
            this.soapOfferId = soapOfferId;
        }

        public boolean isPayNow() {
            return payNow;
        }

        public void setTotalPriceCustomer(Price totalPriceCustomer) {
            this.totalPriceCustomer = totalPriceCustomer;
        }

        public boolean isPrepayRate() {
            return prepayRate;
        }

        public void setTotalPriceHotel(Price totalPriceHotel) {
            this.totalPriceHotel = totalPriceHotel;
        }

        public void setAverageBreakfastPriceCustomer(Price averageBreakfastPriceCustomer) {
            this.averageBreakfastPriceCustomer = averageBreakfastPriceCustomer;
        }

        public void setAverageBreakfastPriceHotel(Price averageBreakfastPriceHotel) {
            this.averageBreakfastPriceHotel = averageBreakfastPriceHotel;
        }

        public void setAverageCalculativeBreakfastPriceCustomer(Price averageCalculativeBreakfastPriceCustomer) {
            this.averageCalculativeBreakfastPriceCustomer = averageCalculativeBreakfastPriceCustomer;
        }

        public void setAverageCalculativeBreakfastPriceHotel(Price averageCalculativeBreakfastPriceHotel) {
            this.averageCalculativeBreakfastPriceHotel = averageCalculativeBreakfastPriceHotel;
        }

        public void setAverageCancellationFeePercent(double averageCancellationFeePercent) {
            this.averageCancellationFeePercent = averageCancellationFeePercent;
        }

        public void setAveragePrepaymentPercent(double averagePrepaymentPercent) {
            this.averagePrepaymentPercent = averagePrepaymentPercent;
        }

        public void setAverageRoomPriceCustomer(Price averageRoomPriceCustomer) {
            this.averageRoomPriceCustomer = averageRoomPriceCustomer;
        }

        public void setAverageRoomPriceHotel(Price averageRoomPriceHotel) {
            this.averageRoomPriceHotel = averageRoomPriceHotel;
        }

        public void setBreakfastType(String breakfastType) {
            this.breakfastType = breakfastType;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setCancellationDeadline(String cancellationDeadline) {
            this.cancellationDeadline = cancellationDeadline;
        }

        public void setCheckInLatest(TimeOfDay checkInLatest) {
            this.checkInLatest = checkInLatest;
        }

        public void setCorporateClubRate(boolean corporateClubRate) {
            this.corporateClubRate = corporateClubRate;
        }

        public void setCreditCardReservationOnly(boolean creditCardReservationOnly) {
            this.creditCardReservationOnly = creditCardReservationOnly;
        }

        public void setCreditCardSecurityCodeRequired(boolean creditCardSecurityCodeRequired) {
            this.creditCardSecurityCodeRequired = creditCardSecurityCodeRequired;
        }

        public Price getAverageBreakfastPriceCustomer() {
            return averageBreakfastPriceCustomer;
        }

        public void setCrsType(String crsType) {
            this.crsType = crsType;
        }

        public Price getAverageBreakfastPriceHotel() {
            return averageBreakfastPriceHotel;
        }

        public Price getAverageCalculativeBreakfastPriceCustomer() {
            return averageCalculativeBreakfastPriceCustomer;
        }

        public void setCustomerContract(boolean customerContract) {
            this.customerContract = customerContract;
        }

        public double getAveragePrepaymentPercent() {
            return averagePrepaymentPercent;
        }

        public void setDepositRate(boolean depositRate) {
            this.depositRate = depositRate;
        }

        public Price getAverageRoomPriceCustomer() {
            return averageRoomPriceCustomer;
        }

        public void setDifferentRoomType(String differentRoomType) {
            this.differentRoomType = differentRoomType;
        }

        public String getBreakfastType() {
            return breakfastType;
        }

        public void setDisplayBreakfastInfo(String displayBreakfastInfo) {
            this.displayBreakfastInfo = displayBreakfastInfo;
        }

        /**
         * Requires the same runtime class. Primitive fields are tested before object fields, and
         * the lists are compared element by element in order. serviceInformationList is not
         * compared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            RoomRateModel that = (RoomRateModel) o;

            if (customerContract != that.customerContract) {
                return false;
            }
            // Double.compare treats two NaN values as equal, so two offers whose included rebate
            // percentage was never set still match here.
            if (Double.compare(that.includedRebatePercent, includedRebatePercent) != 0) {
                return false;
            }
            if (includedRebateFreeNights != that.includedRebateFreeNights) {
                return false;
            }
            if (Double.compare(that.averagePrepaymentPercent, averagePrepaymentPercent) != 0) {
                return false;
            }
            if (Double.compare(that.averageCancellationFeePercent, averageCancellationFeePercent) != 0) {
                return false;
            }
            if (restrictedRate != that.restrictedRate) {
                return false;
            }
            if (seniorRate != that.seniorRate) {
                return false;
            }
            if (prepayRate != that.prepayRate) {
                return false;
            }
            if (depositRate != that.depositRate) {
                return false;
            }
            if (nonRefundableRate != that.nonRefundableRate) {
                return false;
            }
            if (cancelable != that.cancelable) {
                return false;
            }
            if (creditCardReservationOnly != that.creditCardReservationOnly) {
                return false;
            }
            if (guaranteedReservationOnly != that.guaranteedReservationOnly) {
                return false;
            }
            if (negotiatedRate != that.negotiatedRate) {
                return false;
            }
            if (corporateClubRate != that.corporateClubRate) {
                return false;
            }
            if (hotDeal != that.hotDeal) {
                return false;
            }
            if (flexOffer != that.flexOffer) {
                return false;
            }
            if (basicOffer != that.basicOffer) {
                return false;
            }
            if (exclusiveRate != that.exclusiveRate) {
                return false;
            }
            if (hrsDeal != that.hrsDeal) {
                return false;
            }
            if (economyRoom != that.economyRoom) {
                return false;
            }
            if (roomsLeft != that.roomsLeft) {
                return false;
            }
            if (creditCardSecurityCodeRequired != that.creditCardSecurityCodeRequired) {
                return false;
            }
            if (displayRateLabel != that.displayRateLabel) {
                return false;
            }
            if (!Objects.equals(differentRoomType, that.differentRoomType)) {
                return false;
            }
            if (!Objects.equals(crsType, that.crsType)) {
                return false;
            }
            if (payNow != that.payNow) {
                return false;
            }
            if (!Objects.equals(ratePackage, that.ratePackage)) {
                return false;
            }
            if (!Objects.equals(ratePackageDescription, that.ratePackageDescription)) {
                return false;
            }
            // Compares the room descriptions in order through their own equals.
            if (!Objects.equals(roomDescriptions, that.roomDescriptions)) {
                return false;
            }
            if (!Objects.equals(averageRoomPriceHotel, that.averageRoomPriceHotel)) {
                return false;
            }
            if (!Objects.equals(averageRoomPriceCustomer, that.averageRoomPriceCustomer)) {
                return false;
            }
            if (!Objects.equals(breakfastType, that.breakfastType)) {
                return false;
            }
            if (!Objects.equals(averageBreakfastPriceHotel, that.averageBreakfastPriceHotel)) {
                return false;
            }
            if (!Objects.equals(averageBreakfastPriceCustomer, that.averageBreakfastPriceCustomer)) {
                return false;
            }
            if (!Objects.equals(averageCalculativeBreakfastPriceHotel, that.averageCalculativeBreakfastPriceHotel)) {
                return false;
            }
            if (!Objects.equals(averageCalculativeBreakfastPriceCustomer, that.averageCalculativeBreakfastPriceCustomer)) {
                return false;
            }
            if (!Objects.equals(totalPriceHotel, that.totalPriceHotel)) {
                return false;
            }
            if (!Objects.equals(totalPriceCustomer, that.totalPriceCustomer)) {
                return false;
            }
            if (!Objects.equals(includedRebateType, that.includedRebateType)) {
                return false;
            }
            if (!Objects.equals(optionalRebates, that.optionalRebates)) {
                return false;
            }
            // Compares the RateModel entries pairwise in order with RateModel.equals.
            if (!Objects.equals(rates, that.rates)) {
                return false;
            }
            if (!Objects.equals(cancellationDeadline, that.cancellationDeadline)) {
                return false;
            }
            if (!Objects.equals(checkInLatest, that.checkInLatest)) {
                return false;
            }
            if (!Objects.equals(soapOfferId, that.soapOfferId)) {
                return false;
            }
            if (!Objects.equals(displayName, that.displayName)) {
                return false;
            }
            if (!Objects.equals(rebate, that.rebate)) {
                return false;
            }
            if (!Objects.equals(displayBreakfastInfo, that.displayBreakfastInfo)) {
                return false;
            }
            // displayLines is compared by the text of each line only, so styling is ignored. A
            // line with bold "Hotel" and a plain "Hotel" match. Both lists null counts as equal,
            // and exactly one null does not.
            if (displayLines != null) {
                if (that.displayLines == null) {
                    return false;
                } else {
                    // Converting to String first is what makes different CharSequence types with
                    // the same characters compare equal. List.equals on the raw CharSequence
                    // elements would depend on each type's own equals.
                    List<String> texts = new ArrayList<>();
                    List<String> textsOther = new ArrayList<>();
                    for (CharSequence text : displayLines) {
                        texts.add(text.toString());
                    }
                    for (CharSequence text : that.displayLines) {
                        textsOther.add(text.toString());
                    }
                    if (!texts.equals(textsOther)) {
                        return false;
                    }
                }
            } else {
                if (that.displayLines != null) {
                    return false;
                }
            }
            if (!Objects.equals(displayImage, that.displayImage)) {
                return false;
            }
            if (!Objects.equals(displayReservationType, that.displayReservationType)) {
                return false;
            }
            if (!Objects.equals(displayRateDetails, that.displayRateDetails)) {
                return false;
            }
            if (!Objects.equals(displayCancellationText, that.displayCancellationText)) {
                return false;
            }
            if (!Objects.equals(displayPaymentText, that.displayPaymentText)) {
                return false;
            }
            if (!Objects.equals(displayBreakfastInfoAllCurrencies, that.displayBreakfastInfoAllCurrencies)) {
                return false;
            }

            return true;
        }

        public String getCancellationDeadline() {
            return cancellationDeadline;
        }

        public void setDisplayBreakfastInfoAllCurrencies(String displayBreakfastInfoAllCurrencies) {
            this.displayBreakfastInfoAllCurrencies = displayBreakfastInfoAllCurrencies;
        }

        public String getDifferentRoomType() {
            return differentRoomType;
        }

        public void setDisplayImage(String displayImage) {
            this.displayImage = displayImage;
        }

        public String getDisplayBreakfastInfo() {
            return displayBreakfastInfo;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public int hashCode() {
            int result;
            long temp;
            // Hashes with the 31-multiplier pattern. Strings and objects contribute 0 when null,
            // booleans contribute 1 or 0, and doubles contribute their folded bit patterns.
            result = offerKey != null ? offerKey.hashCode() : 0;
            result = (31 * result) + (differentRoomType != null ? differentRoomType.hashCode() : 0);
            result = (31 * result) + (crsType != null ? crsType.hashCode() : 0);
            result = (31 * result) + (payNow ? 1 : 0);
            result = (31 * result) + (customerContract ? 1 : 0);
            result = (31 * result) + (ratePackage != null ? ratePackage.hashCode() : 0);
            result = (31 * result) + (ratePackageDescription != null ? ratePackageDescription.hashCode() : 0);
            result = (31 * result) + (roomDescriptions != null ? roomDescriptions.hashCode() : 0);
            result = (31 * result) + (averageRoomPriceHotel != null ? averageRoomPriceHotel.hashCode() : 0);
            result = (31 * result) + (averageRoomPriceCustomer != null ? averageRoomPriceCustomer.hashCode() : 0);
            result = (31 * result) + (breakfastType != null ? breakfastType.hashCode() : 0);
            result = (31 * result) + (averageBreakfastPriceHotel != null ? averageBreakfastPriceHotel.hashCode() : 0);
            result = (31 * result) + (averageBreakfastPriceCustomer != null ? averageBreakfastPriceCustomer.hashCode() : 0);
            result = (31 * result) + (averageCalculativeBreakfastPriceHotel != null ? averageCalculativeBreakfastPriceHotel.hashCode() : 0);
            result = (31 * result) + (averageCalculativeBreakfastPriceCustomer != null ? averageCalculativeBreakfastPriceCustomer.hashCode() : 0);
            result = (31 * result) + (totalPriceHotel != null ? totalPriceHotel.hashCode() : 0);
            result = (31 * result) + (totalPriceCustomer != null ? totalPriceCustomer.hashCode() : 0);
            result = (31 * result) + (includedRebateType != null ? includedRebateType.hashCode() : 0);
            temp = Double.doubleToLongBits(includedRebatePercent);
            result = (31 * result) + (int) (temp ^ (temp >>> 32));
            // The int fields are added directly, so an unset value of -1 contributes -1 at its
            // step.
            result = (31 * result) + includedRebateFreeNights;
            result = (31 * result) + (optionalRebates != null ? optionalRebates.hashCode() : 0);
            temp = Double.doubleToLongBits(averagePrepaymentPercent);
            result = (31 * result) + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(averageCancellationFeePercent);
            result = (31 * result) + (int) (temp ^ (temp >>> 32));
            result = (31 * result) + (rates != null ? rates.hashCode() : 0);
            result = (31 * result) + (restrictedRate ? 1 : 0);
            result = (31 * result) + (seniorRate ? 1 : 0);
            result = (31 * result) + (prepayRate ? 1 : 0);
            result = (31 * result) + (depositRate ? 1 : 0);
            result = (31 * result) + (nonRefundableRate ? 1 : 0);
            result = (31 * result) + (cancelable ? 1 : 0);
            result = (31 * result) + (cancellationDeadline != null ? cancellationDeadline.hashCode() : 0);
            result = (31 * result) + (creditCardReservationOnly ? 1 : 0);
            result = (31 * result) + (guaranteedReservationOnly ? 1 : 0);
            result = (31 * result) + (negotiatedRate ? 1 : 0);
            result = (31 * result) + (corporateClubRate ? 1 : 0);
            result = (31 * result) + (hotDeal ? 1 : 0);
            result = (31 * result) + (flexOffer ? 1 : 0);
            result = (31 * result) + (basicOffer ? 1 : 0);
            result = (31 * result) + (exclusiveRate ? 1 : 0);
            result = (31 * result) + (hrsDeal ? 1 : 0);
            result = (31 * result) + (economyRoom ? 1 : 0);
            // roomsLeft, like includedRebateFreeNights, is added as its raw value, including -1
            // when unset.
            result = (31 * result) + roomsLeft;
            result = (31 * result) + (checkInLatest != null ? checkInLatest.hashCode() : 0);
            result = (31 * result) + (creditCardSecurityCodeRequired ? 1 : 0);
            result = (31 * result) + (soapOfferId != null ? soapOfferId.hashCode() : 0);
            result = (31 * result) + (displayName != null ? displayName.hashCode() : 0);
            result = (31 * result) + displayRateLabel;
            result = (31 * result) + (rebate != null ? rebate.hashCode() : 0);
            result = (31 * result) + (displayBreakfastInfo != null ? displayBreakfastInfo.hashCode() : 0);
            result = (31 * result) + (displayLines != null ? displayLines.hashCode() : 0);
            result = (31 * result) + (displayImage != null ? displayImage.hashCode() : 0);
            result = (31 * result) + (displayReservationType != null ? displayReservationType.hashCode() : 0);
            result = (31 * result) + (displayRateDetails != null ? displayRateDetails.hashCode() : 0);
            result = (31 * result) + (displayCancellationText != null ? displayCancellationText.hashCode() : 0);
            result = (31 * result) + (displayPaymentText != null ? displayPaymentText.hashCode() : 0);
            result = (31 * result) + (displayBreakfastInfoAllCurrencies != null ? displayBreakfastInfoAllCurrencies.hashCode() : 0);

            return result;
        }

        public String getDisplayBreakfastInfoAllCurrencies() {
            return displayBreakfastInfoAllCurrencies;
        }

        /**
         * Stores the given list as is, without copying. Later changes by the caller show up in
         * equals, hashCode and the next serialization.
         */
        public void setDisplayLines(List<CharSequence> displayLines) {
            this.displayLines = displayLines;
        }

        public String getDisplayImage() {
            return displayImage;
        }

        public void setDisplayPaymentText(String displayPaymentText) {
            this.displayPaymentText = displayPaymentText;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayRateDetails(String displayRateDetails) {
            this.displayRateDetails = displayRateDetails;
        }

        /**
         * Returns the stored list itself. After deserialization it is a new list built by
         * readObject, or null if none was written.
         */
        public List<CharSequence> getDisplayLines() {
            return displayLines;
        }

        public void setDisplayRateLabel(int displayRateLabel) {
            this.displayRateLabel = displayRateLabel;
        }

        public String getDisplayPaymentText() {
            return displayPaymentText;
        }

        public void setDisplayReservationType(String displayReservationType) {
            this.displayReservationType = displayReservationType;
        }

        public String getDisplayRateDetails() {
            return displayRateDetails;
        }

        public void setEconomyRoom(boolean economyRoom) {
            this.economyRoom = economyRoom;
        }

        public int getDisplayRateLabel() {
            return displayRateLabel;
        }

        public void setExclusiveRate(boolean exclusiveRate) {
            this.exclusiveRate = exclusiveRate;
        }

        public String getDisplayReservationType() {
            return displayReservationType;
        }

        public void setFlexOffer(boolean flexOffer) {
            this.flexOffer = flexOffer;
        }

        public double getIncludedRebatePercent() {
            return includedRebatePercent;
        }

        public void setGuaranteedReservationOnly(boolean guaranteedReservationOnly) {
            this.guaranteedReservationOnly = guaranteedReservationOnly;
        }

        public String getOfferKey() {
            return offerKey;
        }

        public void setHotDeal(boolean hotDeal) {
            this.hotDeal = hotDeal;
        }

        /**
         * Returns the live list of optional rebates for this offer, through which callers add
         * entries.
         */
        public ArrayList<OptionalRebateModel> getOptionalRebates() {
            return optionalRebates;
        }

        public void setHrsDeal(boolean hrsDeal) {
            this.hrsDeal = hrsDeal;
        }

        /**
         * Returns the live list of RateModel entries, which is how rates are attached to an offer.
         */
        public ArrayList<RateModel> getRates() {
            return rates;
        }

        public void setIncludedRebateFreeNights(int includedRebateFreeNights) {
            this.includedRebateFreeNights = includedRebateFreeNights;
        }

        public Rebate getRebate() {
            return rebate;
        }

        public void setIncludedRebatePercent(double includedRebatePercent) {
            this.includedRebatePercent = includedRebatePercent;
        }

        /**
         * Returns the live list of room descriptions, which starts empty after construction.
         */
        public ArrayList<RoomDescriptionModel> getRoomDescriptions() {
            return roomDescriptions;
        }

        public void setIncludedRebateType(String includedRebateType) {
            this.includedRebateType = includedRebateType;
        }

        /**
         * May return null, since nothing in the constructor sets this field.
         */
        public BPPServiceInformationList getServiceInformationList() {
            return this.serviceInformationList;
        }

        public void setNegotiatedRate(boolean negotiatedRate) {
            this.negotiatedRate = negotiatedRate;
        }

        public Price getTotalPriceCustomer() {
            return totalPriceCustomer;
        }

        public void setNonRefundableRate(boolean nonRefundableRate) {
            this.nonRefundableRate = nonRefundableRate;
        }

        public Price getTotalPriceHotel() {
            return totalPriceHotel;
        }

        public void setOfferKey(String offerKey) {
            this.offerKey = offerKey;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public void setPayNow(boolean payNow) {
            this.payNow = payNow;
        }
    }
}
