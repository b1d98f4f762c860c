/*
 * Container for a deal's detail screen: it inflates one layout and fills its slots with four child
 * fragments, for ratings, pictures, benefits and the deal description. Every child gets the same
 * argument Bundle, which newInstance extends with the deal-mode flag. Children are added only on
 * first creation, so they are not added a second time after a state restore. When the host selects
 * this page, a flag records the first selection at which the hotel data is in state 3.
 */
package com.garnolor.android.hoteldetail.deal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.hoteldetail.HotelDetailsActivity;
import com.garnolor.android.hoteldetail.information.allinformation.HotelInformationBenefitsFragment;
import com.garnolor.android.hoteldetail.offer.HotelOfferRatingsFragment;
import com.garnolor.cn.android.R;

import unnamed.SelectionListener;
import unnamed.BluetoothHelper;

/**
 * The "Deal-Fragment"-Container has these sections:
 * <ul>
 * <li>ratings</li>
 * <li>pictures</li>
 * <li>benefits</li>
 * <li>description</li>
 * </ul>
 */
public class HotelDealFragment extends BaseDiFragment implements
                                                      SelectionListener {

    private boolean didTrackDealDetails = false;
    public BluetoothHelper trackingPreferences;

    // =============== Sub Fragment Inflation ===============

    private void createAndAddFragment(View view,
                                      int resourceId,
                                      HotelDetailBaseFragment fragment) {
        // A slot missing from the inflated layout is skipped, so layout variants can leave out
        // sections.
        if (view.findViewById(resourceId) != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(resourceId, fragment)
                    .commit();
        }
    }


    private static final String ARG_DEAL_MODE = "dealMode";

    /**
     * Use this factory method to create a new instance of this fragment using
     * the provided parameters.
     * 
     * @return A new instance of fragment HotelDealFragment.
     */
    public static HotelDealFragment newInstance(Bundle pArgs, boolean dealMode) {
        HotelDealFragment fragment = new HotelDealFragment();
        // Adds the flag to the caller's Bundle itself, so it shows up in any other use of that
        // Bundle as well.
        pArgs.putBoolean(ARG_DEAL_MODE, dealMode);
        fragment.setArguments(pArgs);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected fields are set before any base-class
        // attach logic.
        inject();
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

    }

    // ================ View creation ================

    @Override
    public View onCreateView(LayoutInflater pInflater,
                             ViewGroup pContainer,
                             Bundle pSavedInstanceState) {

        View rootView = pInflater.inflate(R.layout.hotel_details_deal_fragment,
                pContainer, false);

        // After a state restore the child fragment manager restores the children, and adding them
        // again would duplicate them.
        if (pSavedInstanceState == null) {
            Bundle args = getArguments();
            createAndAddFragment(rootView, R.id.hotel_deal_review_fragment,
                    HotelOfferRatingsFragment.newInstance(args));
            createAndAddFragment(rootView, R.id.hotel_deal_gallery_fragment,
                    HotelDealPictureFragment.newInstance(args));
            createAndAddFragment(rootView, R.id.hotel_deal_benefits_fragment,
                    HotelInformationBenefitsFragment.newInstance(args));
            createAndAddFragment(rootView,
                    R.id.hotel_deal_description_fragment,
                    HotelDealDescriptionFragment.newInstance(args));
        }
        return rootView;
    }

    @Override
    public void onSelected(boolean pIsTablet) {
        HotelDetailsActivity activity = (HotelDetailsActivity) getActivity();
        if (activity != null) {
            HotelDetailsModel hotelData = activity.getHotelData();
            // The flag is set only once, on the first selection whose hotel data is in state 3,
            // and then stays true.
            if (!didTrackDealDetails && hotelData.getState() == 3) {
                didTrackDealDetails = true;
            }
        }
    }
}
