package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.common.widget.CategoryView;
import com.garnolor.android.searchresult.SearchResultContextOptionSelectionHelper;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the search result list: a header with the searched place and dates, a sorting row,
 * the hotels, and at the end the expand-radius row when the radius can still be widened. Hotels
 * start at adapter position HOTEL_OFFSET; positions passed to and returned from this adapter are
 * adapter positions.
 */
public class HotelListAdapter extends LoadMoreAdapter<HotelListAdapter.RowHolder> {

    public static final int HOTEL_OFFSET = 2;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SORTING = 1;
    private static final int TYPE_HOTEL = 2;
    private static final int TYPE_EXPAND_RADIUS = 3;

    public interface OnHotelClickListener {
        void onGreenStayClicked(int hotelId);

        void onCleanAndSafeInfoClicked(int hotelId);

        void onHotelClicked(View view, int position, int previousSelection);
    }

    public interface OnClickListener {
        void onClick();
    }

    public interface OnSortingInfoClickListener {
        void onSortingInfoClick(SortingSettings.SortType sortType);
    }

    private final Context context;
    private final SearchResultContextOptionSelectionHelper contextOptionSelectionHelper;
    private final List<SearchResultHotelModel> hotels;
    private int selectedPosition = RecyclerView.NO_POSITION;
    private boolean showExpandRadius;
    private boolean showFiltersResetHint;
    private SortingSettings.SortType sortType;
    private String locationName;
    private String hotelNotFoundName;
    private int hotelCount;
    private String furtherResultsMessage;
    private String priceLimitMessage;
    private boolean priceLimitSearch;
    private OnHotelClickListener onHotelClickListener;
    private OnClickListener onHintClickListener;
    private OnClickListener onCheckAvailabilityClickListener;
    private OnClickListener onExpandRadiusClickListener;
    private OnSortingInfoClickListener onSortingInfoClickListener;

    public HotelListAdapter(Context context, List<SearchResultHotelModel> hotels,
                            SearchResultContextOptionSelectionHelper contextOptionSelectionHelper) {
        this.context = context;
        this.hotels = hotels;
        this.contextOptionSelectionHelper = contextOptionSelectionHelper;
    }

    public void setHeaderInfo(String locationName, String hotelNotFoundName, int hotelCount) {
        this.locationName = locationName;
        this.hotelNotFoundName = hotelNotFoundName;
        this.hotelCount = hotelCount;
        notifyItemChanged(0);
    }

    /**
     * Replaces the shown hotels; furtherInStand is the number of hotels that match the search
     * before the further results start, -1 when all match.
     */
    public void setHotels(List<SearchResultHotelModel> newHotels, int furtherInStand, String furtherResultsMessage,
                          int priceLimitHotelCount, String priceLimitMessage, boolean priceLimitSearch) {
        hotels.clear();
        hotels.addAll(newHotels);
        this.hotelCount = hotels.size();
        this.furtherResultsMessage = furtherInStand >= 0 ? furtherResultsMessage : null;
        this.priceLimitMessage = priceLimitMessage;
        this.priceLimitSearch = priceLimitSearch;
        notifyDataSetChanged();
    }

