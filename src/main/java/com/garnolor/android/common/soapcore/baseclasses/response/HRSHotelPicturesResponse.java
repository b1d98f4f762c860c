/*
 * Keeps the picture entries of a response in one list that the constructors and setter never leave
 * null. The main constructor and the setter throw on null, and the no-argument constructor
 * supplies a new empty ArrayList. The list is stored without copying, so the getter hands out the
 * same instance and changes made through it show in the response.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPictures;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.ElementList;

/**
 * One entry per requested hotel, inline as repeated hotelPictures elements; with none present the
 * list stays empty.
 */
@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelPicturesResponse extends HRSResponse {
    @ElementList(entry = "hotelPictures", inline = true, required = false)
    private List<HRSHotelPictures> hotelPictures;

    public HRSHotelPicturesResponse(List<HRSHotelPictures> hotelPictures) {
        // 31 takes the defaults for all five inherited fields.
        super(null, null, null, null, null, 31, null);
        // Throws with hotelPictures named in its message when the list is null.
        Intrinsics.checkNotNullParameter(hotelPictures, "hotelPictures");
        this.hotelPictures = hotelPictures;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public HRSHotelPicturesResponse(List hotelPictures, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits: 1 hotelPictures; lists default to a new empty ArrayList, everything else to null.
        this((mask & 1) != 0 ? new ArrayList() : hotelPictures);
    }

    /**
     * Because bit 1 is set, the list starts as a new empty ArrayList rather than null.
     */
    public HRSHotelPicturesResponse() {
        // 1 sets all 1 bits, so every field starts at its default.
        this(null, 1, null);
    }

    public final List<HRSHotelPictures> getHotelPictures() {
        return this.hotelPictures;
    }

    public final void setHotelPictures(List<HRSHotelPictures> hotelPictures) {
        // Rejects null the same way, naming the parameter <set-?>.
        Intrinsics.checkNotNullParameter(hotelPictures, "<set-?>");
        this.hotelPictures = hotelPictures;
    }
}
