/*
 * Holds one hotel amenity as an int key, a second string key and a description, all set once in
 * the constructor; only the int key and the description have getters.
 */
package com.garnolor.android.common.model.hoteldetail.amenity;

import java.io.Serializable;

public class HotelAmenity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized amenities readable after compatible class changes.
     */
    private static final long serialVersionUID = 1897728436185528068L;

    private final int key;

    private final String webServiceKey;

    private String description;

    public HotelAmenity(int key, String webServiceKey, String description) {
        this.key = key;
        this.webServiceKey = webServiceKey;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getKey() {
        return key;
    }
}
