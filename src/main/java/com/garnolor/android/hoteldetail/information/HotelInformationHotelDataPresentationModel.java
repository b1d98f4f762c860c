/*
 * Presents a hotel's list of data strings as one bulleted text block on a card, trimmed to the
 * first ten entries unless show-all mode is on. setTopHotelDataList stores the list, refreshes the
 * text and shows the card only when the list has entries. setShowAllMode hides the show-all link
 * once everything is shown. A click on that link is forwarded to the HotelDataShowAllListener held
 * as model.
 */
package com.garnolor.android.hoteldetail.information;

import android.text.style.LeadingMarginSpan;

import com.garnolor.android.common.presentationmodel.PresentationBindings.BooleanBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.ClickBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.TextBinding;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.util.List;

import unnamed.BulletMarginSpan;
import unnamed.SpannedListFormatter;
import unnamed.StringUtils3;

public class HotelInformationHotelDataPresentationModel extends PresentationModel<HotelInformationHotelDataPresentationModel.HotelDataShowAllListener> {

    private static final long serialVersionUID = 7213221473739874578L;
    /**
     * Transient, so the list does not travel with the model's serialized state.
     */
    public transient List<String> topHotelDataList;
    private boolean cardVisible;
    private boolean showAllMode;
    private boolean showAllVisible;

    /**
     * The formatter calls this through a method reference, so each call yields a new span sized by
     * the bullet_gap dimension.
     */
    private LeadingMarginSpan createBulletSpan() {
        return new BulletMarginSpan(viewHost.getDimensionPixelSize(R.dimen.bullet_gap));
    }

    @TextBinding(id = R.id.hotel_details_information_hotel_data_text, property = "property_top_hotel_data")
    public CharSequence getTopHotelDataText() {

        if (!StringUtils3.isEmpty(topHotelDataList)) {

            // With 15 entries, show-all mode renders all 15 and otherwise min(10, 15) = 10; with 4
            // entries both modes render 4.
            int max = showAllMode ? topHotelDataList.size() : Math.min(10, topHotelDataList.size());

            // Items are turned into text with toString, and the formatter gets the empty_line_size
            // dimension and createBulletSpan as its source of spans.
            return SpannedListFormatter.format(topHotelDataList.subList(0, max), o -> o.toString(), viewHost.getDimensionPixelSize(R.dimen.empty_line_size), this::createBulletSpan);
        } else {
            // A list that StringUtils3.isEmpty rejects yields empty text rather than null.
            return "";
        }
    }

    /**
     * Uses the same showAllVisible property name as the link, so the notification from
     * setShowAllVisible also refreshes this spacer, which is shown exactly when the link is
     * hidden.
     */
    @BooleanBinding(id = R.id.hotel_detail_information_hotel_data_show_all_spacer, property = "showAllVisible")
    public boolean isBottomSpacerVisible() {
        return !isShowAllVisible();
    }

    @BooleanBinding(id = R.id.hotel_detail_information_hotel_data_card, property = "property_card_visible")
    public boolean isCardVisible() {
        return cardVisible;
    }

    public final void setCardVisible(boolean cardVisible) {
        this.cardVisible = cardVisible;
        notifyPropertyChanged("property_card_visible");
    }

    @BooleanBinding(id = R.id.hotel_detail_information_hotel_data_show_all_text, property = "showAllVisible")
    public boolean isShowAllVisible() {
        return showAllVisible;
    }

    public void setShowAllMode(boolean showAllMode) {

        this.showAllMode = showAllMode;
        // Turning show-all mode on hides the link, and turning it off shows it.
        setShowAllVisible(!showAllMode);
    }

    public final void setShowAllVisible(boolean showAllVisible) {

        this.showAllVisible = showAllVisible;
        notifyPropertyChanged("showAllVisible");
    }

    public void setTopHotelDataList(List<java.lang.String> topHotelDataList) {
        this.topHotelDataList = topHotelDataList;
        notifyPropertyChanged("property_top_hotel_data");
        // Card visibility follows the new list: null or empty hides the card, and any entry shows
        // it.
        setCardVisible(topHotelDataList != null && topHotelDataList.size() > 0);
    }

    @ClickBinding(id = R.id.hotel_detail_information_hotel_data_show_all_text)
    public void onShowAllClicked() {
        // model is the HotelDataShowAllListener supplied to the base PresentationModel.
        model.showAll();
    }

    public interface HotelDataShowAllListener {

        void showAll();
    }
}
