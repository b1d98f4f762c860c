/*
 * Holds the details of one booked room offer as a mutable bean: rate and guest lists, cancellation
 * data, average and total prices for customer and hotel, breakfast and room type strings, a set of
 * rate flags, an included rebate, an offer key and service information. Each field is filled
 * through its setter and read back through its getter. Nothing in between validates a value,
 * converts it or derives one field from another. The class implements Gsonable and has no
 * behaviour beyond this plain access.
 */
package com.garnolor.android.common.model.myhrs;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRate;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescription;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.android.common.soapcore.baseclasses.HRSServiceInformation;
import com.garnolor.android.common.util.Gsonable;

import java.util.List;

public class RoomDetailModel implements Gsonable {

   /**
    * Stays false until setCancelable is called. It is not derived from cancellationDeadline, and
    * the class never checks one against the other.
    */
   private boolean cancelable;
   /**
    * Stored and returned by reference. setRates keeps the caller's list and getRates hands back
    * that same instance, so edits made through either side show up in the model.
    */
   private List<HRSHotelRate> rates;
   /**
    * Same reference handling as rates. It is null until setGuests is called.
    */
   private List<HRSHotelReservationPerson> guests;
   /**
    * Kept as the raw string it was set with; nothing here parses it or checks its format.
    */
   private String cancellationDeadline;
   /**
    * A boxed Double, so null can stand for "not set", which a primitive 0.0 could not tell apart
    * from a real zero percentage.
    */
   private Double averagePrepaymentPercent;
   /**
    * The explicit null initialisers on the three average price fields match Java's default for
    * object fields. Any average or total price may be null when read.
    */
   private HRSPrice averageRoomPriceCustomer = null;
   private HRSPrice averageBreakfastPriceCustomer = null;
   private HRSPrice averageBreakfastPriceHotel = null;
   private String type;
   private String differentType;
   /**
    * The customer and hotel totals are independent fields; nothing here computes one from the
    * other or from the averages.
    */
   private HRSPrice totalPriceCustomer;
   private HRSPrice totalPriceHotel;
   private String breakfastType;
   /**
    * Every rate flag from here to exclusiveRate is a primitive boolean that reads false until its
    * setter runs, so an unset flag cannot be told apart from an explicit false.
    */
   private boolean hotDeal;
   private boolean hrsDeal;
   /**
    * Because the field is named isFlexible, its accessors are setFlexible and isFlexible rather
    * than setIsFlexible.
    */
   private boolean isFlexible;
   private boolean prepayRate;
   private boolean negotiatedRate;
   private boolean corporateClubRate;
   private boolean payNow;
   private boolean exclusiveRate;
   /**
    * A plain string with no checks, null until set.
    */
   private String crsType;
   private boolean customerContract;
   /**
    * Uses the same by-reference handling as rates and guests.
    */
   private List<HRSHotelRoomDescription> roomDescriptions;

   /**
    * Only the Rebate reference is stored; the model never inspects it.
    */
   private Rebate includedRebate;
   /**
    * Copied in and out unchanged, and null until setOfferKey is called.
    */
   private String offerKey;
   private HRSServiceInformation serviceInformation;

   public boolean isPrepayRate() {
      return prepayRate;
   }

   public void setAverageBreakfastPriceCustomer(final HRSPrice averageBreakfastPriceCustomer) {
      this.averageBreakfastPriceCustomer = averageBreakfastPriceCustomer;
   }

   public void setAverageBreakfastPriceHotel(final HRSPrice averageBreakfastPriceHotel) {
      this.averageBreakfastPriceHotel = averageBreakfastPriceHotel;
   }

   public void setAveragePrepaymentPercent(final Double averagePrepaymentPercent) {
      this.averagePrepaymentPercent = averagePrepaymentPercent;
   }

   public void setAverageRoomPriceCustomer(final HRSPrice averageRoomPriceCustomer) {
      this.averageRoomPriceCustomer = averageRoomPriceCustomer;
   }

   public void setBreakfastType(final String breakfastType) {
      this.breakfastType = breakfastType;
   }

   public void setCancelable(final boolean cancelable) {
      this.cancelable = cancelable;
   }

   public void setCancellationDeadline(final String cancellationDeadline) {
      this.cancellationDeadline = cancellationDeadline;
   }

