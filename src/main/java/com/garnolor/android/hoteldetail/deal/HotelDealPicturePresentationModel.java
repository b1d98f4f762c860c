/*
 * Prepares the hotel-deal picture header for view binding: a deal image, up to three hotel images,
 * a headline, a media counter and two secret-deal banners. bindHotelDetails stores the details,
 * sets the banner flags and then calls loadMedia, which copies URLs and the media count into
 * fields that the annotated getters hand to the bound views. Every click binding goes through
 * openDealGallery, which passes the picture list and hotel key to the GalleryListener that the
 * type parameter makes the base class's model. Until details are bound, the getters return empty,
 * null, zero-based or false values.
 */
package com.garnolor.android.hoteldetail.deal;

import com.garnolor.android.common.model.Deal;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.hoteldetail.HotelMedia;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.util.List;

import unnamed.CursorUtils;

public class HotelDealPicturePresentationModel
        extends PresentationModel<HotelDealPicturePresentationModel.GalleryListener> {

    private static final long serialVersionUID = 7213221473739874578L;
    /**
     * The URL, details and count fields are transient and so are left out of Java serialization,
     * while the two banner flags below are kept.
     */
    public transient String dealImageUrl;
    public transient String hotelImage1Url;
    public transient String hotelImage2Url;
    public transient String hotelImage3Url;
    public transient HotelDetailsModel hotelDetails;
    public transient int mediaCount;
    /**
     * Set only while the bound details carry a deal; with no deal, bindHotelDetails leaves both
     * flags at their earlier values, which are false on a new instance.
     */
    private boolean showMyHRSSecretDealBanner;
    private boolean showMyHRSSecretDealPrimeBanner;

    public HotelDealPicturePresentationModel() {

    }

    /**
     * Both banners need the feature switch to be off, and the deal type turns on at most one of
     * them: SECRET_DEAL sets the plain banner and SECRET_DEAL_PRIME sets the prime one.
     */
    public void bindHotelDetails(HotelDetailsModel hotelDetails, boolean myHRSThirdGenDisabled) {
        this.hotelDetails = hotelDetails;
        Deal deal = hotelDetails.getDeal();
        if (deal != null) {
            showMyHRSSecretDealBanner = !myHRSThirdGenDisabled && Deal.DealType.SECRET_DEAL == deal.getDealType();
            showMyHRSSecretDealPrimeBanner = !myHRSThirdGenDisabled && Deal.DealType.SECRET_DEAL_PRIME == deal.getDealType();
        }
        loadMedia();
    }

    /**
     * Does nothing without details or a deal, so every media field keeps its value. The video
     * count is read first, but when pictures exist their count replaces it: 2 videos and 7
     * pictures give mediaCount 7, while 2 videos and no pictures give 2 and leave the secondary
     * images unset.
     */
    public void loadMedia() {
        if (hotelDetails == null || hotelDetails.getDeal() == null) {
            return;
        }
        dealImageUrl = hotelDetails.getDeal().getHeaderPictureUrl();
        hotelImage1Url = hotelDetails.getMainMediaUrl();
        if (!CursorUtils.isNullOrEmpty(hotelDetails.getHotelVideos())) {
            mediaCount = hotelDetails.getHotelVideos().size();
        }
        if (CursorUtils.isNullOrEmpty(hotelDetails.getHotelPictures())) {
            return;
        }
        // The scan walks the pictures in list order and takes only media whose type is 1. It fills
        // slot 2 before slot 3 and stops once both hold a URL or the count runs out. A slot
        // already set by an earlier call is not assigned again.
        mediaCount = hotelDetails.getHotelPictures().size();

        // use the first images as the secondary images
        for (int i = 0; (hotelImage2Url == null || hotelImage3Url == null) && i < mediaCount; i++) {
            HotelMedia media = hotelDetails.getHotelPictures().get(i);
            if (media.getType() == 1) {
                if (hotelImage2Url == null) {
                    hotelImage2Url = media.getUrl();
                    continue;
                }
                if (hotelImage3Url == null) {
                    hotelImage3Url = media.getUrl();
                    continue;
                }
            }
        }
    }

    /**
     * Returns without calling the listener when no details or no pictures are bound, so the
     * listener never receives an empty gallery.
     */
    public final void openDealGallery() {
        if (hotelDetails == null || CursorUtils.isNullOrEmpty(hotelDetails.getHotelPictures())) {
            return;
        }

        model.openGallery(hotelDetails.getHotelPictures(), hotelDetails.getHotelKey());
    }

    /**
     * The deal image, the three hotel images and the gallery icon all open the same gallery of
     * every hotel picture, whichever one was tapped.
     */
    @PresentationBindings.ClickBinding(id = R.id.hotel_deal_picture_left)
    public void onDealImageClicked() {
        openDealGallery();
    }

    @PresentationBindings.ClickBinding(id = R.id.hotel_deal_picture_primery, isOptional = true)
    public void onImage1Clicked() {
        openDealGallery();
    }

    @PresentationBindings.ClickBinding(id = R.id.hotel_deal_picture_right_top, isOptional = true)
    public void onImage2Clicked() {
        openDealGallery();
    }

    @PresentationBindings.ClickBinding(id = R.id.hotel_deal_picture_right_bottom, isOptional = true)
    public void onImage3Clicked() {
        openDealGallery();
    }

    @PresentationBindings.ClickBinding(id = R.id.photo_gallery_icon, isOptional = true)
    public void onOpenGalleryClicked() {
        openDealGallery();
    }

    /**
     * The text is trimmed before the check, so a headline made only of spaces keeps the header
     * hidden.
     */
    @PresentationBindings.BooleanBinding(id = R.id.header_deal_headline_text, property = "dealHeaderVisibility")
    public boolean isHeaderVisible() {
        return !CursorUtils.isTextEmpty(getDealHeaderText().trim());
    }

    @PresentationBindings.BooleanBinding(id = R.id.hotel_details_secret_deal_banner, property = "secretDealBannerVisibility")
    public boolean isMyHRSSecretDealBannerVisible() {
        return showMyHRSSecretDealBanner;
    }

    @PresentationBindings.BooleanBinding(id = R.id.hotel_details_secret_deal_prime_banner, property = "secretDealPrimeBannerVisibility")
    public boolean isMyHRSSecretDealPrimeBannerVisible() {
        return showMyHRSSecretDealPrimeBanner;
    }

    @PresentationBindings.BooleanBinding(id = R.id.media_overlay, isOptional = true, property = "mediaOverlay")
    public boolean isOverlayVisible() {
        return mediaCount > 0;
    }

    /**
     * Joins the two headline parts with a single space only when both are non-empty. For example,
     * "Save" and "20%" give "Save 20%", an empty first part gives just "20%", and a missing deal
     * gives "".
     */
    @PresentationBindings.TextBinding(id = R.id.header_deal_headline_text, property = "dealHeaderText")
    public String getDealHeaderText() {
        String message = "";
        if (hotelDetails != null && hotelDetails.getDeal() != null) {
            String part1 = hotelDetails.getDeal().getMainHeadlineText1();
            String part2 = hotelDetails.getDeal().getMainHeadlineText2();

            if (!CursorUtils.isTextEmpty(part1)) {
                message += part1;
            }
            if (!CursorUtils.isTextEmpty(part2)) {
                if (!message.isEmpty()) {
                    message += " ";
                }
                message += part2;
            }
        }
        return message;
    }

    @PresentationBindings.ImageUrlBinding(id = R.id.hotel_deal_picture_left, property = "dealImageUrl")
    public String getDealImageUrl() {
        return dealImageUrl;
    }

    @PresentationBindings.ImageUrlBinding(id = R.id.hotel_deal_picture_primery, isOptional = true, property = "hotelImage1Url")
    public String getHotelImage1() {
        return hotelImage1Url;
    }

    @PresentationBindings.ImageUrlBinding(id = R.id.hotel_deal_picture_right_top, isOptional = true, property = "hotelImage2Url")
    public String getHotelImage2() {
        return hotelImage2Url;
    }

    @PresentationBindings.ImageUrlBinding(id = R.id.hotel_deal_picture_right_bottom, isOptional = true, property = "hotelImage3Url")
    public String getHotelImage3() {
        return hotelImage3Url;
    }

    /**
     * A count of 5 shows as "+5". A count of zero gives null, which is also the case in which
     * isOverlayVisible hides the overlay.
     */
    @PresentationBindings.TextBinding(id = R.id.media_number, isOptional = true, property = "mediaNumber")
    public String getMediaCount() {
        return mediaCount > 0 ? "+" + mediaCount : null;
    }

    /**
     * Receives the full picture list and the hotel key, passed as hotelId, when any gallery
     * trigger fires.
     */
    public interface GalleryListener {
        void openGallery(List<HotelMedia> pictures, String hotelId);
    }
}
