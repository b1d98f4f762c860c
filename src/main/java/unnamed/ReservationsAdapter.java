/*
 * Adapts a ReservationsModel to a RecyclerView: the model decides the row count, each position's
 * type and the title or reservation found there, while this adapter only picks one of two layouts
 * and fills it. Header rows show a title, and card rows are filled by the ReservationViewBinder,
 * which also gets the shared click listener. bindModel must come first, as every lookup goes
 * through the model; until then the list is empty.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.myhrs.myreservations.ReservationsModel;
import com.garnolor.cn.android.R;

/**
 * The rows of the reservations list as ReservationsModel lays them out: the last-sync status row
 * (type 2), the section headers (type 3) and the reservation cards (type 0; type 1 is the first
 * card under the current header, whose overflow view gets the shortcut introduction).
 */
public class ReservationsAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public final ReservationViewBinder rowBinder;
    public final ReservationClickListener clickListener;
    /**
     * Null until bindModel, and replaced whole on each later call rather than edited here.
     */
    public ReservationsModel model;

    public ReservationsAdapter(ReservationViewBinder rowBinder, ReservationClickListener clickListener) {
        this.rowBinder = rowBinder;
        this.clickListener = clickListener;
    }

    /**
     * Refreshes every row, because a new model may change the count, order and types of all
     * positions at once.
     */
    public void bindModel(ReservationsModel model) {
        this.model = model;
        notifyDataSetChanged();
    }

    /** The status row shows the last-sync label, which changes with the sync state. */
    public void notifySyncStateChanged() {
        // Position 0 is the row whose label follows the sync state; the count check keeps an empty
        // list from being told of a row it does not have.
        if (getItemCount() > 0) {
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemCount() {
        return model == null ? 0 : model.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return model.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 2 and 3 share the header layout; every other type, cards 0 and 1 alike, gets the
        // card layout.
        if (viewType == 2 || viewType == 3) {
            return new HeaderViewHolder(inflater.inflate(R.layout.my_reservations_list_header, parent, false));
        }
        return new HotelViewHolder(inflater.inflate(R.layout.my_reservations_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).title.setText(model.getHeaderTitle(position));
            return;
        }
        HotelViewHolder hotelViewHolder = (HotelViewHolder) holder;
        rowBinder.bind(hotelViewHolder, model.getReservation(position), clickListener);
        // Only the first card under the current header asks for the shortcut introduction, and
        // only when the inherited listener is set and the card layout has an overflow view.
        if (getItemViewType(position) == 1 && adapterListener != null && hotelViewHolder.getOverflowView() != null) {
            adapterListener.showShortcutIntroductionIfNeeded(hotelViewHolder.getOverflowView());
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text);
        }
    }
}
