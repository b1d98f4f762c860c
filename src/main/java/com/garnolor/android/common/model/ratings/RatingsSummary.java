/*
 * Holds one aggregated rating line as a mutable bean implementing Gsonable and Serializable: its
 * type, average score, vote count, person type and recommendation percentage. The accessors only
 * store and return values, with no range checks.
 */
package com.garnolor.android.common.model.ratings;

import com.garnolor.android.common.util.Gsonable;

import java.io.Serializable;

public class RatingsSummary implements Gsonable, Serializable {

   private String ratingType;
   /**
    * The primitive numbers read 0 until set, so a summary that was never filled cannot be told
    * apart from one with zero ratings.
    */
   private double averageRating;
   private int ratingCount;
   private String personType;
   /**
    * Stored as an int, so a fractional percentage must be rounded before it is set.
    */
   private int recommendationRatePercent;

   public double getAverageRating() {
      return averageRating;
   }

   public String getPersonType() {
      return personType;
   }

   public int getRatingCount() {
      return ratingCount;
   }

   public String getRatingType() {
      return ratingType;
   }

   public int getRecommendationRatePercent() {
      return recommendationRatePercent;
   }

   public void setAverageRating(final double averageRating) {
      this.averageRating = averageRating;
   }

   public void setPersonType(final String personType) {
      this.personType = personType;
   }

   public void setRatingCount(final int ratingCount) {
      this.ratingCount = ratingCount;
   }

   public void setRatingType(final String ratingType) {
      this.ratingType = ratingType;
   }

   public void setRecommendationRatePercent(final int recommendationRatePercent) {
      this.recommendationRatePercent = recommendationRatePercent;
   }
}
