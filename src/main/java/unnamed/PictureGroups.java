/*
 * A mutable holder for two picture lists with plain getters and setters. The lists are kept by
 * reference, not copied, and both are null until their setter is called, so readers must check for
 * null.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPicture;

import java.util.List;

/**
 * A hotel's pictures split by size: large gallery pictures and small room pictures.
 */
public class PictureGroups {

    private List<HRSHotelPicture> galleryPictures;
    private List<HRSHotelPicture> roomPictures;

    public List<HRSHotelPicture> getGalleryPictures() {
        return galleryPictures;
    }

    public void setGalleryPictures(List<HRSHotelPicture> galleryPictures) {
        this.galleryPictures = galleryPictures;
    }

    public List<HRSHotelPicture> getRoomPictures() {
        return roomPictures;
    }

    public void setRoomPictures(List<HRSHotelPicture> roomPictures) {
        this.roomPictures = roomPictures;
    }
}
