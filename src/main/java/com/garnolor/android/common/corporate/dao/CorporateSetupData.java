package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

/**
 * Top-level corporate identity data read through Gson.
 */
public class CorporateSetupData implements Gsonable {

   private String mainCustomerKey;
   private String corporateName;

   /**
    * Getter for property 'corporateName'.
    *
    * @return Value for property 'corporateName'.
    */
   public String getCorporateName() {
      return corporateName;
   }

   /**
    * Getter for property 'mainCustomerKey'.
    *
    * @return Value for property 'mainCustomerKey'.
    */
   public String getMainCustomerKey() {
      return mainCustomerKey;
   }

   /**
    * Setter for property 'corporateName'.
    *
    * @param corporateName Value to set for property 'corporateName'.
    */
   public void setCorporateName(String corporateName) {
      this.corporateName = corporateName;
   }

   /**
    * Setter for property 'mainCustomerKey'.
    *
    * @param mainCustomerKey Value to set for property 'mainCustomerKey'.
    */
   public void setMainCustomerKey(String mainCustomerKey) {
      this.mainCustomerKey = mainCustomerKey;
   }

   @Override
   public String toString() {
      // The corporateCompanykey label is printed with an empty value; there is no field behind it.
      return "CorporateSetupData{" +
              "mainCustomerKey='" + mainCustomerKey + '\'' +
              ", corporateName='" + corporateName + '\'' +
              ", corporateCompanykey='" + '\'' +
              '}';
   }
}
