/*
 * Rating sort orders whose ordinals double as sort spinner positions.
 */
package com.garnolor.android.hoteldetail.ratings.sorting;

public enum RatingSortType {
    BY_LANGUAGE,
    BY_DATE,
    BY_HIGHEST,
    BY_LOWEST;

}
