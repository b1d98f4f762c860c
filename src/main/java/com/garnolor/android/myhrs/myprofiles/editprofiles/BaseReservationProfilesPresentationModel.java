package com.garnolor.android.myhrs.myprofiles.editprofiles;

import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.presentationmodel.PresentationModel;

/**
 * Base model for one section of a reservation profile: load from a profile, write back to it, and
 * tell if it differs.
 */
public abstract class BaseReservationProfilesPresentationModel<A> extends PresentationModel<A> {

    /**
     * Basic validation. Returns true unless a subclass overrides it.
     *
     * @return true if the info is valid.
     */
    public boolean validateInfo() {
        return true;
    }

    /**
     * Should set bean property values to every binded field.
     */
    public abstract void applyProfile(MyHrsReservationProfile profile);

    /**
     * Applies view values to the profile.
     *
     * @param profile the profile.
     */
    public abstract void saveToProfile(MyHrsReservationProfile profile);

    /**
     * Has the profile changed.
     *
     * @param profile the profile.
     * @return true if the profile has been changed.
     */
    public abstract boolean hasProfileChanged(MyHrsReservationProfile profile);
}
