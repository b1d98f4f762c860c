/*
 * Holds a loaded flag and exposes its negation as the visibility of the loading indicator view.
 */
package com.garnolor.android.hoteldetail.information;

import com.garnolor.android.common.presentationmodel.PresentationBindings.BooleanBinding;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

public class HotelInformationLoadingIndicatorPresentationModel extends PresentationModel {

    private boolean isLoaded;

    /**
     * Notifying the visible property makes the bound indicator re-read isVisible after each
     * change.
     */
    public void setLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
        notifyPropertyChanged("visible");
    }

    @BooleanBinding(id = R.id.hotel_information_loading_indicator, property = "visible")
    public boolean isVisible() {
        return !isLoaded;
    }
}
