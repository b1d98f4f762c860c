/*
 * Fills one hotel search-result row from a SearchResultHotelModel. bindRow is the entry point: it
 * wires click listeners and sets the name, stars, image and icons. It then calls the bind helpers
 * in a fixed order, with bindPressedBackground ahead of bindRowColors because both set the row
 * background. The binder is built once with its collaborators, a placeholder drawable and the
 * three rating labels, and these are reused for every row it binds. ResultViewHolder looks its
 * views up once, so binding only switches visibility, text and colours, which recycled rows need
 * in both branches of each condition.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.auditstatus.model.CleanAndSafeStatus;
import com.garnolor.android.common.auditstatus.model.GreenStayStatus;
import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.common.widget.CategoryView;
import com.garnolor.android.common.widget.JoloPriceView;
import com.garnolor.android.common.widget.PriceLabelView;
import com.garnolor.cn.android.R;

import java.util.Locale;

public class SearchResultRowBinder {
    /**
     * Created once in the constructor and passed to every image load as the placeholder.
     */
    public final DrawableHolder placeholderImage;
    public ContextOptionsMenu.MenuActionListener actionListener;
    public Context context;
    public PriceDisplay priceCalculator;
    public PriceFormatter priceFormatter;
    public SmarthotelWhitelistManager eligibilityChecker;
    public DevOptionsPreferences devOptions;
    public DistanceHelper distanceFormatter;
    /**
     * Filled in the constructor with Good at index 0, VeryGood at 1 and Excellent at 2, then
     * handed to RatingFormatter.getRatingLabel by bindRating.
     */
    public String[] ratingLabels = new String[3];

    public SearchResultRowBinder(ContextOptionsMenu.MenuActionListener actionListener, Context context,
                                 PriceDisplay priceCalculator, PriceFormatter priceFormatter,
                                 SmarthotelWhitelistManager eligibilityChecker,
                                 DevOptionsPreferences devOptions, DistanceHelper distanceFormatter) {
        this.actionListener = actionListener;
        this.context = context;
        this.priceCalculator = priceCalculator;
        this.priceFormatter = priceFormatter;
        this.eligibilityChecker = eligibilityChecker;
        this.devOptions = devOptions;
        this.distanceFormatter = distanceFormatter;
        // Resources are read here, so the context passed in must be able to resolve drawables and
        // strings at construction time.
        placeholderImage = new DrawableHolder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.placeholder_image, null));
        ratingLabels[2] = context.getString(R.string.Hotel_Detail_Rating_Excellent);
        ratingLabels[1] = context.getString(R.string.Hotel_Detail_Rating_VeryGood);
        ratingLabels[0] = context.getString(R.string.Hotel_Detail_Rating_Good);
    }

    /**
     * The popup is anchored to the holder's overflow button and themed through a
     * ContextThemeWrapper. Its menu resource depends on the favourite state, and item clicks go to
     * an OverflowMenuListener that holds this hotel and the action listener.
     */
    private void showOverflowMenu(ResultViewHolder holder, SearchResultHotelModel hotel, View buttonView) {
        ContextThemeWrapper menuContext = new ContextThemeWrapper(context, R.style.overflow_menu_default);
        PopupMenu popup = new PopupMenu(menuContext, holder.overflowButton);
        popup.inflate(overflowMenuResId(hotel));
        popup.setOnMenuItemClickListener(new OverflowMenuListener(hotel, actionListener));
        popup.show();
    }

    public final void bindPrices(ResultViewHolder holder, SearchResultHotelModel hotel) {
        Price breakfastPrice = hotel.getAvgBreakfastPrice();
        // The exclusive-breakfast label with a surcharge is used only when the type is
        // "exclusive", a breakfast price exists and the calculated price is above zero. A zero or
        // negative price falls back to the plain label from DateUtils2.
        if ("exclusive".equals(hotel.getBreakfastTypeId()) && breakfastPrice != null
                && priceCalculator.calculatePrice(breakfastPrice, hotel.getIso3Country()) > 0.0) {
            String formattedPrice = priceFormatter.format(
                    priceCalculator.calculatePrice(breakfastPrice, hotel.getIso3Country()),
                    breakfastPrice.getCurrency(), false);
            // For a formatted price P, the label is the exclusive-breakfast string, a line break,
            // then "(+P)".
            String breakfastLabel = context.getString(R.string.Hotel_Detail_Offer_Breakfast_exclusive)
                    + "\n(+" + formattedPrice + ")";
            holder.roomPrice2.setBreakfastInfo(breakfastLabel, null);
        } else {
            holder.roomPrice2.setBreakfastInfo(DateUtils2.getBreakfastLabel(context, hotel.getBreakfastTypeId()), null);
        }

        // Business package prime rows hide the price label. Other rows show it again and set the
        // label type.
        if (hotel.getBusinessPackagePrime()) {
            holder.priceLabel.setVisibility(View.GONE);
        } else {
            holder.priceLabel.setVisibility(View.VISIBLE);
            holder.priceLabel.setLabelType(PriceLabelMapper.toPriceLabelType(hotel.getPriceLabelId()));
        }

        IdGenerator.setVisibleOrGone(holder.payNowLabel, hotel.getHasPayNowOffer());
        IdGenerator.setVisibleOrGone(holder.payAtPropertyLabel, hotel.getHasPayAtPropertyOffer());

        // A recycled row still shows the prices of the hotel bound before: they are cleared first,
        // so a null average price leaves its view empty.
        holder.roomPrice1.hotelTotalText.setText(null);
        holder.roomPrice2.hotelTotalText.setText(null);
        // Both single and double offers use both views: single in roomPrice1 and double in
        // roomPrice2, each titled. Double-only hides roomPrice1 and shows the double price
        // untitled in roomPrice2. Any other case, including single-only and neither, hides
        // roomPrice1 and puts the single price untitled in roomPrice2.
        if (hotel.hasSingleRoomOffer() && hotel.hasDoubleRoomOffer()) {
            holder.roomPrice1.setVisibility(View.VISIBLE);
            holder.roomPrice1.setTitleTextLabel(context.getString(R.string.Hotel_Detail_SingleRoom_Abbr));
            // If an average price is null, setTotalPrices is skipped and the view stays empty.
            if (hotel.getAvgSingleRoomPrice() != null) {
                double singlePrice = priceCalculator.calculatePrice(hotel.getAvgSingleRoomPrice(), hotel.getIso3Country());
                holder.roomPrice1.setTotalPrices(singlePrice, hotel.getAvgSingleRoomPrice().getCurrency(), 0.0, null);
            }

            holder.roomPrice2.setTitleTextLabel(context.getString(R.string.Hotel_Detail_DoubleRoom_Abbr));
            if (hotel.getAvgDoubleRoomPrice() != null) {
                double doublePrice = priceCalculator.calculatePrice(hotel.getAvgDoubleRoomPrice(), hotel.getIso3Country());
                holder.roomPrice2.setTotalPrices(doublePrice, hotel.getAvgDoubleRoomPrice().getCurrency(), 0.0, null);
            }
        } else if (hotel.hasDoubleRoomOffer()) {
            // roomPrice1 is hidden here but roomPrice2's visibility is never changed by this
            // method.
            holder.roomPrice1.setVisibility(View.GONE);
            holder.roomPrice2.setTitleTextLabel(null);
            if (hotel.getAvgDoubleRoomPrice() != null) {
                double doublePrice = priceCalculator.calculatePrice(hotel.getAvgDoubleRoomPrice(), hotel.getIso3Country());
                holder.roomPrice2.setTotalPrices(doublePrice, hotel.getAvgDoubleRoomPrice().getCurrency(), 0.0, null);
            }
        } else {
            holder.roomPrice1.setVisibility(View.GONE);
            holder.roomPrice2.setTitleTextLabel(null);
            if (hotel.getAvgSingleRoomPrice() != null) {
                double singlePrice = priceCalculator.calculatePrice(hotel.getAvgSingleRoomPrice(), hotel.getIso3Country());
                holder.roomPrice2.setTotalPrices(singlePrice, hotel.getAvgSingleRoomPrice().getCurrency(), 0.0, null);
            }
        }
    }

    /**
     * A null status and an inactive one both hide the whole inspection container. Otherwise,
     * exactly one child is shown: the expert view for the "cleansafe_expert_inspection" type, and
     * the self view for any other type.
     */
    public final void bindCleanAndSafe(ResultViewHolder holder, SearchResultHotelModel hotel) {
        CleanAndSafeStatus status = hotel.getCleanAndSafeStatus();
        if (status == null || !status.getActive()) {
            holder.inspectionContainer.setVisibility(View.GONE);
        } else {
            holder.inspectionContainer.setVisibility(View.VISIBLE);
            if ("cleansafe_expert_inspection".equals(status.getType())) {
                holder.expertInspectionView.setVisibility(View.VISIBLE);
                holder.selfInspectionView.setVisibility(View.GONE);
            } else {
                holder.selfInspectionView.setVisibility(View.VISIBLE);
                holder.expertInspectionView.setVisibility(View.GONE);
            }
        }
    }

    public final void bindConichiLabel(ResultViewHolder holder, SearchResultHotelModel hotel) {
        // The label container's visibility follows the whitelist result directly.
        boolean isEligible = eligibilityChecker.applyWhitelistToSearchResult(hotel);
        IdGenerator.setVisibleOrGone(holder.conichiLabelContainer, isEligible);
    }

    public final void bindLocationDistance(ResultViewHolder holder, SearchResultHotelModel hotel) {
        // A null or empty distance text hides the distance layout. Otherwise, the text fills the
        // Hotel_Search_ToTarget_Text format string.
        String distanceText = distanceFormatter.formatDistance(hotel.getDistanceToTargetLocationInMeters(), true);
        if (TextUtils.isEmpty(distanceText)) {
            holder.locationDistanceLayout.setVisibility(View.GONE);
        } else {
            holder.locationDistanceLayout.setVisibility(View.VISIBLE);
            holder.locationDistance.setText(context.getString(R.string.Hotel_Search_ToTarget_Text, distanceText));
        }
    }

    public final void bindFlexRate(ResultViewHolder holder, SearchResultHotelModel hotel) {
        // The category view's existing layout params are mutated in place rather than replaced.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.categoryView.getLayoutParams();
        // The flex label and triangle show only for flex offers that are not business package
        // prime. The category view then gets a micro_half top margin, and 0 otherwise.
        if (hotel.getIsFlexOffer() && !hotel.getBusinessPackagePrime()) {
            holder.flexRateLabelView.setVisibility(View.VISIBLE);
            holder.flexRateTriangleView.setVisibility(View.VISIBLE);
            lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.micro_half);
        } else {
            holder.flexRateLabelView.setVisibility(View.GONE);
            holder.flexRateTriangleView.setVisibility(View.GONE);
            lp.topMargin = 0;
        }
    }

    public final void bindGreenStay(ResultViewHolder holder, SearchResultHotelModel hotel) {
        GreenStayStatus greenStayStatus = hotel.getGreenStayStatus();
        if (greenStayStatus == null || !greenStayStatus.getActive()) {
            holder.greenStayView.setVisibility(View.GONE);
        } else {
            holder.greenStayView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after bindPressedBackground, because both set the row background and this one wins.
     */
    public final void bindRowColors(ResultViewHolder holder, SearchResultHotelModel hotel) {
        // One colour is chosen per branch and applied at the end to the location text, the
        // distance text and the distance icon tint. Business package prime rows use blue
        // throughout, including the overflow tint. Other rows use dark grey, with a light grey
        // overflow tint.
        int locationColor;
        if (hotel.getBusinessPackagePrime()) {
            locationColor = ContextCompat.getColor(context, R.color.hrs_blue);
            holder.itemView.setBackgroundResource(R.drawable.bpp_list_selector);
            ImageViewCompat.setImageTintList(holder.overflowButton, ColorStateList.valueOf(locationColor));
            holder.bppLabel.setVisibility(View.VISIBLE);
            // The promo flag drives one of two promo views depending on the row type, and the
            // other is always hidden.
            holder.promoLabelBpp.setVisibility(hotel.getPromoHotel() ? View.VISIBLE : View.GONE);
            holder.promoLabelNormal.setVisibility(View.GONE);
            holder.hrsPromoGap.setVisibility(View.GONE);
        } else {
            locationColor = ContextCompat.getColor(context, R.color.jolo_darkgrey);
            holder.itemView.setBackgroundResource(R.drawable.jolo_list_selector_holo_light);
            ImageViewCompat.setImageTintList(holder.overflowButton, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.jolo_lightgrey)));
            holder.bppLabel.setVisibility(View.GONE);
            holder.promoLabelNormal.setVisibility(hotel.getPromoHotel() ? View.VISIBLE : View.GONE);
            holder.promoLabelBpp.setVisibility(View.GONE);
            // The promo gap shows only for a category of 0, no flex offer and a promo hotel. For
            // example, category 0, not flex and promo gives VISIBLE, and category 3 with the same
            // flags gives GONE.
            if (hotel.getCategory() == 0 && !hotel.getIsFlexOffer() && hotel.getPromoHotel()) {
                holder.hrsPromoGap.setVisibility(View.VISIBLE);
            } else {
                holder.hrsPromoGap.setVisibility(View.GONE);
            }
        }
        holder.locationText.setTextColor(locationColor);
        holder.locationDistance.setTextColor(locationColor);
        ImageViewCompat.setImageTintList(holder.distanceImage, ColorStateList.valueOf(locationColor));
    }

    public final void bindRating(ResultViewHolder holder, SearchResultHotelModel hotel) {
        // Only a rating above zero is shown; zero or below hides the whole rating container.
        if (hotel.getAverageRating() > 0.0) {
            holder.ratingContainer.setVisibility(View.VISIBLE);
            String ratingText = RatingFormatter.formatRating(hotel.getAverageRating());
            // The formatted text must contain a slash: indexOf would return -1 and setSpan rejects
            // a negative end. For a text such as "8.5/10", slashIndex is 3 and characters 0 to 2
            // become bold.
            int slashIndex = ratingText.indexOf("/");
            // The part before the slash is shown in bold
            SpannableStringBuilder boldedText = new SpannableStringBuilder(ratingText);
            boldedText.setSpan(new StyleSpan(Typeface.BOLD), 0, slashIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.ratingFromTill.setText(boldedText);

            String ratingLabel = RatingFormatter.getRatingLabel(ratingLabels, hotel.getAverageRating());
            // An empty label from getRatingLabel hides the text view while the numeric rating
            // stays visible.
            if (StringUtils3.isEmpty(ratingLabel)) {
                holder.ratingAsText.setVisibility(View.GONE);
            } else {
                holder.ratingAsText.setVisibility(View.VISIBLE);
                holder.ratingAsText.setText(ratingLabel);
            }
        } else {
            holder.ratingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * position and selectedPosition are only used to choose the pressed background. The same click
     * listener, wrapped separately for each view, is set on the click layer, the inspection
     * container and the green stay view.
     */
    public void bindRow(final ResultViewHolder holder, final SearchResultHotelModel hotel,
                        int position, int selectedPosition, View.OnClickListener clickListener) {
        holder.clickLayer.setOnClickListener(ClickListenerFactory.wrap(clickListener));
        holder.inspectionContainer.setOnClickListener(ClickListenerFactory.wrap(clickListener));
        holder.greenStayView.setOnClickListener(ClickListenerFactory.wrap(clickListener));
        // The lambda captures this bind's holder and hotel, and rebinding replaces the listener so
        // a recycled row opens the menu for its current hotel.
        holder.overflowButton.setOnClickListener(ClickListenerFactory.wrap(view -> showOverflowMenu(holder, hotel, view)));

        if (devOptions.isShowRecommendationIndex()) {
            // Locale.US fixes the number format whatever the device locale is, giving for example
            // "12: Hotel Name" when the developer option is on.
            holder.hotelName.setText(String.format(Locale.US, "%d: %s",
                    hotel.getRecommendationIndex(), hotel.getHotelName()));
        } else {
            holder.hotelName.setText(hotel.getHotelName());
        }
        // The transition name includes the hotel key, so the name and star views of different
        // hotels get different names.
        ViewCompat.setTransitionName(holder.hotelName, context.getString(R.string.transition_name_hotel_name, hotel.getHotelKey()));

        holder.categoryView.setCategory(hotel.getCategory());
        holder.categoryView.requestLayout();
        ViewCompat.setTransitionName(holder.categoryView, context.getString(R.string.transition_name_hotel_stars, hotel.getHotelKey()));

        // The last loaded URL is remembered to avoid reloading the same image
        if (hotel.getMainMediaUrl() != null && !hotel.getMainMediaUrl().equals(holder.imageUrl)) {
            ImageLoader.getInstance()
                    .with(context)
                    .load(hotel.getMainMediaUrl())
                    .cacheStrategy(CacheStrategy.DEFAULT)
                    .target(holder.hotelImage)
                    .placeholder(placeholderImage)
                    .start();
            holder.imageUrl = hotel.getMainMediaUrl();
        } else if (TextUtils.isEmpty(hotel.getMainMediaUrl())) {
            ImageLoader.getInstance()
                    .with(context)
                    .load(null)
                    .target(holder.hotelImage)
                    .placeholder(placeholderImage)
                    .start();
            holder.imageUrl = null;
        }

        // The favourite icon becomes INVISIBLE and keeps its space, unlike the top quality seal,
        // which becomes GONE.
        IdGenerator.setVisibleOrInvisible(holder.favouriteIcon, hotel.getIsFavorite());
        IdGenerator.setVisibleOrGone(holder.topQualityImage, hotel.getTopQualitySeal());

        holder.locationText.setText(LocationFormatter.format(hotel.getCity(), hotel.getStreet()));
        // The helpers are called in this order for every row; moving bindPressedBackground after
        // bindRowColors would change which background the row ends with.
        bindLocationDistance(holder, hotel);
        bindRating(holder, hotel);
        bindPrices(holder, hotel);
        bindConichiLabel(holder, hotel);
        bindPressedBackground(holder, position, selectedPosition);
        bindFlexRate(holder, hotel);
        bindCleanAndSafe(holder, hotel);
        bindGreenStay(holder, hotel);
        bindRowColors(holder, hotel);
        holder.roomPriceBinder.bind(hotel);
    }

    public final void bindPressedBackground(ResultViewHolder holder, int position, int selectedPosition) {
        // The selected position gets the pressed drawable and every other row gets the normal list
        // selector.
        if (position == selectedPosition) {
            holder.itemView.setBackgroundResource(R.drawable.jolo_list_pressed_holo_light);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.jolo_list_selector_holo_light);
        }
    }

    public final int overflowMenuResId(SearchResultHotelModel hotel) {
        // Favourite hotels get the second overflow menu and all others the first.
        return hotel.getIsFavorite()
                ? R.menu.my_hrs_context_list_overflow_menu2
                : R.menu.my_hrs_context_list_overflow_menu;
    }

    /**
     * Looks the row's views up once so that binds only update them.
     */
    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public View clickLayer;
        /**
         * The URL of the last image load started for this holder; it is null after the placeholder
         * load.
         */
        public String imageUrl;
        public ImageView hotelImage;
        public final TextView hotelName;
        public CategoryView categoryView;
        public ImageView favouriteIcon;
        public final View bppLabel;
        public final View promoLabelBpp;
        public final View promoLabelNormal;
        public final View hrsPromoGap;
        public ImageView topQualityImage;
        public TextView locationText;
        public TextView locationDistance;
        public LinearLayout locationDistanceLayout;
        public TextView ratingFromTill;
        public PriceLabelView priceLabel;
        public TextView ratingAsText;
        public JoloPriceView roomPrice2;
        public final View greenStayView;
        public final TextView dividerMessage;
        public View ratingContainer;
        public View payAtPropertyLabel;
        public JoloPriceView roomPrice1;
        public View payNowLabel;
        public View flexRateTriangleView;
        public ImageView overflowButton;
        public View flexRateLabelView;
        public RoomPriceBinder roomPriceBinder;
        public View expertInspectionView;
        public View selfInspectionView;
        public View inspectionContainer;
        public RelativeLayout noVacantContainer;
        public ImageView distanceImage;
        public View conichiLabelContainer;

        public ResultViewHolder(View itemView) {
            super(itemView);
            this.bppLabel = itemView.findViewById(R.id.bpp_label);
            this.promoLabelNormal = itemView.findViewById(R.id.promo_label_normal);
            this.promoLabelBpp = itemView.findViewById(R.id.promo_label_bpp);
            this.hrsPromoGap = itemView.findViewById(R.id.hrs_promo_gap);
            this.dividerMessage = (TextView) itemView.findViewById(R.id.divider_message);
            this.hotelName = (TextView) itemView.findViewById(R.id.result_row_hotel_name);
            this.greenStayView = itemView.findViewById(R.id.green_stay_view);
            // Every final field is assigned before this return, as Java requires on each path. A
            // layout without the hotel name view keeps only those seven fields and leaves the rest
            // null, so bindRow must not be called on such a holder.
            if (this.hotelName == null) {
                return;
            }
            this.locationText = (TextView) itemView.findViewById(R.id.result_row_location_text);
            this.locationDistance = (TextView) itemView.findViewById(R.id.result_row_location_distance);
            this.locationDistanceLayout = (LinearLayout) itemView.findViewById(R.id.result_row_location_distance_layout);
            this.distanceImage = (ImageView) itemView.findViewById(R.id.distance_imageview);
            this.ratingContainer = itemView.findViewById(R.id.rating_container);
            this.ratingFromTill = (TextView) itemView.findViewById(R.id.rating_from_till);
            this.ratingAsText = (TextView) itemView.findViewById(R.id.rating_as_text);
            this.hotelImage = (ImageView) itemView.findViewById(R.id.result_row_hotel_image);
            this.topQualityImage = (ImageView) itemView.findViewById(R.id.result_row_top_quality);
            this.favouriteIcon = (ImageView) itemView.findViewById(R.id.result_row_favourite_icon);
            this.roomPrice1 = (JoloPriceView) itemView.findViewById(R.id.result_row_room_price_1);
            // Both price views are configured once here with the same text options, which binds do
            // not change.
            this.roomPrice1.setIncludeFontPadding(false);
            this.roomPrice1.setListMediumText(true);
            this.roomPrice1.setUseShortFormat(true);
            this.roomPrice2 = (JoloPriceView) itemView.findViewById(R.id.result_row_room_price_2);
            this.roomPrice2.setIncludeFontPadding(false);
            this.roomPrice2.setListMediumText(true);
            this.roomPrice2.setUseShortFormat(true);
            this.priceLabel = (PriceLabelView) itemView.findViewById(R.id.priceview_rate_label);
            this.payAtPropertyLabel = itemView.findViewById(R.id.rate_label_pay_at_property);
            this.payNowLabel = itemView.findViewById(R.id.rate_label_pay_now);
            this.conichiLabelContainer = itemView.findViewById(R.id.conichi_hotel_label_container);
            this.categoryView = (CategoryView) itemView.findViewById(R.id.resutl_row_category_view);
            this.categoryView.setType(2);
            this.clickLayer = itemView.findViewById(R.id.click_layer);
            this.overflowButton = (ImageView) itemView.findViewById(R.id.result_row_overflow);
            this.noVacantContainer = (RelativeLayout) itemView.findViewById(R.id.result_row_no_vacant_container);
            this.flexRateLabelView = itemView.findViewById(R.id.flexRateLabel);
            this.flexRateTriangleView = itemView.findViewById(R.id.flexRateTriangle);
            this.expertInspectionView = itemView.findViewById(R.id.inspection_expert_view);
            this.selfInspectionView = itemView.findViewById(R.id.inspection_self_view);
            this.inspectionContainer = itemView.findViewById(R.id.inspection_container);
            // Each holder owns its own RoomPriceBinder, linked to the no-vacancy container and the
            // room prices layout; bindRow calls it last.
            this.roomPriceBinder = new RoomPriceBinder();
            this.roomPriceBinder.attach(this.noVacantContainer, (LinearLayout) itemView.findViewById(R.id.result_row_room_prices));
        }
    }
}
