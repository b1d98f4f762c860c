/*
 * Hosts the hotel information screen, whose layout provides slots for child fragments: title,
 * loading indicator, description, service times, payment instruments, services and facilities,
 * hotel data and special features. Every child receives this fragment's argument bundle. Once the
 * view is built, the animation containers get layout transitions in which appearing children run a
 * BottomUpFadeAnimation. populatePresentationModel passes the hotel's mixed-room-rates flag to the
 * presentation model as the pay-now/pay-at-hotel margin setting.
 */
package com.garnolor.android.hoteldetail.information;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.BottomUpFadeAnimation;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

import unnamed.SelectionListener;

public class HotelInformationFragment extends HotelDetailBaseFragment<HotelInformationPresentationModel> implements SelectionListener {

    public static HotelInformationFragment newInstance(Bundle executionBundle) {
        HotelInformationFragment hotelInfoFragment = new HotelInformationFragment();
        hotelInfoFragment.setArguments(executionBundle);
        return hotelInfoFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_information_fragment;
    }

    @Override
    public void onAttach(Context context) {
        inject();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View result = super.onCreateView(inflater, container, savedInstanceState);

        // Children are added only on first creation. On a restore with saved state the fragment
        // manager brings back the existing children, and adding them here again would create
        // duplicates.
        if (savedInstanceState == null) {
            createAndAddFragment(result, R.id.hotel_information_title_fragment, HotelInformationTitleFragment.newInstance(getArguments(), false));
            createAndAddFragment(result, R.id.hotel_information_loading_indicator_fragment, HotelInformationLoadingIndicatorFragment.newInstance(getArguments()));


            createAndAddFragment(result, R.id.hotel_information_description_fragment, HotelInformationDescriptionFragment.newInstance(getArguments()));
            createAndAddFragment(result, R.id.hotel_information_service_times_fragment, HotelInformationServiceTimesFragment.newInstance(getArguments()));
            createAndAddFragment(result, R.id.hotel_information_accepted_payment_instruments_fragment, HotelInformationAcceptedPaymentInstrumentsFragment.newInstance(getArguments()));
            createAndAddFragment(result, R.id.hotel_information_services_and_facilities_fragment, HotelInformationServicesAndFacilitiesFragment.newInstance(getArguments()));
            createAndAddFragment(result, R.id.hotel_information_hotel_data_fragment, HotelInformationHotelDataFragment.newInstance(getArguments()));
            createAndAddFragment(result, R.id.hotel_information_special_features_fragment, HotelInformationSpecialFeaturesFragment.newInstance(getArguments()));
        }

        // Runs on every view creation, including restores, because the transitions belong to the
        // newly inflated view hierarchy.
        configureLayoutTransitions((ViewGroup) result);

        return result;
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetails) {
        presentationModel.setPayNowPayAtHotelMargin(hotelDetails.hasMixedRoomRates());
    }

    @Override
    public void onSelected(boolean selected) {

    }

    @Override
    public HotelInformationPresentationModel createPresentationModel() {
        return new HotelInformationPresentationModel();
    }


    private void configureLayoutTransitions(ViewGroup result) {
        // animation_container is used without a null check, so the layout must contain it.
        // animation_container_2 gets a transition only when the layout has it.
        ViewGroup container = result.findViewById(R.id.animation_container);

        LayoutTransition layoutTransition = new LayoutTransition();
        // Animating the parent hierarchy is turned off, so only the container's own children
        // animate. Each container gets its own LayoutTransition instance.
        layoutTransition.setAnimateParentHierarchy(false);
        layoutTransition.setAnimator(LayoutTransition.APPEARING, new BottomUpFadeAnimation());
        container.setLayoutTransition(layoutTransition);

        ViewGroup container2 = result.findViewById(R.id.animation_container_2);
        if (container2 != null) {
            LayoutTransition layoutTransition2 = new LayoutTransition();
            layoutTransition2.setAnimateParentHierarchy(false);
            layoutTransition2.setAnimator(LayoutTransition.APPEARING, new BottomUpFadeAnimation());
            container2.setLayoutTransition(layoutTransition2);
        }

    }

}
