/*
 * A ratings-list row: a LinearLayout that inflates rating_row into itself and fills it from one
 * HotelUserRating. setup writes the title line, hides all four comment areas and then, when rating
 * texts exist, hands off to setupRatings. setupRatings walks the texts and only ever turns views
 * on, which is why the hiding in setup must come first. Child views are looked up by id on each
 * call, so a recycled row is rebuilt entirely from the new item.
 */
package com.garnolor.android.hoteldetail.ratings.ratingslist;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.android.common.model.ratings.HotelUserRating;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelUserRatingText;
import com.garnolor.cn.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.core.content.ContextCompat;
import unnamed.DateUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TextFormatter;

public final class RatingView extends LinearLayout {

    public Map<Integer, View> cachedViews;

    public RatingView(Context context) {
        // Mask 6 sets both bits 2 and 4, so the synthetic constructor replaces the attribute set
        // with null and the style attribute with 0.
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RatingView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attribute set is kept and only the style attribute
        // falls back to 0.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RatingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.cachedViews = new LinkedHashMap();
        // Attaching to this view makes the layout's children descendants of the row, which every
        // later findViewById call relies on.
        LayoutInflater.from(getContext()).inflate(R.layout.rating_row, this, true);
    }

    // Bit 2 of the mask selects the default attribute set, bit 4 the default style attribute.
    public RatingView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask,
            DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Only texts of type "positiveHotel" or "negativeHotel" are shown; any other type is skipped.
     * If several texts share a type, each overwrites the same view, so the last one's text wins.
     * The hotelier flag stays true once any text of that type had a reply.
     */
    private final void setupRatings(HotelUserRating hotelUserRating) {
        TextView positiveCommentView = (TextView) findViewById(R.id.positive_customer_comment);
        TextView positiveHotelierView = (TextView) findViewById(R.id.positive_hotelier_comment);
        TextView negativeCommentView = (TextView) findViewById(R.id.negative_customer_comment);
        TextView negativeHotelierView = (TextView) findViewById(R.id.negative_hotelier_comment);
        Iterable userRatingTexts = hotelUserRating.getUserRatingTexts();
        boolean hasPositiveHotelierComment = false;
        boolean hasNegativeHotelierComment = false;
        if (userRatingTexts != null) {
            // The texts arrive as a raw Iterable and are cast element by element, so a
            // non-HRSHotelUserRatingText element fails here with a ClassCastException.
            for (HRSHotelUserRatingText ratingText : (Iterable<HRSHotelUserRatingText>) userRatingTexts) {
                String ratingTextType = ratingText.getRatingTextType();
                String ratingType = "positiveHotel";
                if (Intrinsics.areEqual(ratingType, ratingTextType)) {
                    positiveCommentView.setVisibility(View.VISIBLE);
                    String positiveTitle = getContext().getString(R.string.Hotel_Detail_Rating_Positive_Title);
                    String expression = "context.getString(R.stri\u2026il_Rating_Positive_Title)";
                    Intrinsics.checkNotNullExpressionValue(positiveTitle, expression);
                    // The shown string is the title, one space, then the formatted body, so the
                    // title's length marks exactly where the body starts.
                    SpannableStringBuilder positiveText = new SpannableStringBuilder(positiveTitle + " " + TextFormatter.format(ratingText.getText()));
                    // The color span covers offsets 0 to the title's length only; with an
                    // 8-character title, characters 0 to 7 turn green and the body keeps the
                    // default color.
                    positiveText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comment_green)), 0, positiveTitle.length(), 18);
                    positiveCommentView.setText(positiveText);
                    // The container is only made visible here, never hidden, so a row without a
                    // reply relies on setup having hidden it.
                    if (ratingText.getHotelierCommentary() != null) {
                        findViewById(R.id.positive_hotelier_comment_container).setVisibility(View.VISIBLE);
                        positiveHotelierView.setText(TextFormatter.format(ratingText.getHotelierCommentary()));
                        hasPositiveHotelierComment = true;
                    }
                } else {
                    // A text is compared against the negative type only after it failed to match
                    // the positive one.
                    ratingType = "negativeHotel";
                    if (Intrinsics.areEqual(ratingType, ratingText.getRatingTextType())) {
                        negativeCommentView.setVisibility(View.VISIBLE);
                        String negativeTitle = getContext().getString(R.string.Hotel_Detail_Rating_Negative_Title);
                        String expression = "context.getString(R.stri\u2026il_Rating_Negative_Title)";
                        Intrinsics.checkNotNullExpressionValue(negativeTitle, expression);
                        SpannableStringBuilder negativeText = new SpannableStringBuilder(negativeTitle + " " + TextFormatter.format(ratingText.getText()));
                        negativeText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comment_red)), 0, negativeTitle.length(), 18);
                        negativeCommentView.setText(negativeText);
                        if (ratingText.getHotelierCommentary() != null) {
                            findViewById(R.id.negative_hotelier_comment_container).setVisibility(View.VISIBLE);
                            negativeHotelierView.setText(TextFormatter.format(ratingText.getHotelierCommentary()));
                            hasNegativeHotelierComment = true;
                        }
                    }
                }
            }
        }
        // The reply text view is set on every call, so a reused row does not keep an earlier
        // reply visible.
        positiveHotelierView.setVisibility(hasPositiveHotelierComment ? View.VISIBLE : View.GONE);
        negativeHotelierView.setVisibility(hasNegativeHotelierComment ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds "date, name, group title label", dropping the name and its comma when the name is
     * null or empty. The defaultLanguage flag is passed straight to the date formatting.
     */
    public final String buildTitle(String ratingDate, String userName, String personType, boolean defaultLanguage) {
        String formattedDate = DateUtils2.formatDateString(defaultLanguage, ratingDate);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(formattedDate);
        stringBuilder.append(", ");
        boolean userNameMissing = false;
        if (userName == null || userName.length() == 0) {
            userNameMissing = true;
        }
        if (!userNameMissing) {
            stringBuilder.append(userName);
            stringBuilder.append(", ");
        }
        stringBuilder.append(getContext().getString(R.string.Hotel_Detail_Rating_Group_Title));
        stringBuilder.append(" ");
        stringBuilder.append(DateUtils2.getRatingLabel(getContext(), personType));
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
        return result;
    }

    /**
     * The title is written first. The four comment areas are then hidden so that setupRatings,
     * which only shows views, starts from a blank row. When there are no rating texts,
     * setupRatings is skipped and only the containers are hidden.
     */
    public final void setup(HotelUserRating hotelUserRating) {
        Intrinsics.checkNotNullParameter(hotelUserRating, "item");
        ((TextView) findViewById(R.id.travel_date_and_type)).setText(buildTitle(hotelUserRating.getRatingDateString(), hotelUserRating.getPublicUserName(), hotelUserRating.getRatingPersonType(), DateUtils2.isDefaultLanguage(getContext())));
        findViewById(R.id.positive_customer_comment).setVisibility(View.GONE);
        findViewById(R.id.positive_hotelier_comment_container).setVisibility(View.GONE);
        findViewById(R.id.negative_customer_comment).setVisibility(View.GONE);
        findViewById(R.id.negative_hotelier_comment_container).setVisibility(View.GONE);
        if (hotelUserRating.getUserRatingTexts() != null) {
            setupRatings(hotelUserRating);
        }
        // The rating bar text is cleared only when votes are present; otherwise it keeps whatever
        // it showed before.
        if (hotelUserRating.getRatingVotes() != null) {
            ((TextView) findViewById(R.id.rating_bar)).setText("");
        }
    }
}
