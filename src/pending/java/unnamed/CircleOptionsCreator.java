/*
 * Rebuilds CircleOptions from a Parcel in the SafeParcel format. It reads the object header to
 * learn where the object ends, then reads field headers up to that position and dispatches on each
 * field id. Finally it builds the options from the collected values. Fields may arrive in any
 * order, and any field that is absent keeps its default.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;

public final class CircleOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for absent fields: null center and pattern, zero colours, stroke width, z-index
        // and radius, and neither visible nor clickable.
        LatLng center = null;
        ArrayList strokePattern = null;
        int strokeColor = 0;
        int fillColor = 0;
        float strokeWidth = 0.0f;
        float zIndex = 0.0f;
        boolean visible = false;
        boolean clickable = false;
        double radius = 0.0d;
        // Each header carries both a field id and a size, which lets the reader step over ids it
        // does not know.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    center = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    radius = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 4:
                    strokeWidth = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    strokeColor = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    fillColor = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    zIndex = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    clickable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    strokePattern = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                    break;
                // Unknown ids, including 1 and any above 10, are skipped rather than rejected, so
                // parcels that carry extra fields still load.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the read position landed exactly on the end taken from the object header,
        // and fails otherwise.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CircleOptions(center, radius, strokeWidth, strokeColor, fillColor, zIndex, visible, clickable, strokePattern);
    }

    /**
     * Returns a typed CircleOptions array, as the Parcelable.Creator contract expects.
     */
    @Override
    public final Object[] newArray(int size) {
        return new CircleOptions[size];
    }
}
