/*
 * Hosts the list of rates for one room. The builder stores the search extras, deal flag, room
 * index and preselected rate index as extras. onCreate copies them into the arguments of a
 * HotelOfferRoomRatesFragment, with the show-all and full-details flags set. The fragment hands
 * the chosen rate index back through setResult under SELECTED_RATE_FOR_R0OM. A tap on the content
 * view finishes without setting a result, which the caller receives as RESULT_CANCELED.
 */
package com.garnolor.android.hoteldetail.offer.roomrates;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

import unnamed.ClickListenerFactory;
import unnamed.ComponentProvider;

public class HotelOfferRoomRatesActivity extends HrsBaseFragmentActivity {
	
	/**
	 * The same key carries the preselected rate index into the screen and the chosen index back
	 * out.
	 */
	public final static String SELECTED_RATE_FOR_R0OM = "selected_rate_for_room";
	
	public static Intent buildStartActivityIntent(Context context,
			Bundle searchParams, int roomIdx, int rateForIdx, boolean isDeal) {
		Intent i = new Intent(context, HotelOfferRoomRatesActivity.class);
		i.putExtras(searchParams);
		i.putExtra("extra_is_deal", isDeal);
		i.putExtra("selected_room_rate_index", roomIdx);
		i.putExtra(HotelOfferRoomRatesActivity.SELECTED_RATE_FOR_R0OM, rateForIdx);
		return i;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, so injected members are set before the base
		// class's creation steps.
		injectDependencies(((ComponentProvider.Holder) getApplication()).getComponent());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_details_room_rates_activity);
		// Only on first creation; a recreated activity keeps the fragment the fragment manager
		// restored.
		if (savedInstanceState == null) {
			final View content = findViewById(android.R.id.content);
			// A copy of the extras is used, so the added flags do not change the intent itself.
			Bundle bundle = new Bundle(getIntent().getExtras());
			bundle.putBoolean("arg.show_all.mode", true);
			bundle.putBoolean("hotelDetailsFullDetailsRequired", true);
			HotelDetailBaseFragment<HotelOfferRoomRatesPresentationModel> fragment = HotelOfferRoomRatesFragment
					.newInstance(bundle);

			// replaceFragment is inherited from HrsBaseFragmentActivity.
			replaceFragment(content,
					R.id.hotel_details_multi_room_dialog_fragment, fragment);
		}
		
		// A tap on the content view closes the screen.
		findViewById(R.id.content).setOnClickListener(ClickListenerFactory.wrap(this::finishOnClick));
	}

	private void finishOnClick(View view) {
		finish();
	}


	@Override
	public void onResume() {
		super.onResume();
	}
}
