/*
 * Four abstract operations carry the behaviour. Every other method is a default that forwards to
 * one of them, so an implementation supplies only those four.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsReservationProfile;

/**
 * Reads and writes the reservation profiles of the myHRS account. The write calls return a
 * result code: 0 on success, otherwise the reason of the failure.
 */
public interface MyHrsProfilesManager {

    MyHrsReservationProfile findById(int profileId);

    int save(MyHrsReservationProfile profile);

    int update(int profileId, MyHrsReservationProfile profile);

    /** Removes the cached profile with the given id from the account on the server, then syncs. */
    int syncFromCache(int profileCacheId);

    /** Removes the profile. */
    default int delete(int profileId) {
        // The profile id is passed straight in as the cache id of syncFromCache.
        return syncFromCache(profileId);
    }

    default MyHrsReservationProfile getProfile(int profileId) {
        return findById(profileId);
    }

    /**
     * createProfile and insertReservationProfile both just call save with the same profile.
     */
    default int createProfile(MyHrsReservationProfile profile) {
        return save(profile);
    }

    default int insertReservationProfile(MyHrsReservationProfile profile) {
        return save(profile);
    }

    /**
     * Both update aliases call update with unchanged arguments.
     */
    default int updateProfile(int profileId, MyHrsReservationProfile profile) {
        return update(profileId, profile);
    }

    default int updateReservationProfile(int profileId, MyHrsReservationProfile profile) {
        return update(profileId, profile);
    }

    /**
     * deleteProfile goes through delete, so it too ends in syncFromCache.
     */
    default int deleteProfile(int profileId) {
        return delete(profileId);
    }
}
