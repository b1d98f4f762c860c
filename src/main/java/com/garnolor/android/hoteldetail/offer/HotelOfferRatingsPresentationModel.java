/*
 * Turns hotel rating data into values for the views of a ratings card: the overall score and its
 * text, a rating count, up to three positive guest quotes with author lines, and per-category
 * averages. updateRatings is the entry point; it stores the summaries, counts and score, rebuilds
 * the quote list, and then notifies each dependent property so the binding layer re-reads the
 * annotated getters. setTablet and setLandscape only affect the category table. ratingTexts and
 * travelerTypeResolver are set from outside and are read by the rating-text and author getters.
 * Every click binding forwards to the listener's showAll.
 */
package com.garnolor.android.hoteldetail.offer;

import android.text.TextUtils;

import com.garnolor.android.common.model.ratings.HotelUserRating;
import com.garnolor.android.common.model.ratings.RatingsSummary;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelUserRatingText;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.StringUtils3;
import unnamed.TextFormatter;
import unnamed.CountryNames;
import unnamed.RatingCommentModel;
import unnamed.RatingFormatter;

public class HotelOfferRatingsPresentationModel extends PresentationModel<HotelOfferRatingsPresentationModel.RatingsClickListener> {
    private static final long serialVersionUID = 7213221473739874578L;
    /**
     * Overall score; any value above zero shows both the card and the rating circle.
     */
    private double userRating;
    /**
     * Total rating count; hasRatings needs it above zero, alongside a non-empty summary list.
     */
    private int allRatingsCount;
    /**
     * Number of individual ratings passed to updateRatings, or 0 for a null list; it drives the
     * count text and the all-ratings button.
     */
    private int detailedRatingsCount;
    /**
     * The transient fields are excluded from Java serialization.
     */
    public transient TravelerTypeResolver travelerTypeResolver;
    public transient String[] ratingTexts;
    public transient ArrayList<RatingsSummary> ratingSummaries = new ArrayList<RatingsSummary>();
    public transient List<RatingCommentModel> ratingQuotes = new ArrayList<RatingCommentModel>();

    private boolean isTablet;
    private boolean isLandscape;

