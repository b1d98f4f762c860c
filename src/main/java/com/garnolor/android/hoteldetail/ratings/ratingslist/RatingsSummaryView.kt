/*
 * Shows a hotel's rating summary for one person category inside a FrameLayout built from an
 * inflated layout. Nothing appears until setup is called. It stores the list, the category, the
 * count and the show-all flag, then updateRatingDisplay fills the rating bars, the label line, the
 * count line and the rating circle. The expanded flag is shared by the button handler and setup.
 * Through updateShowAllButton it sets the button text and whether the bar container is expanded.
 * When the rating counts add up to zero or less, the view keeps whatever it showed before.
 */
package com.garnolor.android.hoteldetail.ratings.ratingslist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garnolor.android.common.model.ratings.RatingsSummary
import com.garnolor.cn.android.R
import android.widget.Button
import android.widget.TextView
import com.garnolor.android.common.widget.HotelRatingsView
import com.garnolor.android.common.widget.UserRatingCircleView
import unnamed.RatingFormatter
import java.util.ArrayList

class RatingsSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * When this is true the bar container is expanded and the button reads "show less". setup sets
     * it to true whenever show-all is disabled.
     */
    private var expanded: Boolean = false
    private var ratings: List<RatingsSummary> = ArrayList()
    /**
     * This is compared with each entry's personType, so only entries for this category are shown.
     */
    private var category: String = "average"
    private var ratingCount: Int = 0
    /**
     * These are resolved to strings in this order and passed to RatingFormatter together with the
     * average rating.
     */
    private val ratingLabels = arrayOf(R.string.Hotel_Detail_Rating_Good, R.string.Hotel_Detail_Rating_VeryGood, R.string.Hotel_Detail_Rating_Excellent)
    private var showAllEnabled: Boolean = true
    /**
     * Each of these getters looks the view up again on every access, and requireViewById throws if
     * the id is missing. They only work after init has inflated the layout.
     */
    private val showAllButton: Button get() = requireViewById<Button>(R.id.showAllButton)
    private val hotel_ratings_jalousie: HotelRatingsView get() = requireViewById<HotelRatingsView>(R.id.hotel_ratings_jalousie)
    private val firstLine: TextView get() = requireViewById<TextView>(R.id.firstLine)
    private val middleLine: TextView get() = requireViewById<TextView>(R.id.middleLine)
    private val rating_cricle: UserRatingCircleView get() = requireViewById<UserRatingCircleView>(R.id.rating_cricle)

    init {
        // Attaches the inflated children to this view. This must run before the listener line
        // below, because the showAllButton getter searches these children.
        LayoutInflater.from(getContext()).inflate(R.layout.ratings_summary_view, this, true)

        this.showAllButton.setOnClickListener{
            onShowAllClicked(it)
        }
    }

    private fun onShowAllClicked(it: View) {
        // This only flips the flag and refreshes the button and the container. It does not re-run
        // updateRatingDisplay.
        expanded = !expanded
        updateShowAllButton()
    }

    fun setup(
        ratingsList: List<RatingsSummary>,
        ratingCategory: String,
        showAllEnab: Boolean = true,
        ratingCount: Int
    ) {
        this.ratings = ratingsList
        this.category = ratingCategory
        // Disabling show-all starts the view expanded, so every bar stays visible with no button.
        expanded = !showAllEnab
        showAllEnabled = showAllEnab
        this.ratingCount = ratingCount

        updateRatingDisplay()
    }

    private fun updateRatingDisplay() {
        // The sum covers every entry in every category. An empty list sums to 0 and returns early.
        val sum = ratings.sumOf { it.ratingCount }

        if (sum <= 0) {
            return
        }

        hotel_ratings_jalousie.resetRatings()

        var average: RatingsSummary? = null

        // The "average" entry of the selected category feeds the header, all other entries fill the rating bars
        var itemsValidCount = 0
        ratings.forEach {
            // If more than one average entry matches, the last one wins. Entries from other
            // categories are skipped completely.
            if ("average" == it.ratingType && category == it.personType) {
                average = it
            } else if (category == it.personType) {
                hotel_ratings_jalousie.setRatingValue(it.ratingType, it.averageRating.toFloat())
                itemsValidCount++
            }
        }

        // For example, with show-all enabled, 4 bars in the category show the button and 3 bars
        // hide it.
        val showMoreButtonVisible = showAllEnabled && itemsValidCount > 3
        showAllButton.visibility = if (showMoreButtonVisible) View.VISIBLE else View.GONE

        updateShowAllButton()
        // Without a positive average, the label, count and circle keep their earlier content.
        if (average != null && average!!.averageRating > 0 ) {
            val firstLine = RatingFormatter.getRatingLabel(ratingLabels.map { context.getString(it) }.toTypedArray(), average!!.averageRating)

            firstLine.let {
                this.firstLine.apply {
                    if (!it.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        text = it
                    } else {
                        visibility = View.VISIBLE
                    }
                }
            }

            // The count comes from setup, not from the summed ratingCount. It both picks the
            // plural form and fills the placeholder, so 1 and 5 can use different strings.
            this.middleLine.text = context.resources.getQuantityString(R.plurals.Ratings_Amount, ratingCount, ratingCount)
            rating_cricle.setRatingValue(average!!.averageRating, true)
        }

    }

    private fun updateShowAllButton() {
        showAllButton.text = if (expanded)
            context.getString(R.string.Hotel_Detail_Rating_Overall_Ratings_Show_Less)
        else
            context.getString(R.string.Hotel_Detail_Rating_Overall_Ratings_Show_All)

        hotel_ratings_jalousie.updateContainerVisibility(expanded)
    }
}
