/*
 * Fragment for the services-and-facilities card. It feeds the hotel's top amenity codes and an
 * optional breakfast description into its presentation model, and handles the show-all link by
 * opening AllInformationActivity. Show-all mode comes from the fragment arguments and decides
 * whether the amenity list is trimmed.
 */
package com.garnolor.android.hoteldetail.information;

import android.content.Intent;
import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.hoteldetail.amenity.HotelAmenity;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.hoteldetail.information.allinformation.AllInformationActivity;
import com.garnolor.cn.android.R;

import unnamed.DateUtils2;

public class HotelInformationServicesAndFacilitiesFragment extends HotelDetailBaseFragment<HotelInformationServicesAndFacilitiesPresentationModel>
        implements HotelInformationServicesAndFacilitiesPresentationModel.ShowAllListener {

    public static HotelInformationServicesAndFacilitiesFragment newInstance(Bundle bundle) {
        HotelInformationServicesAndFacilitiesFragment fragment = new HotelInformationServicesAndFacilitiesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresentationModel(Bundle savedInstanceState) {
        super.initPresentationModel(savedInstanceState);
        presentationModel.setModel(this);
        // Reads arg.show_all.mode from the arguments, defaulting to false. This relies on
        // arguments having been set, as newInstance does.
        presentationModel.setShowAllMode(getArguments().getBoolean("arg.show_all.mode", false));
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetailsModel) {
        presentationModel.setTopAmenitiesList(hotelDetailsModel.getTopAmenities());

        // Scans the hotel_facilities amenities for the first one whose key is 7315 and takes its
        // description. With no match, breakfast stays null and the model falls back to its default
        // breakfast string.
        String breakfast = null;
        for (HotelAmenity amenity : hotelDetailsModel.getAmenities("hotel_facilities")) {
            if (amenity.getKey() == 7315) {
                breakfast = amenity.getDescription();
                break;
            }
        }
        presentationModel.setBreakfastText(breakfast);
    }


    @Override
    public void showAll() {
        // Builds the intent with false and the fragment's persistentArguments, then starts it with
        // the default animation.
        Intent intent = AllInformationActivity.buildStartActivityIntent(getContext(), false, persistentArguments);
        DateUtils2.startActivityWithDefaultAnimation(getActivity(), intent);
    }

    @Override
    public HotelInformationServicesAndFacilitiesPresentationModel createPresentationModel() {
        return new HotelInformationServicesAndFacilitiesPresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_information_services_and_facilities_fragment;
    }

}
