/*
 * Holds the special-features text and derives the card's visibility from whether that text is set.
 */
package com.garnolor.android.hoteldetail.information;

import com.garnolor.android.common.presentationmodel.PresentationBindings.BooleanBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.TextBinding;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

public class HotelInformationSpecialFeaturesPresentationModel extends PresentationModel<Object> {

    private static final long serialVersionUID = -6035388948050494145L;
    /**
     * Null means there is no description; card visibility depends only on whether this is
     * non-null.
     */
    private String specialFeaturesText;

    @TextBinding(id = R.id.hotel_detail_information_special_features_text, property = "property_special_features_text")
    public String getSpecialFeaturesText() {
        return specialFeaturesText;
    }

    public void setSpecialFeaturesText(String specialFeaturesText) {
        this.specialFeaturesText = specialFeaturesText;
        // in order to update the visibility of the card.
        notifyPropertyChanged("property_special_features_card_visibility");
    }

    @BooleanBinding(id = R.id.hotel_detail_information_special_features_card, property = "property_special_features_card_visibility")
    public boolean isCardVisible() {
        // Null hides the card, while an empty string still counts as present and shows it.
        return specialFeaturesText != null;
    }
}
