/*
 * Rebuilds a StreetViewPanoramaOptions from a Parcel written in the safe-parcel layout.
 * validateObjectHeader yields the end offset of the object, and the loop reads one field header at
 * a time, dispatching on its field id until that offset is reached. Fields that never appear keep
 * their defaults, null for the objects and 0 for the five byte flags, and all values are passed to
 * the constructor at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewSource;

public final class StreetViewOptionsCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Integer radius = null;
        String panoramaId = null;
        LatLng position = null;
        StreetViewPanoramaCamera camera = null;
        StreetViewSource source = null;
        byte flag6 = 0;
        byte flag7 = 0;
        byte flag8 = 0;
        byte flag9 = 0;
        byte flag10 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                // Unknown field ids are skipped using the size in their header, so a parcel with
                // extra fields still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 2:
                    camera = SafeParcelReader.createParcelable(parcel, header, StreetViewPanoramaCamera.CREATOR);
                    break;
                case 3:
                    panoramaId = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 5:
                    // Read as a nullable Integer, so a missing radius stays null instead of
                    // becoming 0.
                    radius = SafeParcelReader.readIntegerObject(parcel, header);
                    break;
                case 6:
                    flag6 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 7:
                    flag7 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 8:
                    flag8 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 9:
                    flag9 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 10:
                    flag10 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 11:
                    source = SafeParcelReader.createParcelable(parcel, header, StreetViewSource.CREATOR);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StreetViewPanoramaOptions(camera, panoramaId, position, radius, flag6, flag7, flag8, flag9, flag10, source);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array, so the created options can be stored without casting.
        return new StreetViewPanoramaOptions[size];
    }
}
