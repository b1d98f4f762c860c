/*
 * Rebuilds a zai object from a parcel in the SafeParcel format. It reads field headers up to the
 * object's end position, keeps field 1 as the version code and field 2 as a nested zat, skips any
 * other field, and checks that reading stopped exactly at that end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

/**
 * A Parcelable Creator for {@link zai}.
 */
public final class ZaiParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // validateObjectHeader returns the end position of this object's data, which bounds the
        // loop.
        int versionCode = 0, i = SafeParcelReader.validateObjectHeader(in);
        zat zat = null;

        while (in.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(in);
            int fieldId = SafeParcelReader.getFieldId(j);
            switch (fieldId) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, j);
                    break;
                case 2:
                    zat = SafeParcelReader.createParcelable(in, j, zat.CREATOR);
                    break;
                // Unknown field ids are skipped, and absent fields keep their defaults of 0 and
                // null.
                default:
                    SafeParcelReader.skipUnknownField(in, j);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, i);

        return new zai(versionCode, zat);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zai[size];
    }
}
