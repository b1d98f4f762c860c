/*
 * Edits the free-text reservation wishes of a profile. applyProfile copies the profile's wishes
 * into the field through setWishes so the bound edit text updates. hasProfileChanged compares the
 * edited value with the profile's, and saveToProfile writes the edited value back.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles.wishes;

import androidx.annotation.NonNull;

import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel;
import com.garnolor.cn.android.R;

import unnamed.CursorUtils;
import kotlin.jvm.internal.Intrinsics;

public final class WishesPresentationModel extends BaseReservationProfilesPresentationModel<Object> {

    /**
     * Null until applyProfile or the bound edit text sets it; the getter and setter bind it to the
     * same view under the property name "wishes".
     */
    private String wishes;

    @PresentationBindings.TextBinding(id = R.id.CustomerInfo_Wishes_EditText, property = "wishes")
    public final String getWishes() {
        return wishes;
    }

    @PresentationBindings.TextBinding(id = R.id.CustomerInfo_Wishes_EditText, property = "wishes")
    public final void setWishes(final String wishes) {
        this.wishes = wishes;
        // The name passed here must match the binding's property string, or the edit text will not
        // refresh.
        notifyPropertyChanged("wishes");
    }

    @Override
    public void applyProfile(@NonNull final MyHrsReservationProfile profile) {
        // A null profile fails here with an exception before any field is read or written.
        Intrinsics.checkNotNullParameter(profile, "profile");

        setWishes(profile.getReservationWishes());
    }

    @Override
    public boolean hasProfileChanged(@NonNull final MyHrsReservationProfile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");

        // Reports a change only when CursorUtils.isEqual judges the edited text and the stored
        // wishes unequal.
        return !CursorUtils.isEqual(wishes, profile.getReservationWishes());
    }

    @Override
    public void saveToProfile(@NonNull final MyHrsReservationProfile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");

        profile.setReservationWishes(wishes);
    }
}
