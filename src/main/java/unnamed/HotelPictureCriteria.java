/*
 * Turns picture metadata into display text and builds picture-request settings.
 * getMediaDescription maps a media description key to a localized string resource through one
 * chain of exact string comparisons, and returns null when no key matches. Each criterion factory
 * builds a fresh HRSHotelPictureCriterion around a new HRSHotelPictureConfiguration. Medium, large
 * and extra large differ only in height (400, 920, 1500), and medium also has a selectable frame
 * color; the thumbnail uses a fixed 256 by 256 box. createHotelPicturesRequest picks large or
 * extra large by device class and copies only the configuration into a request for one hotel.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPictureConfiguration;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPictureCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelPicturesRequest;

import java.util.Collections;

/**
 * Only static helpers with no shared state, so every call is independent of earlier ones.
 */
public final class HotelPictureCriteria {

    /**
     * Returns the localized label for a media key, or null. A null context, or a null or empty
     * key, returns null before any lookup. Matching is case-sensitive through String.equals, so
     * "room" yields the Room label while "Room" or " room" fall through to the final null. Null
     * therefore means either bad input or an unknown key.
     */
    public static String getMediaDescription(final String mediaDescription, final Context context) {
        if (context == null || TextUtils.isEmpty(mediaDescription)) {
            return null;
        }
        // Branches are tested top to bottom and the first equal key wins; adding a key means
        // adding one more else-if with its own resource id.
        if (mediaDescription.equals("exteriorView")) {
            return context.getString(R.string.Hotel_Media_Description_Exterior_View);
        } else if (mediaDescription.equals("room")) {
            // A plain "room" key gets the generic room label, separate from the typed room keys
            // further down such as standardRoom or roomWithBalcony.
            return context.getString(R.string.Hotel_Media_Description_Room);
        } else if (mediaDescription.equals("juniorSuite")) {
            return context.getString(R.string.Hotel_Media_Description_Junior_Suite);
        } else if (mediaDescription.equals("suite")) {
            return context.getString(R.string.Hotel_Media_Description_Suite);
        } else if (mediaDescription.equals("apartment")) {
            return context.getString(R.string.Hotel_Media_Description_Apartment);
        } else if (mediaDescription.equals("bathroom")) {
            return context.getString(R.string.Hotel_Media_Description_Bathroom);
        } else if (mediaDescription.equals("conferenceRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Conference_Room);
        } else if (mediaDescription.equals("breakfastRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Breakfast_Room);
        } else if (mediaDescription.equals("restaurant")) {
            return context.getString(R.string.Hotel_Media_Description_Restaurant);
        } else if (mediaDescription.equals("restaurant1")) {
            // restaurant1 and restaurant2 reuse the same label as restaurant, so the numbered
            // variants display identically and cannot be told apart by their text.
            return context.getString(R.string.Hotel_Media_Description_Restaurant);
        } else if (mediaDescription.equals("restaurant2")) {
            return context.getString(R.string.Hotel_Media_Description_Restaurant);
        } else if (mediaDescription.equals("restaurantBreakfastRoom")) {
            // restaurantBreakfastRoom has its own combined label rather than reusing the
            // restaurant or the breakfastRoom string.
            return context.getString(R.string.Hotel_Media_Description_Restaurant_Breakfast_Room);
        } else if (mediaDescription.equals("kitchen")) {
            return context.getString(R.string.Hotel_Media_Description_Kitchen);
        } else if (mediaDescription.equals("kitchenInRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Kitchen_In_Room);
        } else if (mediaDescription.equals("buffet")) {
            return context.getString(R.string.Hotel_Media_Description_Buffet);
        } else if (mediaDescription.equals("reception")) {
            return context.getString(R.string.Hotel_Media_Description_Reception);
        } else if (mediaDescription.equals("hall")) {
            return context.getString(R.string.Hotel_Media_Description_Hall);
        } else if (mediaDescription.equals("inside")) {
            return context.getString(R.string.Hotel_Media_Description_Inside);
        } else if (mediaDescription.equals("bar")) {
            return context.getString(R.string.Hotel_Media_Description_Bar);
        } else if (mediaDescription.equals("banquet")) {
            return context.getString(R.string.Hotel_Media_Description_Banquet);
        } else if (mediaDescription.equals("shop")) {
            return context.getString(R.string.Hotel_Media_Description_Shop);
        } else if (mediaDescription.equals("cosmetic")) {
            return context.getString(R.string.Hotel_Media_Description_Cosmetic);
        } else if (mediaDescription.equals("wellness")) {
            return context.getString(R.string.Hotel_Media_Description_Wellness);
        } else if (mediaDescription.equals("wellnessFitness")) {
            // wellnessFitness maps to its own combined resource; wellness and fitness on their own
            // each resolve to separate strings.
            return context.getString(R.string.Hotel_Media_Description_Wellness_Fitness);
        } else if (mediaDescription.equals("fitness")) {
            return context.getString(R.string.Hotel_Media_Description_Fitness);
        } else if (mediaDescription.equals("garden")) {
            // The key garden resolves to the resource named Hotel_Media_Description_Garten, so the
            // key and resource names differ here; search by key when tracing a label.
            return context.getString(R.string.Hotel_Media_Description_Garten);
        } else if (mediaDescription.equals("outlook")) {
            // outlook resolves to the View resource, not to a resource named after the key.
            return context.getString(R.string.Hotel_Media_Description_View);
        } else if (mediaDescription.equals("swimmingPool")) {
            return context.getString(R.string.Hotel_Media_Description_Swimming_Pool);
        } else if (mediaDescription.equals("terrace")) {
            return context.getString(R.string.Hotel_Media_Description_Terrace);
        } else if (mediaDescription.equals("surrounding")) {
            return context.getString(R.string.Hotel_Media_Description_Surrounding);
        } else if (mediaDescription.equals("certificate")) {
            return context.getString(R.string.Hotel_Media_Description_Certificate);
        } else if (mediaDescription.equals("economyRoom")) {
            // economyRoom and the single and double economy keys each map to a distinct
            // Economy_Room resource.
            return context.getString(R.string.Hotel_Media_Description_Economy_Room);
        } else if (mediaDescription.equals("singleRoomEconomy")) {
            return context.getString(R.string.Hotel_Media_Description_Economy_Room_Single);
        } else if (mediaDescription.equals("doubleRoomEconomy")) {
            return context.getString(R.string.Hotel_Media_Description_Economy_Room_Double);
        } else if (mediaDescription.equals("standardRoom")) {
            // Room category keys (standard, comfort, business, family) and the room-with-view keys
            // resolve to resources prefixed Room_ followed by the category or view.
            return context.getString(R.string.Hotel_Media_Description_Room_Standard);
        } else if (mediaDescription.equals("comfortRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Comfort);
        } else if (mediaDescription.equals("businessRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Business);
        } else if (mediaDescription.equals("familyRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Family);
        } else if (mediaDescription.equals("roomWithBalcony")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Balcony);
        } else if (mediaDescription.equals("roomWithTerrace")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Terrace);
        } else if (mediaDescription.equals("roomWithSeaView")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Sea_View);
        } else if (mediaDescription.equals("roomWithMountainsView")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Mountains_View);
        } else if (mediaDescription.equals("roomWithLakeView")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Lake_View);
        } else if (mediaDescription.equals("roomWithPoolView")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Pool_View);
        } else if (mediaDescription.equals("roomWithRiverView")) {
            return context.getString(R.string.Hotel_Media_Description_Room_River_View);
        } else if (mediaDescription.equals("singleRoomStandard")) {
            // The single and double room keys combine occupancy with standard or comfort, giving
            // four separate resources.
            return context.getString(R.string.Hotel_Media_Description_Room_Single_Standard);
        } else if (mediaDescription.equals("singleRoomComfort")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Single_Comfort);
        } else if (mediaDescription.equals("doubleRoomStandard")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Double_Standard);
        } else if (mediaDescription.equals("doubleRoomComfort")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Double_Comfort);
        } else if (mediaDescription.equals("threeBedRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Three_Bed_Room);
        } else if (mediaDescription.equals("roomWithGardenView")) {
            return context.getString(R.string.Hotel_Media_Description_Room_With_Garden_View);
        } else if (mediaDescription.equals("hotelOutdoorArea")) {
            return context.getString(R.string.Hotel_Media_Description_Outdoor_Area);
        } else if (mediaDescription.equals("beach")) {
            return context.getString(R.string.Hotel_Media_Description_Beach);
        } else if (mediaDescription.equals("hotelIndoorArea")) {
            return context.getString(R.string.Hotel_Media_Description_Indoor_Area);
        } else if (mediaDescription.equals("televisionRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Television_Room);
        } else if (mediaDescription.equals("cafeBistro")) {
            return context.getString(R.string.Hotel_Media_Description_Cafe_Bistro);
        } else if (mediaDescription.equals("hotelKitchen")) {
            return context.getString(R.string.Hotel_Media_Description_Hotel_Kitchen);
        } else if (mediaDescription.equals("sauna")) {
            // sauna resolves to Hotel_Sauna, and whirlpool below resolves to the resource spelled
            // Whirpool; renaming either resource means updating these references.
            return context.getString(R.string.Hotel_Media_Description_Hotel_Sauna);
        } else if (mediaDescription.equals("rasulBath")) {
            return context.getString(R.string.Hotel_Media_Description_Rasul_Bath);
        } else if (mediaDescription.equals("whirlpool")) {
            return context.getString(R.string.Hotel_Media_Description_Whirpool);
        } else if (mediaDescription.equals("hamam")) {
            return context.getString(R.string.Hotel_Media_Description_Hamam);
        } else if (mediaDescription.equals("sanarium")) {
            return context.getString(R.string.Hotel_Media_Description_Sanarium);
        } else if (mediaDescription.equals("massageRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Massage_Room);
        } else if (mediaDescription.equals("steamBath")) {
            return context.getString(R.string.Hotel_Media_Description_Steam_Bath);
        } else if (mediaDescription.equals("beautyCenter")) {
            return context.getString(R.string.Hotel_Media_Description_Beauty_Center);
        } else if (mediaDescription.equals("brineBath")) {
            return context.getString(R.string.Hotel_Media_Description_Brine_Bath);
        } else if (mediaDescription.equals("quietArea")) {
            return context.getString(R.string.Hotel_Media_Description_Quiet_Area);
        } else if (mediaDescription.equals("sportsFacilities")) {
            return context.getString(R.string.Hotel_Media_Description_Sports_Facilities);
        } else if (mediaDescription.equals("tennisCourt")) {
            return context.getString(R.string.Hotel_Media_Description_Tennis_Court);
        } else if (mediaDescription.equals("manege")) {
            return context.getString(R.string.Hotel_Media_Description_Manege);
        } else if (mediaDescription.equals("skittlingAlley")) {
            return context.getString(R.string.Hotel_Media_Description_Skittling_Alley);
        } else if (mediaDescription.equals("bowlingAlley")) {
            return context.getString(R.string.Hotel_Media_Description_Bowling_Alley);
        } else if (mediaDescription.equals("golfCourse")) {
            return context.getString(R.string.Hotel_Media_Description_Golf_Course);
        } else if (mediaDescription.equals("conferences")) {
            // The plural key conferences maps to the singular Conference resource, separate from
            // conferenceRoom, conferenceFoyer and conferenceOffice.
            return context.getString(R.string.Hotel_Media_Description_Conference);
        } else if (mediaDescription.equals("meetingRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Meeting_Room);
        } else if (mediaDescription.equals("events")) {
            return context.getString(R.string.Hotel_Media_Description_Events);
        } else if (mediaDescription.equals("businessCenter")) {
            // businessCenter resolves to the resource spelled Business_Centre.
            return context.getString(R.string.Hotel_Media_Description_Business_Centre);
        } else if (mediaDescription.equals("conferenceFoyer")) {
            return context.getString(R.string.Hotel_Media_Description_Conference_Foyer);
        } else if (mediaDescription.equals("roomSketch")) {
            return context.getString(R.string.Hotel_Media_Description_Room_Sketch);
        } else if (mediaDescription.equals("seatingPlan")) {
            return context.getString(R.string.Hotel_Media_Description_Seating_Plan);
        } else if (mediaDescription.equals("groupRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Group_Room);
        } else if (mediaDescription.equals("conferenceOffice")) {
            return context.getString(R.string.Hotel_Media_Description_Conference_Office);
        } else if (mediaDescription.equals("trainingRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Training_Room);
        } else if (mediaDescription.equals("congressHall")) {
            return context.getString(R.string.Hotel_Media_Description_Congress_Hall);
        } else if (mediaDescription.equals("ballRoom")) {
            return context.getString(R.string.Hotel_Media_Description_Ball_Room);
        } else if (mediaDescription.equals("exhibitionArea")) {
            return context.getString(R.string.Hotel_Media_Description_Exhibition_Area);
        } else if (mediaDescription.equals("info")) {
            return context.getString(R.string.Hotel_Media_Description_Info);
        } else if (mediaDescription.equals("approachMap")) {
            return context.getString(R.string.Hotel_Media_Description_Approach_Map);
        } else {
            // Any non-empty key not listed above, including a different capitalisation of a listed
            // one, yields null rather than the raw key.
            return null;
        }
    }

    /**
     * Shorthand for the medium criterion with whiteFrame false, so default requests get height 400
     * and the same frame color string as the large variants.
     */
    public static HRSHotelPictureCriterion getDefaultCriterion() {
        return getMediumCriterion(false);
    }

    /**
     * Builds a configuration with height 400 and no width. whiteFrame only switches the frame
     * color string; apart from the height, every other field matches the large and extra large
     * variants.
     */
    public static HRSHotelPictureCriterion getMediumCriterion(final boolean whiteFrame) {
        final HRSHotelPictureCriterion criterion = new HRSHotelPictureCriterion();
        final HRSHotelPictureConfiguration configuration = new HRSHotelPictureConfiguration();
        configuration.setCropMode("fitToMax");
        if (whiteFrame) {
            configuration.setFrameColor("FFFFFF");
        } else {
            configuration.setFrameColor("000000");
        }
        configuration.setHeight(400);
        configuration.setQuality("medium");
        configuration.setUseHTTP(true);
        configuration.setScaleUpToRequestedSize(false);
        criterion.setPictureConfiguration(configuration);
        return criterion;
    }

    /**
     * Builds a pictures request for exactly one hotel key. When DateUtils2.isTablet returns true
     * the extra large configuration (height 1500) is used, otherwise the large one (920). Only the
     * configuration is copied into the request and the wrapping criterion is discarded. A null
     * hotelKey is not rejected here; it becomes the single element of the list.
     */
    public static HRSHotelPicturesRequest createHotelPicturesRequest(final Context context, final String hotelKey) {
        final HRSHotelPicturesRequest hrsHotelPicturesRequest = new HRSHotelPicturesRequest();
        // Collections.singletonList builds an immutable one-element list holding hotelKey.
        hrsHotelPicturesRequest.setHotelKeys(Collections.singletonList(hotelKey));
        if (DateUtils2.isTablet(context)) {
            hrsHotelPicturesRequest.setPictureConfiguration(getExtraLargeCriterion().getPictureConfiguration());
        }
        else {
            hrsHotelPicturesRequest.setPictureConfiguration(getLargeCriterion().getPictureConfiguration());
        }
        return hrsHotelPicturesRequest;
    }

    /**
     * Same settings as getMediumCriterion(false) except a height of 920 instead of 400. A new
     * configuration object is built on each call, so a caller can change it without affecting
     * other requests.
     */
    public static HRSHotelPictureCriterion getLargeCriterion() {
        final HRSHotelPictureCriterion criterion = new HRSHotelPictureCriterion();
        final HRSHotelPictureConfiguration configuration = new HRSHotelPictureConfiguration();
        configuration.setCropMode("fitToMax");
        configuration.setFrameColor("000000");
        configuration.setHeight(920);
        configuration.setQuality("medium");
        configuration.setUseHTTP(true);
        configuration.setScaleUpToRequestedSize(false);
        criterion.setPictureConfiguration(configuration);
        return criterion;
    }

    /**
     * The only criterion that sets both dimensions and enables scale-up. It uses a 256 by 256 box,
     * the bestFit crop mode, and the frame color string the medium criterion uses when whiteFrame
     * is true.
     */
    public static HRSHotelPictureCriterion getThumbnailCriterion() {
        final HRSHotelPictureCriterion criterion = new HRSHotelPictureCriterion();
        final HRSHotelPictureConfiguration configuration = new HRSHotelPictureConfiguration();
        configuration.setCropMode("bestFit");
        configuration.setFrameColor("FFFFFF");
        configuration.setHeight(Integer.valueOf(256));
        configuration.setWidth(Integer.valueOf(256));
        configuration.setQuality("medium");
        configuration.setScaleUpToRequestedSize(true);
        configuration.setUseHTTP(true);
        criterion.setPictureConfiguration(configuration);
        return criterion;
    }

    /**
     * Largest variant, chosen by createHotelPicturesRequest when DateUtils2.isTablet is true;
     * identical to the large criterion except for height 1500.
     */
    public static HRSHotelPictureCriterion getExtraLargeCriterion() {
        final HRSHotelPictureCriterion criterion = new HRSHotelPictureCriterion();
        final HRSHotelPictureConfiguration configuration = new HRSHotelPictureConfiguration();
        configuration.setCropMode("fitToMax");
        configuration.setFrameColor("000000");
        configuration.setHeight(1500);
        configuration.setQuality("medium");
        configuration.setUseHTTP(true);
        configuration.setScaleUpToRequestedSize(false);
        criterion.setPictureConfiguration(configuration);
        return criterion;
    }
}