   public void setCorporateClubRate(final boolean corporateClubRate) {
      this.corporateClubRate = corporateClubRate;
   }

   public void setCrsType(final String crsType) {
      this.crsType = crsType;
   }

   public void setCustomerContract(final boolean customerContract) {
      this.customerContract = customerContract;
   }

   public void setDifferentType(final String differentType) {
      this.differentType = differentType;
   }

   public void setExclusiveRate(final boolean exclusiveRate) {
      this.exclusiveRate = exclusiveRate;
   }

   public void setFlexible(final boolean isFlexible) {
      this.isFlexible = isFlexible;
   }

   public void setGuests(final List<HRSHotelReservationPerson> guests) {
      this.guests = guests;
   }

   public void setHotDeal(final boolean hotDeal) {
      this.hotDeal = hotDeal;
   }

   public void setHrsDeal(final boolean hrsDeal) {
      this.hrsDeal = hrsDeal;
   }

   public void setIncludedRebate(final Rebate includedRebate) {
      this.includedRebate = includedRebate;
   }

   public void setNegotiatedRate(final boolean negotiatedRate) {
      this.negotiatedRate = negotiatedRate;
   }

   public void setOfferKey(final String offerKey) {
      this.offerKey = offerKey;
   }

   public void setPayNow(final boolean payNow) {
      this.payNow = payNow;
   }

   public void setPrepayRate(final boolean prepayRate) {
      this.prepayRate = prepayRate;
   }

   /**
    * Passing null clears the list, and getRates then returns null, not an empty list.
    */
   public void setRates(final List<HRSHotelRate> rates) {
      this.rates = rates;
   }

   public void setRoomDescriptions(final List<HRSHotelRoomDescription> roomDescriptions) {
      this.roomDescriptions = roomDescriptions;
   }

   public void setServiceInformation(final HRSServiceInformation serviceInformation) {
      this.serviceInformation = serviceInformation;
   }

   public void setTotalPriceCustomer(final HRSPrice totalPriceCustomer) {
      this.totalPriceCustomer = totalPriceCustomer;
   }

   public HRSPrice getAverageBreakfastPriceCustomer() {
      return averageBreakfastPriceCustomer;
   }

   public void setTotalPriceHotel(final HRSPrice totalPriceHotel) {
      this.totalPriceHotel = totalPriceHotel;
   }

   public HRSPrice getAverageBreakfastPriceHotel() {
      return averageBreakfastPriceHotel;
   }

   public void setType(final String type) {
      this.type = type;
   }

   public Double getAveragePrepaymentPercent() {
      return averagePrepaymentPercent;
   }

   public HRSPrice getAverageRoomPriceCustomer() {
      return averageRoomPriceCustomer;
   }

   public String getBreakfastType() {
      return breakfastType;
   }

   public String getCancellationDeadline() {
      return cancellationDeadline;
   }

   public String getCrsType() {
      return crsType;
   }

   public String getDifferentType() {
      return differentType;
   }

   public List<HRSHotelReservationPerson> getGuests() {
      return guests;
   }

   public Rebate getIncludedRebate() {
      return includedRebate;
   }

   public String getOfferKey() {
      return offerKey;
   }

   public List<HRSHotelRate> getRates() {
      return rates;
   }

   public List<HRSHotelRoomDescription> getRoomDescriptions() {
      return roomDescriptions;
   }

   public HRSServiceInformation getServiceInformation() {
      return serviceInformation;
   }

   public HRSPrice getTotalPriceCustomer() {
      return totalPriceCustomer;
   }

   public HRSPrice getTotalPriceHotel() {
      return totalPriceHotel;
   }

   public String getType() {
      return type;
   }

   public boolean isCancelable() {
      return cancelable;
   }

   public boolean isCorporateClubRate() {
      return corporateClubRate;
   }

   public boolean isCustomerContract() {
      return customerContract;
   }

   public boolean isExclusiveRate() {
      return exclusiveRate;
   }

   public boolean isFlexible() {
      return isFlexible;
   }

   public boolean isHotDeal() {
      return hotDeal;
   }

   public boolean isHrsDeal() {
      return hrsDeal;
   }

   public boolean isNegotiatedRate() {
      return negotiatedRate;
   }

   public boolean isPayNow() {
      return payNow;
   }
}
