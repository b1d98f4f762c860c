/*
 * Lets the user drill down through a tree of corporate office locations, one fragment per level,
 * and returns the chosen leaf to the calling activity. Each tap reaches onLocationSelected. A
 * location with child nodes pushes a new level onto the back stack, and one without children ends
 * the activity with RESULT_OK. The deque of positions is handed to each new fragment so it can
 * find its level in the tree.
 */
package com.garnolor.android.search.companylocations;

import android.content.Intent;
import android.os.Bundle;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.corporate.dao.CorporateLocations;
import com.garnolor.cn.android.R;

import java.util.ArrayDeque;

import unnamed.ComponentProvider;
import unnamed.StringUtils3;
import unnamed.TagUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyLocationsActivity  extends HrsBaseFragmentActivity  implements CompanyLocationsFragment.LocationSelectionListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, so it comes ahead of anything the base class does
		// there.
		injectDependencies(ComponentProvider.Companion.getComponent());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_locations);
		setupToolbar();
		setActionBarTitleRes(R.string.Office_Location);
		addRootFragment();
	}
	
	@Override
	public void onLocationSelected(CorporateLocations selectedLocation, ArrayDeque<Integer> positionsBreadCrumbs) {
		Intrinsics.checkNotNullParameter(selectedLocation, "selectedLocation");
		Intrinsics.checkNotNullParameter(positionsBreadCrumbs, "positionsBreadCrumbs");
		// A location whose child list is empty is a leaf and becomes the result; otherwise the
		// user goes one level deeper.
		if (StringUtils3.isEmpty(selectedLocation.getChildCompanyLocationNodes())) {
			Intent intent = new Intent();
			intent.putExtra("extra_selected_location", selectedLocation);
			// The chosen location travels in "extra_selected_location".
			setResult(RESULT_OK, intent);
			finish();
		}
		else {
			showLocationFragment(positionsBreadCrumbs);
		}
	}
	
	public final void showLocationFragment(ArrayDeque<Integer> breadCrumbs) {
		// Each level replaces the previous one with a slide animation and joins the back stack, so
		// Back pops to the parent level and plays the reverse slides.
		getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.fragment_container, CompanyLocationsFragment.Companion.newInstance(breadCrumbs))
				.addToBackStack(TagUtils.getTag(CompanyLocationsFragment.Companion))
				.commit();
	}
	
	public final void addRootFragment() {
		// The tag check stops a root fragment restored after recreation from being replaced by a
		// fresh one.
		if (getSupportFragmentManager().findFragmentByTag("root_fragment_tag") == null) {
			// root fragment created with the default (empty) bread crumbs
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, CompanyLocationsFragment.Companion.newInstance(null), "root_fragment_tag")
					.commit();
		}
	}
}
