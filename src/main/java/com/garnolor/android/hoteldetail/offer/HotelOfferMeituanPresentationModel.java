/*
 * Holds one visibility flag for the Meituan offer section; the flag defaults to false until
 * setMeituanVisible is called.
 */
package com.garnolor.android.hoteldetail.offer;

import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.cn.android.R;

public class HotelOfferMeituanPresentationModel extends PresentationModel {
    private boolean isMeituanVisible;

    public void setMeituanVisible(boolean meituanVisible) {
        this.isMeituanVisible = meituanVisible;
    }

    /**
     * The getter is published through this annotation under the view id and property name shown,
     * and returns the stored flag unchanged.
     */
    @PresentationBindings.BooleanBinding(id = R.id.hotel_picture_number, property = "property_meituan_visibility")
    public boolean isVisible() {
        return isMeituanVisible;
    }
}
