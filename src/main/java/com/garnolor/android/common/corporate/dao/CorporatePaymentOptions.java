package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Payment options, credit cards and the current selections, serialized with Gson and Java
 * serialization.
 */
public class CorporatePaymentOptions implements Gsonable, Serializable {

   /**
    * Starts empty rather than null, but Gson can replace it with null when the input carries an
    * explicit null.
    */
   private ArrayList<CorporatePaymentOption> paymentOptions = new ArrayList<CorporatePaymentOption>();
   private ArrayList<CorporatePaymentOption> creditCards = new ArrayList<CorporatePaymentOption>();
   private boolean showCreditCardSelection;
   private boolean showCreditCardFields;
   /**
    * Not checked for membership in creditCards; it may refer to an option outside that list.
    */
   private CorporatePaymentOption selectedCreditCard;
   private CorporatePaymentOption selectedPaymentChoice;
   /**
    * Must be Serializable for Java serialization of this object to succeed while it is non-null.
    */
   private CorporateBillingAddressHandling billingAddressHandling;

   /**
    * Adds nulls and duplicates without checking them.
    */
   public void addCreditCard(CorporatePaymentOption option) {
      this.creditCards.add(option);
   }

   public void addPaymentOption(CorporatePaymentOption option) {
      this.paymentOptions.add(option);
   }

   /**
    * Getter for property 'billingAddressHandling'.
    *
    * @return Value for property 'billingAddressHandling'.
    */
   public CorporateBillingAddressHandling getBillingAddressHandling() {
      return billingAddressHandling;
   }

   /**
    * Getter for property 'creditCards'.
    *
    * @return Value for property 'creditCards'.
    */
   public ArrayList<CorporatePaymentOption> getCreditCards() {
      // Returns the live list, so changes made by the caller modify this object.
      return creditCards;
   }

   /**
    * Getter for property 'paymentOptions'.
    *
    * @return Value for property 'paymentOptions'.
    */
   public ArrayList<CorporatePaymentOption> getPaymentOptions() {
      return paymentOptions;
   }

   /**
    * Getter for property 'selectedCreditCard'.
    *
    * @return Value for property 'selectedCreditCard'.
    */
   public CorporatePaymentOption getSelectedCreditCard() {
      return selectedCreditCard;
   }

   /**
    * Getter for property 'selectedPaymentChoice'.
    *
    * @return Value for property 'selectedPaymentChoice'.
    */
   public CorporatePaymentOption getSelectedPaymentChoice() {
      return selectedPaymentChoice;
   }

   /**
    * Getter for property 'showCreditCardFields'.
    *
    * @return Value for property 'showCreditCardFields'.
    */
   public boolean isShowCreditCardFields() {
      return showCreditCardFields;
   }

   /**
    * Getter for property 'showCreditCardSelection'.
    *
    * @return Value for property 'showCreditCardSelection'.
    */
   public boolean isShowCreditCardSelection() {
      return showCreditCardSelection;
   }

   /**
    * Setter for property 'billingAddressHandling'.
    *
    * @param billingAddressHandling Value to set for property 'billingAddressHandling'.
    */
   public void setBillingAddressHandling(CorporateBillingAddressHandling billingAddressHandling) {
      this.billingAddressHandling = billingAddressHandling;
   }

   /**
    * Setter for property 'selectedCreditCard'.
    *
    * @param selectedCreditCard Value to set for property 'selectedCreditCard'.
    */
   public void setSelectedCreditCard(CorporatePaymentOption selectedCreditCard) {
      this.selectedCreditCard = selectedCreditCard;
   }

   /**
    * Setter for property 'selectedPaymentChoice'.
    *
    * @param selectedPaymentChoice Value to set for property 'selectedPaymentChoice'.
    */
   public void setSelectedPaymentChoice(CorporatePaymentOption selectedPaymentChoice) {
      this.selectedPaymentChoice = selectedPaymentChoice;
   }

   /**
    * Setter for property 'showCreditCardFields'.
    *
    * @param showCreditCardFields Value to set for property 'showCreditCardFields'.
    */
   public void setShowCreditCardFields(boolean showCreditCardFields) {
      this.showCreditCardFields = showCreditCardFields;
   }

   /**
    * Setter for property 'showCreditCardSelection'.
    *
    * @param showCreditCardSelection Value to set for property 'showCreditCardSelection'.
    */
   public void setShowCreditCardSelection(boolean showCreditCardSelection) {
      this.showCreditCardSelection = showCreditCardSelection;
   }
}
