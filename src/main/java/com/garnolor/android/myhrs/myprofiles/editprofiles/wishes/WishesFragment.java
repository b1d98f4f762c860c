/*
 * Plugs the wishes editing screen into the shared reservation-profile fragment base by supplying a
 * fresh WishesPresentationModel and the layout whose edit text that model binds to.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles.wishes;

import androidx.annotation.LayoutRes;

import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfileFragment;
import com.garnolor.cn.android.R;

public final class WishesFragment extends BaseReservationProfileFragment<WishesPresentationModel> {

    public WishesFragment() {
    }

    @Override
    public WishesPresentationModel createPresentationModel() {
        return new WishesPresentationModel();
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.edit_profiles_wishes;
    }
}
