/*
 * Holds constant type values that Simple XML decodes through direct field access, with missing
 * elements allowed. All constructors funnel into the one-list constructor, which defaults the
 * inherited base fields and null-checks the list. The no-arg path supplies a new empty ArrayList
 * through mask 1, so the field is never null after construction.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSConstantTypeValue;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.ElementList;

/**
 * Constant type values sit inline as repeated constantTypeValues elements; with none present the
 * list stays empty.
 */
@Default(required = false, value = DefaultType.FIELD)
public final class HRSConstantTypeValuesResponse extends HRSResponse {
    /**
     * Each constantTypeValues element maps to one entry; inline means there is no enclosing list
     * element in the XML.
     */
    @ElementList(entry = "constantTypeValues", inline = true, required = false)
    private List<HRSConstantTypeValue> constantTypeValues;

    public HRSConstantTypeValuesResponse(List<HRSConstantTypeValue> constantTypeValues) {
        // 31 takes the defaults for all five inherited fields.
        super(null, null, null, null, null, 31, null);
        // Guards the invariant that constantTypeValues is non-null.
        Intrinsics.checkNotNullParameter(constantTypeValues, "constantTypeValues");
        this.constantTypeValues = constantTypeValues;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public HRSConstantTypeValuesResponse(List constantTypeValues, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits: 1 constantTypeValues; lists default to a new empty ArrayList, everything else to null.
        this((mask & 1) != 0 ? new ArrayList() : constantTypeValues);
    }

    public HRSConstantTypeValuesResponse() {
        // 1 sets all 1 bits, so every field starts at its default.
        this(null, 1, null);
    }

    public final List<HRSConstantTypeValue> getConstantTypeValues() {
        return this.constantTypeValues;
    }

    public final void setConstantTypeValues(List<HRSConstantTypeValue> constantTypeValues) {
        // Same null guard as the constructor, so replacing the list cannot break the non-null
        // invariant.
        Intrinsics.checkNotNullParameter(constantTypeValues, "<set-?>");
        this.constantTypeValues = constantTypeValues;
    }
}
