/*
 * Rebuilds a PlaceReport from a safe-parcel encoded Parcel by reading fields by id until the
 * object's end position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.PlaceReport;

public final class PlaceReportCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object's data, which bounds the
        // read loop below.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String tag = null;
        String placeId = null;
        String source = null;
        int versionCode = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            // Field ids map as follows: 1 is the version code, 2 the place id, 3 the tag and 4 the
            // source. Unknown ids are skipped, and fields that are absent keep their defaults of
            // null or 0.
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    placeId = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    tag = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    source = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the computed end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The constructor takes the version code, place id, tag and source in that order, which
        // differs from the order of the local declarations.
        return new PlaceReport(versionCode, placeId, tag, source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlaceReport[size];
    }
}
