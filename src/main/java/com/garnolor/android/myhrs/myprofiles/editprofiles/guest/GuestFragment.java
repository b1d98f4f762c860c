/*
 * Edit screen for the reservation guest; it only names its layout and creates a
 * GuestPresentationModel, with no bindings of its own.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles.guest;

import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfileFragment;
import com.garnolor.cn.android.R;

public final class GuestFragment extends BaseReservationProfileFragment<GuestPresentationModel> {
	@Override
	public int getLayoutRes() {
		return R.layout.edit_profiles_guest;
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfileFragment
	public GuestPresentationModel createPresentationModel() {
		// Returns a fresh model each time it is called.
		return new GuestPresentationModel();
	}
}
