/*
 * Shows the description section of a hotel deal. The injected price formatter is handed to the
 * presentation model when that model is initialised, opening the view hides the activity's booking
 * button, and each HotelDetailsModel is copied into the presentation model field by field from its
 * Deal.
 */
package com.garnolor.android.hoteldetail.deal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.model.Deal;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

import unnamed.PriceFormatter;

public class HotelDealDescriptionFragment extends
                                         HotelDetailBaseFragment<HotelDealDescriptionPresentationModel> {

    // ++++++++++++++++++++++++++++++++++
    // Public Variables
    // ++++++++++++++++++++++++++++++++++
    public PriceFormatter priceFormattingHelper;

    // ++++++++++++++++++++++++++++++++++
    // Public Methods
    // ++++++++++++++++++++++++++++++++++
    public static HotelDealDescriptionFragment newInstance(Bundle pArgs) {
        HotelDealDescriptionFragment fragment = new HotelDealDescriptionFragment();
        fragment.setArguments(pArgs);
        return fragment;
    }

    @Override
    public void initPresentationModel(Bundle savedInstance) {
        super.initPresentationModel(savedInstance);
        presentationModel.setPriceFormatter(priceFormattingHelper);
    }

    @Override
    public View onCreateView(LayoutInflater pInflater,
                             ViewGroup pContainer,
                             Bundle savedInstanceState) {
        // hide the booking button of the activity
        View buttonContainerView = getActivity().getWindow().getDecorView()
                .findViewById(R.id.hotel_details_booking_button_layout);
        // The button container is looked up in the whole window; if the activity's layout has no
        // such view, nothing is hidden.
        if (buttonContainerView != null) {
            buttonContainerView.setVisibility(View.GONE);
        }

        return super.onCreateView(pInflater, pContainer, savedInstanceState);
    }

    // ++++++++++++++++++++++++++++++++++
    // Overwriting
    // ++++++++++++++++++++++++++++++++++
    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_deal_description_fragment;
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetails) {
        Deal deal = hotelDetails.getDeal();
        // Without a deal the presentation model keeps whatever values it already had.
        if (deal == null) {
            return;
        }

        presentationModel.setHotelName(deal.getHotelName());
        presentationModel.setHotelStars(deal.getStars());
        // Both price setters also store the currency, so the two prices always share the currency
        // of this one deal.
        presentationModel.setPriceNormal(deal.getPriceNormal(),
                deal.getCurrency());
        presentationModel.setPriceDiscounted(deal.getPriceDeal(),
                deal.getCurrency());
        presentationModel.setDescriptionTitle(deal.getDescriptionHeadline());
        presentationModel.setDescriptionText(deal.getDescriptionText());
        presentationModel.setDealInterval(deal.getPeriodBegin(),
                deal.getPeriodEnd());
        presentationModel.setDealLocation(deal.getCity());
        presentationModel.setDealTimerTargetCalendar(deal.getEnd());
        // Each flag is true only for its own deal type, so any other type leaves both labels
        // hidden.
        presentationModel.setSecretDeal(Deal.DealType.SECRET_DEAL == deal
                .getDealType());
        presentationModel.setSecretDealPrime(Deal.DealType.SECRET_DEAL_PRIME == deal
                .getDealType());
    }

    @Override
    public HotelDealDescriptionPresentationModel createPresentationModel() {
        return new HotelDealDescriptionPresentationModel();
    }
}
