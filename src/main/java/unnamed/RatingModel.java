/*
 * Mutable, serializable holder for a hotel's rating summary. It is filled through setters and read
 * through getters with no checks, so zero, negative or out-of-range values pass through unchanged.
 * Because it is Serializable it can be put into an intent or saved state, and the fixed
 * serialVersionUID keeps stored forms readable while the fields stay compatible.
 */
package unnamed;

import java.io.Serializable;

/**
 * The guest rating summary of a hotel: average rating, number of ratings and the share of guests
 * who recommend it.
 */
public class RatingModel implements Serializable {

    private static final long serialVersionUID = 3904718361054417271L;

    private double averageRating;

    private int ratingCount;

    private double recommendationRate;

    public double getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public double getRecommendationRate() {
        return recommendationRate;
    }

    public void setRecommendationRate(double recommendationRate) {
        this.recommendationRate = recommendationRate;
    }
}
