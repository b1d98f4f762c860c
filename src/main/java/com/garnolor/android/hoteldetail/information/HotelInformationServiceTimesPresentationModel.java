/*
 * Holds text and visibility flags for four sections of a service-times card: earliest check-in,
 * latest check-out, weekday reception and weekend reception. Update methods take raw values and
 * format them through the injected TimesFormatter and string resources. They then set each
 * section's header and text flags together and notify the bound views. The card is shown when any
 * section is visible. The formatter must be set before any update call, and weekday reception must
 * be updated before weekend reception because the weekend check compares against the weekday text.
 */
package com.garnolor.android.hoteldetail.information;

import com.garnolor.android.common.presentationmodel.PresentationBindings.BooleanBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.TextBinding;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import unnamed.StringUtils3;

public class HotelInformationServiceTimesPresentationModel extends PresentationModel {

    private static final long serialVersionUID = -7600160585932625168L;

    /**
     * Transient, so it is left out of serialization and has to be re-attached with setFormatter on
     * a restored model. Every update method dereferences it.
     */
    public transient TimesFormatter formatter;

    /**
     * Each section keeps a header flag, a text flag and the text. Each header setter also writes
     * the matching text flag, so within a section both flags always hold the same value.
     */
    private boolean checkinEarliestHeaderVisible;
    private String checkinEarliestTimeText;
    private boolean checkinEarliestTextVisible;

    private boolean checkoutLatestHeaderVisible;
    private String checkoutLatestTimeText;
    private boolean checkoutLatestTextVisible;

    private boolean receptionTimesHeaderVisible;
    private String receptionTimesText;
    private boolean receptionTimesTextVisible;

    private boolean receptionTimesWeekendHeaderVisible;
    private String receptionTimesWeekendText;
    private boolean receptionTimesWeekendTextVisible;

    @BooleanBinding(id = R.id.hotel_details_information_checkin_earliest_header, property = "checkinEarliestHeaderVisible")
    public boolean isCheckinEarliestHeaderVisible() {
        return checkinEarliestHeaderVisible;
    }

    /**
     * The same view also has a visibility binding below, under a different property name, so its
     * text and its visibility are refreshed separately.
     */
    @TextBinding(id = R.id.hotel_details_information_checkin_earliest_text, property = "checkinEarliestText")
    public String getCheckinEarliestTimeText() {
        return checkinEarliestTimeText;
    }

    @BooleanBinding(id = R.id.hotel_details_information_checkin_earliest_text, property = "checkinEarliestTextVisible")
    public boolean isCheckinEarliestTextVisible() {
        return checkinEarliestTextVisible;
    }

    @BooleanBinding(id = R.id.hotel_details_information_checkout_latest_header, property = "checkoutLatestHeaderVisible")
    public boolean isCheckoutLatestHeaderVisible() {
        return checkoutLatestHeaderVisible;
    }

    @TextBinding(id = R.id.hotel_details_information_checkout_latest_text, property = "checkoutLatestText")
    public String getCheckoutLatestTimeText() {
        return checkoutLatestTimeText;
    }

    @BooleanBinding(id = R.id.hotel_details_information_checkout_latest_text, property = "checkoutLatestTextVisible")
    public boolean isCheckoutLatestTextVisible() {
        return checkoutLatestTextVisible;
    }

    @BooleanBinding(id = R.id.hotel_details_information_reception_times_header, property = "receptionTimesHeaderVisible")
    public boolean isReceptionTimesHeaderVisible() {
        return receptionTimesHeaderVisible;
    }

    @TextBinding(id = R.id.hotel_details_information_reception_times_text, property = "receptionTimesText")
    public String getReceptionTimesText() {
        return receptionTimesText;
    }

    @BooleanBinding(id = R.id.hotel_details_information_reception_times_text, property = "receptionTimesTextVisible")
    public boolean isReceptionTimesTextVisible() {
        return receptionTimesTextVisible;
    }

    @BooleanBinding(id = R.id.hotel_details_information_reception_times_weekend_header, property = "receptionTimesWeekendHeaderVisible")
    public boolean isReceptionTimesWeekendHeaderVisible() {
        return receptionTimesWeekendHeaderVisible;
    }

    @TextBinding(id = R.id.hotel_details_information_reception_times_weekend_text, property = "receptionTimesWeekendText")
    public String getReceptionTimesWeekendText() {
        return receptionTimesWeekendText;
    }

    @BooleanBinding(id = R.id.hotel_details_information_reception_times_weekend_text, property = "receptionTimesWeekendTextVisible")
    public boolean isReceptionTimesWeekendTextVisible() {
        return receptionTimesWeekendTextVisible;
    }

    /**
     * The card is visible if at least one section is. When every input is empty, all four sections
     * are hidden and so is the card.
     */
    @BooleanBinding(id = R.id.hotel_details_information_service_times_reception, property = "serviceTimesCardVisible")
    public boolean isServiceTimesCardVisible() {
        return isReceptionTimesSectionVisible()
                || isReceptionTimesWeekendSectionVisible()
                || isCheckinEarliestSectionVisible()
                || isCheckoutLatestSectionVisible();
    }


    /**
     * Because the setters keep the header and text flags equal, each section check in effect reads
     * that one shared flag.
     */
    public boolean isCheckoutLatestSectionVisible() {
        return isCheckoutLatestHeaderVisible() || isCheckoutLatestTextVisible();
    }

    public boolean isCheckinEarliestSectionVisible() {
        return isCheckinEarliestHeaderVisible() || isCheckinEarliestTextVisible();
    }

    public boolean isReceptionTimesSectionVisible() {
        return isReceptionTimesHeaderVisible() || isReceptionTimesTextVisible();
    }

