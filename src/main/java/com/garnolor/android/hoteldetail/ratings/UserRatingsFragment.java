/*
 * Shows one tab's list of user ratings and lets the user re-sort it. newInstance packs the
 * summaries, the full response, the tab type and the count into the arguments. onCreate unpacks
 * them, builds the four sort options and restores the chosen sort. onViewCreated converts and
 * filters the ratings for this tab, then setupRecyclerView hands everything to RatingsAdapter and
 * applies the current sort. Sort choices come back from the adapter through onSortingSelected, and
 * tapping a rating opens DetailedUserRatingFragment unless one is already showing.
 */
package com.garnolor.android.hoteldetail.ratings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.model.ratings.HotelUserRating;
import com.garnolor.android.common.model.ratings.RatingsSummary;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelRatingsResponse;
import com.garnolor.android.hoteldetail.ratings.sorting.RatingSortType;
import com.garnolor.cn.android.R;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import unnamed.CountryNames;
import unnamed.SortingListener;
import unnamed.LabelledItemAdapter;
import unnamed.RatingSortingHelper;
import unnamed.RatingsAdapter;
import unnamed.BundleUtils;
import unnamed.SelectableItem;

public class UserRatingsFragment  extends BaseDiFragment implements SortingListener {

    private static final String ARG_RATINGS = "argRatings";
    private static final String ARG_RATINGS_TYPE = "argRatingsType";
    private static final String ARG_RATINGS_COUNT = "argRatingsCount";
    private static final String ARG_RATINGS_RESPONSE = "argRatingResponse";

    /**
     * The saved value is the enum ordinal, so reordering RatingSortType changes what a saved index
     * restores.
     */
    private static final String ARG_SELECTED_SORTING_TYPE_INDEX = "selectedSorting";

    private List<RatingsSummary> ratingSummaries;

    private List<HotelUserRating> userRatings;

    private HRSHotelRatingsResponse ratingsResponse;

    private String ratingsType;

    private int ratingsCount;

    private RatingsAdapter ratingsAdapter;

    private List<SelectableItem> sortingOptions;

    /**
     * Defaults to BY_LANGUAGE in onCreate and is updated by sortBy, so it always names the order
     * currently applied.
     */
    private RatingSortType selectedSorting;

    @Inject
    public RatingSortingHelper ratingSortingHelper;

    public static UserRatingsFragment newInstance(List<RatingsSummary> ratingSummary, HRSHotelRatingsResponse ratingsResponse,
                                                  String ratingsType, int ratingCount) {

        UserRatingsFragment fragment =  new UserRatingsFragment();

        Bundle args = new Bundle();
        // The summaries go in through BundleUtils and are read back in onCreate with a matching
        // TypeToken; the response is stored as a Serializable.
        BundleUtils.putObject(args, ratingSummary, ARG_RATINGS);
        args.putSerializable(ARG_RATINGS_RESPONSE, ratingsResponse);
        args.putString(ARG_RATINGS_TYPE, ratingsType);
        args.putInt(ARG_RATINGS_COUNT, ratingCount);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ratings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View recyclerView = view.findViewById(R.id.ratingsRecyclerView);

        // Must precede setupRecyclerView, which hands the prepared list to the adapter.
        prepareUserRatings();

        setupRecyclerView((RecyclerView) recyclerView);

    }

    /**
     * A null or "average" type keeps every rating. Any other type removes non-matching ratings:
     * for type A, [A, B, A] becomes [A, A], which matches the tab count from buildEntries.
     */
    private void prepareUserRatings() {
        userRatings = HotelUserRating.Companion.fromRatings(ratingsResponse.getUserRatings());

        //filter user ratings according to ratings type
        if (ratingsType != null && !"average".equals(ratingsType)) {
            Iterator<HotelUserRating> iterator = userRatings.iterator();
            while (iterator.hasNext()) {
                HotelUserRating rating = iterator.next();
                if (!ratingsType.equals(rating.getRatingPersonType())) {
                    iterator.remove();
                }
            }
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // The sort options are wrapped in a spinner-style adapter that RatingsAdapter receives for
        // its sort control.
        LabelledItemAdapter adapter = new LabelledItemAdapter(getActivity(),
                android.R.layout.simple_spinner_item,
                sortingOptions
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        ratingsAdapter = new RatingsAdapter(getActivity(), ratingSummaries,
                ratingsType, ratingsCount, adapter, selectedSorting, this);
        ratingsAdapter.setUserRatings(userRatings);
        // The method returns Unit because the listener is a Kotlin function type.
        ratingsAdapter.setRatingClickListener(this::showDetailedRatingFragment);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(ratingsAdapter);

        // Applying the stored sort here means a restored fragment shows the order the user last
        // chose.
        sortBy(selectedSorting);
    }

    private Unit showDetailedRatingFragment(HotelUserRating rating) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Skips showing the dialog if one is already in the fragment manager, for example after
        // repeated taps.
        if (fragmentManager.findFragmentByTag(DetailedUserRatingFragment.TAG) == null) {
            DetailedUserRatingFragment
                    .createInstance(getActivity(), rating)
                    .show(getActivity().getSupportFragmentManager(), DetailedUserRatingFragment.TAG);
        }
        return Unit.INSTANCE;
    }

    private void sortBy(RatingSortType ratingsSortType) {
        // The lowercase three-letter language of the default locale is passed to the helper for
        // language-based ordering.
        String language = CountryNames.getLanguageIso3(Locale.getDefault()).toLowerCase(Locale.US);
        ratingsAdapter.setUserRatings(ratingSortingHelper
                .sort(ratingsSortType, userRatings, language));
        // Only the range starting at adapter position 2 is refreshed, so positions 0 and 1 are not
        // notified.
        ratingsAdapter.notifyItemRangeChanged(2, userRatings.size());
        // Updated after sorting so that onSaveInstanceState stores the order now shown.
        selectedSorting = ratingsSortType;
    }

    @Override
    public void onAttach(Context context) {
        inject();
        super.onAttach(context);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Type listType = new TypeToken<ArrayList<RatingsSummary>>() {
        }.getType();

        ratingSummaries = (List<RatingsSummary>) BundleUtils.get(getArguments(), listType, ARG_RATINGS);
        ratingsResponse = (HRSHotelRatingsResponse) getArguments().getSerializable(ARG_RATINGS_RESPONSE);
        ratingsType = getArguments().getString(ARG_RATINGS_TYPE);
        ratingsCount = getArguments().getInt(ARG_RATINGS_COUNT);

        sortingOptions = Arrays.asList(
                new SelectableItem(R.string.Ratings_Sort_By_Language, RatingSortType.BY_LANGUAGE),
                new SelectableItem(R.string.Ratings_Sort_By_Date, RatingSortType.BY_DATE),
                new SelectableItem(R.string.Ratings_Sort_By_Highest, RatingSortType.BY_HIGHEST),
                new SelectableItem(R.string.Ratings_Sort_By_Lowest, RatingSortType.BY_LOWEST)
        );
        selectedSorting = RatingSortType.BY_LANGUAGE;
        if (savedInstanceState != null) {
            // Restores the saved ordinal; when the key is missing, it falls back to BY_LANGUAGE's
            // ordinal.
            selectedSorting = RatingSortType.values()[savedInstanceState.getInt(ARG_SELECTED_SORTING_TYPE_INDEX, selectedSorting.ordinal())];
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(ARG_SELECTED_SORTING_TYPE_INDEX, selectedSorting.ordinal());
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onSortingSelected(RatingSortType type) {
        // Re-selecting the current order skips a needless re-sort.
        if(type != selectedSorting){
            sortBy(type);
        }
    }
}
