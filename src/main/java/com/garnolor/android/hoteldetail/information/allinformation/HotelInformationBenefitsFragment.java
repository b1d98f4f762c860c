/*
 * Fragment for the benefits card. It creates its own presentation model and passes the hotel's
 * free services and deal to it, leaving both the choice of list and the card's visibility to the
 * model.
 */
package com.garnolor.android.hoteldetail.information.allinformation;

import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

import com.newrelic.agent.android.tracing.Trace;

public class HotelInformationBenefitsFragment
    extends HotelDetailBaseFragment<HotelInformationBenefitsPresentationModel> {

  public static HotelInformationBenefitsFragment newInstance(Bundle arguments) {
    HotelInformationBenefitsFragment fragment = new HotelInformationBenefitsFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void initPresentationModel(Bundle savedInstanceState) {
    super.initPresentationModel(savedInstanceState);
  }

  @Override
  public void populatePresentationModel(HotelDetailsModel hotelDetailsModel) {
    // Both values are passed. With a non-null deal, the model ignores the free services list and
    // builds its items from the deal's extras instead.
    presentationModel.setBenefits(hotelDetailsModel.getFreeServices(),
        hotelDetailsModel.getDeal());
  }

  @Override
  public HotelInformationBenefitsPresentationModel createPresentationModel() {
    return new HotelInformationBenefitsPresentationModel();
  }

  @Override
  public void _nr_setTrace(Trace nrTraceContext) {
  }

  @Override
  public int getLayoutRes() {
    return R.layout.hotel_details_information_benefits_fragment;
  }

}
