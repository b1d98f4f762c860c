/*
 * Drives the booking-profile part of the reservation form. Bound getters work out whether the
 * section, the save button and the update button are visible from three inputs: login state, the
 * stored profile count and three update flags. Setters change those inputs and notify the property
 * names the affected getters are bound to. Save is offered only to a logged-in user with a count
 * of zero. Update is offered only when the count is non-zero and some update flag is set. The
 * section shows whenever either button would. Two checkbox flags record whether the user wants
 * each action, and isSaveOrUpdateProfileChecked combines them.
 */
package com.garnolor.android.reservationmask.presentationmodel;

import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

public class BookingMaskBookingTemplatesPresentationModel extends PresentationModel<BookingMaskBookingTemplatesPresentationModel.Callbacks> {

    public interface Callbacks {
        void showSaveProfileInfoDialog();
    }

    /**
     * Zero selects the save path; any other value, negative included, selects the update path.
     */
    private int myHrsProfileCount;
    private boolean isUserLoggedIn;
    private boolean showUpdateProfile;
    private boolean showUpdateCorporateProfile;
    private boolean showUpdateCostCenterProfile;
    /**
     * Both checkboxes start checked, so isSaveOrUpdateProfileChecked reports true as soon as
     * either button becomes visible, even if the user never touches it.
     */
    private boolean isSaveMyProfileChecked = true;
    private boolean isUpdateMyProfileChecked = true;

    public void hideUpdateProfile() {
        // The guard makes repeated calls no-ops; save visibility does not depend on this flag, so
        // it is not notified.
        if (showUpdateProfile) {
            showUpdateProfile = false;
            notifyPropertyChanged("bookingProfileSectionVisibility");
            notifyPropertyChanged("updateBookingProfileVisibility");
        }
    }

    public boolean isSaveOrUpdateProfileChecked() {
        // A checkbox counts only while its own button is visible, and && binds tighter than ||.
        // Example: logged in, count 2, corporate flag set, save checked, update unchecked gives
        // false || false, so false.
        return isSaveBookingProfileVisible() && isSaveMyProfileChecked || isUpdateBookingProfileVisible() && isUpdateMyProfileChecked;
    }

    @PresentationBindings.BooleanBinding(id = R.id.hotel_booking_load_booking_profile_section, property = "bookingProfileSectionVisibility")
    public boolean isBookingProfilesVisible() {
        // This equals isSaveBookingProfileVisible() || isUpdateBookingProfileVisible(), so the
        // section never shows without a button in it.
        return isUserLoggedIn && (myHrsProfileCount == 0 || showUpdateProfile || showUpdateCorporateProfile || showUpdateCostCenterProfile);
    }

    @PresentationBindings.BooleanBinding(id = R.id.btnSaveMyProfile, property = "saveBookingProfileVisibility")
    public boolean isSaveBookingProfileVisible() {
        return isUserLoggedIn && myHrsProfileCount == 0;
    }

    @PresentationBindings.BooleanBinding(id = R.id.btnUpdateMyProfile, property = "updateBookingProfileVisibility")
    public boolean isUpdateBookingProfileVisible() {
        return isUserLoggedIn && (myHrsProfileCount != 0) && (showUpdateProfile || showUpdateCorporateProfile || showUpdateCostCenterProfile);
    }

    @PresentationBindings.CheckedBinding(id = R.id.check_save_new_my_hrs_profile, property = "saveProfileChecked")
    public boolean isSaveMyProfileChecked() {
        return isSaveMyProfileChecked;
    }

    @PresentationBindings.CheckedBinding(id = R.id.check_update_my_hrs_profile, property = "updateProfileChecked")
    public boolean isUpdateMyProfileChecked() {
        return isUpdateMyProfileChecked;
    }

    /**
     * Login state gates all three visibility getters, so all three are notified.
     */
    public void setUserLoggedIn(boolean isLoggedIn) {
        this.isUserLoggedIn = isLoggedIn;
        notifyPropertyChanged("saveBookingProfileVisibility");
        notifyPropertyChanged("updateBookingProfileVisibility");
        notifyPropertyChanged("bookingProfileSectionVisibility");
    }

    public void setMyHrsProfileCount(int count) {
        this.myHrsProfileCount = count;
        notifyPropertyChanged("saveBookingProfileVisibility");
        notifyPropertyChanged("updateBookingProfileVisibility");
        notifyPropertyChanged("bookingProfileSectionVisibility");
    }

    public void setShowUpdateCorporateProfile(boolean show) {
        // There is no change guard here, so both properties are notified even when the value is
        // unchanged.
        showUpdateCorporateProfile = show;
        notifyPropertyChanged("bookingProfileSectionVisibility");
        notifyPropertyChanged("updateBookingProfileVisibility");
    }

    public void setShowUpdateCostCenterProfile(boolean show) {
        showUpdateCostCenterProfile = show;
        notifyPropertyChanged("bookingProfileSectionVisibility");
        notifyPropertyChanged("updateBookingProfileVisibility");
    }

    public void showUpdateProfile() {
        if (!showUpdateProfile) {
            showUpdateProfile = true;
            notifyPropertyChanged("bookingProfileSectionVisibility");
            notifyPropertyChanged("updateBookingProfileVisibility");
        }
    }

    @PresentationBindings.OnClickBinding(id = R.id.save_booking_profile_info)
    public void onSaveBookingProfileClick() {
        model.showSaveProfileInfoDialog();
    }

    @PresentationBindings.OnClickBinding(id = R.id.btnSaveMyProfile)
    public void onToggleCheckSaveProfile() {
        // A click on the button row flips the stored flag rather than reading the view; notifying
        // saveProfileChecked pushes the new state to the checkbox.
        isSaveMyProfileChecked = !isSaveMyProfileChecked;
        notifyPropertyChanged("saveProfileChecked");
    }

    @PresentationBindings.OnClickBinding(id = R.id.btnUpdateMyProfile)
    public void onToggleCheckUpdateProfile() {
        isUpdateMyProfileChecked = !isUpdateMyProfileChecked;
        notifyPropertyChanged("updateProfileChecked");
    }

    @PresentationBindings.CheckedBinding(id = R.id.check_save_new_my_hrs_profile, property = "saveProfileChecked")
    public void setSaveMyProfileCheck(boolean checked) {
        // Stores what the checkbox reports without notifying, unlike the click toggle above, which
        // notifies after changing the value.
        isSaveMyProfileChecked = checked;
    }

    @PresentationBindings.CheckedBinding(id = R.id.check_update_my_hrs_profile, property = "updateProfileChecked")
    public void setUpdateMyProfileCheck(boolean checked) {
        isUpdateMyProfileChecked = checked;
    }
}
