/*
 * Holds the edit screen's state and decides what the screen does on save, delete and cancel and on
 * the outcomes of those operations, acting only through the EditProfileView callbacks. Setters
 * announce changes by property name through changeListener2 so a bound view can refresh. Save and
 * delete turn the progress flag on before handing work to the view. Each success, dismissal or
 * failure callback turns it off again, except failures with code 9, which open the relogin dialog
 * and leave progress showing. view, changeListener2 and resources must be set before the callbacks
 * that read them run.
 */
package com.garnolor.android.myhrs.myprofiles;

import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import unnamed.PropertyObserver;
import unnamed.StringResolver;

public class EditProfilePresentationModel extends PresentationModel {

    private int profileId;
    private boolean deleteable;
    private boolean initialized;

    private boolean showingProgress;

    /**
     * These references are transient, so serialising the model leaves them out and they must be
     * set again afterwards.
     */
    public transient EditProfileView view;
	public transient PropertyObserver changeListener2;
	public transient StringResolver resources;

	public interface EditProfileView {
        void updateProfile(int profileId);
        void saveProfile();
        void deleteProfile(int profileId);
        void showDeleteConfirmationDialog();
        void focusFirstErrorView();
        void closeDeleteConfirmationDialog();
        void closeCancelEditingDialog();
        void back(int profileId);
        void finishScreen();
        boolean isInfoValid();
        boolean isDataChanged();
        void showModalError(String text, String neutralButtonText);
        void openReloginDialog(String actionTag);
    }

    public void setView(EditProfileView view) {
        this.view = view;
    }

    public void setChangeListener2(PropertyObserver changeListener2) {
        this.changeListener2 = changeListener2;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
        notifyPropertyChanged2("profileId");
    }

    /**
     * A profile counts as deleteable only for ids of 0 or above, so a new profile with id -1 sets
     * deleteable to false.
     */
    public void initialize() {
        initialized = true;
        setDeleteable(profileId >= 0);
    }

    /**
     * Unchanged data just closes the screen. Changed data is validated first, and only valid data
     * turns on progress and goes to saveProfile for a new profile or to updateProfile for an
     * existing id.
     */
    public void onSaveClicked() {
        if (view.isDataChanged()) {
            if (validateInfo()) {
                setShowingProgress(true);
                // -1 marks a profile that does not exist yet
                if (getProfileId() == -1) {
                    view.saveProfile();
                } else {
                    view.updateProfile(getProfileId());
                }
            }
        }
        else {
            view.finishScreen();
        }
    }

    public void onDeleteCancelled() {
        setShowingProgress(false);
    }

    public void onCancel() {
        setShowingProgress(false);
        // Goes back with -1 as the id, as onCreateSucceeded does; only onDeleteSucceeded passes
        // the real profile id.
        view.back(-1);
    }

    public void dismissDeleteConfirmation() {
        view.closeDeleteConfirmationDialog();
    }

    public void dismissCancelEditingDialog() {
        view.closeCancelEditingDialog();
    }

    public void confirmDelete() {
        deleteProfile();
    }

    public void onFinishRequested() {
        view.finishScreen();
    }

    public void onDeleteFailed(int errorCode) {
        // error code 9 requires a new login
        if (errorCode == 9) {
            view.openReloginDialog("ACTION_DELETE_FAILED");
        }
        else {
            setShowingProgress(false);
            showError(errorCode, resources.getString(R.string.edit_profile_error_delete_title));
        }
    }

    public void onDeleteSucceeded() {
        setShowingProgress(false);
        view.back(getProfileId());
    }

    /**
     * Create and update failures share the ACTION_SAVE_FAILED relogin tag; other codes hide
     * progress and show the mapped message under the update title.
     */
    public void onUpdateFailed(int errorCode) {
        if (errorCode == 9) {
            view.openReloginDialog("ACTION_SAVE_FAILED");
        }
        else {
            setShowingProgress(false);
            showError(errorCode, resources.getString(R.string.edit_profile_error_update_title));
        }
    }

    public void onUpdateDismissed() {
        setShowingProgress(false);
    }

    public void onCreateSucceeded() {
        setShowingProgress(false);
        view.back(-1);
    }

    public void onCreateFailed(int errorCode) {
        if (errorCode == 9) {
            view.openReloginDialog("ACTION_SAVE_FAILED");
        }
        else {
            setShowingProgress(false);
            showError(errorCode, resources.getString(R.string.edit_profile_error_create_title));
        }
    }

    public int getProfileId() {
        return profileId;
    }

    public boolean isDeleteable() {
        return deleteable;
    }

    public void setDeleteable(boolean deleteable) {
        this.deleteable = deleteable;
        notifyPropertyChanged2("deleteable");
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isShowingProgress() {
        return showingProgress;
    }

    public void setShowingProgress(boolean showingProgress) {
        this.showingProgress = showingProgress;
        notifyPropertyChanged2("showingProgress");
    }

    /**
     * Returns whether the view reports valid input, and focuses the first faulty field as a side
     * effect when it does not.
     */
    public boolean validateInfo() {
        boolean hasError = !view.isInfoValid();

        if (hasError) {
            view.focusFirstErrorView();
        }

        return !hasError;
    }

    public void showDeleteConfirmation() {
        view.showDeleteConfirmationDialog();
    }

    // Shows the error message matching the given error code under the given title.
    public void showError(int errorCode, String title) {
        // Codes without a case here, such as 6 or 11, get the generic unknown-error text. The
        // title stays the one chosen by the caller, so code 4 during create pairs the create title
        // with the already-exists text. Callers handle code 9 before reaching this switch.
        switch (errorCode) {
            case 1:
                view.showModalError(title,
                        resources.getString(R.string.edit_profile_error_profile_name_invalid));
                break;
            case 2:
                view.showModalError(title,
                        resources.getString(R.string.edit_profile_error_credit_card_data_invalid));
                break;
            case 3:
                view.showModalError(title,
                        resources.getString(R.string.edit_profile_error_orderer_data_invalid));
                break;
            case 4:
                view.showModalError(title,
                        resources.getString(R.string.edit_profile_error_already_exists));
                break;
            case 5:
                view.showModalError(title,
                        resources.getString(R.string.edit_profile_error_not_exists));
                break;
            case 7:
                view.showModalError(title,
                        resources.getString(R.string.Dialog_Error_Network_NoConnection));
                break;
            case 8:
                view.showModalError(title,
                        resources.getString(R.string.Reservation_Profile_Update_Not_Possible_With_Credit_Card_Error_Message));
                break;
            case 10:
                view.showModalError(title,
                        resources.getString(R.string.Dialog_Error_InvalidEmailAddress_Message));
                break;
            default:
                view.showModalError(title,
                        resources.getString(R.string.edit_profile_error_unknown_error));
                break;
        }
    }

    /**
     * Progress is turned on before the view is asked to delete; the delete callbacks turn it off
     * again, except a code 9 failure.
     */
    public final void deleteProfile() {
        setShowingProgress(true);
        view.deleteProfile(getProfileId());
    }

	public void hideProgress() {
        setShowingProgress(false);
    }

    public static final long serialVersionUID = 23747239742l;
    /**
     * Does nothing while no listener is set, so setters can run before a view binds.
     */
    public final void notifyPropertyChanged2(String propertyName) {
        if (changeListener2 != null) {
            changeListener2.onPropertyChanged(propertyName);
        }
    }
	@Override
	public void setViewHost(StringResolver resources) {
		this.resources = resources;
	}

}
