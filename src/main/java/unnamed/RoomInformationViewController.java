/*
 * Rebuilds the room list of the reservation screen from a ReservationItem: each call clears the
 * container and adds one RoomCardView per room reservation, in list order. All cards share the
 * hotel's media list and country and the one offer details callback given at construction.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.garnolor.android.common.components.RoomCardView;
import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.model.myhrs.RoomDetailModel;
import com.garnolor.cn.android.R;

import java.util.List;

/**
 * The booked rooms of the reservation screen: one room card per room (type, guests, price); its
 * conditions button opens the offer details of that room's offer.
 */
public class RoomInformationViewController {
    /**
     * Looked up once from the given content view, so that view must contain this layout id.
     */
    public final LinearLayout container;
    public final OfferDetailsButtonCallback offerDetailsCallback;
    public final Activity activity;

    public RoomInformationViewController(View contentView, OfferDetailsButtonCallback offerDetailsCallback, Activity activity) {
        this.container = contentView.findViewById(R.id.room_information_container_linearlayout);
        this.offerDetailsCallback = offerDetailsCallback;
        this.activity = activity;
    }

    /**
     * Emptying the container first lets bind run again, for example after the reservation changes,
     * without stacking old cards under new ones.
     */
    public void bind(ReservationItem reservationItem, boolean isHrsDeal) {
        container.removeAllViews();
        List<RoomDetailModel> rooms = reservationItem.getReservationInformation().getRoomReservations();
        HotelModel hotel = reservationItem.getHotelModel();
        // A null or empty room list leaves the container empty.
        for (int i = 0; rooms != null && i < rooms.size(); i++) {
            RoomDetailModel room = rooms.get(i);
            RoomCardView card = new RoomCardView(activity);
            // setViewMode must come before setData, which reads it.
            card.setViewMode(RoomCardView.ViewMode.RESERVATION_INFORMATION);
            // A null description list and an empty one both count as having no description.
            boolean hasDescription = room.getRoomDescriptions() != null && !room.getRoomDescriptions().isEmpty();
            // Room numbers are 1-based, as the offer details dialog expects for its room id.
            card.setData(room, i + 1, false, rooms.size() > 1, hasDescription, false, true, room.getGuests(),
                    hotel.getMediaList(), true, isHrsDeal, hotel.getCountry(), room.getServiceInformation());
            card.setOnOfferDetailsButtonClickedCallback(offerDetailsCallback);
            container.addView(card);
        }
    }
}
