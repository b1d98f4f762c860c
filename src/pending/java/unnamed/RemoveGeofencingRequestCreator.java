/*
 * Parcelable creator that decodes a SafeParcel object: after validating the header it reads fields
 * until the end offset, taking field 1 as a string list, 2 as a PendingIntent and 3 as a string,
 * and skipping unknown ids. It then checks that reading ended where the header said and builds the
 * result from the three values.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzal;

import java.util.ArrayList;

public final class RemoveGeofencingRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // Defaults kept when a field is absent: an empty string for field 3 and null for fields 1
        // and 2.
        String str = "";
        PendingIntent pendingIntent = null;
        ArrayList<String> arrayList = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: {
                    arrayList = SafeParcelReader.createStringList(in, header);
                    break;
                }
                case 2: {
                    pendingIntent = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
                    break;
                }
                case 3: {
                    str = SafeParcelReader.createString(in, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(in, header);
                }
            }
        }

        SafeParcelReader.ensureAtEnd(in, end);
        return new zzal(arrayList, pendingIntent, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzal[size];
    }
}
