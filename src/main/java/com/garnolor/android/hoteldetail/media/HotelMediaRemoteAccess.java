/*
 * Fetches a hotel's pictures from a web service client and converts them into HotelMedia objects.
 * fetchMedia builds the request with HotelPictureCriteria and executes it. It takes the picture
 * list of the first response entry, splits that list by pixel size with splitByPictureSize, and
 * puts the larger pictures before the smaller ones. Pictures without a width or height are dropped
 * during the split. HRSException becomes HotelMediaRemoteException, and a null or empty response
 * yields an empty list.
 */
package com.garnolor.android.hoteldetail.media;

import android.content.Context;

import com.garnolor.android.common.model.hoteldetail.HotelMedia;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPicture;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelPicturesRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelPicturesResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.CursorUtils;
import unnamed.HotelPictureCriteria;
import unnamed.PictureGroups;
import unnamed.WebserviceOperationLandscape;

public class HotelMediaRemoteAccess {

    public final Context context;
    public final WebserviceOperationLandscape soapClient;

    public HotelMediaRemoteAccess(Context context, WebserviceOperationLandscape soapClient) {
        // Only the application context is stored, so this object does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.soapClient = soapClient;
    }

    public List<HotelMedia> fetchMedia(final String hotelKey) throws HotelMediaRemoteException {
        final List<HotelMedia> media = new ArrayList<>();
        final HRSHotelPicturesRequest request = HotelPictureCriteria.createHotelPicturesRequest(context, hotelKey);

        try {
            final HRSHotelPicturesResponse res = (HRSHotelPicturesResponse) soapClient.execute(request);
            // Only the first element of getHotelPictures() is read; any further entries are
            // ignored.
            if (res != null && res.getHotelPictures().size() > 0) {
                final List<HRSHotelPicture> list = res.getHotelPictures().get(0).getPictures();
                final PictureGroups splitPictures = splitByPictureSize(list);

                // Gallery pictures come first and room pictures second, each group in input order.
                // For example, inputs of 1200x800, 600x400 and 950x950 come out as 1200x800,
                // 950x950, 600x400.
                final List<HRSHotelPicture> normalizedList = new ArrayList<>();
                if (splitPictures.getGalleryPictures() != null) {
                    normalizedList.addAll(splitPictures.getGalleryPictures());
                }
                if (splitPictures.getRoomPictures() != null) {
                    normalizedList.addAll(splitPictures.getRoomPictures());
                }

                for (final HRSHotelPicture pict : normalizedList) {
                    // Every entry is typed 1, which the image viewer treats as a still image, so
                    // the video path for type 2 is never taken for these results.
                    final int mediaType = 1;

                    media.add(new HotelMedia.Builder()
                            .setId(pict.getPictureId())
                            .setType(mediaType)
                            .setUrl(pict.getUrl())
                            .setLocation(pict.getLocation())
                            .setWidth(CursorUtils.orDefault(pict.getWidth(), -1))
                            .setHeight(CursorUtils.orDefault(pict.getHeight(), -1))
                            .build());
                }
            }
        } catch (final HRSException e) {
            // The cause is not attached, so callers see only that the service call failed.
            throw new HotelMediaRemoteException();
        }

        return media;
    }

    /**
     * For a null list the groups are returned without either list being set, which is why
     * fetchMedia null-checks both getters.
     */
    public final PictureGroups splitByPictureSize(final List<HRSHotelPicture> pictures) {
        final PictureGroups mediaList = new PictureGroups();

        if (pictures == null) {
            return mediaList;
        }

        final ArrayList<HRSHotelPicture> galleryPictures = new ArrayList<>();
        final ArrayList<HRSHotelPicture> roomPictures = new ArrayList<>();

        // Pictures without a size are skipped; pictures below 900px in both dimensions are kept apart from larger ones.
        for (HRSHotelPicture pict : pictures) {
            final Integer width = pict.getWidth();
            final Integer height = pict.getHeight();
            if (width != null && height != null) {
                // A picture goes to the room group only if both sides are under 900. For example,
                // 899x899 is a room picture, while 900x10 goes to the gallery because one side
                // reaches 900.
                if (height < 900 && width < 900) {
                    roomPictures.add(pict);
                } else {
                    galleryPictures.add(pict);
                }
            }
        }

        mediaList.setGalleryPictures(galleryPictures);
        mediaList.setRoomPictures(roomPictures);

        return mediaList;
    }

    public static class HotelMediaRemoteException extends Exception {
        public HotelMediaRemoteException() {
        }
    }
}
