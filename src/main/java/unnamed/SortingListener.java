/*
 * Callback from the ratings sort picker, receiving the chosen RatingSortType.
 */
package unnamed;

import com.garnolor.android.hoteldetail.ratings.sorting.RatingSortType;

/**
 * Told when the user picks another sort order for the ratings list.
 */
public interface SortingListener {

    void onSortingSelected(RatingSortType type);
}
