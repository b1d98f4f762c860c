/*
 * Shows a hotel's top data entries and lets the user open a full listing. During initialization
 * the fragment registers itself as the show-all listener on its presentation model and sets
 * show-all mode from its arguments. Each populate call then passes the descriptions of the
 * hotel_data amenities. A show-all request starts AllInformationActivity with the persistent
 * arguments.
 */
package com.garnolor.android.hoteldetail.information;

import android.content.Intent;
import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.hoteldetail.amenity.HotelAmenity;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.hoteldetail.information.allinformation.AllInformationActivity;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils2;

public class HotelInformationHotelDataFragment
        extends HotelDetailBaseFragment<HotelInformationHotelDataPresentationModel>
        implements HotelInformationHotelDataPresentationModel.HotelDataShowAllListener {

    public static HotelInformationHotelDataFragment newInstance(Bundle bundle) {
        HotelInformationHotelDataFragment fragment = new HotelInformationHotelDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresentationModel(Bundle savedState) {
        // The listener and the mode are set after the base initialization. A missing
        // arg.show_all.mode key means false.
        super.initPresentationModel(savedState);

        presentationModel.setModel(this);
        presentationModel.setShowAllMode(getArguments().getBoolean("arg.show_all.mode", false));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_information_hotel_data_fragment;
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetailsModel) {
        // A new list is built on each call, keeping the amenity order with one description per
        // amenity, so an empty amenity list gives an empty list.
        List<String> topHotelDataList = new ArrayList<>();
        List<HotelAmenity> amenities = hotelDetailsModel.getAmenities("hotel_data");
        for (HotelAmenity amenity : amenities) {
            topHotelDataList.add(amenity.getDescription());
        }
        presentationModel.setTopHotelDataList(topHotelDataList);
    }

    @Override
    public void showAll() {
        // Passes true and the persistentArguments field to the activity's intent builder, then
        // starts the intent through DateUtils2 with the default transition animation.
        Intent intent = AllInformationActivity.buildStartActivityIntent(getContext(), true, persistentArguments);
        DateUtils2.startActivityWithDefaultAnimation(getActivity(), intent);
    }

    @Override
    public HotelInformationHotelDataPresentationModel createPresentationModel() {
        return new HotelInformationHotelDataPresentationModel();
    }
}
