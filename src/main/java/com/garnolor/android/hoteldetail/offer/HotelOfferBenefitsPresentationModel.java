/*
 * Supplies the bound values for the benefits card. The text lists up to three free-service
 * descriptions, each with a check icon span, and the visibility flags depend on whether the
 * service list is empty and whether the data is preliminary. Annotated getters are bound to view
 * ids, and the show-all click is forwarded to the AllInfoListener held as model.
 */
package com.garnolor.android.hoteldetail.offer;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.garnolor.android.common.model.hoteldetail.FreeService;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.util.List;

import unnamed.CheckIconSpan;
import unnamed.StringUtils3;

public class HotelOfferBenefitsPresentationModel
        extends PresentationModel<HotelOfferBenefitsPresentationModel.AllInfoListener> {

    private static final long serialVersionUID = 7213221473739874578L;
    /**
     * Transient, so it is left out of serialization. setFreeServices replaces this reference with
     * the caller's list.
     */
    public transient List<FreeService> freeServices = new java.util.ArrayList<>();
    private boolean isPreliminary;

    @PresentationBindings.TextBinding(id = R.id.hotel_offer_benefits_text,
            property = "property_benefit_amenities")
    public CharSequence getBenefitAmenityText() {
        return buildAmenitiesText(freeServices);
    }

    @PresentationBindings.BooleanBinding(id = R.id.hotel_offer_card,
            property = "property_card_visible")
    public boolean isCardVisible() {
        // Visible while the data is preliminary even with no services, or whenever at least one
        // service exists.
        return isPreliminary || !StringUtils3.isCollectionEmpty(freeServices);
    }

    @PresentationBindings.BooleanBinding(id = R.id.hotel_offer_button_show_all,
            property = "property_all_info_button_visibility", withAnimation = true)
    public boolean showAllInfoButton() {
        // Shown only when some services do not fit into the three lines of text.
        return !StringUtils3.isCollectionEmpty(freeServices) && freeServices.size() > 3;
    }

    public final void appendAmenityLine(SpannableStringBuilder spannableStringBuilder, CharSequence text) {
        // The span covers only the text, not the trailing newline, so each line gets its own icon.
        int spanStart = spannableStringBuilder.length();
        spannableStringBuilder.append(text);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.setSpan(new CheckIconSpan(
                viewHost.getDimensionPixelSize(R.dimen.icon_check_gap),
                viewHost.getDrawable(R.drawable.icon_check)),
                spanStart, spanStart + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final CharSequence buildAmenitiesText(final List<FreeService> freeServices) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // Caps the text at three lines: 5 services give 3, and 2 services give 2.
        int amentiesInDescriptionCount = freeServices.size() > 3 ? 3 : freeServices.size();

        if (amentiesInDescriptionCount == 0) {
            // An empty list still yields three lines of a single space, each carrying the check
            // span.
            for (int i = 0; i < 3; i++) {
                appendAmenityLine(spannableStringBuilder, " ");
            }
        } else {
            for (int i = 0; i < amentiesInDescriptionCount; i++) {
                appendAmenityLine(spannableStringBuilder, freeServices.get(i).getDescription());
            }
        }

        // Removes the final newline so no empty line follows the last entry.
        if (spannableStringBuilder.length() > 0
                && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
            spannableStringBuilder
                    .delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
        }
        return spannableStringBuilder;
    }

    @PresentationBindings.VisibilityBinding(id = R.id.hotel_offer_benefits_text,
            property = "property_benefit_amenities_visibility", withAnimation = true)
    public boolean isBenefitsTextVisible() {
        return !StringUtils3.isCollectionEmpty(freeServices);
    }

    @PresentationBindings.BooleanBinding(id = R.id.hotel_offer_loading_box,
            property = "property_loading_indicator_visible")
    public boolean isLoadingIndicatorVisible() {
        // The loading box shows exactly when the benefits text is hidden.
        return StringUtils3.isCollectionEmpty(freeServices);
    }

    public void setFreeServices(List<FreeService> freeServices) {
        this.freeServices = freeServices;
    }

    public void setPreliminary(boolean isPreliminary) {
        this.isPreliminary = isPreliminary;
    }

    @PresentationBindings.ClickBinding(id = R.id.hotel_offer_button_show_all, singleClickOnly = true)
    public void onShowAllInfoClicked() {
        // model is the AllInfoListener the fragment registered through setModel.
        model.showAllInfo();
    }

    public interface AllInfoListener {
        void showAllInfo();
    }
}
