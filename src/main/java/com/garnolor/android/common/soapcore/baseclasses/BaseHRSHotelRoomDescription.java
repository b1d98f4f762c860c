/*
 * Room description bound from XML by Simple XML: @Default with FIELD and required = false binds
 * each field by name and leaves a missing one untouched. It holds a type and three text fields.
 * Besides the full constructor there is a Kotlin-style default-argument constructor driven by a
 * bit mask. The no-argument constructor sets every mask bit, so all four fields start null.
 */
package com.garnolor.android.common.soapcore.baseclasses;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public class BaseHRSHotelRoomDescription {
    private String roomDescription;
    private String roomDescriptionDetailsLong;
    private String roomDescriptionDetailsShort;
    private HRSHotelRoomDescriptionType roomDescriptionType;

    public final String getRoomDescription() {
        return this.roomDescription;
    }

    public final String getRoomDescriptionDetailsLong() {
        return this.roomDescriptionDetailsLong;
    }

    public final String getRoomDescriptionDetailsShort() {
        return this.roomDescriptionDetailsShort;
    }

    public final HRSHotelRoomDescriptionType getRoomDescriptionType() {
        return this.roomDescriptionType;
    }

    public final void setRoomDescription(String roomDescription) {
        this.roomDescription = roomDescription;
    }

    public final void setRoomDescriptionDetailsLong(String roomDescriptionDetailsLong) {
        this.roomDescriptionDetailsLong = roomDescriptionDetailsLong;
    }

    public final void setRoomDescriptionDetailsShort(String roomDescriptionDetailsShort) {
        this.roomDescriptionDetailsShort = roomDescriptionDetailsShort;
    }

    public final void setRoomDescriptionType(HRSHotelRoomDescriptionType roomDescriptionType) {
        this.roomDescriptionType = roomDescriptionType;
    }

    public BaseHRSHotelRoomDescription(HRSHotelRoomDescriptionType roomDescriptionType, String roomDescription, String roomDescriptionDetailsLong, String roomDescriptionDetailsShort) {
        this.roomDescriptionType = roomDescriptionType;
        this.roomDescription = roomDescription;
        this.roomDescriptionDetailsLong = roomDescriptionDetailsLong;
        this.roomDescriptionDetailsShort = roomDescriptionDetailsShort;
    }

    /**
     * Bit 0 replaces roomDescriptionType with null, bit 1 roomDescription, bit 2 the long details
     * and bit 3 the short details. Example: mask 5 (binary 0101) nulls the type and the long
     * details and keeps the other two arguments. The marker argument is never read; it only gives
     * this constructor a distinct signature.
     */
    public BaseHRSHotelRoomDescription(HRSHotelRoomDescriptionType roomDescriptionType, String roomDescription, String roomDescriptionDetailsLong, String roomDescriptionDetailsShort, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : roomDescriptionType, (mask & 2) != 0 ? null : roomDescription, (mask & 4) != 0 ? null : roomDescriptionDetailsLong, (mask & 8) != 0 ? null : roomDescriptionDetailsShort);
    }

    public BaseHRSHotelRoomDescription() {
        // 15 is binary 1111, which sets all four bits, so every field ends up null whatever
        // arguments are passed.
        this(null, null, null, null, 15, null);
    }
}
