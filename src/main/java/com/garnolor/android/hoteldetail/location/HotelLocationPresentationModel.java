/*
 * Drives the location section of a hotel detail screen: hotel name, stars, address, short location
 * text, distances to points of interest, an optional corporate address, and the distance from the
 * user's current position. Each setter stores a value and calls notifyPropertyChanged with the
 * property names used in the binding annotations on the getters, so bound views read them again.
 * Clicks and long clicks on the address cards go through the HotelLocationActions callbacks in
 * this.model to open navigation or copy text, with a toast on success. The transient
 * distanceItems, distanceFormatter and geoResolver must be set through their setters before the
 * getters or methods that read them run. isPhone is refreshed from the device-type integer
 * resource whenever distance items or the geo position are set.
 */
package com.garnolor.android.hoteldetail.location;

import android.location.Location;

import com.garnolor.android.common.corporate.dao.CorporateGeoPosition;
import com.garnolor.android.common.maps.HotelAddressItem;
import com.garnolor.android.common.model.Distance;
import com.garnolor.android.common.model.GeoPositionWithCountry;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DistanceHelper;
import unnamed.GeoPoint;
import unnamed.GeoPositionMapper;
import unnamed.GeoPositionResolver;
import unnamed.StringUtils3;

public class HotelLocationPresentationModel extends PresentationModel<HotelLocationPresentationModel.HotelLocationActions> {
    /**
     * Address item that adds a ready-made distance text and a corporate geo position, which
     * onCorporateAddressClicked uses to start navigation.
     */
    public static class CorporateAddressItem extends HotelAddressItem {
        private final CorporateGeoPosition position;
        private final String distanceText;

        public CorporateAddressItem(String distanceText, String street, String postalCode, String city, String country, CorporateGeoPosition position) {
            super(street, postalCode, city, country);
            this.distanceText = distanceText;
            this.position = position;
        }

        /**
         * Returns the base class text without the distance line that toString below prepends;
         * onCorporateAddressLongClicked copies this plain address.
         */
        public String getAddress() {
            return super.toString();
        }

        public String getDistanceText() {
            return distanceText;
        }

        @Override
        public String toString() {
            // For a distance text "2 km", the view shows "2 km", a line break, then the base
            // address text.
            return getDistanceText() + "\n" + super.toString();
        }

        /**
         * Static accessor for the private position; the result may be null, and
         * onCorporateAddressClicked checks for that.
         */
        public static CorporateGeoPosition getPosition(CorporateAddressItem item) {
            return item.position;
        }
    }

    /**
     * One distance row; its key, 1 to 5, picks both the icon in getDistanceItemImageViewRes and
     * the string resource in buildDistanceText.
     */
    public static class HotelDistanceItem implements Serializable {
        private final int distanceKey;
        /**
         * Boxed so a missing distance can be held; getDistanceValue turns null into 0.
         */
        private final Integer distanceValue;
        private final String targetName;

        public HotelDistanceItem(int distanceKey, Integer distanceValue, String targetName) {
            this.distanceKey = distanceKey;
            this.distanceValue = distanceValue;
            this.targetName = targetName;
        }

        public int getDistanceKey() {
            return distanceKey;
        }

        public int getDistanceValue() {
            return distanceValue != null ? distanceValue : 0;
        }

        public String getTargetName() {
            return targetName;
        }
    }

    /**
     * Operations invoked through this.model; the boolean results of copyAddressToClipboard and
     * openNavigation decide whether a toast or a fallback follows.
     */
    public interface HotelLocationActions {
        boolean copyAddressToClipboard(String label, String text);

        String getHotelDistanceShortText(int meters);

        boolean openNavigation(float lat, float lng, String street, String postalCode, String city);

        void showToastMessage(String text);
    }

