/*
 * Parcelable creator that decodes a SafeParcel object into the sign-in response type: field 1 is
 * read as an int, field 2 as a ConnectionResult and field 3 as a nested parcelable, while unknown
 * field ids are skipped. The loop stops at the end offset from the header, ensureAtEnd checks that
 * it was reached, and the three values go to the constructor in field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        ConnectionResult result = null;
        // Absent fields keep these defaults: 0 for the int and null for both parcelables.
        int intValue = 0;
        zav response = null;
        while(in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1: {
                    intValue = SafeParcelReader.readInt(in, header);
                    // continue has the same effect here as break, returning to the loop condition.
                    continue;
                }
                case 2: {
                    result = SafeParcelReader.createParcelable(in, header, ConnectionResult.CREATOR);
                    continue;
                }
                case 3: {
                    response = SafeParcelReader.createParcelable(in, header, com.google.android.gms.common.internal.zav.CREATOR);
                    continue;
                }
                default: {
                    SafeParcelReader.skipUnknownField(in, header);
                }
            }
        }

        SafeParcelReader.ensureAtEnd(in, end);
        return new com.google.android.gms.signin.internal.zak(intValue, result, response);
    }

    @Override
    public final Object[] newArray(int size) {
        return new com.google.android.gms.signin.internal.zak[size];
    }
}
