/*
 * Fragment that drives the hotel detail loading indicator from the hotel details model's state,
 * through HotelInformationLoadingIndicatorPresentationModel.
 */
package com.garnolor.android.hoteldetail.information;

import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

public class HotelInformationLoadingIndicatorFragment extends HotelDetailBaseFragment<HotelInformationLoadingIndicatorPresentationModel> {

    /**
     * The bundle becomes the fragment's arguments, so it is kept when the framework recreates the
     * fragment.
     */
    public static HotelInformationLoadingIndicatorFragment newInstance(Bundle bundle) {
        HotelInformationLoadingIndicatorFragment fragment = new HotelInformationLoadingIndicatorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetailsModel) {
        // Any state other than 1 counts as loaded and hides the indicator; state 1 keeps the
        // indicator visible.
        presentationModel.setLoaded(hotelDetailsModel.getState() != 1);
    }

    @Override
    public HotelInformationLoadingIndicatorPresentationModel createPresentationModel() {
        return new HotelInformationLoadingIndicatorPresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_loading_indicator_fragment;
    }
}
