/*
 * Deletes a profile through the shared asynchronous worker base. deleteProfile starts the
 * operation with the id, performOperation asks the profiles manager to delete it, and
 * onOperationDone turns the integer status into a success or failure callback. The edit screen
 * finds this worker by DELETE_WORKER_FRAGMENT_TAG.
 */
package com.garnolor.android.myhrs.myprofiles;

import android.content.Context;

import com.garnolor.android.common.components.fragment.AsyncWorkerFragment;

import unnamed.MyHrsProfilesManager;

public class MyProfilesDeleteWorkerFragment extends AsyncWorkerFragment<MyProfilesDeleteWorkerFragment.DeleteCallback, Integer, Integer> {

    public static final String DELETE_WORKER_FRAGMENT_TAG = "deleteWorker";
    public MyHrsProfilesManager myHrsProfilesManager;

    public interface DeleteCallback {
        void deleteSuccess();

        void deleteFailed(int status);

        void deleteCanceled();
    }

    public void deleteProfile(int profileId) {
        startOperation(profileId);
    }

    @Override
    public void onAttach(Context context) {
        // inject() runs ahead of the base attach logic; performOperation depends on
        // myHrsProfilesManager, which this class never assigns itself.
        inject();
        super.onAttach(context);
    }

    @Override
    public void onOperationCancelled(Integer result, DeleteCallback callback) {
        callback.deleteCanceled();
    }

    @Override
    public void onOperationDone(Integer result, DeleteCallback callback) {
        // Status 0 means success; any other value is passed on unchanged, and the edit screen maps
        // it to its own codes.
        if (result == 0) {
            callback.deleteSuccess();
        } else {
            callback.deleteFailed(result);
        }

    }

    @Override
    public void onPreOperation(DeleteCallback callback) {

    }

    @Override
    public void onOperationProgress(DeleteCallback callback, Void... progressValues) {

    }

    @Override
    public Integer performOperation(Integer... parameter) {
        // Only the first parameter is read, the id handed over by deleteProfile.
        return myHrsProfilesManager.deleteProfile(parameter[0]);
    }
}
