/*
 * Binds a presentation model to a RecyclerView of one header row and hotel cards. The model
 * supplies the item count, the view type of each position and every text, image URL and action,
 * and updateData swaps it in and redraws everything. View type 0 builds a header holder and any
 * other type a card holder. Card buttons call back into the model with the row's current position.
 * An optional listener gets the shortcut button of the first card.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.widget.CategoryView;
import com.garnolor.android.myhrs.favorites.MyHrsFavoritesPresentationModel;
import com.garnolor.cn.android.R;

/**
 * The favourites grid: position 0 is the last-sync header, every other position a hotel card that
 * opens the hotel, and offers share, shortcut and remove through its buttons. The shortcut button
 * of the first card is handed to the listener for the shortcut introduction.
 */
public class FavoritesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final SmarthotelWhitelistManager smarthotelWhitelistManager;
    /**
     * Null until updateData is first called, and getItemCount then reports 0, so no row is bound
     * and no method below reads a null model.
     */
    public MyHrsFavoritesPresentationModel presentationModel;
    public ShortcutIntroduction.Listener listener;

    public FavoritesRecyclerAdapter(Activity activity, SmarthotelWhitelistManager smarthotelWhitelistManager) {
        this.activity = activity;
        this.smarthotelWhitelistManager = smarthotelWhitelistManager;
    }

    public void setListener(ShortcutIntroduction.Listener listener) {
        this.listener = listener;
    }

    public void updateData(MyHrsFavoritesPresentationModel presentationModel) {
        this.presentationModel = presentationModel;
        // Every row is rebound against the new model, because the adapter cannot tell which rows
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return presentationModel == null ? 0 : presentationModel.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so the model is never null
        // here.
        return presentationModel.getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only type 0 gets the header layout; any other value the model returns is treated as a
        // hotel card.
        if (viewType == 0) {
            return new HeaderViewHolder(inflater.inflate(R.layout.my_favorites_list_header, parent, false));
        }
        return new FavoriteViewHolder(inflater.inflate(R.layout.my_favorites_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class chosen in onCreateViewHolder decides the binding, so the header's text
        // is the only thing set on a header row.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).lastSync.setText(presentationModel.getLastSyncText());
            return;
        }
        FavoriteViewHolder cell = (FavoriteViewHolder) holder;
        cell.name.setText(presentationModel.getHotelName(position));
        cell.location.setText(presentationModel.getCityWithDistrict(position));
        cell.category.setCategory(presentationModel.getCategory(position));
        // Holders are reused, so when there is no URL the image is cleared; otherwise the card
        // would keep the photo of the hotel it showed before.
        String mainMediaUrl = presentationModel.getMainMediaUrl(position);
        if (mainMediaUrl != null) {
            ImageLoader.getInstance().with(activity).load(mainMediaUrl).target(cell.image).start();
        } else {
            cell.image.setImageDrawable(null);
        }
        // The position is read when the click happens, not captured at bind time. After rows above
        // it are inserted or removed, a click still acts on the hotel now shown in that card.
        cell.itemView.setOnClickListener(v -> presentationModel.openHotelDetailAt(holder.getAdapterPosition()));
        cell.share.setOnClickListener(v -> presentationModel.shareHotelAt(holder.getAdapterPosition()));
        cell.shortcut.setOnClickListener(v -> presentationModel.createShortcutAt(holder.getAdapterPosition()));
        cell.remove.setOnClickListener(v -> presentationModel.removeFromFavorite(holder.getAdapterPosition()));
        // Position 0 is the header, so position 1 is the first hotel card. This runs on every bind
        // of that position, and the listener decides whether the introduction actually appears;
        // with no listener nothing is shown.
        if (position == 1 && listener != null) {
            listener.showShortcutIntroductionIfNeeded(cell.shortcut);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView lastSync;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout's text view has the generic id text.
            lastSync = itemView.findViewById(R.id.text);
        }
    }

    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView location;
        public final CategoryView category;
        public final ImageView image;
        public final View share;
        public final View shortcut;
        public final View remove;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.hotel_title_textview);
            location = itemView.findViewById(R.id.hotel_location_textview);
            category = itemView.findViewById(R.id.category_view);
            image = itemView.findViewById(R.id.hotel_image_view);
            share = itemView.findViewById(R.id.favorite_share);
            shortcut = itemView.findViewById(R.id.favorite_shortcut);
            remove = itemView.findViewById(R.id.favorite_remove);
        }
    }
}
