/*
 * Shows up to twelve hotel rating categories, each as a RatingViewWithText inside its own
 * container, and tracks which containers hold a rating. setRatingValue maps a category code to its
 * view and container, stores the rating and marks that container in containerVisibility, while
 * resetRatings clears every rating and flag. updateContainerVisibility then applies those flags,
 * either to all containers or only to the first three rated ones in ratingContainerIds order. The
 * rating view fields are bound in onFinishInflate, so they must be set before any of these calls.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.garnolor.android.common.R$id;
import com.garnolor.android.common.R$layout;

/**
 * A view to display all the ratings of the hotel.
 */
public class HotelRatingsView extends LinearLayout {

    /**
     * Array order decides which categories appear when updateContainerVisibility(false) limits the
     * list to three, so reordering here changes which ratings a collapsed view shows.
     */
    public static final int[] ratingContainerIds = {
            R$id.ratPriceContainer,
            R$id.ratAtmosphereContainer,
            R$id.ratFriendlinessContainer,
            R$id.ratServiceContainer,
            R$id.ratBreakfastContainer,
            R$id.ratRestaurantContainer,
            R$id.ratWellnessContainer,
            R$id.ratRoomSizeContainer,
            R$id.ratRoomFacilitiesContainer,
            R$id.ratBedContainer,
            R$id.ratSanitaryContainer,
            R$id.ratCleanlinessContainer
    };

    public RatingViewWithText priceView;
    public RatingViewWithText atmosphereView;
    public RatingViewWithText friendlinessView;
    public RatingViewWithText serviceView;
    public RatingViewWithText breakfastView;
    public RatingViewWithText restaurantView;
    public RatingViewWithText wellnessView;
    public RatingViewWithText roomSizeView;
    public RatingViewWithText roomFacilitiesView;
    public RatingViewWithText bedQualityView;
    public RatingViewWithText sanitaryView;
    public RatingViewWithText cleanlinessView;

    /**
     * Keyed by container id; true only after setRatingValue accepted a value for that container,
     * and reset to false by initViews and resetRatings.
     */
    public SparseBooleanArray containerVisibility = new SparseBooleanArray();

    public HotelRatingsView(final Context context) {
        super(context);
        initViews();
        // The framework calls onFinishInflate only after XML inflation, so a view built in code
        // calls it here to bind the rating fields; the XML constructor leaves that call to the
        // framework.
        onFinishInflate();
    }

    public HotelRatingsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        setOrientation(VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates the rating rows directly into this layout, so both container ids and rating ids
        // are found with this view's own findViewById.
        inflater.inflate(R$layout.hotel_ratings_jalousie, this);

        for (int id : ratingContainerIds) {
            containerVisibility.put(id, false);
        }
    }

    public void resetRatings() {
        // Minus one is passed as the cleared rating for every category before all containers are
        // hidden below.
        friendlinessView.setRating(-1);
        atmosphereView.setRating(-1);
        serviceView.setRating(-1);
        restaurantView.setRating(-1);
        roomFacilitiesView.setRating(-1);
        roomSizeView.setRating(-1);
        wellnessView.setRating(-1);
        bedQualityView.setRating(-1);
        sanitaryView.setRating(-1);
        cleanlinessView.setRating(-1);
        breakfastView.setRating(-1);
        priceView.setRating(-1);

        for (int id : ratingContainerIds) {
            findViewById(id).setVisibility(GONE);
            containerVisibility.put(id, false);
        }
    }

