/*
 * A single-step use case that looks up a profile through the profiles manager and wraps it for the
 * booking mask.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsReservationProfile;

/**
 * Loads the stored booking profile with the given id; null when there is none.
 */
public class LoadReservationProfileUseCase implements UseCase<Integer, LoadedReservationProfile> {
    public final MyHrsProfilesManager profilesManager;

    public LoadReservationProfileUseCase(MyHrsProfilesManager profilesManager) {
        this.profilesManager = profilesManager;
    }

    @Override
    public LoadedReservationProfile execute(Integer profileId) {
        // A null id skips the manager entirely.
        MyHrsReservationProfile profile = profileId != null ? profilesManager.findById(profileId) : null;
        // The wrapper is created only for a profile that was found, so every
        // LoadedReservationProfile holds a non-null profile.
        return profile != null ? new LoadedReservationProfile(profile) : null;
    }
}
