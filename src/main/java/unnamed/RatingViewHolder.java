/*
 * Binds one user rating into a row. The rating goes to the row's RatingView when the item view is
 * one. The click listener is rebound on every bind, so a recycled row reports the rating it now
 * shows.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.model.ratings.HotelUserRating;
import com.garnolor.android.hoteldetail.ratings.ratingslist.RatingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Row of one user rating; a tap on the row reports the rating to the click listener.
 */
public final class RatingViewHolder extends RecyclerView.ViewHolder {

    public final RatingView ratingView;

    public RatingViewHolder(View itemView) {
        super(itemView);
        // Any other view type leaves ratingView null, and bind then only sets the click listener.
        this.ratingView = itemView instanceof RatingView ? (RatingView) itemView : null;
    }

    public final void bind(HotelUserRating rating, Function1<? super HotelUserRating, Unit> clickListener) {
        if (ratingView != null) {
            ratingView.setup(rating);
        }
        // A null listener clears the previous one, so a recycled row never reports an old rating.
        itemView.setOnClickListener(clickListener == null ? null : v -> clickListener.invoke(rating));
    }
}
