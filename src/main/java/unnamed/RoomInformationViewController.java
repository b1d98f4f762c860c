package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.model.myhrs.RoomDetailModel;
import com.garnolor.cn.android.R;

import java.util.List;

/**
 * The booked rooms of the reservation screen: one row per room with its type; a tap on a row opens
 * the offer details of that room's offer.
 */
public class RoomInformationViewController {
    public final LinearLayout container;
    public final OfferDetailsButtonCallback offerDetailsCallback;
    public final Activity activity;

    public RoomInformationViewController(View contentView, OfferDetailsButtonCallback offerDetailsCallback, Activity activity) {
        this.container = contentView.findViewById(R.id.room_information_container_linearlayout);
        this.offerDetailsCallback = offerDetailsCallback;
        this.activity = activity;
    }

    public void bind(ReservationItem reservationItem, boolean isHrsDeal) {
        container.removeAllViews();
        List<RoomDetailModel> rooms = reservationItem.getReservationInformation().getRoomReservations();
        for (int i = 0; rooms != null && i < rooms.size(); i++) {
            final RoomDetailModel room = rooms.get(i);
            final String title = room.getType();
            final int pageId = i;
            TextView row = new TextView(activity);
            row.setText(title);
            row.setOnClickListener(ClickListenerFactory.create(v -> offerDetailsCallback.onOfferDetailsClicked(title, pageId, room.getOfferKey())));
            container.addView(row);
        }
    }
}
