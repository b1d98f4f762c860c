/*
 * Holds the child views of one hotel list item so an adapter can fill them without searching the
 * layout on every bind. The constructor looks up each view by resource id once and stores it in a
 * final field. The getters return those same references. The holder is created once and then
 * reused by the RecyclerView for different rows as the list scrolls, so the lookups and the
 * one-time category setup are not repeated per row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.widget.CategoryView;
import com.garnolor.cn.android.R;

/**
 * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
 */
public final class HotelViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each getter returns the same reference as the matching public field, so callers may use
     * either; no getter performs a lookup.
     */
    public TextView getCheckInTimeEarliestView() {
        return this.checkInTimeEarliestView;
    }

    public View getConichiHotelLabelContainer() {
        return this.conichiHotelLabelContainer;
    }

    public ImageView getFavouriteIcon() {
        return this.favouriteIcon;
    }

    public CategoryView getCategoryView() {
        return this.categoryView;
    }

    public ImageView getHotelImageView() {
        return this.hotelImageView;
    }

    public TextView getHotelLocationView() {
        return this.hotelLocationView;
    }

    public TextView getHotelLocationLine2View() {
        return this.hotelLocationLine2View;
    }

    public View getOverflowView() {
        return this.overflowView;
    }

    public TextView getReceptionTimeView() {
        return this.receptionTimeView;
    }

    public TextView getReservationDatesView() {
        return this.reservationDatesView;
    }

    public TextView getReservationStatusGreenView() {
        return this.reservationStatusGreenView;
    }

    public TextView getReservationStatusRedView() {
        return this.reservationStatusRedView;
    }

    public TextView getTimeLeftView() {
        return this.timeLeftView;
    }

    public TextView getHotelTitleView() {
        return this.hotelTitleView;
    }

    public TextView getText() {
        return this.text;
    }

    public View getTriangleView() {
        return this.triangleView;
    }


    // Reference View objects of the layout so we can access them later
    public final TextView reservationDatesView;
    public final TextView hotelTitleView;
    public final CategoryView categoryView;
    public final ImageView hotelImageView;
    public final TextView hotelLocationView;
    public final TextView hotelLocationLine2View;
    public final ImageView favouriteIcon;
    public final View overflowView;
    public final TextView reservationStatusGreenView;
    public final TextView reservationStatusRedView;
    public final TextView timeLeftView;
    public final View triangleView;
    public final View conichiHotelLabelContainer;
    public final TextView checkInTimeEarliestView;
    public final TextView receptionTimeView;
    public final TextView text;

    /**
     * Expects the inflated item view. Each findViewById searches this view's hierarchy and returns
     * null for an id the layout does not contain, so any field can be null for a layout that omits
     * that view.
     */
    public HotelViewHolder(final View itemView) {
        super(itemView);

        text = itemView.findViewById(R.id.text);
        categoryView = itemView.findViewById(R.id.category_view);
        favouriteIcon = itemView.findViewById(R.id.favourite_icon);
        hotelImageView = itemView.findViewById(R.id.hotel_image_view);
        hotelTitleView = itemView.findViewById(R.id.hotel_title_textview);
        hotelLocationView = itemView.findViewById(R.id.hotel_location_textview);
        hotelLocationLine2View = itemView.findViewById(R.id.hotel_location_textview_line_2);
        reservationDatesView = itemView.findViewById(R.id.hotel_reservation_dates_textview);
        checkInTimeEarliestView = itemView.findViewById(R.id.check_in_time_earliest);
        receptionTimeView = itemView.findViewById(R.id.reception_time);
        reservationStatusGreenView = itemView.findViewById(R.id.hotel_reservation_status_green_textview);
        reservationStatusRedView = itemView.findViewById(R.id.hotel_reservation_status_red_textview);
        overflowView = itemView.findViewById(R.id.overflow);
        timeLeftView = itemView.findViewById(R.id.time_left);
        triangleView =  itemView.findViewById(R.id.triangle);
        conichiHotelLabelContainer = itemView.findViewById(R.id.conichi_hotel_label_container);
        // The category view is read into a local and null-checked so that a layout without it does
        // not fail here. setType(2) runs only at creation and holds for every row later bound to
        // this holder.
        CategoryView category = categoryView;
        if(category != null) category.setType(2);
    }
}
