/*
 * Holds the hotel description text for its bound text view and shows the enclosing description
 * section only when that text is non-empty. The setter notifies the text binding so the view
 * refreshes after each update.
 */
package com.garnolor.android.hoteldetail.information;

import android.text.TextUtils;

import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

public class HotelInformationDescriptionPresentationModel extends PresentationModel {

    private String hotelInformationText;

    public HotelInformationDescriptionPresentationModel() {
    }

    @PresentationBindings.TextBinding(id = R.id.hotel_information_description_content_parag, property = "hotelInformationText")
    public String getHotelInformationText() {
        return hotelInformationText;
    }

    public void setHotelInformationText(String hotelInformationText) {
        this.hotelInformationText = hotelInformationText;
        notifyPropertyChanged("hotelInformationText");
    }

    @PresentationBindings.BooleanBinding(id = R.id.hotel_information_description, property = "visibility")
    public boolean isVisible() {
        // TextUtils.isEmpty treats null as empty, so the section stays hidden until some text is
        // set.
        return !TextUtils.isEmpty(hotelInformationText);
    }

}
