package com.garnolor.android.hoteldetail.offer;

import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.android.common.presentationmodel.PresentationBindings;

public class HotelOfferMeituanPresentationModel extends PresentationModel {
    private boolean isMeituanVisible;

    public void setMeituanVisible(boolean meituanVisible) {
        this.isMeituanVisible = meituanVisible;
    }

    /**
     * The binding reads this getter under the property name, so renaming the property string
     * breaks the link to the view.
     */
    @PresentationBindings.BooleanBinding(id = 2131297354, property = "property_meituan_visibility")
    public boolean isVisible() {
        return isMeituanVisible;
    }
}