    private static final long serialVersionUID = 7213221473739874578L;
    private CorporateAddressItem corporateAddressItem;
    private String currentDistanceText;
    /**
     * Transient fields are not restored after deserialization, so they must be set again through
     * their setters.
     */
    public transient List<HotelDistanceItem> distanceItems;
    public transient DistanceHelper distanceFormatter;
    public transient GeoPositionResolver geoResolver;
    private HotelAddressItem hotelAddress;
    private GeoPositionWithCountry hotelGeoPosition;
    private String hotelLocationText;
    private String hotelName;
    private int hotelStars;
    private boolean isPhone;
    private boolean mapAvailable;
    private boolean payNowPayAtHotelMargin;

    /**
     * Maps distance target keys to item types: 1 city, 2 airport, 3 train station, 4 trade fair, 5 highway.
     */
    public static List<HotelDistanceItem> toDistanceItems(List<Distance> distances) {
        // Always returns a list, never null, keeping input order and skipping unknown target keys;
        // for keys [city, museum, airport] the result holds keys [1, 2].
        List<HotelDistanceItem> items = new ArrayList<>();
        if (distances != null && distances.size() > 0) {
            for (Distance distance : distances) {
                if ("city".equals(distance.getDistanceTargetKey())) {
                    items.add(new HotelDistanceItem(1, distance.getDistance(), distance.getTargetName()));
                } else if ("trainStation".equals(distance.getDistanceTargetKey())) {
                    items.add(new HotelDistanceItem(3, distance.getDistance(), distance.getTargetName()));
                } else if ("airport".equals(distance.getDistanceTargetKey())) {
                    items.add(new HotelDistanceItem(2, distance.getDistance(), distance.getTargetName()));
                } else if ("fairtrade".equals(distance.getDistanceTargetKey())) {
                    items.add(new HotelDistanceItem(4, distance.getDistance(), distance.getTargetName()));
                } else if ("highway".equals(distance.getDistanceTargetKey())) {
                    items.add(new HotelDistanceItem(5, distance.getDistance(), distance.getTargetName()));
                }
            }
        }
        return items;
    }

    @PresentationBindings.TextBinding(id = R.id.Hotel_Detail_Address_Corporate_Id, property = "property_corporate_address_text")
    public String getCorporateAddressText() {
        return this.corporateAddressItem != null ? this.corporateAddressItem.toString() : "";
    }

    @PresentationBindings.TextBinding(id = R.id.Hotel_Detail_Location_CurrentLocationDistance_id, property = "property_current_distance_text")
    public String getCurrentDistanceText() {
        return this.currentDistanceText == null ? "" : this.currentDistanceText;
    }

    @PresentationBindings.ContentDesc(id = R.id.Hotels_Detail_Location_Distances, property = "distances_content_description")
    public String getDistanceContentDescription(int position) {
        // Returns an empty description when accessibility is off, so the target name is read out
        // only when it is needed.
        if (!this.viewHost.isAccessibilityEnabled()) {
            return "";
        }
        return this.distanceItems.get(position).getTargetName();
    }

    @PresentationBindings.DrawableBinding(id = R.id.Hotels_Detail_Location_Distances_Icon, property = "distances_drawable")
    public int getDistanceItemImageViewRes(int position) {
        // Any key outside 1 to 5 falls through to the transparent resource, so the row shows no
        // icon.
        int dsi = this.distanceItems.get(position).getDistanceKey();
        if (dsi == 4) {
            return R.drawable.icon_trade_fair;
        }
        if (dsi == 5) {
            return R.drawable.icon_highway;
        }
        if (dsi == 3) {
            return R.drawable.icon_trainstation;
        }
        if (dsi == 2) {
            return R.drawable.icon_airport;
        }
        return dsi == 1 ? R.drawable.icon_city_center : R.drawable.transparent_dummy_resource;
    }

    @PresentationBindings.TextBinding(id = R.id.Hotels_Detail_Location_Distances, property = "distances_text")
    public String getDistanceText(int position) {
        // The list passes forceFullText false, so phones show only the short distance here; the
        // full sentence appears in the toast from onDistanceItemClicked.
        return buildDistanceText(position, false);
    }

    @PresentationBindings.CountBinding(id = R.id.hotel_location_distances, property = "distances_count")
    public int getDistancesCount() {
        // Requires setDistanceItems to have been called, because distanceItems stays null until
        // then.
        return this.distanceItems.size();
    }

