/*
 * Adapts a DealsPresentationModel into RecyclerView rows. onCreateViewHolder inflates either the
 * header layout or the deal item layout according to the view type, and DealViewHolder looks up
 * each child view once. onBindViewHolder then copies the model's texts, flags and secret-deal
 * styling into those views for one position. Row count and view type both come from the model, so
 * nothing is shown until setPresentationModel supplies one and refreshes the list. Clicks on a
 * row, its share view and its secret-deal info button are sent back to the model.
 */
package com.garnolor.android.hrsdeals;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.widget.CategoryView;
import com.garnolor.cn.android.R;

import unnamed.ClickListenerFactory;
import androidx.core.content.ContextCompat;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.DealViewHolder> {

    // view type of the header row; every other type is a deal row
    private static final int VIEW_TYPE_HEADER = 0;

    /**
     * Source of every row's data and the receiver of the row, share and info clicks. While it is
     * null the list reports zero rows and binding returns early.
     */
    public DealsPresentationModel presentationModel;

    private void onDealClick(int dealIndex, View view) {
        presentationModel.openDealDetail2(dealIndex);
    }

    private void onShareClick(int dealIndex, View view) {
        presentationModel.shareDeal2(dealIndex);
    }

    private void onSecretDealInfoClick(DealsPresentationModel.SecretDealType secretDealType, View view) {
        // The dialog receives only a boolean: true for both prime variants, with or without login,
        // and false for the two plain secret-deal types and any other type.
        presentationModel.showSecretDealInfoDialog2(secretDealType == DealsPresentationModel.SecretDealType.SECRET_DEAL_PRIME_LOGIN || secretDealType == DealsPresentationModel.SecretDealType.SECRET_DEAL_PRIME_NO_LOGIN);
    }

    public void setPresentationModel(DealsPresentationModel presentationModel) {
        this.presentationModel = presentationModel;
        // Every bound row depends on the model, so a full refresh rebinds all rows at once instead
        // of tracking individual changes.
        notifyDataSetChanged();
    }

    @Override
    public DealViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // View type 0 selects the header layout and any other value selects the deal item layout.
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == VIEW_TYPE_HEADER ? R.layout.view_deal_teaser_recycler_view_header : R.layout.view_deal_teaser_recycler_view_item, parent, false);
        return new DealViewHolder(view);

    }

    @Override
    public void onBindViewHolder(DealViewHolder holder, int position) {

        if (presentationModel == null) {
            return;
        }

        // The index passed to the model comes from the holder's adapter position, not the position
        // parameter. Both click lambdas capture this value, so a click reports the index the row
        // had when it was bound.
        final int dealIndex = holder.getAdapterPosition();

        // Header rows fill the single text view and return, skipping every deal field and both
        // click listeners.
        if (presentationModel.getItemViewType(dealIndex) == VIEW_TYPE_HEADER) {
            holder.getEmptyText().setText(presentationModel.getHeaderText2());
            return;
        }

        holder.getDealImage().setDealImage(presentationModel.getDealImageUrl(dealIndex));
        holder.getDiscountText().setText(presentationModel.getDiscountText(dealIndex));
        holder.getCityText().setText(presentationModel.getDealSubtitle(dealIndex));
        // The title view is hidden on every deal row whatever the data.
        holder.getDealTitleText().setVisibility(View.GONE);
        holder.getRoomDescriptionText().setText(presentationModel.getRoomTypeText(dealIndex));
        holder.getPriceNormalText().setText(presentationModel.getOriginalPriceText(dealIndex));
        holder.getPriceDiscountedText().setText(presentationModel.getPriceText(dealIndex));
        holder.getIntervalText().setText(presentationModel.getDateRange(dealIndex));

        // Category and name views may be absent from the inflated layout. findViewById then leaves
        // the holder field null, and these checks skip that view.
        if (holder.getCategoryView() != null) {
            holder.getCategoryView().setCategory(presentationModel.getDealId(dealIndex));
        }

        if (holder.getNameText() != null) {
            holder.getNameText().setText(presentationModel.getDealName(dealIndex));
        }

        // Visibility is set in both branches because holders are recycled. A sold-out label left
        // VISIBLE by an earlier expired deal would otherwise stay on a later, valid one.
        if (presentationModel.isExpired(dealIndex)) {
            holder.getSoldOutText().setVisibility(View.VISIBLE);
        } else {
            holder.getSoldOutText().setVisibility(View.GONE);
        }

        if (presentationModel.isToday(dealIndex)) {
            holder.getNewLabelContainer().setVisibility(View.VISIBLE);
        } else {
            holder.getNewLabelContainer().setVisibility(View.GONE);
        }

        // The time-left text comes from a model getter that takes no index, so every row that
        // starts today shows the same text.
        if (presentationModel.isStartingToday(dealIndex)) {
            holder.getTimeLeftText().setText(presentationModel.getTimeLeftText());
            holder.getTimeLeftContainer().setVisibility(View.VISIBLE);
        } else {
            holder.getTimeLeftContainer().setVisibility(View.GONE);
        }

        // Secret-deal styling is looked up with the position parameter, while the fields above use
        // the adapter position captured in dealIndex.
        bindSecretDeal(holder, position);

        // Both listeners are replaced on every bind, so a recycled holder does not keep a previous
        // row's index.
        holder.itemView.setOnClickListener(ClickListenerFactory.create(v -> onDealClick(dealIndex, v)));

        holder.getShareDealView().setOnClickListener(ClickListenerFactory.create(v -> onShareClick(dealIndex, v)));
    }

    /**
     * Styles the label, info button and banner for four secret-deal types. The two no-login
     * variants show the banner with its own text and a semi-transparent colour, and the two login
     * variants hide the banner. Prime variants use the prime colour and strings, and any other
     * type hides all three views.
     */
    public final void bindSecretDeal(DealViewHolder holder, int position) {

        final DealsPresentationModel.SecretDealType secretDealType = presentationModel.getSecretDealType(position);
        Context context = holder.itemView.getContext();
        // Switching on an enum throws NullPointerException when the value is null, so
        // getSecretDealType has to return a type for every position bound here.
        switch (secretDealType) {
            case SECRET_DEAL_NO_LOGIN:
                holder.getSecretDealLabelText().setBackgroundColor(ContextCompat.getColor(context, R.color.jolo_hrs_red));
                holder.getSecretDealLabelText().setText(R.string.secret_deal);
                holder.getSecretDealBannerText().setBackgroundColor(ContextCompat.getColor(context, R.color.hrs_red_semitransparent));
                holder.getSecretDealBannerText().setText(R.string.deal_text_banner);
                holder.getSecretDealLabelText().setVisibility(View.VISIBLE);
                holder.getSecretDealInfoButton().setVisibility(View.VISIBLE);
                holder.getSecretDealBannerText().setVisibility(View.VISIBLE);
                break;
            case SECRET_DEAL_LOGIN:
                holder.getSecretDealLabelText().setBackgroundColor(ContextCompat.getColor(context, R.color.jolo_hrs_red));
                holder.getSecretDealLabelText().setText(R.string.secret_deal);
                holder.getSecretDealLabelText().setVisibility(View.VISIBLE);
                holder.getSecretDealInfoButton().setVisibility(View.VISIBLE);
                holder.getSecretDealBannerText().setVisibility(View.GONE);
                break;
            case SECRET_DEAL_PRIME_NO_LOGIN:
                holder.getSecretDealLabelText().setBackgroundColor(ContextCompat.getColor(context, R.color.secret_deal_prime));
                holder.getSecretDealLabelText().setText(R.string.secret_deal_prime);
                holder.getSecretDealBannerText().setBackgroundColor(ContextCompat.getColor(context, R.color.secret_deal_prime_semitransparent));
                holder.getSecretDealBannerText().setText(R.string.deal_prime_text_banner);
                holder.getSecretDealLabelText().setVisibility(View.VISIBLE);
                holder.getSecretDealInfoButton().setVisibility(View.VISIBLE);
                holder.getSecretDealBannerText().setVisibility(View.VISIBLE);
                break;
            case SECRET_DEAL_PRIME_LOGIN:
                holder.getSecretDealLabelText().setBackgroundColor(ContextCompat.getColor(context, R.color.secret_deal_prime));
                holder.getSecretDealLabelText().setText(R.string.secret_deal_prime);
                holder.getSecretDealLabelText().setVisibility(View.VISIBLE);
                holder.getSecretDealInfoButton().setVisibility(View.VISIBLE);
                holder.getSecretDealBannerText().setVisibility(View.GONE);
                break;
            default:
                // Each case sets the visibility of all three views because a recycled holder may
                // still show another type's label or banner.
                holder.getSecretDealLabelText().setVisibility(View.GONE);
                holder.getSecretDealInfoButton().setVisibility(View.GONE);
                holder.getSecretDealBannerText().setVisibility(View.GONE);
                break;
        }

        // The listener is attached even when the default case has hidden the button. The captured
        // type decides the prime flag that the dialog receives.
        holder.getSecretDealInfoButton().setOnClickListener(ClickListenerFactory.create(v -> onSecretDealInfoClick(secretDealType, v)));
    }

    @Override
    public int getItemCount() {
        // Zero rows until a model is set, so RecyclerView does not ask for view types or bindings
        // while presentationModel is null.
        return presentationModel != null ? presentationModel.getItemCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever it moves in the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The model must return 0 for header positions so that both inflation and binding take the
        // header path.
        return presentationModel.getItemViewType(position);
    }

    /**
     * One holder class serves both layouts. Fields whose ids are missing from the inflated layout
     * stay null, and the getters return them unchanged.
     */
    public class DealViewHolder extends RecyclerView.ViewHolder {

        private final TextView emptyText;
        private final DealView2.DealImageView dealImage;
        private final TextView discountText;
        private final TextView cityText;
        private final TextView roomDescriptionText;
        private final TextView priceNormalText;
        private final TextView priceDiscountedText;
        private final TextView dealIntervalText;
        private final CategoryView categoryView;
        private final TextView nameText;
        private final TextView soldOutText;
        private final LinearLayout newLabelContainer;
        private final LinearLayout timeLeftContainer;
        private final TextView timeLeftText;
        private final View shareDealView;
        private final TextView dealTitleText;
        private TextView secretDealLabelText;
        private ImageButton secretDealInfoButton;
        private TextView secretDealBannerText;

        public DealViewHolder(View view) {
            super(view);

            emptyText = (TextView) view.findViewById(R.id.text);
            dealImage = (DealView2.DealImageView) view.findViewById(R.id.image);
            discountText = (TextView) view.findViewById(R.id.discount);
            cityText = (TextView) view.findViewById(R.id.city);
            roomDescriptionText = (TextView) view.findViewById(R.id.room_description);
            priceNormalText = (TextView) view.findViewById(R.id.price_normal);
            if (priceNormalText != null) {
                // OR-ing in the strike-through flag keeps the existing paint flags, so the
                // original price appears crossed out. This is done once per holder because
                // recycled holders keep the flag.
                priceNormalText.setPaintFlags(priceNormalText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            priceDiscountedText = (TextView) view.findViewById(R.id.price_discounted);
            dealIntervalText = (TextView) view.findViewById(R.id.deal_interval);
            categoryView = (CategoryView) view.findViewById(R.id.category);
            dealTitleText = (TextView) view.findViewById(R.id.deal_title_text);
            if (categoryView != null) {
                // The category view's type is fixed once here, and binding changes only its
                // category value.
                categoryView.setType(2);
            }
            nameText = (TextView) view.findViewById(R.id.name);
            soldOutText = (TextView) view.findViewById(R.id.sold_out);
            newLabelContainer = (LinearLayout) view.findViewById(R.id.new_label_container);
            timeLeftContainer = (LinearLayout) view.findViewById(R.id.time_left_container);
            timeLeftText = (TextView) view.findViewById(R.id.time_left);
            shareDealView = view.findViewById(R.id.share_deal);

            secretDealLabelText = (TextView) view.findViewById(R.id.secret_deal_label_view);
            secretDealInfoButton = (ImageButton) view.findViewById(R.id.secret_deal_info_button);
            secretDealBannerText = (TextView) view.findViewById(R.id.secret_deal_myhrs_banner);

        }

        public TextView getEmptyText() {
            return emptyText;
        }

        public DealView2.DealImageView getDealImage() {
            return dealImage;
        }

        public TextView getDiscountText() {
            return discountText;
        }

        public TextView getCityText() {
            return cityText;
        }

        public TextView getRoomDescriptionText() {
            return roomDescriptionText;
        }

        public TextView getPriceNormalText() {
            return priceNormalText;
        }

        public TextView getPriceDiscountedText() {
            return priceDiscountedText;
        }

        public TextView getIntervalText() {
            return dealIntervalText;
        }

        public CategoryView getCategoryView() {
            return categoryView;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getSoldOutText() {
            return soldOutText;
        }

        public LinearLayout getNewLabelContainer() {
            return newLabelContainer;
        }

        public LinearLayout getTimeLeftContainer() {
            return timeLeftContainer;
        }

        public TextView getTimeLeftText() {
            return timeLeftText;
        }

        public View getShareDealView() {
            return shareDealView;
        }

        public TextView getDealTitleText() {
            return dealTitleText;
        }

        public TextView getSecretDealLabelText() {
            return secretDealLabelText;
        }

        public ImageButton getSecretDealInfoButton() {
            return secretDealInfoButton;
        }

        public TextView getSecretDealBannerText() {
            return secretDealBannerText;
        }
    }
}
