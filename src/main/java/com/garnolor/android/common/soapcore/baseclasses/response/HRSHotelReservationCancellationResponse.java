/*
 * Holds the cancellation status entries from a reservation cancellation reply, read by Simple XML
 * with no element required. Every constructor path ends at the one-argument constructor, which
 * rejects a null list. The no-argument constructor reaches it through the mask constructor with
 * mask 1, which substitutes a new empty ArrayList, so a fresh instance starts with a non-null,
 * empty list.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationCancellationStatus;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.ElementList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
@Default(value = DefaultType.FIELD, required = false)
public final class HRSHotelReservationCancellationResponse extends HRSResponse {
    /**
     * Inline list: each entry is a repeated cancellationStatus element directly under the
     * response, with no wrapping element around the group.
     */
    @ElementList(entry = "cancellationStatus", inline = true, required = false)
    private List<HRSHotelReservationCancellationStatus> cancellationStatus;

    public final List<HRSHotelReservationCancellationStatus> getCancellationStatus() {
        return this.cancellationStatus;
    }

    public final void setCancellationStatus(List<HRSHotelReservationCancellationStatus> cancellationStatus) {
        // A null list is passed to Intrinsics.h, together with the name "<set-?>", before it is stored.
        Intrinsics.checkNotNullParameter(cancellationStatus, "<set-?>");
        this.cancellationStatus = cancellationStatus;
    }

    public HRSHotelReservationCancellationResponse(List<HRSHotelReservationCancellationStatus> cancellationStatus) {
        // Five nulls plus mask 31 go to HRSResponse first; the list is checked and stored only
        // after that call returns.
        super(null, null, null, null, null, 31, null);
        Intrinsics.checkNotNullParameter(cancellationStatus, "cancellationStatus");
        this.cancellationStatus = cancellationStatus;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSHotelReservationCancellationResponse(List cancellationStatus, int mask, DefaultConstructorMarker marker) {
        // Mask 1 discards whatever list was passed, even null, and supplies a new empty ArrayList,
        // so the checked constructor never sees null on this path.
        this((mask & 1) != 0 ? new ArrayList() : cancellationStatus);
    }

    public HRSHotelReservationCancellationResponse() {
        this(null, 1, null);
    }
}
