/*
 * Picks hotel and room images from media lists. For a hotel it prefers the media flagged as main,
 * else the first one. For a room, findBestMedia looks for a location that matches the room name
 * and occupancy, then retries with the name "standard", and finally falls back to findRoomMediaId.
 * That fallback tries the category suffixes, then a location of "room", then the first image.
 * Matching compares only each image's location string.
 */
package unnamed;

import android.text.TextUtils;

import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.common.model.hoteldetail.HotelMedia;
import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelMedia;

import java.util.ArrayList;
import java.util.List;

public final class MediaUtils {

    /**
     * Returns the id of the first media whose main flag, read through StringUtils.orDefault with
     * default false, is set, and otherwise the first media's id. It gives null for a null hotel or
     * an empty list; getMedia itself must not return null.
     */
    public static String getMainMediaId(HRSHotel hotel) {
        if (hotel != null && hotel.getMedia().size() > 0) {
            for (HRSHotelMedia media : hotel.getMedia()) {
                if (StringUtils.orDefault(media.getMainMedia(), false)) {
                    return media.getMediaId();
                }
            }
            return hotel.getMedia().get(0).getMediaId();
        }
        return null;
    }

    /**
     * Same selection as getMainMediaId, but returns the URL instead of the id.
     */
    public static String getMainMediaUrl(HRSHotel hotel) {
        if (hotel != null && hotel.getMedia().size() > 0) {
            for (HRSHotelMedia media : hotel.getMedia()) {
                if (StringUtils.orDefault(media.getMainMedia(), false)) {
                    return media.getMediaURL();
                }
            }
            return hotel.getMedia().get(0).getMediaURL();
        }
        return null;
    }

    /**
     * Case-sensitive. Each known category accepts only its own location, so ("comfort", "room",
     * url) gives null. Any other category, null included, accepts only the location "room".
     */
    public static String matchRoomByCategory(String roomCategory, String mediaLocation, String mediaUrl) {
        if ("standard".equals(roomCategory)) {
            if ("standardRoom".equals(mediaLocation)) {
                return mediaUrl;
            }
        } else if ("comfort".equals(roomCategory)) {
            if ("comfortRoom".equals(mediaLocation)) {
                return mediaUrl;
            }
        } else if ("economy".equals(roomCategory)) {
            if ("economyRoom".equals(mediaLocation)) {
                return mediaUrl;
            }
        } else if ("room".equals(mediaLocation)) {
            return mediaUrl;
        }
        return null;
    }

    /**
     * Despite the name, returns a URL from getUrl. Example: with images at locations [null,
     * "economyRoom", "room"] and category "economy", the first loop matches the second image, but
     * the result is the third image's URL because the "room" loop overwrites it. With no hit, the
     * first image's URL is used. The result is null only for a null or empty list, or a null first
     * URL.
     */
    public static String findRoomMediaId(List<HotelMedia> images, String roomCategory) {
        String roomMediaId = null;
        if (images == null || images.size() <= 0) {
            return roomMediaId;
        }
        // only the first image with a location is checked against the category
        for (HotelMedia image : images) {
            final String id = image.getUrl();
            final String location = image.getLocation();
            if (location != null && !TextUtils.isEmpty(roomCategory)) {
                roomMediaId = matchRoomByCategory(roomCategory, location, id);
                break;
            }
        }
        // a generic room image takes precedence over the category match
        for (HotelMedia image : images) {
            if ("room".equals(image.getLocation())) {
                roomMediaId = image.getUrl();
                break;
            }
        }
        if (roomMediaId == null) {
            roomMediaId = images.get(0).getUrl();
        }
        return roomMediaId;
    }

    /**
     * Example: roomName "Suite" with maxOccupancy 2 matches the locations "doubleRoomSuite",
     * "suite" or "SuiteRoom", ignoring case; other occupancies add no prefix. Names of two
     * characters or fewer skip these checks, and only the exact name "apartment" reaches the
     * "appartment" check.
     */
    public static String matchRoomName(String roomName, int maxOccupancy, String mediaLocation, String mediaUrl) {
        String occPrefix = "";
        if (maxOccupancy == 1) {
            occPrefix = "singleRoom";
        } else if (maxOccupancy == 2) {
            occPrefix = "doubleRoom";
        }
        if (roomName != null && roomName.length() > 2) {
            if ((occPrefix + roomName).equalsIgnoreCase(mediaLocation)) {
                return mediaUrl;
            }
            if (roomName.equalsIgnoreCase(mediaLocation)) {
                return mediaUrl;
            }
            if ((roomName + "Room").equalsIgnoreCase(mediaLocation)) {
                return mediaUrl;
            }
        }
        if ("apartment".equals(roomName) && "appartment".equalsIgnoreCase(mediaLocation)) {
            return mediaUrl;
        }
        return null;
    }

    /**
     * Copies each MediaModel's location and URL into a HotelMedia. It passes the occupancy from
     * rateDisplayHelper.roomOccupancy as the count that picks the single or double prefix. A null
     * mediaModels list yields an empty list.
     */
    public static String findRoomMediaUrl(String actRoomCategory, String adults, String children, List<HotelModel.MediaModel> mediaModels, RateDisplayHelper rateDisplayHelper) {
        int actAdultCnt = rateDisplayHelper.roomOccupancy(adults, children);
        List<HotelMedia> hotelImages = new ArrayList<>();
        if (mediaModels != null) {
            for (HotelModel.MediaModel mediaModel : mediaModels) {
                hotelImages.add(new HotelMedia.Builder()
                        .setLocation(mediaModel.getLocation())
                        .setUrl(mediaModel.getMediaURL())
                        .build());
            }
        }
        return findBestMedia(hotelImages, actRoomCategory, actAdultCnt);
    }

    /**
     * Trace for category "suite" with no name match: the recursive call retries "standard", and if
     * that fails too it returns findRoomMediaId(images, "standard"). For a non-empty list that
     * call yields at least the first image's URL, so the outer fallback runs only if that result
     * is still null.
     */
    public static String findBestMedia(List<HotelMedia> images, String category, int maxAdultCount) {
        String roomImage = null;
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                HotelMedia image = images.get(i);
                final String url = image.getUrl();
                final String location = image.getLocation();
                if (location != null && !TextUtils.isEmpty(category)) {
                    roomImage = matchRoomName(category, maxAdultCount, location, url);
                    if (roomImage != null) {
                        break;
                    }
                }
            }
        }
        // The retry uses category "standard", so it cannot recurse again. A null category also
        // takes this retry.
        if (roomImage == null && !"standard".equals(category)) {
            roomImage = findBestMedia(images, "standard", maxAdultCount);
        }
        if (roomImage == null) {
            roomImage = findRoomMediaId(images, category);
        }
        return roomImage;
    }
}