    @PresentationBindings.TextBinding(id = R.id.Hotel_Detail_Address_Hotel_Id, property = "property_hotel_address_text")
    public String getHotelLocationAddressText() {
        // Requires setHotelAddress to have been called with a non-null address.
        return this.hotelAddress.toString();
    }

    @PresentationBindings.TextBinding(id = R.id.Hotel_Detail_Short_Address_Id, property = "property_hotel_location_text")
    public String getHotelLocationText() {
        return this.hotelLocationText;
    }

    @PresentationBindings.TextBinding(id = R.id.HotelName, property = "property_hotel_name_text")
    public String getHotelNameText() {
        return this.hotelName;
    }

    @PresentationBindings.IntBinding(id = R.id.hotel_detail_header_stars, property = "hotelStars")
    public int getHotelStars() {
        return this.hotelStars;
    }

    @PresentationBindings.ContentDesc(id = R.id.hotel_detail_header_stars, property = "hotelStarsContentDescription")
    public String getHotelStarsContentDescription() {
        if (!this.viewHost.isAccessibilityEnabled()) {
            return "";
        }
        return Integer.toString(this.hotelStars);
    }

    public final void updateDeviceType() {
        // isPhone is true only when the device_sw_type integer resource equals 1.
        this.isPhone = this.viewHost.getInteger(R.integer.device_sw_type) == 1;
    }

    @PresentationBindings.ClickBinding(id = R.id.hotel_address_card_clickable_area)
    public void onAddressClicked() {
        boolean openedInNavigation = false;
        // Navigation is tried only when both the address and the geo position are known; if either
        // is missing, or openNavigation returns false, the address is copied instead.
        if (!(this.hotelAddress == null || this.hotelGeoPosition == null)) {
            openedInNavigation = this.model.openNavigation(this.hotelGeoPosition.getLat(), this.hotelGeoPosition.getLon(), this.hotelAddress.getStreet(), this.hotelAddress.getPostalCode(), this.hotelAddress.getCity());
        }
        if (!openedInNavigation) {
            copyHotelAddress();
        }
    }

    @PresentationBindings.LongClickBinding(id = R.id.hotel_address_card_clickable_area)
    public void onAddressLongClicked() {
        copyHotelAddress();
    }

    @PresentationBindings.ClickBinding(id = R.id.Hotel_Detail_Address_Corporate_Id)
    public void onCorporateAddressClicked() {
        if (this.corporateAddressItem != null) {
            CorporateGeoPosition position = CorporateAddressItem.getPosition(this.corporateAddressItem);
            if (position != null) {
                Double lat = position.getLatitude();
                Double lon = position.getLongitude();
                // The boxed doubles are narrowed to float for openNavigation; when any piece is
                // missing nothing happens, with no copy fallback, unlike the hotel address click.
                if (!(lat == null || lon == null)) {
                    this.model.openNavigation(lat.floatValue(), lon.floatValue(), this.corporateAddressItem.getStreet(), this.corporateAddressItem.getPostalCode(), this.corporateAddressItem.getCity());
                }
            }
        }
    }

    @PresentationBindings.LongClickBinding(id = R.id.Hotel_Detail_Address_Corporate_Id)
    public void onCorporateAddressLongClicked() {
        if (this.corporateAddressItem != null) {
            // Uses the street as the clipboard label and the address text without the distance
            // line; the toast shows only when the copy reports success.
            if (this.model.copyAddressToClipboard(this.corporateAddressItem.getStreet(), this.corporateAddressItem.getAddress())) {
                this.model.showToastMessage(this.viewHost.getString(R.string.Text_Copied_To_Clipboard));
            }
        }
    }

    @PresentationBindings.ClickBinding(id = R.id.distance_item_container)
    public void onDistanceItemClicked(int pos) {
        // On other devices the tap does nothing, since their rows already show the full text.
        if (this.isPhone) {
            this.model.showToastMessage(buildDistanceText(pos, true));
        }
    }

