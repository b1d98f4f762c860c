/*
 * Wraps a list of RoomRatesModel entries that starts empty. The list is reachable only through
 * getRoomsRates, which returns the live list for callers to fill.
 */
package com.garnolor.android.common.model.newhoteldetails;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomsRatesModel implements Serializable {

   private ArrayList<RoomRatesModel> roomsRates;

   public RoomsRatesModel() {
      roomsRates = new ArrayList<RoomRatesModel>();
   }

   public ArrayList<RoomRatesModel> getRoomsRates() {
      return roomsRates;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o == null || getClass() != o.getClass()) {
         return false;
      }

      RoomsRatesModel that = (RoomsRatesModel)o;

      // Delegates to ArrayList.equals, so two models are equal only if they hold equal elements in
      // the same order.
      if (roomsRates != null ? !roomsRates.equals(that.roomsRates) : that.roomsRates != null) {
         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      return roomsRates != null ? roomsRates.hashCode() : 0;
   }
}
