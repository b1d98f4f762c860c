package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

/**
 * Gson-mapped card entry; there are no getters, so the values are only read through Gson or
 * toString.
 */
public class CorporateCreditCard implements Gsonable {

   private String creditCardKey;
   private String description;

   /**
    * Setter for property 'creditCardKey'.
    *
    * @param creditCardKey Value to set for property 'creditCardKey'.
    */
   public void setCreditCardKey(String creditCardKey) {
      this.creditCardKey = creditCardKey;
   }

   /**
    * Setter for property 'description'.
    *
    * @param description Value to set for property 'description'.
    */
   public void setDescription(String description) {
      this.description = description;
   }

   @Override
   public String toString() {
      // Includes creditCardKey in plain text wherever this string is logged.
      return "CorporateCreditCard{" +
        "creditCardKey='" + creditCardKey + '\'' +
        ", description='" + description + '\'' +
        '}';
   }
}
