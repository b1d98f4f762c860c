/*
 * Fragment for the special-features card. It copies the hotel's special description into
 * HotelInformationSpecialFeaturesPresentationModel, which shows the card only when that text is
 * present.
 */
package com.garnolor.android.hoteldetail.information;

import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

public class HotelInformationSpecialFeaturesFragment extends HotelDetailBaseFragment<HotelInformationSpecialFeaturesPresentationModel> {

    public static HotelInformationSpecialFeaturesFragment newInstance(Bundle bundle) {
        HotelInformationSpecialFeaturesFragment fragment = new HotelInformationSpecialFeaturesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresentationModel(Bundle savedInstanceState) {
        super.initPresentationModel(savedInstanceState);
        // Registers the fragment as the model's listener object; the base PresentationModel is
        // typed with Object here.
        presentationModel.setModel(this);
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetailsModel) {
        // A null description hides the card, and any non-null string, even an empty one, keeps it
        // shown.
        presentationModel.setSpecialFeaturesText(hotelDetailsModel.getSpecialDescription());
    }

    @Override
    public HotelInformationSpecialFeaturesPresentationModel createPresentationModel() {
        return new HotelInformationSpecialFeaturesPresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_information_special_features_fragment;
    }

}
