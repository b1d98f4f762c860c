package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi.FuzzySearchPoiModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

public final class SearchPoiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ItemClickListener clickListener;
    public List<FuzzySearchPoiModel> items;
    public final boolean isChina;
    public String searchText;

    /**
     * Row for a brand item. The second text line is always hidden and the click goes to
     * onBrandItemClicked.
     */
    public final class BrandViewHolder extends BaseViewHolder {

        public BrandViewHolder(View view) {
            super(view);

            getNameSecondText().setVisibility(View.GONE);
            getIconView().setImageResource(R.drawable.icon_fair);
        }

        @Override
        public void bind(int position, FuzzySearchPoiModel mItem) {
            super.bind(position, mItem);

            getItemView().setOnClickListener(view -> clickListener.onBrandItemClicked(mItem));
        }
    }

    public final class PoiViewHolder extends BaseViewHolder {

        public PoiViewHolder(View view) {
            super(view);

            getIconView().setImageResource(R.drawable.icon_sign);
        }

        @Override
        public void bind(int position, FuzzySearchPoiModel mItem) {
            super.bind(position, mItem);

            getItemView().setOnClickListener(view -> clickListener.onPoiItemClicked(mItem));
            getNameSecondText().setText(mItem.getAddress(isChina));
        }
    }

    /**
     * Row for a hotel item: address on the second line plus the price block, which only this row
     * type makes visible.
     */
    public final class HotelViewHolder extends BaseViewHolder {

        public HotelViewHolder(View view) {
            super(view);

            getIconView().setImageResource(R.drawable.icon_city);
            getPriceLayout().setVisibility(View.VISIBLE);
        }

        @Override
        public void bind(int position, FuzzySearchPoiModel mItem) {
            super.bind(position, mItem);

            getItemView().setOnClickListener(view -> clickListener.onHotelItemClicked(mItem));
            getNameSecondText().setText(mItem.getAddress(isChina));
            getPriceText().setText(mItem.getFormattedPrice());
            // An empty formatted price hides the "at least" label, so no label shows beside a
            // blank price.
            getPriceAtLeastText().setVisibility(mItem.getFormattedPrice().length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public interface ItemClickListener {

        void onBrandItemClicked(FuzzySearchPoiModel item);

        void onHotelItemClicked(FuzzySearchPoiModel item);

        void onPoiItemClicked(FuzzySearchPoiModel item);

        void showMore(String type);
    }

    /**
     * Shared binding for the three item rows, which all inflate search_item. The bottom line is
     * made visible once at creation and only ever hidden in bind, never shown again, so a recycled
     * holder keeps a hidden line.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView nameSecondText;
        public TextView priceText;
        public TextView priceAtLeastText;
        public View itemView;
        public ImageView iconView;
        public LinearLayout priceLayout;
        public View bottomLine;

        public BaseViewHolder(View view) {
            super(view);
            itemView = view;
            nameText = view.findViewById(R.id.tv_name);
            nameSecondText = itemView.findViewById(R.id.tv_name_second);
            priceText = itemView.findViewById(R.id.tv_price);
            iconView = itemView.findViewById(R.id.icon);
            priceLayout = itemView.findViewById(R.id.ll_price);
            priceAtLeastText = itemView.findViewById(R.id.tv_price_at_least);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            bottomLine.setVisibility(View.VISIBLE);
        }

        public final ImageView getIconView() {
            return iconView;
        }

        public final TextView getNameSecondText() {
            return nameSecondText;
        }

        public final TextView getPriceText() {
            return priceText;
        }

        public final TextView getPriceAtLeastText() {
            return priceAtLeastText;
        }

        public final LinearLayout getPriceLayout() {
            return priceLayout;
        }

        public final View getItemView() {
            return itemView;
        }

        public void bind(int position, FuzzySearchPoiModel mItem) {
            nameText.setText(buildHighlightedText(mItem.getLocalizedName(isChina)));

            // adjust thin line
            if (position < items.size() - 1) {
                FuzzySearchPoiModel nextItem = items.get(position + 1);
                boolean isNextPoiItem = nextItem.getClassify() == 0;
                if (isNextPoiItem) {
                    bottomLine.setVisibility((View.GONE));
                }
            }
        }
    }

    /**
     * Header row for a group; the show-more control passes the group's type to showMore.
     */
    public final class GroupViewHolder extends RecyclerView.ViewHolder {

        public TextView groupNameText;
        public LinearLayout groupActionLayout;

        public GroupViewHolder(View itemView) {
            super(itemView);

            groupNameText = itemView.findViewById(R.id.tv_group_name);
            groupActionLayout = itemView.findViewById(R.id.ll_group_action);
        }

        public final void bindGroup(FuzzySearchPoiModel mItem) {
            // getShowMoreVisibility() is passed straight to setVisibility, so it must return one
            // of the View visibility constants.
            groupActionLayout.setVisibility(mItem.getShowMoreVisibility());
            groupActionLayout.setOnClickListener(view -> clickListener.showMore(mItem.getType()));
            groupNameText.setText(mItem.getMessage(isChina));
        }
    }

    public SearchPoiAdapter(Context context, ChinaLanguageHelper chinaLanguageHelper, List<FuzzySearchPoiModel> mData, ItemClickListener clickListener) {
        super();
        this.context = context;
        this.items = mData;
        this.clickListener = clickListener;
        // Read once here; changing the helper's answer later does not change text already chosen
        // by this adapter.
        isChina = chinaLanguageHelper.isChina();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view type is the item's classify value: 0 header, 3 poi, 4 hotel, and every other
        // value, including 1, 2 or unknown ones, becomes a brand row.
        switch (viewType) {
            case 3:
                // poi item
                holder = new PoiViewHolder(inflater.inflate(R.layout.search_item, parent, false));
                break;

            case 4:
                // hotel item
                holder = new HotelViewHolder(inflater.inflate(R.layout.search_item, parent, false));
                break;

            case 0:
                // group header
                holder = new GroupViewHolder(inflater.inflate(R.layout.fuzzy_search_group, parent, false));
                break;

            default:
                // brand item
                holder = new BrandViewHolder(inflater.inflate(R.layout.search_item, parent, false));
                break;
        }

        return holder;
    }

    public final SpannableString buildHighlightedText(String text) {
        return StringSanitizer.highlight(
                text,
                searchText != null ? searchText : "",
                ContextCompat.getColor(context, R.color.hrs_blue_active)
        );
    }

    public final void updateData(List<FuzzySearchPoiModel> data, String targetStr) {
        items = data;
        searchText = targetStr;
        // Replaces the list reference and redraws every row. The bottom-line check in bind reads
        // this same list, so it must match what is shown.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the switch in onCreateViewHolder; a new classify value silently falls
        // into the brand case.
        return items.get(position).getClassify();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).bindGroup(items.get(position));
        } else if (holder instanceof PoiViewHolder) {
            ((PoiViewHolder) holder).bind(position, items.get(position));
        } else if (holder instanceof HotelViewHolder) {
            ((HotelViewHolder) holder).bind(position, items.get(position));
        } else if (holder instanceof BrandViewHolder) {
            ((BrandViewHolder) holder).bind(position, items.get(position));
        }
    }

    public /* synthetic */ SearchPoiAdapter(Context context, ChinaLanguageHelper chinaLanguageHelper, List mData, ItemClickListener clickListener, int mask, DefaultConstructorMarker $constructor_marker) {
        // Bit 4 of the mask means mData was left out, and a new empty ArrayList is used in its place.
        this(context, chinaLanguageHelper, (mask & 4) != 0 ? new ArrayList() : mData, clickListener);
    }
}
