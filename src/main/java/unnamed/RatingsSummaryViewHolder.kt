/*
 * A view holder that passes rating summaries to its item view, but only when that view is a
 * RatingsSummaryView.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garnolor.android.common.model.ratings.RatingsSummary
import com.garnolor.android.hoteldetail.ratings.ratingslist.RatingsSummaryView

class RatingsSummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null for any other view type, and then bindRatings does nothing.
     */
    private val ratingsView: RatingsSummaryView? = itemView as? RatingsSummaryView

    fun bindRatings(ratingsList: List<RatingsSummary>, ratingCategory: String, position: Int) {
        // The adapter position is passed on as ratingCount.
        ratingsView?.setup(ratingsList, ratingCategory, ratingCount = position)
    }
}
