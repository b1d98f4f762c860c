/*
 * Immutable pair of a string resource id and a RatingSortType, both set once in the constructor
 * and read through getters; it holds no sorting logic itself.
 */
package unnamed;

import com.garnolor.android.hoteldetail.ratings.sorting.RatingSortType;

/**
 * One entry of the ratings sort spinner: the label shown and the sort type it stands for.
 */
public final class SelectableItem {

    private final int labelResId;
    private final RatingSortType sortType;

    public SelectableItem(int labelResId, RatingSortType sortType) {
        this.labelResId = labelResId;
        this.sortType = sortType;
    }

    public final int getLabelResId() {
        return labelResId;
    }

    public final RatingSortType getSortType() {
        return sortType;
    }
}
