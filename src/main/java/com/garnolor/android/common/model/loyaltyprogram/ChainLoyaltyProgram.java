/*
 * Pairs a chain loyalty program type with a display name, both required to be non-null, and
 * defines equality, hashing and ordering over them. toString returns only the name. The comparator
 * in the static companion field orders programs by that string, so lists can be shown and sorted
 * by name.
 */
package com.garnolor.android.common.model.loyaltyprogram;

import java.io.Serializable;
import java.util.Comparator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils2;

public final class ChainLoyaltyProgram implements Serializable {

    private static final long serialVersionUID = 8274768905757811954L;

    private ChainLoyaltyProgramType programType;
    private String programName;

    public ChainLoyaltyProgram(ChainLoyaltyProgramType programType, String programName) {
        Intrinsics.checkNotNullParameter(programType, "programType");
        Intrinsics.checkNotNullParameter(programName, "programName");
        this.programType = programType;
        this.programName = programName;
    }

    public static final NameComparator companion = new NameComparator(null);

    public final ChainLoyaltyProgramType getProgramType() {
        return this.programType;
    }

    public String toString() {
        return this.programName;
    }

    /**
     * With bit 2 set in mask, the name is replaced by an empty string before the null check; mask
     * 2 with a null name yields a program with an empty name, while mask 0 keeps the given name.
     */
    public /* synthetic */ ChainLoyaltyProgram(ChainLoyaltyProgramType programType, String programName, int mask, DefaultConstructorMarker marker) {
        this(programType, (mask & 2) != 0 ? "" : programName);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChainLoyaltyProgram)) {
            return false;
        }
        ChainLoyaltyProgram other = (ChainLoyaltyProgram) o;
        if (this.programType != other.programType) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, though the
        // constructor already keeps the name non-null.
        if (!Intrinsics.areEqual(this.programName, other.programName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Like in ChainBonusCard, this mixes the enum's identity hash with the name's hash, so the
        // result is stable only within one run.
        return (this.programType.hashCode() * 31) + this.programName.hashCode();
    }

    public static final class NameComparator implements Comparator<ChainLoyaltyProgram> {
        public NameComparator() {
        }

        @Override
        public int compare(ChainLoyaltyProgram a, ChainLoyaltyProgram b) {
            Intrinsics.checkNotNullParameter(a, "a");
            Intrinsics.checkNotNullParameter(b, "b");
            return StringUtils2.compareIgnoreCase(a.toString(), b.toString(), true);
        }

        public /* synthetic */ NameComparator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
