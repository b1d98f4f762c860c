/*
 * Shows the hotel description block. Each time details are populated, the fragment passes the
 * hotel's atmosphere description to its presentation model, which uses that text to show or hide
 * the block. newInstance stores the caller's bundle as the fragment's arguments.
 */
package com.garnolor.android.hoteldetail.information;

import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

public class HotelInformationDescriptionFragment extends HotelDetailBaseFragment<HotelInformationDescriptionPresentationModel> {

    public static HotelInformationDescriptionFragment newInstance(Bundle executionBundle) {
        HotelInformationDescriptionFragment fragment = new HotelInformationDescriptionFragment();
        fragment.setArguments(executionBundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_information_description_fragment;
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetails) {
        presentationModel.setHotelInformationText(hotelDetails.getAtmosphereDescription());
    }

    @Override
    public HotelInformationDescriptionPresentationModel createPresentationModel() {
        return new HotelInformationDescriptionPresentationModel();
    }

}
