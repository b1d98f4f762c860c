/*
 * Fragment for the room amenities card. It creates its presentation model and hands it the room
 * amenities list, which drives both the card's text and its visibility.
 */
package com.garnolor.android.hoteldetail.information.allinformation;

import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

import com.newrelic.agent.android.tracing.Trace;

public class HotelInformationRoomAmenitiesFragment
    extends HotelDetailBaseFragment<HotelInformationRoomAmenitiesPresentationModel> {

  public static HotelInformationRoomAmenitiesFragment newInstance(Bundle arguments) {
    HotelInformationRoomAmenitiesFragment fragment = new HotelInformationRoomAmenitiesFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void initPresentationModel(Bundle savedInstanceState) {
    super.initPresentationModel(savedInstanceState);
  }

  @Override
  public void populatePresentationModel(HotelDetailsModel hotelDetailsModel) {
    // A null or empty list leaves the card hidden through the model's setter.
    presentationModel.setRoomAmenities(hotelDetailsModel.getRoomAmenities());
  }

  @Override
  public HotelInformationRoomAmenitiesPresentationModel createPresentationModel() {
    return new HotelInformationRoomAmenitiesPresentationModel();
  }

  @Override
  public void _nr_setTrace(Trace nrTraceContext) {
  }

  @Override
  public int getLayoutRes() {
    return R.layout.hotel_details_information_room_amenities_fragment;
  }

}