    public void clearHotels() {
        hotels.clear();
        hotelCount = 0;
        selectedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    /**
     * The hotel at the given adapter position, or null for a row that holds no hotel.
     */
    public SearchResultHotelModel getHotel(int position) {
        int index = position - HOTEL_OFFSET;
        return index >= 0 && index < hotels.size() ? hotels.get(index) : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public String getSelectedHotelKey() {
        SearchResultHotelModel hotel = getHotel(selectedPosition);
        return hotel != null ? hotel.getHotelKey() : null;
    }

    public void setShowExpandRadius(boolean showExpandRadius) {
        this.showExpandRadius = showExpandRadius;
        notifyDataSetChanged();
    }

    public void setShowFiltersResetHint(boolean showFiltersResetHint) {
        this.showFiltersResetHint = showFiltersResetHint;
        notifyItemChanged(1);
    }

    public void setSortType(SortingSettings.SortType sortType) {
        this.sortType = sortType;
        notifyItemChanged(1);
    }

    /**
     * Clears the selection highlight, so the returning transition shows the list as it was.
     */
    public void prepareExitTransition() {
        int previous = selectedPosition;
        selectedPosition = RecyclerView.NO_POSITION;
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
    }

    public void setOnHotelClickListener(OnHotelClickListener onHotelClickListener) {
        this.onHotelClickListener = onHotelClickListener;
    }

    public void setOnHintClickListener(OnClickListener onHintClickListener) {
        this.onHintClickListener = onHintClickListener;
    }

    public void setOnCheckAvailabilityClickListener(OnClickListener onCheckAvailabilityClickListener) {
        this.onCheckAvailabilityClickListener = onCheckAvailabilityClickListener;
    }

    public void setOnExpandRadiusClickListener(OnClickListener onExpandRadiusClickListener) {
        this.onExpandRadiusClickListener = onExpandRadiusClickListener;
    }

    public void setOnSortingInfoClickListener(OnSortingInfoClickListener onSortingInfoClickListener) {
        this.onSortingInfoClickListener = onSortingInfoClickListener;
    }

    @Override
    public int getItemCount() {
        return HOTEL_OFFSET + hotels.size() + (showExpandRadius ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 1) {
            return TYPE_SORTING;
        } else if (position - HOTEL_OFFSET < hotels.size()) {
            return TYPE_HOTEL;
        }
        return TYPE_EXPAND_RADIUS;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout;
        switch (viewType) {
            case TYPE_HOTEL:
                layout = R.layout.jolo_hotel_result_row_single;
                break;
            case TYPE_EXPAND_RADIUS:
                layout = R.layout.jolo_result_list_expand_search;
                break;
            default:
                layout = R.layout.jolo_result_list_header;
                break;
        }
        return new RowHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                bindHeader(holder);
                break;
            case TYPE_SORTING:
                bindSorting(holder);
                break;
            case TYPE_HOTEL:
                bindHotel(holder, position);
                break;
            default:
                holder.itemView.setOnClickListener(v -> {
                    if (onExpandRadiusClickListener != null) {
                        onExpandRadiusClickListener.onClick();
                    }
                });
                break;
        }
        onRowBound(position);
    }

    private void bindHeader(RowHolder holder) {
        TextView title = holder.itemView.findViewById(R.id.result_header_date_search_merged);
        title.setText(hotelNotFoundName != null ? hotelNotFoundName : locationName);
        TextView info = holder.itemView.findViewById(R.id.result_header_infoText);
        info.setText(priceLimitSearch ? priceLimitMessage : furtherResultsMessage);
        holder.itemView.findViewById(R.id.edit_search_dates).setOnClickListener(v -> {
            if (onCheckAvailabilityClickListener != null) {
                onCheckAvailabilityClickListener.onClick();
            }
        });
        holder.itemView.findViewById(R.id.result_header_hint_click_Layout).setOnClickListener(v -> {
            if (onHintClickListener != null) {
                onHintClickListener.onClick();
            }
        });
    }

    private void bindSorting(RowHolder holder) {
        TextView sortMessage = holder.itemView.findViewById(R.id.result_header_sort_message);
        sortMessage.setText(sortType != null ? sortType.name() : null);
        holder.itemView.findViewById(R.id.hint_no_results_clear_filters).setVisibility(showFiltersResetHint ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.result_header_sort_info).setOnClickListener(v -> {
            if (onSortingInfoClickListener != null && sortType != null) {
                onSortingInfoClickListener.onSortingInfoClick(sortType);
            }
        });
    }

    private void bindHotel(final RowHolder holder, int position) {
        SearchResultHotelModel hotel = getHotel(position);
        ((TextView) holder.itemView.findViewById(R.id.result_row_hotel_name)).setText(hotel.getHotelName());
        ((TextView) holder.itemView.findViewById(R.id.result_row_location_text)).setText(hotel.getCity());
        ((CategoryView) holder.itemView.findViewById(R.id.resutl_row_category_view)).setCategory(hotel.getCategory());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.findViewById(R.id.green_stay_view).setOnClickListener(v -> {
            if (onHotelClickListener != null) {
                onHotelClickListener.onGreenStayClicked(holder.getAdapterPosition());
            }
        });
        holder.itemView.findViewById(R.id.inspection_container).setOnClickListener(v -> {
            if (onHotelClickListener != null) {
                onHotelClickListener.onCleanAndSafeInfoClicked(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int previousSelection = selectedPosition;
            if (onHotelClickListener != null) {
                onHotelClickListener.onHotelClicked(v, holder.getAdapterPosition(), previousSelection);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            new ContextOptionsMenu(context, getHotel(holder.getAdapterPosition()), contextOptionSelectionHelper).show(v);
            return true;
        });
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(View itemView) {
            super(itemView);
        }
    }
}
