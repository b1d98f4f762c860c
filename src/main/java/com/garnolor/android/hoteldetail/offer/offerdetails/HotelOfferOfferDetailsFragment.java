/*
 * Fragment for the offer detail screen that feeds loaded hotel data into a
 * HotelOfferOfferDetailsPresentationModel. newInstance stores the offer key and deal flag in the
 * fragment's arguments. createPresentationModel reads the deal flag. populatePresentationModel
 * later passes in the callbacks, the injected price helpers, the rates data searched by the stored
 * offer key, and the country code. The model calls closeDialog, which finishes the hosting
 * activity.
 */
package com.garnolor.android.hoteldetail.offer.offerdetails;

import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

import javax.inject.Inject;

import unnamed.PriceDisplay;
import unnamed.PriceFormatter;

public class HotelOfferOfferDetailsFragment extends HotelDetailBaseFragment<HotelOfferOfferDetailsPresentationModel> implements HotelOfferOfferDetailsPresentationModel.OfferDetailsCallbacks {

    private static final String ARG_OFFER_ID = "arg.offerId";

    private static final String ARG_IS_DEAL = "arg_is_deal";

    @Inject
    public PriceDisplay priceDisplay;

    @Inject
    public PriceFormatter priceFormattingHelper;

    public static HotelOfferOfferDetailsFragment newInstance(final Bundle searchParams, String offerId, boolean isDeal) {
        HotelOfferOfferDetailsFragment fragment = new HotelOfferOfferDetailsFragment();
        // The search params are copied, so the two puts below do not change the caller's bundle.
        Bundle bundle = new Bundle(searchParams);
        bundle.putString(ARG_OFFER_ID, offerId);
        bundle.putBoolean(ARG_IS_DEAL, isDeal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void closeDialog() {
        getActivity().finish();
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel data) {
        // The price helpers are handed over again because the model keeps them in transient
        // fields, which are not kept if the model is serialized.
        presentationModel.setModel(this);
        presentationModel.setPriceHelpers(priceDisplay, priceFormattingHelper);
        // When no rate carries this offer key, the model's rate becomes null and its text bindings
        // fall back to empty strings.
        presentationModel.updateRates(getArguments().getString(ARG_OFFER_ID), data.getRoomsRatesModel());
        // The ISO3 country code is used for every price the model computes, so it must be set
        // before prices are read.
        presentationModel.setDestinationCountry(data.getIso3CountryCode());
    }

    @Override
    public HotelOfferOfferDetailsPresentationModel createPresentationModel() {
        // Without the deal argument, the model is built with isDeal false.
        return new HotelOfferOfferDetailsPresentationModel(priceDisplay, priceFormattingHelper, getArguments().getBoolean(ARG_IS_DEAL, false));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_offer_offer_details_fragment;
    }
}
