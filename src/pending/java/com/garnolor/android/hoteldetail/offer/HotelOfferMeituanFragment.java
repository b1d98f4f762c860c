/*
 * Fragment for the hotel-detail Meituan offer section. It supplies its layout and a fresh
 * presentation model, then copies one boolean from the hotel details model into that model's
 * visibility flag.
 */
package com.garnolor.android.hoteldetail.offer;

import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

public class HotelOfferMeituanFragment extends HotelDetailBaseFragment<HotelOfferMeituanPresentationModel> {
    public unnamed.CustomerKeyHelper customerKeyHelper;

    /**
     * The bundle is attached as the fragment's arguments before the instance is returned, so the
     * caller's data travels with the fragment.
     */
    public static HotelOfferMeituanFragment newInstance(Bundle bundle) {
        HotelOfferMeituanFragment f = new HotelOfferMeituanFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_offer_meituan_fragment;
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetailsModel) {
        // The result of c() is stored unchanged as the section's visibility flag.
        this.presentationModel.setMeituanVisible(hotelDetailsModel.c());
    }

    @Override
    public HotelOfferMeituanPresentationModel createPresentationModel() {
        return new HotelOfferMeituanPresentationModel();
    }
}
