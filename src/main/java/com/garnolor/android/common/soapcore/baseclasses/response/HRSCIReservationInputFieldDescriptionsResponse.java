/*
 * Holds reservation input field descriptions that Simple XML decodes by field, allowing absent
 * elements. The no-arg constructor passes mask 1 to the mask constructor; since 1 & 1 is nonzero,
 * a new ArrayList stands in for the null argument. The one-list constructor then defaults the five
 * inherited base fields through the superclass and null-checks the list. The list field is thus
 * non-null from construction, and its setter keeps it so.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSCIReservationInputFieldDescription;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.ElementList;

/**
 * Field descriptions sit inline as repeated elements; with none present the list stays empty.
 */
@Default(required = false, value = DefaultType.FIELD)
public final class HRSCIReservationInputFieldDescriptionsResponse extends HRSResponse {
    /**
     * Inline list: repeated ciReservationInputFieldDescriptions elements each become an entry,
     * with no wrapper element around them.
     */
    @ElementList(entry = "ciReservationInputFieldDescriptions", inline = true, required = false)
    private List<HRSCIReservationInputFieldDescription> ciReservationInputFieldDescriptions;

    public HRSCIReservationInputFieldDescriptionsResponse(List<HRSCIReservationInputFieldDescription> ciReservationInputFieldDescriptions) {
        // 31 takes the defaults for all five inherited fields.
        super(null, null, null, null, null, 31, null);
        // Rejects a null list up front instead of letting later reads fail.
        Intrinsics.checkNotNullParameter(ciReservationInputFieldDescriptions, "ciReservationInputFieldDescriptions");
        this.ciReservationInputFieldDescriptions = ciReservationInputFieldDescriptions;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public HRSCIReservationInputFieldDescriptionsResponse(List ciReservationInputFieldDescriptions, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits: 1 ciReservationInputFieldDescriptions; lists default to a new empty ArrayList, everything else to null.
        this((mask & 1) != 0 ? new ArrayList() : ciReservationInputFieldDescriptions);
    }

    public HRSCIReservationInputFieldDescriptionsResponse() {
        // 1 sets all 1 bits, so every field starts at its default.
        this(null, 1, null);
    }

    /**
     * Hands out the stored list, not a copy, so edits by callers change this response.
     */
    public final List<HRSCIReservationInputFieldDescription> getCiReservationInputFieldDescriptions() {
        return this.ciReservationInputFieldDescriptions;
    }

    public final void setCiReservationInputFieldDescriptions(List<HRSCIReservationInputFieldDescription> ciReservationInputFieldDescriptions) {
        Intrinsics.checkNotNullParameter(ciReservationInputFieldDescriptions, "<set-?>");
        this.ciReservationInputFieldDescriptions = ciReservationInputFieldDescriptions;
    }
}
