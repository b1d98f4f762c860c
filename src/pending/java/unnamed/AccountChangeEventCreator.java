/*
 * Rebuilds an AccountChangeEvent from a parcel in the SafeParcel format. It reads the object
 * header to learn where the object ends, then reads tagged fields by id up to that position, and
 * builds the event from the collected values. Fields missing from the parcel keep their zero or
 * null defaults, and unknown field ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int version = 0;
      String accountName = null;
      String changeData = null;
      int changeType = 0;
      int eventIndex = 0;
      long id = 0L;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(header)) {
            case 1 -> version = SafeParcelReader.readInt(parcel, header);
            case 2 -> id = SafeParcelReader.readLong(parcel, header);
            case 3 -> accountName = SafeParcelReader.createString(parcel, header);
            case 4 -> changeType = SafeParcelReader.readInt(parcel, header);
            case 5 -> eventIndex = SafeParcelReader.readInt(parcel, header);
            case 6 -> changeData = SafeParcelReader.createString(parcel, header);
            default -> SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws unless the read position equals the end taken from the header, so a malformed
      // parcel fails here instead of shifting later reads.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new AccountChangeEvent(version, id, accountName, changeType, eventIndex, changeData);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AccountChangeEvent[size];
   }
}
