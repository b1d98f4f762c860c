/*
 * Shows the hotel picture strip and opens the media gallery when the model asks for it. The
 * fragment acts as the model's gallery listener; populatePresentationModel registers it and passes
 * in the hotel details, from which the model derives its picture URLs and counts.
 */
package com.garnolor.android.hoteldetail.offer;

import android.content.Intent;
import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.hoteldetail.HotelMedia;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.hoteldetail.media.MediaGalleryActivity;
import com.garnolor.cn.android.R;

import java.util.ArrayList;

import unnamed.DateUtils2;
import androidx.core.app.ActivityOptionsCompat;

public class HotelOfferPictureFragment extends HotelDetailBaseFragment<HotelOfferPicturePresentationModel>
        implements HotelOfferPicturePresentationModel.GalleryListener {

    public static HotelOfferPictureFragment newInstance(Bundle arguments) {
        HotelOfferPictureFragment fragment = new HotelOfferPictureFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void openGallery(ArrayList<HotelMedia> mediaModels, String hotelKey) {
        Intent galleryIntent = new MediaGalleryActivity.IntentBuilder()
                .setHotelKey(hotelKey)
                .createIntent(getContext());
        ActivityOptionsCompat activityTransitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity());
        DateUtils2.startActivityForResultNullable(getActivity(), galleryIntent, 0, activityTransitionOptions);
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetails) {
        presentationModel.setModel(this);
        presentationModel.setHotelDetails(hotelDetails);
    }

    @Override
    public HotelOfferPicturePresentationModel createPresentationModel() {
        return new HotelOfferPicturePresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_offer_picture_fragment;
    }


}
