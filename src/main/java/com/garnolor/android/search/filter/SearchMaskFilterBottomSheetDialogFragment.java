/*
 * Bottom sheet that edits search parameters and filter settings for the search mask. The local
 * parameter object comes from saved state, or else from SearchParameterUtils.copy of the injected
 * shared FilterParams. The filter view and the children counter work against it. It is set back on
 * the shared FilterParams only when the positive button is pressed, together with the controller's
 * filter values. onSaveInstanceState stores the object and the controller state, so a recreated
 * sheet resumes where the user was.
 */
package com.garnolor.android.search.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.components.bottomsheet.CustomBottomSheetDialogFragment;
import com.garnolor.android.common.components.bottomsheet.SimpleBottomSheetDialogFragment;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.cn.android.R;

import unnamed.ChildrenCounterController;
import unnamed.DistanceHelper;
import unnamed.FilterParams;
import unnamed.FilterViewController;
import unnamed.FragmentInjector;
import unnamed.SearchParameterUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SearchMaskFilterBottomSheetDialogFragment extends CustomBottomSheetDialogFragment {
	
	/**
	 * Local search parameters that the view edits; onPositiveButtonClicked hands them to the
	 * shared FilterParams.
	 */
	private SearchParameter searchParameters;
	private FilterViewController filterViewController;

	public DistanceHelper distanceHelper;

	/**
	 * Throws if read before the field has been set.
	 */
	public final DistanceHelper getDistanceHelper() {
		DistanceHelper distanceHelper = this.distanceHelper;
		if (distanceHelper != null) {
			return distanceHelper;
		}
		Intrinsics.throwUninitializedPropertyAccessException("distanceHelper");
		return null;
	}
	
	public FilterParams sharedSearchMaskParameters;

	/**
	 * Throws if read before the field has been set; onCreateCustomView and onPositiveButtonClicked
	 * both depend on it.
	 */
	public final FilterParams getSharedSearchMaskParameters() {
		FilterParams filterParams = this.sharedSearchMaskParameters;
		if (filterParams != null) {
			return filterParams;
		}
		Intrinsics.throwUninitializedPropertyAccessException("sharedSearchMaskParameters");
		return null;
	}
	
	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// Injection runs before super.onAttach and ahead of onCreateCustomView, whose getters
		// throw if the fields are unset.
		FragmentInjector.inject(this);
		super.onAttach(context);
	}

	@Override
	public void onPostCreateCustomView(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
	}

	@Override
	public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View rootView = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_search_mask_filter, container);
		filterViewController = new FilterViewController(requireContext(), getDistanceHelper(), null);
		// After recreation the saved object is reused, keeping edits the user had not yet applied.
		searchParameters = savedInstanceState != null ? (SearchParameter) savedInstanceState.getParcelable("KEY_LOCAL_SEARCH_PARAMS") : null;
		
		if (searchParameters == null) {
			// With no saved object, the shared parameters are passed through
			// SearchParameterUtils.copy.
			searchParameters = SearchParameterUtils.copy(getSharedSearchMaskParameters().getSearchParameter());
		}
		// Binding comes before filling in values. After recreation the saved controller state is
		// used; otherwise the shared filter settings are applied.
		filterViewController.bind(rootView, false);
		filterViewController.setBreakfastVisible(false);
		if (savedInstanceState != null) {
			filterViewController.restoreState(savedInstanceState);
		}
		else {
			filterViewController.applySettings(getSharedSearchMaskParameters().getFilterSettings());
		}
		
		if (searchParameters == null) {
			Intrinsics.throwUninitializedPropertyAccessException("searchParameters");
		}
		// The children counter edits the local search parameters, which reach the shared object in
		// onPositiveButtonClicked.
		new ChildrenCounterController(getActivity(), getFragmentManager(), searchParameters, rootView).updateViews();
		return rootView;
	}

	@Override
	public boolean onPositiveButtonClicked() {
		// Sets the local parameters on the shared object, then copies each controller value into
		// the shared FilterSettings object in place before the base class handles the click.
		getSharedSearchMaskParameters().setSearchParameter(searchParameters);
		FilterSettings settings = getSharedSearchMaskParameters().getFilterSettings();
		settings.setHotelName(filterViewController.getHotelName());
		settings.setCategory(filterViewController.getCategoryProgress());
		settings.setCustomerRating(filterViewController.getRating());
		settings.setPriceMin(filterViewController.getMinPrice());
		settings.setPriceMax(filterViewController.getMaxPrice());
		settings.setDistance(filterViewController.getRatingValue());
		return super.onPositiveButtonClicked();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Intrinsics.checkNotNullParameter(outState, "outState");
		super.onSaveInstanceState(outState);
		
		SearchParameter searchParameters = this.searchParameters;
		if (searchParameters == null) {
			Intrinsics.throwUninitializedPropertyAccessException("searchParameters");
			searchParameters = null;
		}
		// Saved under the same key that onCreateCustomView reads, together with the controller's
		// own state.
		outState.putParcelable("KEY_LOCAL_SEARCH_PARAMS", searchParameters);
		filterViewController.saveState(outState);
	}

	public final void setDistanceHelper(DistanceHelper distanceHelper) {
		Intrinsics.checkNotNullParameter(distanceHelper, "<set-?>");
		this.distanceHelper = distanceHelper;
	}

	public final void setSharedSearchMaskParameters(FilterParams sharedSearchMaskParameters) {
		Intrinsics.checkNotNullParameter(sharedSearchMaskParameters, "<set-?>");
		this.sharedSearchMaskParameters = sharedSearchMaskParameters;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	/**
	 * createFragment gives the shared builder logic a new instance of this sheet to configure.
	 */
	public static final class Builder extends SimpleBottomSheetDialogFragment.AbstractBuilder<SearchMaskFilterBottomSheetDialogFragment, Builder> {

		@Override
		public SearchMaskFilterBottomSheetDialogFragment createFragment() {
			return new SearchMaskFilterBottomSheetDialogFragment();
		}
	}
}
