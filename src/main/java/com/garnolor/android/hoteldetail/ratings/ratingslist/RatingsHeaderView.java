/*
 * A header above the ratings list that shows a guest recommendation percentage and hosts the sort
 * spinner. setup stores the summaries and a person category and then recomputes the recommendation
 * from them. The recommendation is taken from the summary whose rating type is "average" and whose
 * person type matches the category. setupSortingSpinner separately connects an adapter, an initial
 * position and a selection listener.
 */
package com.garnolor.android.hoteldetail.ratings.ratingslist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garnolor.android.common.model.ratings.RatingsSummary;
import com.garnolor.android.hoteldetail.ratings.sorting.RatingSortType;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LabelledItemAdapter;

public final class RatingsHeaderView extends FrameLayout {

    public Map<Integer, View> cachedViews;

    /**
     * Starts empty and is replaced as a whole by setup; it is never modified in place.
     */
    public List<? extends RatingsSummary> summaries;

    /**
     * Matched against each summary's person type; it starts as "average" until setup supplies a
     * value.
     */
    public String ratingCategory;

    public RatingsHeaderView(Context context) {
        // Mask 6 makes the synthetic constructor use a null attribute set and style attribute 0.
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RatingsHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RatingsHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.cachedViews = new LinkedHashMap();
        this.summaries = new ArrayList();
        this.ratingCategory = "average";
        LayoutInflater.from(getContext()).inflate(R.layout.ratings_header_view, this, true);
    }

    // Bit 2 of the mask selects the default attribute set, bit 4 the default style attribute.
    public RatingsHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask,
            DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * When the rating counts add up to 0, which includes an empty list, the method returns without
     * touching any view, so whatever was shown before stays. Counts of 3 and 0, for example, total
     * 3 and go on to the lookup.
     */
    public final void updateRecommendation() {
        int totalRatings = 0;
        for (RatingsSummary summary : this.summaries) {
            totalRatings += summary.getRatingCount();
        }
        if (totalRatings > 0) {
            // The last average summary matching the current category is used.
            RatingsSummary ratingsSummary = null;
            for (RatingsSummary candidate : this.summaries) {
                if (Intrinsics.areEqual("average", candidate.getRatingType()) && Intrinsics.areEqual(this.ratingCategory, candidate.getPersonType())) {
                    ratingsSummary = candidate;
                }
            }
            TextView textView = (TextView) findViewById(R.id.recommendationRate);
            // With no matching summary, or a rate of 0 or below, only the rate view is hidden and
            // recommendationText keeps its old text.
            if (ratingsSummary == null || ratingsSummary.getRecommendationRatePercent() <= 0) {
                textView.setVisibility(View.GONE);
                return;
            }
            ((TextView) findViewById(R.id.recommendationText)).setText(getContext().getString(R.string.Hotel_Detail_Rating_Guest_Recommendation, new Object[]{getContext().getString(R.string.int_plus_percent_sign_pattern, new Object[]{Integer.valueOf(ratingsSummary.getRecommendationRatePercent())})}));
            textView.setText(getContext().getString(R.string.int_plus_percent_sign_pattern, new Object[]{Integer.valueOf(ratingsSummary.getRecommendationRatePercent())}));
            textView.setVisibility(View.VISIBLE);
        }
    }

    public final void setup(List<? extends RatingsSummary> ratingsList, String ratingCategory) {
        Intrinsics.checkNotNullParameter(ratingsList, "ratingsList");
        Intrinsics.checkNotNullParameter(ratingCategory, "ratingCategory");
        // Both fields are assigned before updateRecommendation runs, because it reads them rather
        // than taking arguments.
        this.summaries = ratingsList;
        this.ratingCategory = ratingCategory;
        updateRecommendation();
    }

    /**
     * The adapter is set before the selection so that the position refers to its items. A null
     * sort type falls back to BY_LANGUAGE.
     */
    public final void setupSortingSpinner(LabelledItemAdapter labelledItemAdapter, RatingSortType ratingSortType, AdapterView.OnItemSelectedListener onItemSelectedListener) {
        Intrinsics.checkNotNullParameter(labelledItemAdapter, "adapter");
        Intrinsics.checkNotNullParameter(onItemSelectedListener, "onItemSelectedListener");
        Spinner spinner = (Spinner) findViewById(R.id.sortingSpinner);
        spinner.setAdapter(labelledItemAdapter);
        if (ratingSortType == null) {
            ratingSortType = RatingSortType.BY_LANGUAGE;
        }
        // The position is the enum ordinal, so the adapter's items must follow declaration order;
        // BY_HIGHEST, ordinal 2, selects the third item.
        spinner.setSelection(ratingSortType.ordinal());
        spinner.setOnItemSelectedListener(onItemSelectedListener);
    }
}
