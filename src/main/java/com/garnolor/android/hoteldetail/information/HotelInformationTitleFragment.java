/*
 * Shows a hotel's name, stars and audit badges in the detail screen's title area, and handles taps
 * on those badges. newInstance stores the seal flag in the arguments. initPresentationModel makes
 * this fragment the presentation model's view and copies the flag in, and
 * populatePresentationModel pushes the name, stars, Clean & Safe, green stay and top quality data
 * from the details model. Badge taps come back from the presentation model through the TitleView
 * methods, which open a dialog, start an activity or show a toast. The same argument flag also
 * decides whether the stars and name views get shared-element transition names.
 */
package com.garnolor.android.hoteldetail.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garnolor.android.common.auditstatus.model.CleanAndSafeStatus;
import com.garnolor.android.common.auditstatus.model.GreenStayStatus;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.searchresult.greenstay.GreenStayActivity;
import com.garnolor.cn.android.R;

import unnamed.DateUtils2;
import unnamed.IdGenerator;
import com.newrelic.agent.android.tracing.Trace;
import androidx.core.view.ViewCompat;

public class HotelInformationTitleFragment
    extends HotelDetailBaseFragment<HotelInformationTitlePresentationModel>
    implements HotelInformationTitlePresentationModel.TitleView {

  /**
   * Argument key; the value stored under it is the enableTopQualitySeal flag given to newInstance,
   * and it also gates the transition names in onViewCreated.
   */
  private static final String ARGS_IS_OFFER_TAB = "args_is_offer_tab";

  public static HotelInformationTitleFragment newInstance(
      Bundle arguments, boolean enableTopQualitySeal) {
    HotelInformationTitleFragment fragment = new HotelInformationTitleFragment();
    // The caller's bundle is changed in place and becomes the fragment's arguments, so the
    // caller's own copy carries this key from now on.
    arguments.putBoolean(ARGS_IS_OFFER_TAB, enableTopQualitySeal);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void initPresentationModel(Bundle savedInstanceState) {
    super.initPresentationModel(savedInstanceState);
    // Registers this fragment as the view that the presentation model's click handlers call back
    // into.
    presentationModel.setModel(this);
    // The arguments are read without a null check, so the fragment has to be created through
    // newInstance; an absent key reads as false.
    presentationModel.setEnableTopQualitySeal(
        getArguments().getBoolean(ARGS_IS_OFFER_TAB));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final Bundle args = getArguments();
    // Transition names are set only when the flag is true; otherwise these views keep whatever
    // names the layout gives them.
    if (args != null && args.getBoolean(ARGS_IS_OFFER_TAB)) {
      String hotelKey = args.getString("hotel_key");

      // The name is the string resource formatted with the hotel key, so each hotel gets its own
      // name; an absent key is formatted as "null".
      final String hotelStarsName = getString(
          R.string.transition_name_hotel_stars,
          hotelKey
      );
      ViewCompat.setTransitionName(view.findViewById(R.id.info_summary_hotel_stars),
          hotelStarsName);

      final String hotelNameName = getString(
          R.string.transition_name_hotel_name,
          hotelKey
      );
      ViewCompat.setTransitionName(view.findViewById(R.id.info_summary_hotel_name),
          hotelNameName);
    }
  }

  @Override
  public void populatePresentationModel(HotelDetailsModel hotelDetailsModel) {
    presentationModel.setHotelName(hotelDetailsModel.getHotelName());
    presentationModel.setHotelStars(hotelDetailsModel.getHotelStars());

    CleanAndSafeStatus cleanAndSafeStatus = hotelDetailsModel.getCleanAndSafeStatus();
    // When a status object is absent its setters are skipped, and the model keeps its earlier
    // values, which start as false and null.
    if (cleanAndSafeStatus != null) {
      presentationModel.setShowCleanAndSafeStatus(cleanAndSafeStatus.getActive());
      presentationModel.setAuditStatusType(cleanAndSafeStatus.getType());
      presentationModel.setHotelCleanSafeButtonTitle(cleanAndSafeStatus.getProgramName());
      presentationModel.setHotelCleanSafeUrl(cleanAndSafeStatus.getLink());
    }

    GreenStayStatus greenStayStatus = hotelDetailsModel.getGreenStayStatus();
    if (greenStayStatus != null) {
      presentationModel.setShowGreenStayStatus(greenStayStatus.getActive());
      presentationModel.setGreenStayStatus(greenStayStatus);
    }

    presentationModel.setTopQuality(hotelDetailsModel.isTopQuality());
  }

  public boolean refreshTransitionNames(boolean clear) {
    Bundle arguments = getArguments();
    if (arguments == null) {
      return false;
    } else {
      String hotelKey = arguments.getString("hotel_key");

      // Sets or clears both transition names, passing !clear as the last argument. The
      // non-short-circuit | makes both calls run, and the result is true when either call returns
      // true. Without arguments it returns false and touches nothing.
      return IdGenerator.setTransitionNameIfVisible(getView(), R.id.info_summary_hotel_stars,
          getString(R.string.transition_name_hotel_stars, hotelKey), !clear)
          | IdGenerator.setTransitionNameIfVisible(getView(), R.id.info_summary_hotel_name,
          getString(R.string.transition_name_hotel_name, hotelKey), !clear);
    }
  }

  @Override
  public void showCleanAndSafeInfo(String hotelCleanSafeButtonTitle, String hotelCleanSafeUrl) {
    CleanAndSafeInformationDialog fragment = CleanAndSafeInformationDialog
        .newInstance(getContext(), hotelCleanSafeButtonTitle, hotelCleanSafeUrl);
    // Shown through the child fragment manager and tagged with the dialog class's simple name.
    fragment.show(getChildFragmentManager().beginTransaction(), CleanAndSafeInformationDialog.class.getSimpleName());
  }

  @Override
  public void showGreenStayInfo(GreenStayStatus greenStayStatus) {
    Intent intent = new Intent(getActivity(), GreenStayActivity.class);
    DateUtils2.startActivityWithDefaultAnimation(getActivity(), intent);
  }

  @Override
  public void showTopQualityMessage() {
    Toast.makeText(getActivity(), R.string.Hotel_Detail_Top_Quality_Message, Toast.LENGTH_SHORT)
        .show();
  }

  /**
   * Left empty, so any trace context passed in is ignored.
   */
  @Override
  public void _nr_setTrace(Trace nrTraceContext) {
  }

  @Override
  public HotelInformationTitlePresentationModel createPresentationModel() {
    return new HotelInformationTitlePresentationModel();
  }

  @Override
  public int getLayoutRes() {
    return R.layout.hotel_details_information_title_fragment;
  }


}
