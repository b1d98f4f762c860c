/*
 * Holds a single smart-hotel flag that controls the container's visibility, and forwards card
 * clicks to the listener given as the model.
 */
package com.garnolor.android.hoteldetail.offer;

import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.cn.android.R;

public class HotelOfferSmartHotelPresentationModel extends
        PresentationModel<HotelOfferSmartHotelPresentationModel.SmarthotelClickListener> {

    private boolean isSmarthotel;

    /**
     * No change notification is sent here, so the view shows the new value only when the binding
     * is next read.
     */
    public void setSmarthotel(boolean isSmarthotel) {
        this.isSmarthotel = isSmarthotel;
    }

    @PresentationBindings.BooleanBinding(id = R.id.smarthotel_container, property = "property_smarthotel_visibility")
    public boolean isVisible() {
        return isSmarthotel;
    }

    @PresentationBindings.ClickBinding(id = R.id.clickable_container, singleClickOnly = true)
    public void onClickCard() {
        // The click binding is single-click only, so repeated taps do not forward repeated calls.
        model.openSmartHotelInfo();
    }

    public interface SmarthotelClickListener {
        public void openSmartHotelInfo();
    }

}
