/*
 * Room description that adds one accurate-description string to the inherited type and three
 * texts. Every constructor here leaves the inherited fields null, so they are filled only by the
 * inherited setters or by XML binding.
 */
package com.garnolor.android.common.soapcore.baseclasses;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelRoomDescription extends BaseHRSHotelRoomDescription {
    private String roomDescriptionAccurate;

    public final String getRoomDescriptionAccurate() {
        return this.roomDescriptionAccurate;
    }

    public final void setRoomDescriptionAccurate(String roomDescriptionAccurate) {
        this.roomDescriptionAccurate = roomDescriptionAccurate;
    }

    public HRSHotelRoomDescription(String roomDescriptionAccurate) {
        // Mask 15 sets all four inherited fields to null, so this constructor stores only
        // roomDescriptionAccurate.
        super((HRSHotelRoomDescriptionType) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
        this.roomDescriptionAccurate = roomDescriptionAccurate;
    }

    public HRSHotelRoomDescription(String roomDescriptionAccurate, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 replaces the argument with null; the marker is never read.
        this((mask & 1) != 0 ? null : roomDescriptionAccurate);
    }

    public HRSHotelRoomDescription() {
        // Mask 1 nulls the only argument, so a no-argument instance has all five fields null.
        this((String) null, 1, (DefaultConstructorMarker) null);
    }
}
