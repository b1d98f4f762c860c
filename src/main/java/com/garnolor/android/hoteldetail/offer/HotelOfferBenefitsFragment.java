/*
 * Hosts the benefits card of the hotel offer screen. It passes the free services and a preliminary
 * flag (state 1) from the hotel details to HotelOfferBenefitsPresentationModel, and registers
 * itself as that model's AllInfoListener. The card's show-all button then opens the
 * all-information screen with the fragment's persistent arguments.
 */
package com.garnolor.android.hoteldetail.offer;

import android.content.Intent;
import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.hoteldetail.information.allinformation.AllInformationActivity;
import com.garnolor.cn.android.R;

import unnamed.DateUtils2;

public class HotelOfferBenefitsFragment
        extends HotelDetailBaseFragment<HotelOfferBenefitsPresentationModel>
        implements HotelOfferBenefitsPresentationModel.AllInfoListener {

    public static HotelOfferBenefitsFragment newInstance(Bundle args) {
        HotelOfferBenefitsFragment fragment = new HotelOfferBenefitsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresentationModel(Bundle savedInstanceState) {
        super.initPresentationModel(savedInstanceState);
        // The presentation model forwards show-all clicks back to this fragment through
        // showAllInfo.
        presentationModel.setModel(this);
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel data) {
        presentationModel.setFreeServices(data.getFreeServices());
        // State 1 marks preliminary data, which keeps the card visible even when there are no
        // services.
        presentationModel.setPreliminary(data.getState() == 1);
    }

    @Override
    public void showAllInfo() {
        Intent intent = AllInformationActivity.buildStartActivityIntent(getContext(), false,
                persistentArguments);
        // The intent carries the fragment's persistentArguments and is started with the shared
        // default animation helper.
        DateUtils2.startActivityWithDefaultAnimation(getActivity(), intent);
    }

    @Override
    public HotelOfferBenefitsPresentationModel createPresentationModel() {
        return new HotelOfferBenefitsPresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_offer_benefits_fragment;
    }
}