    /**
     * Only showSpecificRatings reads the tablet and landscape flags, so only its property is
     * re-notified.
     */
    public void setTablet(boolean isTablet) {
        this.isTablet = isTablet;
        notifyPropertyChanged("property_specific_ratings");
    }

    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
        notifyPropertyChanged("property_specific_ratings");
    }

    public void setTravelerTypeResolver(TravelerTypeResolver travelerTypeResolver) {
        this.travelerTypeResolver = travelerTypeResolver;
    }

    public void setRatingTexts(String[] ratingTexts) {
        this.ratingTexts = ratingTexts;
    }

    public void updateRatings(List<RatingsSummary> ratingsSummaries, double userRating, int allRatingsCount, List<HotelUserRating> hotelUserRatings) {
        // An empty input is replaced by a fresh empty list, so the getters can iterate
        // ratingSummaries without a null check.
        if (StringUtils3.isEmpty(ratingsSummaries)) {
            ratingSummaries = new ArrayList<RatingsSummary>();
        } else {
            // The input is copied, so later changes to the caller's list do not reach this model.
            ratingSummaries = new ArrayList<RatingsSummary>(ratingsSummaries);
        }

        this.allRatingsCount = allRatingsCount;
        this.detailedRatingsCount = hotelUserRatings != null ? hotelUserRatings.size() : 0;

        this.userRating = userRating;
        // The quotes are rebuilt before the notifications below, so every getter the binding layer
        // calls sees the new list.
        this.ratingQuotes = buildRatingQuotes(hotelUserRatings);

        notifyPropertyChanged("propertyCardVisible");
        notifyPropertyChanged("property_show_ratings");
        notifyPropertyChanged("property_specific_ratings");
        notifyPropertyChanged("property_specific_rating_cleanliness");
        notifyPropertyChanged("property_specific_rating_room_facilities");
        notifyPropertyChanged("property_specific_price_value");
        notifyPropertyChanged("property_rating_count");
        notifyPropertyChanged("property_rating_from_till");
        notifyPropertyChanged("property_rating_as_text");
        notifyPropertyChanged("property_show_rating_count");
        notifyPropertyChanged("property_average_rating");
        notifyPropertyChanged("property_show_rating_circle");
        notifyPropertyChanged("property_show_rating_as_text");
        notifyPropertyChanged("propertyRatingQuotesVisible");
        notifyPropertyChanged("property_all_ratings_button_visibility");
        notifyPropertyChanged("property_bottom_margin_visibility");
    }

    // Collects up to three positive quotes in the current language from ratings of at least 8
    // that contain no negative text.
    public final List<RatingCommentModel> buildRatingQuotes(List<HotelUserRating> hotelUserRatings) {
        List<RatingCommentModel> ratingQuotes = new ArrayList<RatingCommentModel>();
        // The ISO3 language code is lower-cased with Locale.US so that locale-specific case rules,
        // such as the Turkish dotted i, cannot change the code.
        String currentLanguage = CountryNames.getLanguageIso3(Locale.getDefault()).toLowerCase(Locale.US);

        if (!StringUtils3.isEmpty(hotelUserRatings)) {
            for (HotelUserRating hotelUserRating : hotelUserRatings) {
                // A rating qualifies only when its text language matches, ignoring case, and its
                // average is at least 8.0; for example, 7.9 is skipped.
                if (StringUtils3.equalsIgnoreCase(hotelUserRating.getRatingTextLanguageIso3(), currentLanguage)
                        && hotelUserRating.getAverageRating() >= 8.0) {

                    List<HRSHotelUserRatingText> userRatingTexts = hotelUserRating.getUserRatingTexts();

                    if (StringUtils3.isEmpty(userRatingTexts)) {
                        continue;
                    }

                    boolean foundNegativeText = false;
                    RatingCommentModel ratingQuote = null;

                    // A later positive text replaces an earlier one, so the last non-empty
                    // positive text wins, while any negative text rejects the whole rating, even
                    // one that follows a positive text.
                    for (HRSHotelUserRatingText userRatingText : userRatingTexts) {
                        if ("positiveHotel".equals(userRatingText.getRatingTextType())
                                && !TextUtils.isEmpty(userRatingText.getText())) {
                            ratingQuote =
                                    new RatingCommentModel(userRatingText.getText(),
                                            hotelUserRating.getRatingPersonType(),
                                            hotelUserRating.getRatingDateString(),
                                            hotelUserRating.getPublicUserName());
                        } else if ("negativeHotel".equals(userRatingText.getRatingTextType())) {
                            foundNegativeText = true;
                            break;
                        }
                    }

                    if (!foundNegativeText && ratingQuote != null) {
                        ratingQuotes.add(ratingQuote);

                        // Collection stops at three quotes, the number of quote holders bound
                        // below.
                        if (ratingQuotes.size() == 3) {
                            break;
                        }
                    }
                }
            }
        }

        return ratingQuotes;
    }

    @PresentationBindings.VisibilityBinding(id = R.id.amount_of_ratings, property = "property_show_rating_count", withAnimation = true)
    public boolean showRatingCount() {
        return allRatingsCount > 0;
    }

    @PresentationBindings.TextBinding(id = R.id.amount_of_ratings, property = "property_rating_count")
    public String getAllRatingsCount() {
        // detailedRatingsCount chooses the plural form and also fills the format argument, so 1
        // and 5 pick different forms.
        return viewHost.getQuantityString(R.plurals.Ratings_Amount, detailedRatingsCount, detailedRatingsCount);
    }

    @PresentationBindings.TextBinding(id = R.id.property_rating_as_text, property = "property_rating_as_text")
    public String getRatingAsText() {
        // The text is looked up from ratingTexts by the current score.
        return RatingFormatter.getRatingText(ratingTexts, userRating);
    }

    @PresentationBindings.BooleanBinding(id = R.id.property_rating_as_text, property = "property_show_rating_as_text")
    public boolean showRatingAsText() {
        // This repeats the getRatingAsText lookup, so the label shows only when that text is
        // non-empty.
        return !StringUtils3.isNullOrEmpty(RatingFormatter.getRatingText(ratingTexts, userRating));
    }

    @PresentationBindings.VisibilityBinding(id = R.id.rating_cricle, property = "property_show_rating_circle",
            withAnimation = true)
    public boolean showRatingCircle() {
        return userRating > 0;
    }

    @PresentationBindings.DoubleBinding(id = R.id.rating_cricle, property = "property_average_rating")
    public double getAvgRating() {
        return userRating;
    }

    /**
     * Each holder getter compares the quote count with a threshold; this one is true once at least
     * one quote exists, the next two need more than one and more than two.
     */
    @PresentationBindings.BooleanBinding(id = R.id.property_rating_quote_holder_3, property = "propertyRatingHolder3")
    public boolean getPropertyRatingHolder1() {
        return ratingQuotes.size() > 0;
    }

    @PresentationBindings.BooleanBinding(id = R.id.property_rating_quote_holder_2, property = "propertyRatingHolder2")
    public boolean getPropertyRatingHolder2() {
        return ratingQuotes.size() > 1;
    }

    @PresentationBindings.BooleanBinding(id = R.id.property_rating_quote_holder_1, property = "propertyRatingHolder1")
    public boolean getPropertyRatingHolder3() {
        return ratingQuotes.size() > 2;
    }

    @PresentationBindings.TextBinding(id = R.id.property_rating_quote_3, property = "propertyRatingQuote1")
    public String getPropertyRatingQuote3() {
        return getRatingQuote(2);
    }

    @PresentationBindings.TextBinding(id = R.id.property_rating_quote_2, property = "propertyRatingQuote2")
    public String getPropertyRatingQuote2() {
        return getRatingQuote(1);
    }

    @PresentationBindings.TextBinding(id = R.id.property_rating_quote_1, property = "propertyRatingQuote3")
    public String getPropertyRatingQuote1() {
        return getRatingQuote(0);
    }

    @PresentationBindings.TextBinding(id = R.id.property_rating_author_3, property = "propertyRatingAuthor1")
    public String getPropertyRatingAuthor3() {
        // The author line comes from the resolver for the third quote; with fewer quotes, or a
        // null entry, it is empty.
        if (ratingQuotes.size() > 2 && ratingQuotes.get(2) != null) {
            return travelerTypeResolver.resolveTravelerType(ratingQuotes.get(2));
        }
        return "";
    }

    @PresentationBindings.TextBinding(id = R.id.property_rating_author_2, property = "propertyRatingAuthor2")
    public String getPropertyRatingAuthor2() {
        if (ratingQuotes.size() > 1 && ratingQuotes.get(1) != null) {
            return travelerTypeResolver.resolveTravelerType(ratingQuotes.get(1));
        }
        return "";
    }

    @PresentationBindings.TextBinding(id = R.id.property_rating_author_1, property = "propertyRatingAuthor3")
    public String getPropertyRatingAuthor1() {
        if (ratingQuotes.size() > 0 && ratingQuotes.get(0) != null) {
            return travelerTypeResolver.resolveTravelerType(ratingQuotes.get(0));
        }
        return "";
    }

    @PresentationBindings.BooleanBinding(id = R.id.property_rating_quote_section, property = "propertyRatingQuotesVisible",
            withAnimation = true)
    public boolean showRatingQuotes() {
        // The quote section shows when buildRatingQuotes kept at least one quote.
        return !StringUtils3.isEmpty(ratingQuotes);
    }

    @PresentationBindings.BooleanBinding(id = R.id.ratings_root_view, property = "propertyCardVisible")
    public boolean showRatingsCard() {
        return userRating > 0;
    }

    @PresentationBindings.BooleanBinding(id = R.id.offer_ratings_card, property = "property_loading_indicator")
    public boolean isProgressIndicatorVisible() {
        // The card's loading indicator stays on until updateRatings supplies summaries and a count
        // above zero.
        return !hasRatings();
    }

    @PresentationBindings.BooleanBinding(id = R.id.property_all_ratings_button, property = "property_all_ratings_button_visibility",
            withAnimation = true)
    public boolean allRatingsHardVisibility() {
        // The button needs full ratings and at least one individual rating; bottomMarginVisibility
        // returns the opposite.
        return hasRatings() && detailedRatingsCount > 0;
    }

    @PresentationBindings.VisibilityBinding(id = R.id.property_specific_ratings_table, isOptional = true, property = "property_specific_ratings",
            withAnimation = true)
    public boolean showSpecificRatings() {
        // The category table needs a tablet or landscape layout and also loaded ratings.
        return (isTablet || isLandscape) && hasRatings();
    }

    @PresentationBindings.BooleanBinding(id = R.id.layoutContainer, property = "property_bottom_margin_visibility",
            withAnimation = true)
    public boolean bottomMarginVisibility() {
        return !allRatingsHardVisibility();
    }

    public boolean hasRatings() {
        // Both conditions must hold: a summary list with an allRatingsCount of 0 still counts as
        // having no ratings.
        return !StringUtils3.isEmpty(ratingSummaries) && allRatingsCount > 0;
    }

    @PresentationBindings.TextBinding(id = R.id.property_rating_cleanliness, isOptional = true,
            property = "property_specific_rating_cleanliness")
    public String getRatingCleanliness() {
        // Each category getter passes its own rating-type key to getSpecificRating and shows an
        // empty string when nothing matches.
        return getSpecificRating(ratingSummaries, "cleanliness");
    }

    @PresentationBindings.TextBinding(id = R.id.property_rating_room_features, isOptional = true,
            property = "property_specific_rating_room_facilities")
    public String getRatingRoomFeatures() {
        return getSpecificRating(ratingSummaries, "roomFacilities");
    }

    @PresentationBindings.TextBinding(id = R.id.property_rating_price_value, isOptional = true,
            property = "property_specific_price_value")
    public String getRatingPriceValue() {
        return getSpecificRating(ratingSummaries, "priceValue");
    }

    @PresentationBindings.ClickBinding(id = R.id.property_all_ratings_button, singleClickOnly = true)
    public void onShowAllClicked() {
        // Of the click bindings, only this button is limited to single clicks; the three quote
        // holders also open all ratings.
        model.showAll();
    }

    @PresentationBindings.ClickBinding(id = R.id.property_rating_quote_holder_1)
    public void clickOnRating1() {
        model.showAll();
    }

    @PresentationBindings.ClickBinding(id = R.id.property_rating_quote_holder_2)
    public void clickOnRating2() {
        model.showAll();
    }

    @PresentationBindings.ClickBinding(id = R.id.property_rating_quote_holder_3)
    public void clickOnRating3() {
        model.showAll();
    }

    public final String getRatingQuote(int idx) {
        // An index past the end, or a null entry, returns an empty string; for example, index 2
        // with two quotes gives "".
        if (ratingQuotes.size() > idx && ratingQuotes.get(idx) != null) {
            String comment = ratingQuotes.get(idx).getComment();

            if (comment != null) {
                // The comment is trimmed, sanitized, converted from HTML to plain text, and then
                // wrapped in double quotes.
                return "\"" + TextFormatter.fromHtml(StringUtils3.sanitize(comment.trim())).toString() + "\"";
            }
        }
        return "";
    }

    // Returns the formatted average for the given rating type, provided an overall average above zero exists.
    public final String getSpecificRating(List<RatingsSummary> ratingsSummaries, String ratingType) {
        RatingsSummary averageRatingSummary = null;

        // The first summary whose type is "average" gates the result; if there is none, or its
        // average is zero or below, the method returns "".
        for (RatingsSummary ratingsSummary : ratingsSummaries) {
            if ("average".equals(ratingsSummary.getRatingType())) {
                averageRatingSummary = ratingsSummary;
                break;
            }
        }

        if (averageRatingSummary != null && averageRatingSummary.getAverageRating() > 0) {
            // The first summary whose type matches and whose person type is "average" is
            // formatted; for example, an average entry of 8.4 and a cleanliness entry of 9.1 give
            // formatRating(9.1) for "cleanliness".
            for (RatingsSummary ratingsSummary : ratingsSummaries) {
                if (ratingType.equals(ratingsSummary.getRatingType())
                        && "average".equals(ratingsSummary.getPersonType())) {
                    return RatingFormatter.formatRating(ratingsSummary.getAverageRating());
                }
            }
        }

        return "";
    }

    /**
     * Implemented by the object passed to setModel, which receives every click from this model.
     */
    public interface RatingsClickListener {
        void showAll();
    }

    /**
     * Turns one quote into the author line shown beneath it.
     */
    public interface TravelerTypeResolver {
        String resolveTravelerType(RatingCommentModel ratingCommentModel);
    }
}
