/*
 * Rebuilds a CameraPosition from a Parcel in SafeParcelReader's format. The object header gives
 * the end position, and the loop then reads one field header at a time until that position. Field
 * ids 2 to 5 fill target, zoom, tilt and bearing, and any other id is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Fields missing from the parcel keep these defaults: 0 for each float and a null target.
      float zoom = 0.0F;
      float tilt = 0.0F;
      float bearing = 0.0F;
      LatLng target = null;
      int objectEnd = SafeParcelReader.validateObjectHeader(parcel);

      while(parcel.dataPosition() < objectEnd) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 2:
            target = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            break;
         case 3:
            zoom = SafeParcelReader.readFloat(parcel, header);
            break;
         case 4:
            tilt = SafeParcelReader.readFloat(parcel, header);
            break;
         case 5:
            bearing = SafeParcelReader.readFloat(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Fails the read if the data position does not end exactly at objectEnd.
      SafeParcelReader.ensureAtEnd(parcel, objectEnd);
      return new CameraPosition(target, zoom, tilt, bearing);
   }

   @Override
   public final Object[] newArray(int size) {
      return new CameraPosition[size];
   }
}
