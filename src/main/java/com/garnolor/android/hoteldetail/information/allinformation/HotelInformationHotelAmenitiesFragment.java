/*
 * Fragment for the hotel amenities card. It creates its presentation model and hands it the hotel
 * amenities list, which decides both the card's text and whether the card shows.
 */
package com.garnolor.android.hoteldetail.information.allinformation;

import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

import com.newrelic.agent.android.tracing.Trace;

public class HotelInformationHotelAmenitiesFragment
    extends HotelDetailBaseFragment<HotelInformationHotelAmenitiesPresentationModel> {

  public static HotelInformationHotelAmenitiesFragment newInstance(Bundle arguments) {
    HotelInformationHotelAmenitiesFragment fragment = new HotelInformationHotelAmenitiesFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void initPresentationModel(Bundle savedInstanceState) {
    super.initPresentationModel(savedInstanceState);
  }

  @Override
  public void populatePresentationModel(HotelDetailsModel hotelDetailsModel) {
    // A null or empty list hides the card through the model's setter.
    presentationModel.setAmenities(hotelDetailsModel.getHotelAmenities());
  }

  @Override
  public HotelInformationHotelAmenitiesPresentationModel createPresentationModel() {
    return new HotelInformationHotelAmenitiesPresentationModel();
  }

  @Override
  public void _nr_setTrace(Trace nrTraceContext) {
  }

  @Override
  public int getLayoutRes() {
    return R.layout.hotel_details_information_hotel_amenities_fragment;
  }

}
