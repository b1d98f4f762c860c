/*
 * Base for serializable destination entries that must supply a display name and carry a mutable
 * selection-type integer. The static helpers delegate to a single Companion instance, which
 * tolerates null items: setting on null does nothing and reading from null gives 2. The category
 * helper gives a label only for results whose category is exactly FPOI.
 */
package com.garnolor.android.common.model.autocompletion;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DestinationItem implements Serializable {
    /**
     * Pinned so that Java serialization does not derive an id from the class shape, which would
     * change whenever members change.
     */
    private static final long serialVersionUID = 5225193399164420137L;
    /**
     * Starts at 0 for a new instance, which differs from the 2 the companion returns for a null
     * item.
     */
    private int locationSelectionType;
    public static final Companion Companion = new Companion(null);
    public static final void applyMatchmakerInfo(DestinationItem destinationItem, int locationSelectionType) {
        Companion.applyMatchmakerInfo2(destinationItem, locationSelectionType);
    }
    public static final String getLocationSelectionCategory(DestinationItem destinationItem) {
        return Companion.getLocationSelectionCategory2(destinationItem);
    }
    public static final int getLocationSelectionType(DestinationItem destinationItem) {
        return Companion.getLocationSelectionType2(destinationItem);
    }
    public abstract String getDisplayName();

    public final int getLocationSelectionType() {
        return this.locationSelectionType;
    }

    public final void setLocationSelectionType(int locationSelectionType) {
        this.locationSelectionType = locationSelectionType;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void applyMatchmakerInfo2(DestinationItem destinationItem, int locationSelectionType) {
            if (destinationItem != null) {
                destinationItem.setLocationSelectionType(locationSelectionType);
            }
        }

        public final String getLocationSelectionCategory2(DestinationItem destinationItem) {
            // The category check is null-safe: a null item, a non-result item, or a null or
            // different category all fall through to the empty string.
            if ((destinationItem instanceof AutoCompletionResult) && Intrinsics.areEqual("FPOI", ((AutoCompletionResult) destinationItem).getCategory())) {
                return "Company locations";
            }
            return "";
        }

        public final int getLocationSelectionType2(DestinationItem destinationItem) {
            if (destinationItem != null) {
                return destinationItem.getLocationSelectionType();
            }
            return 2;
        }
    }
}
