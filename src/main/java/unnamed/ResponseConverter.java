/*
 * Maps a hotel detail from a server response onto a HotelDetailsModel: subclasses unwrap their own
 * response type in getHotelDetailsModel, and fillHotelDetails copies the detail into the model it
 * is given and returns that same model. Scalars are copied one for one, with missing numbers
 * turned into 0. Media, equipment groups, free services, ratings and distances are rebuilt as new
 * lists that replace the model's lists. toHotelMedia is static, so it can also be used without a
 * converter.
 */
package unnamed;

import com.garnolor.android.common.model.Distance;
import com.garnolor.android.common.model.GeoPositionWithCountry;
import com.garnolor.android.common.model.hoteldetail.Equipment;
import com.garnolor.android.common.model.hoteldetail.FreeService;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.hoteldetail.HotelEquipmentModel;
import com.garnolor.android.common.model.hoteldetail.HotelMedia;
import com.garnolor.android.common.model.hoteldetail.amenity.HotelAmenity;
import com.garnolor.android.common.model.ratings.RatingsSummary;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDistance;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelEquipment;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelEquipmentGroup;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelMedia;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRating;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a hotel detail response into the HotelDetailsModel of the detail screen: each subclass
 * reads its own response type, the hotel detail itself is copied here.
 */
public abstract class ResponseConverter {

    public abstract Object getHotelDetailsModel(HRSResponse hrsResponse);

    public HotelDetailsModel toHotelDetailsModel(HRSResponse hrsResponse) {
        // Subclasses must return a HotelDetailsModel or null from getHotelDetailsModel, because
        // this cast throws ClassCastException for any other type.
        return (HotelDetailsModel) getHotelDetailsModel(hrsResponse);
    }

