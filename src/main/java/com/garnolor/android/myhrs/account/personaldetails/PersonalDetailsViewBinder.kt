/*
 * Connects the view model's events to navigation and messages, and exposes a progress flag to
 * annotated bindings for the progress bar and the save button. Setting isRequestInProgress
 * notifies both property names, so both bound getters are read again on every change. A save click
 * hides the keyboard and triggers a save, and a successful save shows a message and then navigates
 * back.
 */
package com.garnolor.android.myhrs.account.personaldetails

import com.garnolor.android.common.presentationmodel.PresentationBindings
import com.garnolor.cn.android.R
import unnamed.NavigationHandler
import unnamed.PropertyBindingDelegate
import unnamed.ViewBinder2

class PersonalDetailsViewBinder(
    viewModel: PersonalDetailsActivityViewModel,
    private val navigationHandler: NavigationHandler
) : ViewBinder2<PersonalDetailsActivityViewModel>(viewModel) {

    // Every change re-evaluates both bound properties
    var isRequestInProgress: Boolean by PropertyBindingDelegate {
        // Both names are notified, so each getter refreshes whichever property name its annotation
        // carries.
        notifyPropertyChanged(PROPERTY_LOADING)
        notifyPropertyChanged(PROPERTY_SAVE_BUTTON_ENABLED)
    }


    companion object {
        private const val PROPERTY_LOADING = "PROPERTY_LOADING"
        private const val PROPERTY_SAVE_BUTTON_ENABLED = "PROPERTY_SAVE_BUTTON_ENABLED"
    }


    fun closeScreen() {
        navigationHandler.navigateBack()
    }

    fun showDialog() {
        navigationHandler.showExitDialog()
    }

    fun showExitDialog() {
        navigationHandler.showExitDialog()
    }

    fun showReloginDialog() {
        navigationHandler.showReloginDialog()
    }

    @PresentationBindings.Visible(
        id = R.id.loadingProgressBar,
        property = PROPERTY_SAVE_BUTTON_ENABLED
    )

    /**
     * Visible only while a request is in progress.
     */
    fun isLoadingShown(): Boolean {
        return isRequestInProgress
    }

    @PresentationBindings.Enabled(
        id = R.id.ph_save_button,
        property = PROPERTY_LOADING
    )
    /**
     * This is the inverse of isLoadingShown, so the button is disabled while a save is running.
     */
    fun isSaveButtonEnabled(): Boolean {
        return !isRequestInProgress
    }


    fun saveChanges() {
        // This only starts the data-changed check. Its result comes back from the view model as an
        // exit-dialog event or a close event.
        viewModel.triggerDataChangedCheck()
    }

    fun showSaveFailure() {
        genericModelSupport.showMessage(
            R.string.MyHRS_Account_Edit_Save_Failure
        )
    }

    fun showSaveSuccess() {
        genericModelSupport.showMessage(
            R.string.MyHRS_Account_Edit_Save_Success
        )
        // The success message is shown before navigating back.
        closeScreen()
    }


    fun performSave() {
        // The keyboard is hidden before the save is triggered.
        genericModelSupport.hideKeyboard()
        viewModel.triggerSave()
    }

    @PresentationBindings.OnClick(id = R.id.ph_save_button)
    fun onSaveButtonClick() {
        performSave()
    }


    fun reset() {
    }

}
