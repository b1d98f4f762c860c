/*
 * Turns a list of integer amenity codes into bulleted text lines, showing at most ten of them
 * unless show-all mode is on. The count binding sets how many lines exist, and getTopAmenityText
 * returns the line for one index, mapping codes 0 to 16 to string resources. Code 0 can be
 * overridden with a breakfast description. A click on the show-all link is forwarded to the
 * ShowAllListener held as model.
 */
package com.garnolor.android.hoteldetail.information;

import android.text.SpannableString;
import android.text.Spanned;

import com.garnolor.android.common.presentationmodel.PresentationBindings.BooleanBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.ClickBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.IntBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.TextBinding;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.util.List;

import unnamed.BulletMarginSpan;
import unnamed.StringUtils3;

public class HotelInformationServicesAndFacilitiesPresentationModel
        extends PresentationModel<HotelInformationServicesAndFacilitiesPresentationModel.ShowAllListener> {

    /**
     * Amenity codes in display order. The count and text getters read this list without a null
     * check, so it has to be set before they are called.
     */
    private List<Integer> topAmenitiesList;
    private boolean showAllVisible;
    private boolean showAllMode;
    private String breakfastText;

    @IntBinding(id = R.id.hotel_details_information_amenity_list_hotel, property = "property_top_amenities_count")
    public int getTopAmenitiesCount() {
        // With 14 codes there are 14 lines in show-all mode and 10 otherwise; with 6 codes there
        // are 6 lines either way.
        if (isShowAllMode()) {
            return topAmenitiesList.size();
        } else {
            return topAmenitiesList.size() <= 10 ? topAmenitiesList.size() : 10;
        }
    }

    @TextBinding(id = R.id.top_amenity, property = "property_top_amenity_line")
    public CharSequence getTopAmenityText(int index) {
        // An index past the end yields empty text; for example, index 5 on a 5-entry list.
        if (index > topAmenitiesList.size() - 1) {
            return "";
        }

        String text;
        switch (topAmenitiesList.get(index)) {

            case 0: {
                // Code 0 uses the description found by the fragment when there is one, and
                // otherwise the default breakfast-included string.
                text = breakfastText != null ? breakfastText : viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Breakfast_Incl);
            }
            break;
            case 1: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Open_24);
            }
            break;
            case 2: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Wifi);
            }
            break;
            case 3: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Parking);
            }
            break;
            case 4: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Room_Service);
            }
            break;
            case 5: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Aircondition);
            }
            break;
            case 6: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Free_Newspaper);
            }
            break;
            case 7: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Restaurant);
            }
            break;
            case 8: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Bar);
            }
            break;
            case 9: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Sauna);
            }
            break;
            case 10: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Fitness);
            }
            break;
            case 11: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Laundry);
            }
            break;
            case 12: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Minibar);
            }
            break;
            case 13: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Desk);
            }
            break;
            case 14: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Wifi_Public_Area);
            }
            break;
            case 15: {
                text = viewHost.getString(R.string.Filter_Room_Amenity_Safe);
            }
            break;
            case 16: {
                text = viewHost.getString(R.string.Hotel_Detail_Information_Amenity_Non_Smoking_Room);
            }
            break;
            // Codes outside 0 to 16 return plain empty text without a bullet span.
            default:
                return "";

        }

        // The bullet span covers the whole line and is indented by the bullet_gap dimension.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new BulletMarginSpan(viewHost.getDimensionPixelSize(R.dimen.bullet_gap)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final boolean isShowAllMode() {
        return showAllMode;
    }

    /**
     * Read only when a code 0 line is built.
     */
    public void setBreakfastText(String breakfastText) {
        this.breakfastText = breakfastText;
    }

    @BooleanBinding(id = R.id.hotel_details_information_amenity_card, property = "cardVisible")
    public boolean isCardVisible() {
        // Visible when StringUtils3.isEmpty reports the amenity list as non-empty.
        return !StringUtils3.isEmpty(topAmenitiesList);
    }

    @BooleanBinding(id = R.id.hotel_details_information_amenity_show_all_text, property = "showAllVisible")
    public boolean isShowAllVisible() {
        return showAllVisible;
    }

    public void setShowAllMode(boolean showAllMode) {
        this.showAllMode = showAllMode;
        // Turning show-all mode on hides the link. The line count reads showAllMode directly.
        setShowAllVisible(!showAllMode);
    }

    public final void setShowAllVisible(boolean showAllVisible) {
        this.showAllVisible = showAllVisible;
        notifyPropertyChanged("showAllVisible");
    }

    public void setTopAmenitiesList(List<java.lang.Integer> topAmenitiesList) {
        this.topAmenitiesList = topAmenitiesList;
    }

    @ClickBinding(id = R.id.hotel_details_information_amenity_show_all_text, singleClickOnly = true)
    public void onShowAllClicked() {
        // model is the ShowAllListener handed to the base class; on this screen that is the
        // fragment.
        model.showAll();
    }

    public interface ShowAllListener {

        void showAll();
    }
}
