/*
 * Hosts the smart-hotel card on the hotel detail screen: it provides the layout and the
 * presentation model, and acts as the model's click listener. When populated, it registers itself
 * with the model and marks the hotel as a smart hotel if the whitelist manager's check returns
 * true. A card click starts the smart-hotel information activity with the default animation.
 * smarthotelWhitelistManager must be assigned before population, because populatePresentationModel
 * uses it directly.
 */
package com.garnolor.android.hoteldetail.offer;


import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.smarthotel.SmarthotelInformationActivity;
import com.garnolor.cn.android.R;

import unnamed.DateUtils2;
import unnamed.SmarthotelWhitelistManager;

public class HotelOfferSmartHotelFragment extends HotelDetailBaseFragment<HotelOfferSmartHotelPresentationModel> implements
        HotelOfferSmartHotelPresentationModel.SmarthotelClickListener {

    public SmarthotelWhitelistManager smarthotelWhitelistManager;

    public static HotelOfferSmartHotelFragment newInstance(Bundle bundle) {
        HotelOfferSmartHotelFragment fragment = new HotelOfferSmartHotelFragment();
        // The given bundle becomes the fragment's arguments, so it survives fragment re-creation.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_offer_smarthotel_fragment;
    }

    @Override
    public HotelOfferSmartHotelPresentationModel createPresentationModel() {
        return new HotelOfferSmartHotelPresentationModel();
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel requestorModel) {
        // Registering the listener first lets card clicks reach openSmartHotelInfo.
        presentationModel.setModel(this);
        if (smarthotelWhitelistManager.applyWhitelistToHotelDetails(requestorModel)) {
            // The flag is only ever set to true here; a false check leaves the model's current
            // value.
            presentationModel.setSmarthotel(true);
        }
    }

    @Override
    public void openSmartHotelInfo() {
        DateUtils2.startActivityWithDefaultAnimation(getActivity(),
                new SmarthotelInformationActivity.SmarthotelInformationArgs().createIntent(requireActivity()));
    }

}