    @PresentationBindings.BooleanBinding(id = R.id.Hotel_Detail_Address_Corporate_Id, property = "property_corporate_address_visible")
    public boolean isCorporateAddressVisible() {
        return this.corporateAddressItem != null;
    }

    @PresentationBindings.BooleanBinding(id = R.id.distances_and_location_text_card, property = "distanceAndLocationVisibility")
    public boolean isContainerVisible() {
        // The card shows when there is at least one distance or a non-empty location text; both
        // setDistanceItems and setHotelLocationText notify this property.
        return getDistancesCount() > 0 || !StringUtils3.isEmpty(getHotelLocationText());
    }

    @PresentationBindings.BooleanBinding(id = R.id.Hotel_Detail_Location_CurrentLocationDistance_id, property = "property_current_distance_text_visibility")
    public boolean isCurrentDistanceTextVisible() {
        // updateCurrentDistance stores null for an empty result, so the text is hidden rather than
        // shown blank.
        return this.currentDistanceText != null;
    }

    @PresentationBindings.BooleanBinding(id = R.id.Hotel_Detail_Location_Maps_Id, property = "propertyMapsContainerVisibility")
    public boolean isMapContainerVisible() {
        return this.mapAvailable;
    }

    public final String formatDistanceText(int resId, int distanceValue, String targetName, boolean forceFullText) {
        // On a phone with forceFullText false only the short distance is returned; otherwise the
        // resource resId is formatted with the short distance and the target name.
        String distance = this.model.getHotelDistanceShortText(distanceValue);
        // Phones show only the short distance unless the full text is requested
        if (this.isPhone && !forceFullText) {
            return distance;
        }
        return this.viewHost.getFormattedString(resId, distance, targetName);
    }

    public final String buildDistanceText(int position, boolean forceFullText) {
        HotelDistanceItem item = this.distanceItems.get(position);
        // Keys outside 1 to 5 yield an empty string, and a null distance reaches the formatter as
        // 0 through getDistanceValue.
        switch (item.getDistanceKey()) {
            case 2:
                return formatDistanceText(R.string.Hotel_Detail_Location_Distance_Airport, item.getDistanceValue(), item.getTargetName(), forceFullText);
            case 1:
                return formatDistanceText(R.string.Hotel_Detail_Location_Distance_City_Centre, item.getDistanceValue(), item.getTargetName(), forceFullText);
            case 3:
                return formatDistanceText(R.string.Hotel_Detail_Location_Distance_Trainstation, item.getDistanceValue(), item.getTargetName(), forceFullText);
            case 4:
                return formatDistanceText(R.string.Hotel_Detail_Location_Distance_Tradefair, item.getDistanceValue(), item.getTargetName(), forceFullText);
            case 5:
                return formatDistanceText(R.string.Hotel_Detail_Location_Distance_Highway, item.getDistanceValue(), item.getTargetName(), forceFullText);
            default:
                return "";
        }
    }

    public final String distanceTextBetween(GeoPositionWithCountry hotelPosition, GeoPoint currentPosition) {
        if (hotelPosition != null && GeoPositionMapper.isValidCoordinate(hotelPosition.getLat(), hotelPosition.getLon()) && currentPosition != null && GeoPositionMapper.isValidCoordinate(hotelPosition.getLat(), hotelPosition.getLon())) {
            // Location.distanceBetween writes the distance in meters to results[0] and bearings to
            // the later slots, so three slots hold all of them.
            float[] results = new float[3];
            Location.distanceBetween(currentPosition.getLatitude(), currentPosition.getLongitude(), hotelPosition.getLat(), hotelPosition.getLon(), results);
            // The cast truncates to whole meters, so 1534.9 becomes 1534, before it is passed to
            // the formatter with a false flag.
            int distance = (int) results[0];
            return this.distanceFormatter.formatDistance(distance, false);
        }
        // Null means no distance could be computed; updateCurrentDistance then clears and hides
        // the current distance text.
        return null;
    }

