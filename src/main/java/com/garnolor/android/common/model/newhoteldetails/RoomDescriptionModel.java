/*
 * Extends the base room description with one more string, roomDescriptionAccurate, and widens
 * equality and hashing to include it.
 */
package com.garnolor.android.common.model.newhoteldetails;

public class RoomDescriptionModel extends BaseRoomDescriptionModel {
   private String roomDescriptionAccurate = RoomRatesModel.NO_VALUE;

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o == null || getClass() != o.getClass()) {
         return false;
      }

      RoomDescriptionModel that = (RoomDescriptionModel)o;

      // The check on the added field runs first. super.equals then repeats the identity and class
      // checks and compares the four inherited fields.
      if (roomDescriptionAccurate != null ? !roomDescriptionAccurate.equals(that.roomDescriptionAccurate) : that.roomDescriptionAccurate != null) {
         return false;
      }

      return super.equals(o);

   }

   public String getRoomDescriptionAccurate() {
      return roomDescriptionAccurate;
   }

   public void setRoomDescriptionAccurate(final String roomDescriptionAccurate) {
      this.roomDescriptionAccurate = roomDescriptionAccurate;
   }

   @Override
   public int hashCode() {
      // Starts from the base hash and folds in the added field, so equal objects still hash alike.
      int result = super.hashCode();
      result = 31 * result + (roomDescriptionAccurate != null ? roomDescriptionAccurate.hashCode() : 0);
      return result;
   }
}
