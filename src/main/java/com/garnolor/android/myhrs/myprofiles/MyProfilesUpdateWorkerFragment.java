/*
 * Updates an existing profile through the shared asynchronous worker base. The parameter type is
 * Object because the operation carries two values of different types, the id and the profile.
 * onOperationDone reports status 0 as success and hands any other status to the edit screen, which
 * maps it with mapStatus. The edit screen finds this worker by UPDATE_WORKER_FRAGMENT_TAG.
 */
package com.garnolor.android.myhrs.myprofiles;

import android.content.Context;

import com.garnolor.android.common.components.fragment.AsyncWorkerFragment;
import com.garnolor.android.common.model.MyHrsReservationProfile;

import unnamed.MyHrsProfilesManager;

public class MyProfilesUpdateWorkerFragment
        extends AsyncWorkerFragment<MyProfilesUpdateWorkerFragment.UpdateCallback, Integer, Object> {
    public static final String UPDATE_WORKER_FRAGMENT_TAG = "updateWorker";
    public MyHrsProfilesManager myHrsProfilesManager;

    public interface UpdateCallback {
        void updateSuccess();

        void updateFailed(int status);

        void updateCanceled();
    }

    @Override
    public void onAttach(Context context) {
        // inject() runs ahead of the base attach logic; performOperation depends on
        // myHrsProfilesManager, which this class never assigns itself.
        inject();
        super.onAttach(context);
    }
    public void updateProfile(int profileId, MyHrsReservationProfile profile) {
        // Order matters: performOperation casts parameter[0] to Integer and parameter[1] to the
        // profile, so swapping them would throw ClassCastException.
        startOperation(profileId,profile);
    }

    @Override
    public void onOperationCancelled(Integer result, UpdateCallback callback) {
     callback.updateCanceled();
    }

    @Override
    public void onOperationDone(Integer result, UpdateCallback callback) {
        // Status 0 means success; any other value, such as 3, goes on raw and reaches the edit
        // screen's model as 5.
        if (result == 0) {
            callback.updateSuccess();
        } else {
            callback.updateFailed(result);
        }
    }

    @Override
    public void onPreOperation(UpdateCallback callback) {

    }

    @Override
    public void onOperationProgress(UpdateCallback callback, Void... progressValues) {

    }

    @Override
    public Integer performOperation(Object... parameter) {
        return myHrsProfilesManager.updateProfile((Integer) parameter[0],(MyHrsReservationProfile) parameter[1]);
    }
}