    public void copyHotelAddress() {
        // Copies only when both name and address are set, using the name as label and the name, a
        // line break, then the address as text; the toast shows only when the copy reports
        // success.
        if (!(this.hotelName == null || this.hotelAddress == null || !this.model.copyAddressToClipboard(this.hotelName, this.hotelName + "\n" + this.hotelAddress.toString()))) {
            this.model.showToastMessage(this.viewHost.getString(R.string.Text_Copied_To_Clipboard));
        }
    }

    @PresentationBindings.InvisibilityBinding(id = R.id.Hotels_Detail_location_View_Container, property = "paynow_payathotel_invisibility")
    public boolean payNowPayAtHotelInvisibility() {
        return this.payNowPayAtHotelMargin;
    }

    public void setCorporateAddress(CorporateAddressItem address) {
        this.corporateAddressItem = address;
        // Both properties are notified because the text and its visibility depend on the same
        // field.
        notifyPropertyChanged("property_corporate_address_text");
        notifyPropertyChanged("property_corporate_address_visible");
    }

    public void setDistanceFormatter(DistanceHelper formatter) {
        this.distanceFormatter = formatter;
    }

    public void setDistanceItems(List<HotelDistanceItem> distances) {
        // The device type is refreshed first so that distance texts built after the notifications
        // use the current phone or tablet setting.
        updateDeviceType();
        this.distanceItems = distances;
        notifyPropertyChanged("distances_count");
        notifyPropertyChanged("distanceAndLocationVisibility");
    }

    public void setHotelAddress(HotelAddressItem address) {
        this.hotelAddress = address;
        notifyPropertyChanged("property_hotel_address_text");
    }

    public void setHotelGeoPosition(GeoPositionWithCountry position) {
        updateDeviceType();
        // Rejects null, the exact point (0, 0) and coordinates that fail isValidCoordinate,
        // keeping any earlier position; accepted ones go through geoResolver, which must already
        // be set. No property is notified because only click handlers and updateCurrentDistance
        // read hotelGeoPosition.
        if (position != null && ((Float.compare(position.getLat(), 0.0f) != 0 || Float.compare(position.getLon(), 0.0f) != 0) && GeoPositionMapper.isValidCoordinate(position.getLat(), position.getLon()))) {
            this.hotelGeoPosition = this.geoResolver.resolve(position);
        }
    }

    public void setHotelLocationText(String hotelLocationText) {
        this.hotelLocationText = hotelLocationText;
        notifyPropertyChanged("property_hotel_location_text");
        notifyPropertyChanged("distanceAndLocationVisibility");
    }

    public void setHotelName(String name) {
        this.hotelName = name;
        notifyPropertyChanged("property_hotel_name_text");
    }

    public void setHotelStars(int stars) {
        this.hotelStars = stars;
        notifyPropertyChanged("hotelStars");
    }

    public void setMapAvailable(boolean mapAvailable) {
        this.mapAvailable = mapAvailable;
        notifyPropertyChanged("propertyMapsContainerVisibility");
    }

    public void setGeoResolver(GeoPositionResolver geoResolver) {
        this.geoResolver = geoResolver;
    }

    public void setPayNowPayAtHotelMargin(boolean margin) {
        this.payNowPayAtHotelMargin = margin;
        notifyPropertyChanged("paynow_payathotel_invisibility");
    }

    public void updateCurrentDistance(GeoPoint point) {
        // If no valid hotel position was ever set, hotelGeoPosition is null and the result is
        // null.
        String distance = distanceTextBetween(this.hotelGeoPosition, point);
        if (StringUtils3.isEmpty(distance)) {
            this.currentDistanceText = null;
        } else {
            // Wraps the formatted distance in the current-location string resource before storing
            // it.
            this.currentDistanceText = this.viewHost.getFormattedString(R.string.Hotel_Detail_Location_Distance_Current_location, distance);
        }
        // Both the text and its visibility are notified, since either may have changed between
        // null and a value.
        notifyPropertyChanged("property_current_distance_text");
        notifyPropertyChanged("property_current_distance_text_visibility");
    }
}
