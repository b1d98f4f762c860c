/*
 * Hotel filter with one flag that is fixed at construction. When the flag is off, the filter
 * passes every hotel. The no-argument constructor goes through the default-argument constructor
 * with mask 1, so it always yields an inactive filter.
 */
package unnamed;

import org.simpleframework.xml.Default;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyUpgradePackageHotelsFilter implements HotelFilter {
    public final boolean onlyMyUpgradePackage;

    public MyUpgradePackageHotelsFilter() {
        this(false, 1, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyUpgradePackageHotelsFilter)) {
            return false;
        }
        // Equality depends only on the flag, so any two filters with the same flag are equal.
        return this.onlyMyUpgradePackage == ((MyUpgradePackageHotelsFilter) obj).onlyMyUpgradePackage;
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false. This matches equals, which compares only the flag; the
        // final line runs only when z is false.
        boolean z = this.onlyMyUpgradePackage;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    /**
     * The filter counts as active exactly when the flag is set.
     */
    @Override
    public boolean isActive() {
        return this.onlyMyUpgradePackage;
    }

    @Override
    public String toString() {
        return "MyUpgradePackageHotelsFilter(onlyMyUpgradePackage=" + this.onlyMyUpgradePackage + ')';
    }

    public MyUpgradePackageHotelsFilter(boolean onlyMyUpgradePackage) {
        this.onlyMyUpgradePackage = onlyMyUpgradePackage;
    }

    // Default-argument constructor: bit 0 of the mask selects the default value
    public MyUpgradePackageHotelsFilter(boolean onlyMyUpgradePackage, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 1 forces false and ignores the flag; for example (true, 1) yields false and (true, 0)
        // yields true.
        this((mask & 1) != 0 ? false : onlyMyUpgradePackage);
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        // Short-circuits: an inactive filter matches every hotel without reading it. An active one
        // keeps only hotels whose getBusinessPackagePrime() is true.
        return !isActive() || searchResultHotelModel.getBusinessPackagePrime();
    }
}
