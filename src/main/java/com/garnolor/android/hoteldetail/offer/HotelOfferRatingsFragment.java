/*
 * Shows a hotel's rating summary and comments, and acts as the model's click listener and as the
 * resolver that builds each comment's subtitle. populatePresentationModel loads the localized
 * level texts, the device layout flags and the rating data into the model. showAll opens the full
 * ratings screen with the hotel key and the rating list.
 */
package com.garnolor.android.hoteldetail.offer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.hoteldetail.ratings.RatingsActivity;
import com.garnolor.cn.android.R;

import unnamed.BundleUtils;
import unnamed.DateUtils2;
import unnamed.RatingCommentModel;

public class HotelOfferRatingsFragment extends HotelDetailBaseFragment<HotelOfferRatingsPresentationModel>
        implements HotelOfferRatingsPresentationModel.RatingsClickListener,
        HotelOfferRatingsPresentationModel.TravelerTypeResolver {

    /**
     * Level texts ordered from lowest to highest: index 0 good, 1 very good, 2 excellent.
     */
    private final String[] ratingLevel = new String[3];

    private HotelDetailsModel data;

    public static HotelOfferRatingsFragment newInstance(Bundle arguments) {
        HotelOfferRatingsFragment fragment = new HotelOfferRatingsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initPresentationModel(Bundle savedInstanceState) {
        super.initPresentationModel(savedInstanceState);
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetailsModel) {
        // The details are kept for showAll, so populatePresentationModel must have run before
        // showAll is called.
        data = hotelDetailsModel;

        ratingLevel[2] = getString(R.string.Hotel_Detail_Rating_Excellent);
        ratingLevel[1] = getString(R.string.Hotel_Detail_Rating_VeryGood);
        ratingLevel[0] = getString(R.string.Hotel_Detail_Rating_Good);

        presentationModel.setRatingTexts(ratingLevel);
        presentationModel.setModel(this);
        presentationModel.setTravelerTypeResolver(this);
        presentationModel.setLandscape(DateUtils2.isLandscape(getContext()));
        presentationModel.setTablet(DateUtils2.isNotHandset(getContext()));
        presentationModel.updateRatings(hotelDetailsModel.getRatings(), data.getAverageUserRating(), data.getRatingCount(), data.getFullRatings());
    }

    @Override
    public String resolveTravelerType(RatingCommentModel comment) {
        Context context = getContext();
        boolean isDefaultLocale = DateUtils2.isDefaultLanguage(context);
        StringBuilder sb = new StringBuilder();
        sb.append(DateUtils2.formatDateString(isDefaultLocale, comment.getCommentDate()));
        sb.append(", ");
        sb.append((comment.getPublicName() == null) ? "" : comment.getPublicName() + ", ");
        sb.append(getString(R.string.Hotel_Detail_Rating_Group_Title));
        sb.append(" ");
        sb.append(DateUtils2.getRatingLabel(context, comment.getPersonType()));
        return sb.toString();
    }

    @Override
    public void showAll() {
        final Intent intent = new Intent(getActivity(), RatingsActivity.class);
        intent.putExtra("extraHotelKey", data.getHotelKey());
        // The rating list goes into the intent under extraRatings through BundleUtils, next to the
        // hotel key.
        BundleUtils.putList(intent, data.getRatings(), "extraRatings");
        startActivity(intent);
    }

    @Override
    public HotelOfferRatingsPresentationModel createPresentationModel() {
        return new HotelOfferRatingsPresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_offer_ratings_fragment;
    }
}
