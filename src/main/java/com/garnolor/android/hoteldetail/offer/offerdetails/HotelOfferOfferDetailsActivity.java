/*
 * Hosts the detail screen for one offer. The static builder packs search extras, an offer key and
 * a deal flag into an Intent. onCreate copies those extras into the arguments of a
 * HotelOfferOfferDetailsFragment and places it in the layout's fragment container. A tap on the
 * view with id content finishes the activity.
 */
package com.garnolor.android.hoteldetail.offer.offerdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

import unnamed.ClickListenerFactory;
import unnamed.ComponentProvider;

public class HotelOfferOfferDetailsActivity extends HrsBaseFragmentActivity {

	/**
	 * The searchParams extras are written first, so the offer key and deal flag written after them
	 * replace any same-named keys in that bundle.
	 */
	public static Intent buildStartActivityIntent(Context context, Bundle searchParams, String offerId, boolean isDeal) {
		Intent intent = new Intent(context, HotelOfferOfferDetailsActivity.class);
		intent.putExtras(searchParams);
		intent.putExtra("extra_offer_id", offerId);
		intent.putExtra("extra_is_deal", isDeal);
        return intent;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, so injected members are already set when the base
		// class's creation steps run.
		injectDependencies(((ComponentProvider.Holder) getApplication()).getComponent());
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.hotel_details_offer_offer_details_activity);
		
		// The fragment is only built on first creation; after recreation the fragment manager
		// restores the existing one, and a new one would replace it and lose its state.
		if (savedInstanceState == null) {
			final View content = findViewById(android.R.id.content);
			// Copying the extras leaves the intent's own bundle unchanged while the show-all flag
			// is added for the fragment.
			final Bundle bundle = new Bundle(getIntent().getExtras());
			bundle.putBoolean("arg.show_all.mode", true);
			HotelOfferOfferDetailsFragment fragment = HotelOfferOfferDetailsFragment.newInstance(bundle, getIntent().getStringExtra("extra_offer_id"),
					getIntent().getBooleanExtra("extra_is_deal", false));
			showFragment(content, R.id.hotel_details_offer_offer_details_fragment, fragment);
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
	
	/**
	 * The replace is only committed when the container id exists inside content. If the layout has
	 * no such container, nothing is shown and no error is raised.
	 */
	public final void showFragment(final View content, int containerId, HotelDetailBaseFragment<?> fragment) {
		if (content.findViewById(containerId) != null) {
			getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
		}
	}
}
