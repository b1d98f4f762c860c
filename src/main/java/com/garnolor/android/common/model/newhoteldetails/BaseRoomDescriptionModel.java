/*
 * Holds four room-description strings and gives them value equality, so two instances with the
 * same texts compare and hash alike. Every field starts at RoomRatesModel.NO_VALUE rather than
 * null. The fields are public, so they can be changed directly as well as through the setters.
 */
package com.garnolor.android.common.model.newhoteldetails;

import java.io.Serializable;

public class BaseRoomDescriptionModel implements Serializable {
   /**
    * Because these fields are public and mutable, changing one after the object is placed in a
    * hash-based collection changes its hashCode and can make it unfindable there.
    */
   public String roomDescription = RoomRatesModel.NO_VALUE;
   public String roomDescriptionType = RoomRatesModel.NO_VALUE;
   public String roomDescriptionDetailsLong = RoomRatesModel.NO_VALUE;
   public String roomDescriptionDetailsShort = RoomRatesModel.NO_VALUE;

   public String getRoomDescription() {
      return roomDescription;
   }

   public String getRoomDescriptionType() {
      return roomDescriptionType;
   }

   public void setRoomDescription(final String roomDescription) {
      this.roomDescription = roomDescription;
   }

   public void setRoomDescriptionDetailsLong(final String roomDescriptionDetailsLong) {
      this.roomDescriptionDetailsLong = roomDescriptionDetailsLong;
   }

   public void setRoomDescriptionDetailsShort(final String roomDescriptionDetailsShort) {
      this.roomDescriptionDetailsShort = roomDescriptionDetailsShort;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      // Using getClass rather than instanceof keeps a BaseRoomDescriptionModel from ever equalling
      // a RoomDescriptionModel, so the subclass's extra field cannot make equality one-sided.
      if (o == null || getClass() != o.getClass()) {
         return false;
      }

      BaseRoomDescriptionModel that = (BaseRoomDescriptionModel)o;

      // Each field test is null-safe: two nulls match, while null against a value does not.
      if (roomDescriptionType != null ? !roomDescriptionType.equals(that.roomDescriptionType) : that.roomDescriptionType != null) {
         return false;
      }
      if (roomDescription != null ? !roomDescription.equals(that.roomDescription) : that.roomDescription != null) {
         return false;
      }
      if (roomDescriptionDetailsLong != null ? !roomDescriptionDetailsLong.equals(that.roomDescriptionDetailsLong)
         : that.roomDescriptionDetailsLong != null) {
         return false;
      }
      return roomDescriptionDetailsShort != null ? roomDescriptionDetailsShort.equals(that.roomDescriptionDetailsShort)
         : that.roomDescriptionDetailsShort == null;
   }

   public void setRoomDescriptionType(final String roomDescriptionType) {
      this.roomDescriptionType = roomDescriptionType;
   }

   @Override
   public int hashCode() {
      // Folds the same four fields as equals, in the same order, with a multiplier of 31. When all
      // four are null the result is 0.
      int result = roomDescriptionType != null ? roomDescriptionType.hashCode() : 0;
      result = 31 * result + (roomDescription != null ? roomDescription.hashCode() : 0);
      result = 31 * result + (roomDescriptionDetailsLong != null ? roomDescriptionDetailsLong.hashCode() : 0);
      result = 31 * result + (roomDescriptionDetailsShort != null ? roomDescriptionDetailsShort.hashCode() : 0);
      return result;
   }
}
