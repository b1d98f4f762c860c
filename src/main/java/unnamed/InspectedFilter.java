/*
 * Filters search-result hotels by two flags. matches() first asks isActive(), then reads the
 * hotel's clean-and-safe status. equals and hashCode use both flags, so two filters with the same
 * choice count as one.
 */
package unnamed;

import com.garnolor.android.common.auditstatus.model.CleanAndSafeStatus;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * Keeps the hotels whose clean-and-safe measures were inspected in the chosen way: by the hotel
 * itself, by an expert, or either when both are chosen.
 */
public final class InspectedFilter implements HotelFilter {
    public final boolean selfInspected;
    public final boolean expertInspected;

    public InspectedFilter(boolean selfInspected, boolean expertInspected) {
        this.selfInspected = selfInspected;
        this.expertInspected = expertInspected;
    }

    @Override
    public boolean isActive() {
        // With both flags false, the filter counts as off.
        return selfInspected || expertInspected;
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        // An inactive filter lets every hotel through, even hotels that have no status.
        if (!isActive()) {
            return true;
        }
        CleanAndSafeStatus status = searchResultHotelModel.getCleanAndSafeStatus();
        // Once the filter is active, a hotel with no status or with an inactive status never
        // matches.
        if (status == null || !status.getActive()) {
            return false;
        }
        // The type is compared without regard to case. For example, with self true and expert
        // false, the type CLEANSAFE_EXPERT_INSPECTION gives false.
        return (selfInspected && "cleansafe_self_inspection".equalsIgnoreCase(status.getType()))
                || (expertInspected && "cleansafe_expert_inspection".equalsIgnoreCase(status.getType()));
    }

    @Override
    public boolean equals(Object object) {
        return this == object || object instanceof InspectedFilter && selfInspected == ((InspectedFilter) object).selfInspected
                && expertInspected == ((InspectedFilter) object).expertInspected;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to 31 *
        // 1231 + 1237 = 39398.
        return 31 * Boolean.hashCode(selfInspected) + Boolean.hashCode(expertInspected);
    }
}
