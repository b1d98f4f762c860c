/*
 * Creates a profile through the shared asynchronous worker base. createProfile starts the
 * operation with the edited profile, performOperation passes it to the profiles manager, and
 * onOperationDone reports 0 as success and any other status as a failure. The edit screen finds
 * this worker by SAVE_WORKER_FRAGMENT_TAG.
 */
package com.garnolor.android.myhrs.myprofiles;

import android.content.Context;

import com.garnolor.android.common.components.fragment.AsyncWorkerFragment;
import com.garnolor.android.common.model.MyHrsReservationProfile;

import unnamed.MyHrsProfilesManager;

public class MyProfilesSaveWorkerFragment extends
        AsyncWorkerFragment<MyProfilesSaveWorkerFragment.SaveCallback, Integer, MyHrsReservationProfile> {
    public interface SaveCallback {
        void createSuccess();

        void createFailed(int status);

        void createCanceled();
    }

    public static final String SAVE_WORKER_FRAGMENT_TAG = "saveWorker";
    public MyHrsProfilesManager myHrsProfilesManager;

    public void createProfile(MyHrsReservationProfile profile) {
        startOperation(profile);
    }

    @Override
    public void onAttach(Context context) {
        // inject() runs ahead of the base attach logic; performOperation depends on
        // myHrsProfilesManager, which this class never assigns itself.
        inject();
        super.onAttach(context);
    }

    @Override
    public void onOperationCancelled(Integer result, SaveCallback callback) {
        callback.createCanceled();

    }

    @Override
    public void onOperationDone(Integer result, SaveCallback callback) {
        if (result == 0) {
            callback.createSuccess();
        } else {
            // Non-zero codes are passed on raw; the edit screen maps them with mapStatus, so a 2
            // here reaches its model as 4.
            callback.createFailed(result);
        }
    }

    @Override
    public void onPreOperation(SaveCallback callback) {

    }

    @Override
    public void onOperationProgress(SaveCallback callback, Void... progressValues) {

    }

    @Override
    public Integer performOperation(MyHrsReservationProfile... parameter) {
        // Only parameter[0] is read, the profile handed over by createProfile.
        return myHrsProfilesManager.createProfile(parameter[0]);
    }
}
