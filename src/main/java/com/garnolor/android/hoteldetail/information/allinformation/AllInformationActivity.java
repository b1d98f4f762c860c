/*
 * Hosts the full hotel information screen by stacking five fragments for benefits, hotel data,
 * hotel services, room amenities and hotel amenities, each in its own container. All of them get
 * the intent's extras plus a show-all flag. When launched with the scroll extra, the custom scroll
 * view is told which section to open at.
 */
package com.garnolor.android.hoteldetail.information.allinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.hoteldetail.information.HotelInformationHotelDataFragment;
import com.garnolor.android.hoteldetail.information.InitialChildShowingScrollView;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;

public class AllInformationActivity extends HrsBaseFragmentActivity {

  public static Intent buildStartActivityIntent(
      Context context, boolean scrollToHotelAmenitiesSection, Bundle extras) {
    Intent intent = new Intent(context, AllInformationActivity.class);
    intent.putExtras(extras);
    // Put after the copied extras, so this value overrides any entry with the same key in them.
    intent.putExtra("extra_scroll_to_hotel_amenities", scrollToHotelAmenitiesSection);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so the component is in place while the base class sets itself up.
    setComponent(ComponentProvider.ComponentBuilder.build());

    super.onCreate(savedInstanceState);

    setContentView(R.layout.new_hotel_details_all_information_activity);
    setupToolbar();
    setActionBarTitleRes(R.string.Information_Title);

    // Fragments are added only on first creation; after recreation the fragment manager restores
    // the existing ones.
    if (savedInstanceState == null) {
      View parent = findViewById(android.R.id.content);
      // A copy, so adding the show-all flag leaves the intent's extras untouched; all five
      // fragments share this one bundle.
      Bundle arguments = new Bundle(getIntent().getExtras());
      arguments.putBoolean("arg.show_all.mode", true);

      replaceFragment(parent, R.id.hotel_information_benefits_fragment,
          HotelInformationBenefitsFragment.newInstance(arguments));
      replaceFragment(parent, R.id.hotel_information_hotel_data_fragment,
          HotelInformationHotelDataFragment.newInstance(arguments));

      replaceFragment(parent, R.id.hotel_information_hotel_services_fragment,
          HotelInformationHotelServicesFragment.newInstance(arguments));

      replaceFragment(parent, R.id.hotel_information_room_amenities_fragment,
          HotelInformationRoomAmenitiesFragment.newInstance(arguments));

      replaceFragment(parent, R.id.hotel_information_hotel_amenities_fragment,
          HotelInformationHotelAmenitiesFragment.newInstance(arguments));

      if (getIntent().getBooleanExtra(
          "extra_scroll_to_hotel_amenities",
          false
      )) {
        InitialChildShowingScrollView scrollView = (InitialChildShowingScrollView) findViewById(
            R.id.scroll_view);
        // The chosen view is the hotel data fragment's container, and its top becomes the scroll
        // position on every layout.
        View hotelAmenitiesView = findViewById(R.id.hotel_information_hotel_data_fragment);
        scrollView.setInitialShowingChild(hotelAmenitiesView);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
