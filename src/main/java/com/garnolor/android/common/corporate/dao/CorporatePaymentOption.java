package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

import java.io.Serializable;

/**
 * One payment choice, mapped by Gson; paymentChoice is expected to hold one of the
 * PAYMENT_CHOICE_* strings.
 */
public class CorporatePaymentOption implements Gsonable, Serializable {

   private String paymentConfigurationId;
   private String paymentConfigurationType;
   private String name;
   private String displayName;
   private String paymentChoice;
   /**
    * Holds an identifier, not card data, so it can be compared with paymentConfigurationId values.
    */
   private String creditCardId;
   private String paymentMode;
   /**
    * A primitive, so an absent value becomes false, not null.
    */
   private boolean usePaymentConfigurationIdInReservation;

   /**
    * The code never checks paymentChoice against these constants; the match is exact and
    * case-sensitive.
    */
   public static final String PAYMENT_CHOICE_PAYMENT_AT_HOTEL = "paymentAtHotel";

   public static final String PAYMENT_CHOICE_PAYMENT_ON_COMPANY_ACCOUNT = "paymentOnCompanyAccount";

   public static final String
           PAYMENT_CHOICE_PAYMENT_ON_EXTERNAL_COMPANY_ACCOUNT = "paymentOnExternalCompanyAccount";

   public static final String PAYMENT_CHOICE_PAYMENT_WITH_CREDIT_CARD = "paymentWithCreditCard";

   /**
    * Getter for property 'creditCardId'.
    *
    * @return Value for property 'creditCardId'.
    */
   public String getCreditCardId() {
      return creditCardId;
   }

   /**
    * The option's name, its code.
    */
   public String getCode() {
      return name;
   }

   /**
    * Getter for property 'displayName'.
    *
    * @return Value for property 'displayName'.
    */
   public String getDisplayName() {
      return displayName;
   }

   /**
    * Getter for property 'paymentChoice'.
    *
    * @return Value for property 'paymentChoice'.
    */
   public String getPaymentChoice() {
      return paymentChoice;
   }

   /**
    * Getter for property 'paymentConfigurationId'.
    *
    * @return Value for property 'paymentConfigurationId'.
    */
   public String getPaymentConfigurationId() {
      return paymentConfigurationId;
   }

   /**
    * Getter for property 'paymentConfigurationType'.
    *
    * @return Value for property 'paymentConfigurationType'.
    */
   public String getPaymentConfigurationType() {
      return paymentConfigurationType;
   }

   /**
    * Getter for property 'paymentMode'.
    *
    * @return Value for property 'paymentMode'.
    */
   public String getPaymentMode() {
      return paymentMode;
   }

   /**
    * Getter for property 'usePaymentConfigurationIdInReservation'.
    *
    * @return Value for property 'usePaymentConfigurationIdInReservation'.
    */
   public boolean isUsePaymentConfigurationIdInReservation() {
      return usePaymentConfigurationIdInReservation;
   }

   /**
    * Setter for property 'creditCardId'.
    *
    * @param creditCardId Value to set for property 'creditCardId'.
    */
   public void setCreditCardId(String creditCardId) {
      this.creditCardId = creditCardId;
   }

   /**
    * Setter for property 'displayName'.
    *
    * @param displayName Value to set for property 'displayName'.
    */
   public void setDisplayName(String displayName) {
      this.displayName = displayName;
   }

   /**
    * Setter for property 'name'.
    *
    * @param name Value to set for property 'name'.
    */
   public void setName(String name) {
      this.name = name;
   }

   /**
    * Setter for property 'paymentChoice'.
    *
    * @param paymentChoice Value to set for property 'paymentChoice'.
    */
   public void setPaymentChoice(String paymentChoice) {
      this.paymentChoice = paymentChoice;
   }

   /**
    * Setter for property 'paymentConfigurationId'.
    *
    * @param paymentConfigurationId Value to set for property 'paymentConfigurationId'.
    */
   public void setPaymentConfigurationId(String paymentConfigurationId) {
      this.paymentConfigurationId = paymentConfigurationId;
   }

   /**
    * Setter for property 'paymentConfigurationType'.
    *
    * @param paymentConfigurationType Value to set for property 'paymentConfigurationType'.
    */
   public void setPaymentConfigurationType(String paymentConfigurationType) {
      this.paymentConfigurationType = paymentConfigurationType;
   }

   /**
    * Setter for property 'paymentMode'.
    *
    * @param paymentMode Value to set for property 'paymentMode'.
    */
   public void setPaymentMode(String paymentMode) {
      this.paymentMode = paymentMode;
   }

   /**
    * Setter for property 'usePaymentConfigurationIdInReservation'.
    *
    * @param usePaymentConfigurationIdInReservation Value to set for property 'usePaymentConfigurationIdInReservation'.
    */
   public void setUsePaymentConfigurationIdInReservation(boolean usePaymentConfigurationIdInReservation) {
      this.usePaymentConfigurationIdInReservation = usePaymentConfigurationIdInReservation;
   }

   /**
    * Returns only displayName, which may be null; list adapters that show options as text depend
    * on this.
    */
   @Override
   public String toString() {
      return this.displayName;
   }
}
