/*
 * Holds what the picture strip shows: a main picture pair, two further picture URLs and a "+N"
 * badge for media beyond the three shown. setHotelDetails derives all of these from the hotel
 * details. Each picture's click handler collects pictures and videos and hands them to the
 * listener. The details field is transient, so Java serialization skips it while the URLs and the
 * count are kept.
 */
package com.garnolor.android.hoteldetail.offer;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.hoteldetail.HotelMedia;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Pair2;
import unnamed.StringUtils3;

public class HotelOfferPicturePresentationModel extends PresentationModel<HotelOfferPicturePresentationModel.GalleryListener> {

    private static final long serialVersionUID = 7213221473739874578L;

    /**
     * Id of the main media, excluded when choosing the second and third pictures.
     */
    private String mainMediaId;

    private String picture2Url;

    private String picture3Url;

    /**
     * Number of pictures plus videos minus the three shown slots; it can be zero or negative, and
     * the badge shows only when it is positive.
     */
    private int additionalImagesCount;

    public transient HotelDetailsModel hotelDetails;

    @PresentationBindings.TextBinding(id = R.id.hotel_offer_images_count, property = "property_images_count")
    public String getAdditionalMediaCount() {
        if (additionalImagesCount > 0) {
            return "+" + additionalImagesCount;
        }
        return null;
    }

    @PresentationBindings.PairBinding(id = R.id.hotel_offer_picture_1, property = "property_picture1_url")
    public Pair2<String, String> getPicture1Url() {
        return new Pair2<>(hotelDetails.getThumbnailUrl(), hotelDetails.getMainMediaUrl());
    }

    @PresentationBindings.StringBinding(id = R.id.hotel_offer_picture_2, property = "property_picture2_url")
    public String getPicture2Url() {
        return picture2Url;
    }

    @PresentationBindings.StringBinding(id = R.id.hotel_offer_picture_3, property = "property_picture3_url")
    public String getPicture3Url() {
        return picture3Url;
    }

    @PresentationBindings.BooleanBinding(id = R.id.hotel_offer_images_count, property = "property_images_count_background")
    public boolean isAdditionalImagesViewVisible() {
        return additionalImagesCount > 0;
    }

    /**
     * Does nothing without details or when there are no pictures and no videos; in the list passed
     * on, pictures come before videos.
     */
    public final void openMediaGallery() {
        if (hotelDetails == null) {
            return;
        }

        ArrayList<HotelMedia> medias = new ArrayList<>();
        if (hotelDetails.getHotelPictures() != null) {
            medias.addAll(hotelDetails.getHotelPictures());
        }
        if (hotelDetails.getHotelVideos() != null) {
            medias.addAll(hotelDetails.getHotelVideos());
        }

        if (medias.size() > 0) {
            model.openGallery(medias, hotelDetails.getHotelKey());
        }
    }

    @PresentationBindings.ClickBinding(id = R.id.hotel_offer_picture_1, singleClickOnly = true)
    public void onImage1Clicked() {
        openMediaGallery();
    }

    @PresentationBindings.ClickBinding(id = R.id.hotel_offer_picture_2, singleClickOnly = true)
    public void onImage2Clicked() {
        openMediaGallery();
    }

    @PresentationBindings.ClickBinding(id = R.id.hotel_offer_picture_3, singleClickOnly = true)
    public void onImage3Clicked() {
        openMediaGallery();
    }

    /**
     * Fills the two free slots in list order with pictures of type 1 that are not the main media,
     * and stops once both are set or the list ends. Example: main m1 with pictures m1, m2, m3
     * gives picture2 m2 and picture3 m3. An empty or null argument sets both slots to empty
     * strings.
     */
    public void updatePictureUrls(List<HotelMedia> mediaModels) {
        if (StringUtils3.isEmpty(mediaModels)) {
            picture2Url = "";
            picture3Url = "";
            return;
        }

        final int max = hotelDetails.getHotelPictures().size();

        // fill the second and third picture with images other than the main one
        for (int i = 0; (StringUtils3.isNullOrEmpty(picture2Url) || StringUtils3.isNullOrEmpty(picture3Url)) && i < max; i++) {
            HotelMedia mediaModel = hotelDetails.getHotelPictures().get(i);
            if (mediaModel.getType() == 1 && !mediaModel.getId().equals(mainMediaId)) {
                if (StringUtils3.isNullOrEmpty(picture2Url)) {
                    picture2Url = mediaModel.getUrl();
                } else if (StringUtils3.isNullOrEmpty(picture3Url)) {
                    picture3Url = mediaModel.getUrl();
                }
            }
        }
    }

    /**
     * Null details only clear the reference and leave the derived values unchanged. mainMediaId is
     * set before updatePictureUrls because that method filters on it.
     */
    public void setHotelDetails(HotelDetailsModel hotelDetails) {
        this.hotelDetails = hotelDetails;

        if (hotelDetails != null) {
            this.mainMediaId = hotelDetails.getMainMediaId();
            updatePictureUrls(hotelDetails.getHotelPictures());
            updateAdditionalImagesCount();
        }
    }

    public final void updateAdditionalImagesCount() {
        if (hotelDetails != null) {
            if (hotelDetails.getHotelPictures() != null) {
                additionalImagesCount = hotelDetails.getHotelPictures().size();
            }
            if (hotelDetails.getHotelVideos() != null) {
                additionalImagesCount = additionalImagesCount + hotelDetails.getHotelVideos().size();
            }
        }

        additionalImagesCount = additionalImagesCount - 3;
    }

    public interface GalleryListener {
        void openGallery(ArrayList<HotelMedia> mediaModels, String hotelKey);
    }
}
