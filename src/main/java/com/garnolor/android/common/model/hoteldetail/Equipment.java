/*
 * Mutable serializable pair of an amenity key and a description, both null until set; with no
 * declared serialVersionUID, the runtime computes one from the class shape.
 */
package com.garnolor.android.common.model.hoteldetail;

import java.io.Serializable;

public class Equipment implements Serializable {
    private String amenityKey;
    private String description;

    public String getAmenityKey() {
        return this.amenityKey;
    }

    public String getDescription() {
        return this.description;
    }

    public void setAmenityKey(String amenityKey) {
        this.amenityKey = amenityKey;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
