/*
 * Same shape as Equipment but a separate type: a serializable amenity key and description, each
 * null until its setter runs, with no equals or hashCode override.
 */
package com.garnolor.android.common.model.hoteldetail;

import java.io.Serializable;

public class FreeService implements Serializable {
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