    /**
     * Copies the hotel's data, pictures, equipments, rating summaries and distances onto the model. A null
     * detail leaves the model as it is.
     */
    public HotelDetailsModel fillHotelDetails(HotelDetailsModel model, HRSHotelDetail detail) {
        if (detail == null) {
            return model;
        }
        // Text fields are copied as given, nulls included, overwriting whatever the model held.
        model.setHotelName(detail.getHotelName());
        model.setHotelCity(detail.getCity());
        model.setHotelDistrict(detail.getDistrict());
        model.setStreet(detail.getStreet());
        model.setPostalCode(detail.getPostalCode());
        model.setRegion(detail.getRegion());
        model.setHotelChain(detail.getHotelChain());
        model.setHotelChainKey(detail.getHotelChainKey());
        model.setIso3CountryCode(detail.getIso3Country());
        model.setLocationId(detail.getLocationId());
        model.setCurrentLocalityDescription(detail.getLocalityDescription());
        model.setConichiVenueId(detail.getConichiVenueId());
        model.setAtmosphereDescription(detail.getAtmosphereDescription());
        model.setSpecialDescription(detail.getSpecialsDescription());
        // An absent category, recommendation index or UTC offset becomes 0 rather than staying
        // null.
        model.setHotelStars(CursorUtils.orDefault(detail.getCategory(), 0));
        model.setRecommendationRate(CursorUtils.orDefault(detail.getRecommendationIndex(), 0));
        model.setUtcOffsetMinutes(CursorUtils.orDefault(detail.getUtcOffsetMinutes(), 0));
        // Only an explicit true marks top quality; null and false both give false.
        model.setTopQuality(Boolean.TRUE.equals(detail.getTopQualitySeal()));
        // The position is set only when both coordinates are present; otherwise the model keeps
        // the position it had. Both coordinates are narrowed to float.
        if (detail.getGeoPosition() != null && detail.getGeoPosition().getLatitude() != null && detail.getGeoPosition().getLongitude() != null) {
            model.setHotelGeoPositionWithCountry(new GeoPositionWithCountry(detail.getGeoPosition().getLatitude().floatValue(),
                    detail.getGeoPosition().getLongitude().floatValue(), detail.getIso3Country()));
        }
        model.setReception1From(detail.getReception1From());
        model.setReception1To(detail.getReception1To());
        model.setReception2From(detail.getReception2From());
        model.setReception2To(detail.getReception2To());
        model.setReceptionWeekend1From(detail.getReceptionWeekend1From());
        model.setReceptionWeekend1To(detail.getReceptionWeekend1To());
        model.setReceptionWeekend2From(detail.getReceptionWeekend2From());
        model.setReceptionWeekend2To(detail.getReceptionWeekend2To());
        model.setCheckInEarliest(detail.getCheckInEarliest());
        model.setCheckOutLatest(detail.getCheckOutLatest());

        List<HotelMedia> pictures = toHotelMedia(detail.getMedia());
        model.setHotelPictures(pictures);
        // The count covers all media, not only the main picture, as toHotelMedia keeps every item.
        model.setHotelMediaCount(pictures.size());
        if (detail.getMedia() != null) {
            // If several media are flagged as main, the last one wins; if none is, the model's
            // main media and thumbnail stay unchanged.
            for (HRSHotelMedia media : detail.getMedia()) {
                // The main picture gives the model's main media and thumbnail.
                if (Boolean.TRUE.equals(media.getMainMedia())) {
                    model.setMainMediaId(media.getMediaId());
                    model.setMainMediaUrl(media.getMediaURL());
                    model.setThumbnailUrl(media.getThumbnailURL());
                }
            }
        }

        List<HotelEquipmentModel> equipments = new ArrayList<>();
        // The equipment groups, and below them the free services, must be non-null lists, as they
        // are iterated directly.
        for (HRSHotelEquipmentGroup group : detail.getEquipmentGroups()) {
            HotelEquipmentModel equipmentModel = new HotelEquipmentModel();
            equipmentModel.setCategory(group.getCategory());
            // Every amenity key in a group must be a decimal integer string, because the amenity
            // built for it takes Integer.parseInt of the key as its id.
            for (HRSHotelEquipment hrsEquipment : group.getEquipments()) {
                Equipment equipment = equipmentModel.createEquipment();
                equipment.setAmenityKey(hrsEquipment.getAmenityKey());
                equipment.setDescription(hrsEquipment.getDescription());
                equipmentModel.addRawEquipment(equipment);
                // Each equipment is also an amenity of the group its category names (hotel_data, hotel_facilities, ...).
                model.addAmenity(group.getCategory(), new HotelAmenity(Integer.parseInt(hrsEquipment.getAmenityKey()),
                        hrsEquipment.getAmenityKey(), hrsEquipment.getDescription()));
            }
            // Merged once per group, after all of that group's raw equipments have been added.
            equipmentModel.mergeRawEquipments();
            equipments.add(equipmentModel);
        }
        model.setCurrentEquipments(equipments);

        List<FreeService> freeServices = new ArrayList<>();
        // Free services keep only a key and a description, with no category.
        for (HRSHotelEquipment hrsFreeService : detail.getFreeServices()) {
            FreeService freeService = new FreeService();
            freeService.setAmenityKey(hrsFreeService.getAmenityKey());
            freeService.setDescription(hrsFreeService.getDescription());
            freeServices.add(freeService);
        }
        model.setFreeServices(freeServices);

        List<RatingsSummary> ratings = new ArrayList<>();
        if (detail.getRatings() != null) {
            for (HRSHotelRating hrsRating : detail.getRatings()) {
                RatingsSummary summary = new RatingsSummary();
                summary.setRatingType(hrsRating.getRatingType());
                summary.setPersonType(hrsRating.getRatingPersonType());
                // Missing counts, averages and recommendation percentages become 0; intValue drops
                // any fraction of the percentage.
                summary.setRatingCount(CursorUtils.orDefault(hrsRating.getRatingCount(), 0));
                summary.setAverageRating(hrsRating.getAverageRating() != null ? hrsRating.getAverageRating() : 0d);
                summary.setRecommendationRatePercent(hrsRating.getRecommendationRatePercent() != null ? hrsRating.getRecommendationRatePercent().intValue() : 0);
                ratings.add(summary);
                // The average rating of all guests (person type "average") is the hotel's average.
                if ("average".equals(hrsRating.getRatingType()) && "average".equals(hrsRating.getRatingPersonType())) {
                    model.setAverageUserRating(summary.getAverageRating());
                    model.setRatingCount(summary.getRatingCount());
                }
            }
        }
        // Set even when empty, so a detail without ratings clears the model's earlier ones; the
        // same holds for the other lists.
        model.setRatings(ratings);

        List<Distance> distances = new ArrayList<>();
        if (detail.getDistances() != null) {
            for (HRSHotelDistance hrsDistance : detail.getDistances()) {
                Distance distance = new Distance();
                // A missing target key gives the distance a null key rather than skipping it.
                distance.setDistanceTargetKey(hrsDistance.getTargetKey() != null ? hrsDistance.getTargetKey().getValue() : null);
                distance.setTargetName(hrsDistance.getTargetName());
                distance.setDistance(hrsDistance.getDistance());
                distances.add(distance);
            }
        }
        model.setDistances(distances);
        return model;
    }

    /**
     * Pictures (type 1) of the hotel's media; an empty list for null.
     */
    public static List<HotelMedia> toHotelMedia(List<HRSHotelMedia> media) {
        // A new list on each call; media keep their input order.
        List<HotelMedia> result = new ArrayList<>();
        if (media == null) {
            return result;
        }
        // A missing width or height becomes -1.
        for (HRSHotelMedia item : media) {
            result.add(new HotelMedia.Builder()
                    .setId(item.getMediaId())
                    .setType(1)
                    .setUrl(item.getMediaURL())
                    .setLocation(item.getLocation())
                    .setWidth(CursorUtils.orDefault(item.getMediaWidth(), -1))
                    .setHeight(CursorUtils.orDefault(item.getMediaHeight(), -1))
                    .build());
        }
        return result;
    }
}
