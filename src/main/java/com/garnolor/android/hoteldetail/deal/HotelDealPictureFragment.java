/*
 * Shows the picture section of a deal and acts as its own gallery listener: when data arrives it
 * registers itself with the presentation model and binds the details, and a gallery request opens
 * the media gallery activity for the hotel.
 */
package com.garnolor.android.hoteldetail.deal;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.hoteldetail.HotelMedia;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.hoteldetail.media.MediaGalleryActivity;
import com.garnolor.cn.android.R;

import java.util.List;

import unnamed.DateUtils2;
import unnamed.MyHrsSessionManager;

public class HotelDealPictureFragment extends
                                     HotelDetailBaseFragment<HotelDealPicturePresentationModel> implements
                                                                                                HotelDealPicturePresentationModel.GalleryListener {
    public MyHrsSessionManager myHrsAccountManager;

    public static HotelDealPictureFragment newInstance(Bundle pArgs) {
        HotelDealPictureFragment fragment = new HotelDealPictureFragment();
        fragment.setArguments(pArgs);
        return fragment;
    }

    @Override
    public void openGallery(List<HotelMedia> media, String hotelKey) {
        // The gallery activity receives only the hotel key; the media list passed in is not put
        // into the intent.
        Intent intent = new MediaGalleryActivity.IntentBuilder()
                .setHotelKey(hotelKey).createIntent(getContext());
        ActivityOptionsCompat options;
        options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity());
        // Started for a result with request code 0, using a scene transition from the current
        // activity.
        DateUtils2.startActivityForResultNullable(getActivity(),
                intent, 0, options);
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetails) {
        presentationModel.setModel(this);
        // The second argument is true when no user is logged in.
        presentationModel.bindHotelDetails(hotelDetails,
                !myHrsAccountManager.isLoggedIn());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_deal_picture_fragment;
    }

    @Override
    public HotelDealPicturePresentationModel createPresentationModel() {
        return new HotelDealPicturePresentationModel();
    }
}