    /**
     * With showAll every rated container is shown. Without it, containers are walked in array
     * order and only rated ones count; once three are shown, every later container is hidden
     * whatever its flag. Example: price unrated and atmosphere, friendliness, service and
     * breakfast rated leaves atmosphere, friendliness and service visible and breakfast gone.
     */
    public void updateContainerVisibility(boolean showAll) {
        if(showAll) {

            for (int id : ratingContainerIds) {
                findViewById(id).setVisibility(containerVisibility.get(id) ? VISIBLE : GONE);
            }

        } else {

            int showCount = 0;
            for (int id : ratingContainerIds) {
                if(showCount < 3) {
                    findViewById(id).setVisibility(containerVisibility.get(id) ? VISIBLE : GONE);

                    if(containerVisibility.get(id)) {
                        showCount++;
                    }
                } else {
                    findViewById(id).setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        atmosphereView = findViewById(R$id.atmosphere);
        friendlinessView = findViewById(R$id.friendliness);
        serviceView = findViewById(R$id.service);
        roomFacilitiesView = findViewById(R$id.roomFacilities);
        restaurantView = findViewById(R$id.restaurant);
        wellnessView = findViewById(R$id.wellness);
        roomSizeView = findViewById(R$id.roomSize);
        bedQualityView = findViewById(R$id.bedQuality);
        sanitaryView = findViewById(R$id.sanitary);
        cleanlinessView = findViewById(R$id.clean);
        breakfastView = findViewById(R$id.breakfast);
        priceView = findViewById(R$id.price);
    }

    public void setRatingValue(String code, float value) {
        setRatingValue(code, value, false);
    }

    /**
     * An int rating goes through the rounding path, so it is shown as a whole number.
     */
    public void setRatingValue(String code, int value) {
        setRatingValue(code, value, true);
    }

    /**
     * Values outside the range above zero up to ten, including zero itself, are ignored and leave
     * the view and flags unchanged. With roundValue the cast truncates toward zero, so 7.8 shows
     * as 7; without it 7.8 is kept.
     */
    public void setRatingValue(String code, float value, boolean roundValue) {
        if(value <= 0 || value > 10) {
            return;
        }

        int containerId = 0;
        switch (code) {
            case "hotelAtmosphere":
                atmosphereView.setRating(roundValue ? (int) value : value);
                containerId = R$id.ratAtmosphereContainer;
                break;
            case "friendlinessOfReception":
                friendlinessView.setRating(roundValue ? (int) value : value);
                containerId = R$id.ratFriendlinessContainer;
                break;
            case "serviceOfHotelEmployees":
                serviceView.setRating(roundValue ? (int) value : value);
                containerId = R$id.ratServiceContainer;
                break;
            case "roomFacilities":
                roomFacilitiesView.setRating(roundValue ? (int) value : value);
                containerId = R$id.ratRoomFacilitiesContainer;
                break;
            case "restaurantQuality":
                restaurantView.setRating(roundValue ? (int) value : value);
                containerId = R$id.ratRestaurantContainer;
                break;
            case "wellness":
                wellnessView.setRating(roundValue ? (int) value : value);
                containerId = R$id.ratWellnessContainer;
                break;
            case "roomSize":
                roomSizeView.setRating(roundValue ? (int) value : value);
                containerId = R$id.ratRoomSizeContainer;
                break;
            case "bedQuality":
                bedQualityView.setRating(roundValue ? (int) value : value);
                containerId = R$id.ratBedContainer;
                break;
            case "sanitaryEquipment":
                sanitaryView.setRating(roundValue ? (int) value : value);
                containerId = R$id.ratSanitaryContainer;
                break;
            case "cleanliness":
                cleanlinessView.setRating(roundValue ? (int) value : value);
                containerId = R$id.ratCleanlinessContainer;
                break;
            case "breakfastQuality":
                breakfastView.setRating(roundValue ? (int) value : value);
                containerId = R$id.ratBreakfastContainer;
                break;
            case "priceValue":
                priceView.setRating(roundValue ? (int) value : value);
                containerId = R$id.ratPriceContainer;
                break;
            // An unknown code returns before the container lookup, so a containerId of zero never
            // reaches findViewById and no flag is set.
            default:
                return;
        }

        // The container is shown at once, and its flag is kept so a later
        // updateContainerVisibility call can decide again whether it stays visible.
        findViewById(containerId).setVisibility(VISIBLE);
        containerVisibility.put(containerId, true);
    }
}
