/*
 * Fragment that fills the service-times card from hotel details: earliest check-in, latest
 * check-out, and weekday and weekend reception hours. It serves as the presentation model's
 * TimesFormatter, turning raw time strings into display text through HotelTimesFormatter with the
 * fragment's Context. The formatter is attached when the model is created and again in
 * initPresentationModel. populatePresentationModel then pushes each value into the model.
 */
package com.garnolor.android.hoteldetail.information;

import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

import unnamed.HotelTimesFormatter;

public class HotelInformationServiceTimesFragment extends HotelDetailBaseFragment<HotelInformationServiceTimesPresentationModel>
        implements HotelInformationServiceTimesPresentationModel.TimesFormatter {

    public static HotelInformationServiceTimesFragment newInstance(Bundle bundle) {
        HotelInformationServiceTimesFragment fragment = new HotelInformationServiceTimesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getSimpleHourDateFormatted(String timeTo) {
        return HotelTimesFormatter.formatSimpleHourDate(timeTo, getContext());
    }

    @Override
    public String getTimesText(String from1, String to1, String from2, String to2) {
        // The two leading empty strings are passed as they are. The four times are the from/to
        // pairs of two reception intervals.
        return HotelTimesFormatter.formatTimes("", "", getContext(), from1, to1, from2, to2);
    }

    @Override
    public void initPresentationModel(Bundle savedInstanceState) {
        super.initPresentationModel(savedInstanceState);
        // The model's formatter field is transient, so a model that went through serialization has
        // none. Setting it again after super covers that case.
        presentationModel.setFormatter(this);
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetailsModel) {
        presentationModel.updateCheckinEarliest(hotelDetailsModel.getCheckInEarliest());
        presentationModel.updateCheckoutLatest(hotelDetailsModel.getCheckOutLatest());
        // Weekday reception must be updated before weekend reception, because the weekend section
        // is hidden when its text equals the weekday text computed here.
        presentationModel.updateReceptionTimes(hotelDetailsModel.getReception1From(),
                hotelDetailsModel.getReception1To(),
                hotelDetailsModel.getReception2From(),
                hotelDetailsModel.getReception2To());
        presentationModel.updateReceptionTimesWeekend(hotelDetailsModel.getReceptionWeekend1From(),
                hotelDetailsModel.getReceptionWeekend1To(),
                hotelDetailsModel.getReceptionWeekend2From(),
                hotelDetailsModel.getReceptionWeekend2To());

    }

    @Override
    public HotelInformationServiceTimesPresentationModel createPresentationModel() {
        HotelInformationServiceTimesPresentationModel model = new HotelInformationServiceTimesPresentationModel();
        model.setFormatter(this);
        return model;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_information_service_times_fragment;
    }
}
