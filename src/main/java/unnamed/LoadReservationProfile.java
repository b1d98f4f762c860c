/*
 * Looks up a stored profile by integer id through the profiles manager and turns it into guest
 * details, or returns null when no profile exists for that id.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsReservationProfile;

/**
 * Loads a reservation profile given its id.
 */
public final class LoadReservationProfile implements UseCase<Integer, GuestDetails> {

    public final MyHrsProfilesManager profiles;

    public LoadReservationProfile(MyHrsProfilesManager profilesManager) {
        this.profiles = profilesManager;
    }

    @Override
    public GuestDetails execute(Integer id) {
        // The Integer is unboxed to int here, so a null id throws NullPointerException.
        return loadProfile(id);
    }

    public GuestDetails loadProfile(int id) {
        MyHrsReservationProfile profile = profiles.getProfile(id);
        if (profile != null) {
            return GuestDetails.fromProfile(profile);
        }
        return null;
    }
}
