/*
 * A mutable holder for one room's price line, with no logic of its own: every field starts null,
 * each setter stores its argument unchecked and each getter returns it. The room type and
 * description type are kept as two separate texts, apart from the label. The two totals are
 * independent, so either can be set while the other stays null, and the two breakfast texts can
 * likewise be set separately. The price fields hold the HRSPrice references they were given.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

/**
 * The price of one booked room as the booking mask's room prices show it: room type and
 * description, its label, its total prices in the customer's and the hotel's currency and the
 * breakfast texts.
 */
public class RoomPriceItem {
    private String roomType;
    private String roomDescriptionType;
    private String label;
    private HRSPrice totalPriceCustomer;
    private HRSPrice totalPriceHotel;
    private String breakfastText;
    private String breakfastSurchargeText;

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomDescriptionType() {
        return roomDescriptionType;
    }

    public void setRoomDescriptionType(String roomDescriptionType) {
        this.roomDescriptionType = roomDescriptionType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public HRSPrice getTotalPriceCustomer() {
        return totalPriceCustomer;
    }

    public void setTotalPriceCustomer(HRSPrice totalPriceCustomer) {
        this.totalPriceCustomer = totalPriceCustomer;
    }

    public HRSPrice getTotalPriceHotel() {
        return totalPriceHotel;
    }

    public void setTotalPriceHotel(HRSPrice totalPriceHotel) {
        this.totalPriceHotel = totalPriceHotel;
    }

    public String getBreakfastText() {
        return breakfastText;
    }

    public void setBreakfastText(String breakfastText) {
        this.breakfastText = breakfastText;
    }

    public String getBreakfastSurchargeText() {
        return breakfastSurchargeText;
    }

    public void setBreakfastSurchargeText(String breakfastSurchargeText) {
        this.breakfastSurchargeText = breakfastSurchargeText;
    }
}
