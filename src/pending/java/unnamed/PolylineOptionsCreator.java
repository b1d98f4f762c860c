/*
 * Rebuilds PolylineOptions from a safe-parcel. The object header marks where the data ends, and
 * tagged fields are read in any order until that point. Each field id from 2 to 13 fills one local
 * variable, which is then passed to the PolylineOptions constructor. Fields missing from the
 * parcel keep the defaults set below, and unknown ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.StyleSpan;

import java.util.List;

public final class PolylineOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop, so reading never runs past this object into
        // data that follows it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields stay at zero, false or null. For example, a parcel holding only field 3
        // yields a polyline with that width, null points, colour 0 and not visible.
        List<LatLng> points = null;
        float width = 0.0f;
        int color = 0;
        float zIndex = 0.0f;
        boolean visible = false;
        boolean geodesic = false;
        boolean clickable = false;
        Cap startCap = null;
        Cap endCap = null;
        int jointType = 0;
        List<PatternItem> pattern = null;
        List<StyleSpan> spans = null;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                // The field ids start at 2; id 1 is not read here and, if present, falls to the
                // default branch and is skipped.
                case 2 -> points = SafeParcelReader.createTypedList(parcel, readHeader, LatLng.CREATOR);
                case 3 -> width = SafeParcelReader.readFloat(parcel, readHeader);
                case 4 -> color = SafeParcelReader.readInt(parcel, readHeader);
                case 5 -> zIndex = SafeParcelReader.readFloat(parcel, readHeader);
                case 6 -> visible = SafeParcelReader.readBoolean(parcel, readHeader);
                case 7 -> geodesic = SafeParcelReader.readBoolean(parcel, readHeader);
                case 8 -> clickable = SafeParcelReader.readBoolean(parcel, readHeader);
                case 9 -> startCap = SafeParcelReader.createParcelable(parcel, readHeader, Cap.CREATOR);
                case 10 -> endCap = SafeParcelReader.createParcelable(parcel, readHeader, Cap.CREATOR);
                case 11 -> jointType = SafeParcelReader.readInt(parcel, readHeader);
                case 12 -> pattern = SafeParcelReader.createTypedList(parcel, readHeader, PatternItem.CREATOR);
                case 13 -> spans = SafeParcelReader.createTypedList(parcel, readHeader, StyleSpan.CREATOR);
                // Skipping by the header's size keeps the parcel position aligned for the next
                // field.
                default -> SafeParcelReader.skipUnknownField(parcel, readHeader);
            }
        }

        // Checks that the position ended exactly at the object's end before the result is built.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments are passed in constructor order, not field-id order. Here the two orders
        // match, from points through spans.
        return new PolylineOptions(points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, pattern, spans);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PolylineOptions[size];
    }
}
