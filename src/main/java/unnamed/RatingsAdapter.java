/*
 * Feeds a RecyclerView with a ratings summary row, a header row with a sort selector, and one row
 * per user rating. getItemViewType turns a position into a view type, onCreateViewHolder builds
 * the matching view, and onBindViewHolder binds by holder class. User ratings are read from
 * userRatings at the position minus two. When the header's selection changes,
 * SortingSelectionListener records the chosen type in selectedSortType and reports it to the
 * caller's sortingSelectedListener. The next header bind then shows the stored type.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.model.ratings.HotelUserRating;
import com.garnolor.android.common.model.ratings.RatingsSummary;
import com.garnolor.android.hoteldetail.ratings.ratingslist.RatingView;
import com.garnolor.android.hoteldetail.ratings.ratingslist.RatingsHeaderView;
import com.garnolor.android.hoteldetail.ratings.ratingslist.RatingsSummaryView;
import com.garnolor.android.hoteldetail.ratings.sorting.RatingSortType;

import java.util.ArrayList;
import java.util.List;

public final class RatingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<RatingsSummary> ratings;
    public final String ratingType;
    /**
     * Passed unchanged to the summary row on each bind.
     */
    public final int summaryMode;
    public final LabelledItemAdapter sortingAdapter;
    /**
     * Written by the header's selection listener and handed back to the header on each bind; it
     * may be null.
     */
    public RatingSortType selectedSortType;
    public final SortingListener sortingSelectedListener;
    /**
     * Nullable; it is passed to each rating row at bind time, so a change only reaches rows bound
     * afterwards.
     */
    public Function1<? super HotelUserRating, Unit> ratingClickListener;
    /**
     * Starts empty; only positions from 2 onward read it.
     */
    public List<HotelUserRating> userRatings;

    public RatingsAdapter(Context context, List<? extends RatingsSummary> ratings, String ratingType, int summaryMode, LabelledItemAdapter sortingAdapter, RatingSortType ratingSortType, SortingListener onSortingSelected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ratings, "ratings");
        Intrinsics.checkNotNullParameter(ratingType, "ratingType");
        Intrinsics.checkNotNullParameter(sortingAdapter, "sortingAdapter");
        Intrinsics.checkNotNullParameter(onSortingSelected, "onSortingSelected");
        this.context = context;
        this.ratings = (List<RatingsSummary>) ratings;
        this.ratingType = ratingType;
        this.summaryMode = summaryMode;
        this.sortingAdapter = sortingAdapter;
        this.selectedSortType = ratingSortType;
        this.sortingSelectedListener = onSortingSelected;
        this.userRatings = new ArrayList<>();
    }

    public final class SortingSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override // android.widget.AdapterView.OnItemSelectedListener
        public void onNothingSelected(AdapterView<?> adapterView) {
        }

        public SortingSelectionListener() {
        }

        // Stores the chosen sort type and reports it, falling back to sorting by language when none is set.
        @Override // android.widget.AdapterView.OnItemSelectedListener
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            SelectableItem selectableItem = RatingsAdapter.access$getSortingAdapter(RatingsAdapter.this).getItem(position);
            RatingsAdapter.this.selectedSortType = selectableItem != null ? selectableItem.getSortType() : null;
            RatingsAdapter.access$getSortingSelectedListener(RatingsAdapter.this).onSortingSelected(RatingsAdapter.access$getSelectedSortType(RatingsAdapter.this) != null ? RatingsAdapter.access$getSelectedSortType(RatingsAdapter.this) : RatingSortType.BY_LANGUAGE);
        }
    }

    /**
     * View type 0 gives a summary view and 1 a header view; any other value gives a rating view.
     * Each view is full width and wraps its content height.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ratingViewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 0) {
            RatingsSummaryView ratingsSummaryView = new RatingsSummaryView(this.context);
            ratingsSummaryView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ratingViewHolder = new RatingsSummaryViewHolder(ratingsSummaryView);
        } else if (viewType != 1) {
            RatingView ratingView = new RatingView(this.context, null, 0, 6, null);
            ratingView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ratingViewHolder = new RatingViewHolder(ratingView);
        } else {
            RatingsHeaderView ratingsHeaderView = new RatingsHeaderView(this.context, null, 0, 6, null);
            ratingsHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ratingViewHolder = new RatingsHeaderViewHolder(ratingsHeaderView);
        }
        return ratingViewHolder;
    }

    public final void setRatingClickListener(Function1<? super HotelUserRating, Unit> transform) {
        this.ratingClickListener = transform;
    }

    /**
     * Only the list reference is replaced and no notify call is made here, so the caller must
     * notify the RecyclerView before new rows show.
     */
    public final void setUserRatings(List<HotelUserRating> userRatings) {
        Intrinsics.checkNotNullParameter(userRatings, "<set-?>");
        this.userRatings = userRatings;
    }

    // The summary and the header occupy the first two rows.
    @Override
    public int getItemCount() {
        return this.userRatings.size() + 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Binding goes by holder class, not by position. The summary and the header both get the
        // shared ratings and ratingType.
        if (holder instanceof RatingsSummaryViewHolder) {
            ((RatingsSummaryViewHolder) holder).bindRatings(this.ratings, this.ratingType, this.summaryMode);
        } else if (holder instanceof RatingsHeaderViewHolder) {
            ((RatingsHeaderViewHolder) holder).bind(this.ratings, this.ratingType, this.sortingAdapter, this.selectedSortType, new SortingSelectionListener());
        } else if (holder instanceof RatingViewHolder) {
            ((RatingViewHolder) holder).bind(this.userRatings.get(position - 2), this.ratingClickListener);
        }
    }

    /**
     * Position 0 gives 0 and position 1 gives 1. Every later position gives 2, which
     * onCreateViewHolder turns into a rating view.
     */
    @Override
    public int getItemViewType(int position) {
        return position != 0 ? position != 1 ? 2 : 1 : 0;
    }

    /**
     * SortingSelectionListener reads the listener, the sort type and the sorting adapter through
     * these static accessors.
     */
    public static final SortingListener access$getSortingSelectedListener(RatingsAdapter ratingsAdapter) {
        return ratingsAdapter.sortingSelectedListener;
    }

    public static final RatingSortType access$getSelectedSortType(RatingsAdapter ratingsAdapter) {
        return ratingsAdapter.selectedSortType;
    }

    public static final LabelledItemAdapter access$getSortingAdapter(RatingsAdapter ratingsAdapter) {
        return ratingsAdapter.sortingAdapter;
    }

    public static final void access$setSelectedSortType(RatingsAdapter ratingsAdapter, RatingSortType ratingSortType) {
        ratingsAdapter.selectedSortType = ratingSortType;
    }
}
