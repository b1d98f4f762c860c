/*
 * RecyclerView holder for the ratings list header. It keeps the item view when that view is a
 * RatingsHeaderView. On bind, it first gives the view's spinner the sorting adapter, current sort
 * and selection listener, then passes the view the rating summaries and the category.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.garnolor.android.common.model.ratings.RatingsSummary;
import com.garnolor.android.hoteldetail.ratings.ratingslist.RatingsHeaderView;
import com.garnolor.android.hoteldetail.ratings.sorting.RatingSortType;

import java.util.List;

public final class RatingsHeaderViewHolder extends RecyclerView.ViewHolder {
    public RatingsHeaderView headerView;

    public RatingsHeaderViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // Any other view type leaves headerView null, and bind then does nothing beyond checking
        // its parameters.
        this.headerView = itemView instanceof RatingsHeaderView ? (RatingsHeaderView) itemView : null;
    }

    public final void bind(List<? extends RatingsSummary> ratingsList, String ratingCategory, LabelledItemAdapter sortingAdapter, RatingSortType currentSort, AdapterView.OnItemSelectedListener itemSelectedListener) {
        // Every argument except currentSort is checked for null, and a null one throws before the
        // view is touched.
        Intrinsics.checkNotNullParameter(ratingsList, "ratingsList");
        Intrinsics.checkNotNullParameter(ratingCategory, "ratingCategory");
        Intrinsics.checkNotNullParameter(sortingAdapter, "sortingAdapter");
        Intrinsics.checkNotNullParameter(itemSelectedListener, "itemSelectedListener");
        RatingsHeaderView ratingsHeaderView = this.headerView;
        if (ratingsHeaderView != null) {
            ratingsHeaderView.setupSortingSpinner(sortingAdapter, currentSort, itemSelectedListener);
        }
        RatingsHeaderView ratingsHeaderView2 = this.headerView;
        if (ratingsHeaderView2 != null) {
            ratingsHeaderView2.setup(ratingsList, ratingCategory);
        }
    }
}
