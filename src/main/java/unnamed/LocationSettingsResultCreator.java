/*
 * Rebuilds a LocationSettingsResult from a Parcel in the SafeParcel layout. It reads the object
 * header to find where the object ends, then walks each field header up to that end. Field 1
 * becomes the Status and field 2 the LocationSettingsStates.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsResultCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new LocationSettingsResult[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both stay null if their field is absent, and the result is built with those nulls.
        Status status = null;
        LocationSettingsStates locationSettingsStates = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
            } else if (fieldId != 2) {
                // Any other field id is skipped by its header's size, so unknown fields don't stop
                // parsing.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                locationSettingsStates = SafeParcelReader.createParcelable(parcel, header, LocationSettingsStates.CREATOR);
            }
        }
        // Requires the read position to sit exactly at the object's end, and throws otherwise.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsResult(status, locationSettingsStates);
    }
}