    public boolean isReceptionTimesWeekendSectionVisible() {
        return isReceptionTimesWeekendHeaderVisible() || isReceptionTimesWeekendTextVisible();
    }

    /**
     * Non-empty input goes through the formatter, is wrapped in the check-in/out string resource
     * and is shown. Input that StringUtils3.isEmpty rejects only hides the section and leaves the
     * previous text in the field.
     */
    public void updateCheckinEarliest(String checkInEarliest) {
        if (!StringUtils3.isEmpty(checkInEarliest)) {
            setCheckinEarliestTimeText(
                    viewHost.getString(R.string.Hotel_Detail_Information_Service_Check_In_Out, formatter.getSimpleHourDateFormatted(checkInEarliest)));
            setCheckinEarliestHeaderVisible(true);
        } else {
            setCheckinEarliestHeaderVisible(false);
        }
    }

    public final void setCheckinEarliestTimeText(String checkinEarliestTimeText) {
        this.checkinEarliestTimeText = checkinEarliestTimeText;
        notifyPropertyChanged("checkinEarliestText");
    }

    /**
     * Writes the header and text visibility together and notifies both properties, because each is
     * bound separately.
     */
    public final void setCheckinEarliestHeaderVisible(boolean checkinEarliestHeaderVisible) {
        this.checkinEarliestHeaderVisible = checkinEarliestHeaderVisible;
        this.checkinEarliestTextVisible = checkinEarliestHeaderVisible;
        notifyPropertyChanged("checkinEarliestHeaderVisible");
        notifyPropertyChanged("checkinEarliestTextVisible");
    }

    /**
     * Follows the same flow and uses the same string resource as updateCheckinEarliest, applied to
     * the latest check-out time.
     */
    public void updateCheckoutLatest(String checkOutLatest) {
        if (!StringUtils3.isEmpty(checkOutLatest)) {
            setCheckoutLatestTimeText(
                    viewHost.getString(R.string.Hotel_Detail_Information_Service_Check_In_Out, formatter.getSimpleHourDateFormatted(checkOutLatest)));
            setCheckoutLatestHeaderVisible(true);
        } else {
            setCheckoutLatestHeaderVisible(false);
        }
    }

    public final void setCheckoutLatestTimeText(String checkoutLatestTimeText) {
        this.checkoutLatestTimeText = checkoutLatestTimeText;
        notifyPropertyChanged("checkoutLatestText");
    }

    public final void setCheckoutLatestHeaderVisible(boolean checkoutLatestHeaderVisible) {
        this.checkoutLatestHeaderVisible = checkoutLatestHeaderVisible;
        this.checkoutLatestTextVisible = checkoutLatestHeaderVisible;
        notifyPropertyChanged("checkoutLatestHeaderVisible");
        notifyPropertyChanged("checkoutLatestTextVisible");
    }

    /**
     * Must be called before any update method; the fragment does so in both
     * createPresentationModel and initPresentationModel.
     */
    public void setFormatter(TimesFormatter formatter) {
        this.formatter = formatter;
    }

    public void updateReceptionTimes(String from1, String to1, String from2, String to2) {
        // The field is assigned directly, not through a setter. Its notification is sent at the
        // end of the method, after the visibility change.
        receptionTimesText = formatter.getTimesText(from1, to1, from2, to2);
        // Whitespace-only text counts as empty: "  " trims to length 0, which hides both header
        // and text.
        if (receptionTimesText != null && receptionTimesText.trim().length() > 0) {
            setReceptionTimesHeaderVisible(true);
        } else {
            setReceptionTimesHeaderVisible(false);
        }
        notifyPropertyChanged("receptionTimesText");
    }

    public final void setReceptionTimesHeaderVisible(boolean receptionTimesHeaderVisible) {
        this.receptionTimesHeaderVisible = receptionTimesHeaderVisible;
        this.receptionTimesTextVisible = receptionTimesHeaderVisible;
        notifyPropertyChanged("receptionTimesHeaderVisible");
        notifyPropertyChanged("receptionTimesTextVisible");
    }

    public final void setReceptionTimesWeekendHeaderVisible(boolean receptionTimesWeekendHeaderVisible) {
        this.receptionTimesWeekendHeaderVisible = receptionTimesWeekendHeaderVisible;
        this.receptionTimesWeekendTextVisible = receptionTimesWeekendHeaderVisible;
        notifyPropertyChanged("receptionTimesWeekendHeaderVisible");
        notifyPropertyChanged("receptionTimesWeekendTextVisible");
    }

    /**
     * The result is compared with the current weekday text, so updateReceptionTimes must run
     * first; the fragment's populatePresentationModel keeps that order.
     */
    public void updateReceptionTimesWeekend(String from1, String to1, String from2, String to2) {
        receptionTimesWeekendText = formatter.getTimesText(from1, to1, from2, to2);
        // Shown only for non-blank text that differs from the weekday text. If both formatter
        // calls return the same string, the weekend section is hidden as a duplicate. equals
        // compares exactly, so a difference in whitespace alone keeps the section visible.
        if (receptionTimesWeekendText != null
                && receptionTimesWeekendText.trim().length() > 0
                && !receptionTimesWeekendText.equals(receptionTimesText)) {
            setReceptionTimesWeekendHeaderVisible(true);
        } else {
            setReceptionTimesWeekendHeaderVisible(false);
        }
        notifyPropertyChanged("receptionTimesWeekendText");
    }

    /**
     * Implemented by HotelInformationServiceTimesFragment, which formats with its Context through
     * HotelTimesFormatter.
     */
    public interface TimesFormatter {
        /**
         * Called with both the earliest check-in and the latest check-out values, whatever the
         * parameter name says.
         */
        String getSimpleHourDateFormatted(String checkOutLatest);

        String getTimesText(String from1, String to1, String from2, String to2);
    }
}
