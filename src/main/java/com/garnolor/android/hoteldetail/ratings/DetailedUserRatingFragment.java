/*
 * A dialog that shows one user's hotel rating in detail: the positive and negative guest comments,
 * any hotelier replies and the per-category scores. createInstance puts the rating and an OK label
 * into the arguments. onCreate reads the rating back and writes a multi-line title into those same
 * arguments. onCreateCustomView then inflates the layout and fills it through initViews, which
 * passes the vote list to setUserRatingValue. The fragment lifecycle runs onCreate before the view
 * is built, so the rating field is set by the time initViews reads it; a null rating under the key
 * finishes the hosting activity instead.
 */
package com.garnolor.android.hoteldetail.ratings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.model.ratings.HotelUserRating;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRatingVote;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelUserRatingText;
import com.garnolor.android.common.widget.HotelRatingsView;
import com.garnolor.cn.android.R;

import java.util.List;

import javax.inject.Inject;

import unnamed.ComponentProvider;
import unnamed.FragmentInjector;
import unnamed.TextFormatter;
import unnamed.StringUtils;
import unnamed.CollectionUtils;
import unnamed.DateUtils2;

public class DetailedUserRatingFragment extends CustomDialogFragment {
    /**
     * UserRatingsFragment looks up this tag before showing the dialog, so a second tap does not
     * stack another copy.
     */
    public static final String TAG = "DetailedUserRatingFragmentTag";

    private static final String ARG_RATING = "arg_rating";

    private HotelUserRating rating;
    private HotelRatingsView mHotelRatingsTable;

    public static DetailedUserRatingFragment createInstance(Context context, HotelUserRating rating) {
        DetailedUserRatingFragment fragment = new DetailedUserRatingFragment();
        Bundle args = new Bundle();
        // The label is resolved from the caller's context when the dialog is created; this class
        // never reads the key itself.
        args.putString("arg_pos_button_text", context.getString(R.string.Dialog_okButton));
        args.putSerializable(ARG_RATING, rating);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts from a default state (hotelier views hidden, both guest comments set to the
     * no-comment text) and lets each "positiveHotel" or "negativeHotel" entry overwrite its side;
     * other text types are ignored. With two entries of one type, the last text wins, but a
     * hotelier reply is only replaced when non-null, so an earlier reply stays visible if the
     * later entry has none.
     */
    private void initViews(View view) {
        TextView positiveCustomerComment = (TextView) view.findViewById(R.id.positive_customer_comment);
        TextView positiveHotelierCommentHeader = (TextView) view.findViewById(R.id.positive_hotelier_comment_header);
        TextView positiveHotelierComment = (TextView) view.findViewById(R.id.positive_hotelier_comment);
        TextView negativeCustomerComment = (TextView) view.findViewById(R.id.negative_customer_comment);
        TextView negativeHotelierCommentHeader = (TextView) view.findViewById(R.id.negative_hotelier_comment_header);
        TextView negativeHotelierComment = (TextView) view.findViewById(R.id.negative_hotelier_comment);
        mHotelRatingsTable = (HotelRatingsView) view.findViewById(R.id.hotel_ratings_jalousie);

        // With no rating, every view keeps what the layout defines.
        if (rating != null) {

            positiveHotelierCommentHeader.setVisibility(View.GONE);
            positiveHotelierComment.setVisibility(View.GONE);
            negativeHotelierCommentHeader.setVisibility(View.GONE);
            negativeHotelierComment.setVisibility(View.GONE);

            positiveCustomerComment.setText(R.string.Hotel_Detail_Rating_NoComment);
            negativeCustomerComment.setText(R.string.Hotel_Detail_Rating_NoComment);

            List<HRSHotelUserRatingText> ratingTexts = rating.getUserRatingTexts();
            if (!CollectionUtils.isEmpty(ratingTexts)) {
                for (HRSHotelUserRatingText ratingText : ratingTexts) {
                    if ("positiveHotel".equals(ratingText.getRatingTextType())) {
                        positiveCustomerComment.setText(TextFormatter.formatText(ratingText.getText()));

                        if (ratingText.getHotelierCommentary() != null) {
                            positiveHotelierComment.setText(TextFormatter.formatText(ratingText.getHotelierCommentary()));
                            positiveHotelierCommentHeader.setVisibility(View.VISIBLE);
                            positiveHotelierComment.setVisibility(View.VISIBLE);

                        }
                    } else if ("negativeHotel".equals(ratingText.getRatingTextType())) {
                        negativeCustomerComment.setText(TextFormatter.formatText(ratingText.getText()));
                        if (ratingText.getHotelierCommentary() != null) {
                            negativeHotelierComment.setText(TextFormatter.formatText(ratingText.getHotelierCommentary()));
                            negativeHotelierCommentHeader.setVisibility(View.VISIBLE);
                            negativeHotelierComment.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // The table is reset before votes are applied, so categories without a vote show
            // whatever state the reset leaves.
            mHotelRatingsTable.resetRatings();
            setUserRatingValue(rating.getRatingVotes());
        }

    }

    /**
     * Each vote sets the value for its own rating type, and a missing value is passed on as 0. A
     * null or empty list leaves the table as reset.
     */
    private void setUserRatingValue(List<HRSHotelRatingVote> ratingVotes) {
        if (!CollectionUtils.isEmpty(ratingVotes)) {
            for (HRSHotelRatingVote vote : ratingVotes) {
                mHotelRatingsTable.setRatingValue(vote.getRatingType(), StringUtils.valueOrDefault(vote.getRatingValue(), 0));
            }
        }
    }

    @Override
    public void onPostCreateCustomView(View v) {

    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detailed_rating, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onAttach(Context context) {
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this key the rating stays null and initViews leaves the layout untouched.
        if (getArguments() != null && getArguments().containsKey(ARG_RATING)) {
            rating = (HotelUserRating) getArguments().getSerializable(ARG_RATING);

            if (rating != null) {
                boolean isDefaultLanguage = DateUtils2.isDefaultLanguage(getContext());
                // Despite its name, the variable holds the whole title: "<date>, <public name>,
                // <group title> <person-type label>". When the public name is null, its segment
                // and comma are dropped, giving "<date>, <group title> <label>".
                String date = DateUtils2.formatLocalizedDate(isDefaultLanguage, rating.getRatingDate())
                        + ", " + ((rating.getPublicUserName() == null) ? "" : rating.getPublicUserName() + ", ")
                        + getString(R.string.Hotel_Detail_Rating_Group_Title) + " "
                        + DateUtils2.getRatingLabel(getContext(), rating.getRatingPersonType());
                getArguments().putString("arg_title", date);
                getArguments().putBoolean("arg_multiline_title", true);
            } else {
                // A key that is present but holds null closes the whole screen instead of showing
                // an empty dialog.
                getActivity().finish();
            }
        }
    }
}
