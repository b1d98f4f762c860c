/*
 * Fragment listing the rates of one room. onCreate reads the room index, the preselected rate
 * index and the deal flag from its arguments. populatePresentationModel picks the room at that
 * index from the loaded hotel data and hands its rates, the country code and the nights to the
 * model. It then marks the preselected rate, or closes the screen when the index is out of range.
 * The model's callbacks return a tapped rate index as the activity result, open the offer details
 * screen for an offer key with a scale-up transition from its button, or finish the activity.
 */
package com.garnolor.android.hoteldetail.offer.roomrates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.hoteldetail.offer.offerdetails.HotelOfferOfferDetailsActivity;
import com.garnolor.cn.android.R;

import javax.inject.Inject;

import unnamed.DateUtils2;
import unnamed.PriceDisplay;
import unnamed.PriceFormatter;
import androidx.core.app.ActivityOptionsCompat;

public class HotelOfferRoomRatesFragment extends
        HotelDetailBaseFragment<HotelOfferRoomRatesPresentationModel> implements HotelOfferRoomRatesPresentationModel.RoomRatesCallbacks {

    /**
     * Keeps the most recent hotel data given to populatePresentationModel.
     */
    private HotelDetailsModel data;

    private int selectedRoomRateIndex;

    private int selectedRateForRoom;

    private boolean isDeal;

    /**
     * Root view kept so launchDetailsDialog can find a rate's details button by its tag.
     */
    private View contentView;

    @Inject
    public PriceDisplay priceDisplay;

    @Inject
    public PriceFormatter priceFormattingHelper;

    public static HotelDetailBaseFragment<HotelOfferRoomRatesPresentationModel> newInstance(Bundle searchParams) {
        HotelOfferRoomRatesFragment fragment = new HotelOfferRoomRatesFragment();
        fragment.setArguments(searchParams);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_room_rates_dialog_fragment;
    }

    @Override
    public void launchDetailsDialog(String offerKey) {
        // The arguments still hold the search params the activity copied in, so they travel on to
        // the details screen together with the offer key.
        Intent intent = HotelOfferOfferDetailsActivity.buildStartActivityIntent(getContext(), getArguments(), offerKey, isDeal);

        // The tag matches getDetailsButtonTag: DETAILS followed by the offer key, so key abc gives
        // DETAILSabc.
        View dialogButton = contentView.findViewWithTag("DETAILS" + offerKey);
        // The scale-up starts at the button's centre; for a 200 by 80 button, that is 100,40
        // relative to the button, with a starting size of 0 by 0.
        int width = dialogButton.getWidth() / 2;
        int height = dialogButton.getHeight() / 2;

        // animate the transition
        DateUtils2.startActivityWithTransition(getActivity(), intent, ActivityOptionsCompat.makeScaleUpAnimation(dialogButton, width, height, 0, 0));
    }

    @Override
    public void onAttach(Context context) {
        // Injection precedes super.onAttach, so the price helpers are set before the base class's
        // attach work runs.
        inject();
        super.onAttach(context);
    }

    @Override
    public void onCloseDialog() {
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing int arguments read as 0, so without them the first room and the first rate
            // are used.
            selectedRoomRateIndex = getArguments().getInt("selected_room_rate_index");
            selectedRateForRoom = getArguments().getInt(HotelOfferRoomRatesActivity.SELECTED_RATE_FOR_R0OM);
            isDeal = getArguments().getBoolean("extra_is_deal", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onRoomSelected(int offerIdx) {
        // Only the chosen index is returned, under the same key the activity used for the
        // preselected index.
        Intent i = new Intent();
        i.putExtra(HotelOfferRoomRatesActivity.SELECTED_RATE_FOR_R0OM, offerIdx);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel newData) {
        data = newData;

        presentationModel.setModel(this);
        presentationModel.setPriceHelpers(priceDisplay, priceFormattingHelper);

        // The size check guards the get below. For example, with 2 rooms, index 1 loads and index
        // 2 closes the screen instead.
        if (data.getRoomsRatesModel() != null
                && data.getRoomsRatesModel()
                .getRoomsRates()
                .size() > selectedRoomRateIndex) {
            presentationModel.setRates(
                    data.getRoomsRatesModel()
                            .getRoomsRates()
                            .get(selectedRoomRateIndex), data.getIso3CountryCode(), data.getNights());
            // Must follow setRates so the selection refers to the rates just set.
            presentationModel.setSelected(selectedRateForRoom);
        } else {
            onCloseDialog();
        }
    }

    @Override
    public HotelOfferRoomRatesPresentationModel createPresentationModel() {
        // isDeal is set here as well as in onCreate, from the same argument with the same false
        // default; with no arguments it is false.
        isDeal = getArguments() != null && getArguments().getBoolean("extra_is_deal", false);
        return new HotelOfferRoomRatesPresentationModel(priceDisplay, priceFormattingHelper, isDeal);
    }
}
