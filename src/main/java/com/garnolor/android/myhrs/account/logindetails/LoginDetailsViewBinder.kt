/*
 * Connects a screen for changing an account password to its view model, linking widget ids to
 * named property keys through annotated methods. Text typed into the two password fields is stored
 * in BoundViewField holders. Username, error, progress, hints and focus state live in delegated
 * properties, each tied to the key its binding method names. A save click goes to
 * viewModel.submit. The other public methods send messages through genericModelSupport and screen
 * changes through navigationHandler.
 */
package com.garnolor.android.myhrs.account.logindetails

import com.garnolor.android.common.presentationmodel.PresentationBindings
import com.garnolor.cn.android.R
import unnamed.BaseViewBinder
import unnamed.NavigationHandler
import unnamed.BoundViewField

class LoginDetailsViewBinder(
        viewModel: LoginDetailsViewModel,
        private val navigationHandler: NavigationHandler
) : BaseViewBinder<LoginDetailsViewModel>(viewModel) {

    /**
     * Holds the typed old password under the key that both old-password text bindings below also
     * use.
     */
    val oldPassword = BoundViewField<String>(this, null, arrayOf("propertyOldPassword"))

    // Each delegate notifies its bound property key whenever its value is set
    var oldPasswordError: Boolean by propertyBinder("propertyOldPasswordError")

    /**
     * Keyed to "propertyNewPassword", which is the key the passwordEditText bindings name.
     */
    var newPassword = BoundViewField<String>(this, null, arrayOf("propertyNewPassword"))

    var username: String by propertyBinder("propertyUsername")

    var isProgressBarVisible: Boolean by propertyBinder("propertyProgressBarVisibility")

    var verifyPasswordWithHints: Boolean by propertyBinder("propertyVerifyPasswordHintsView")

    var oldPasswordFocus: Boolean by propertyBinder("propertyOldPasswordFieldFocus")

    var newPasswordFocus: Boolean by propertyBinder("propertyNewPasswordFieldFocus")


    fun noOp() {}


    fun hideKeyboard() {
        genericModelSupport.hideKeyboard()
    }


    /**
     * Shows the success message before leaving the screen. A failure, by contrast, shows its
     * message and stays.
     */
    fun showSaveSuccess() {
        genericModelSupport.showMessage(R.string.MyHRS_Account_Edit_Save_Success)
        navigationHandler.navigateBack()
    }


    fun showSaveFailure() {
        genericModelSupport.showMessage(R.string.MyHRS_Account_Edit_Save_Failure)
    }


    fun navigateBack() {
        navigationHandler.navigateBack()
    }


    fun displayExitDialog() {
        navigationHandler.showExitDialog()
    }


    fun openNextScreen() {
        navigationHandler.openNextScreen()
    }


    /**
     * The only click binding here; saving starts entirely in the view model.
     */
    @PresentationBindings.ClickBinding(id = R.id.edit_access_data_button_save)
    fun onSaveButtonClick() {
        viewModel.submit()
    }


    /**
     * Cancel reports an input change to the view model, which then shows the exit dialog (a password
     * typed) or closes the screen.
     */
    fun onCancelClick() {
        viewModel.onInputChanged()
    }


    @PresentationBindings.ErrorBinding(id = R.id.edit_access_data_edittext_old_password, property = "propertyOldPasswordError")
    fun bindOldPasswordError(): String {
        // The message is looked up from resources on each read, so only the flag decides the
        // result. For example, true gives the wrong-password text and false gives "".
        if (oldPasswordError)
            return genericModelSupport.getString(R.string.MyHRS_Account_Edit_Access_Data_Old_Password_Wrong)
        else
            return ""
    }


    /**
     * Text bindings come in pairs with the same id and key: the overload taking a value writes
     * widget text into the holder, and the overload with no arguments reads it back.
     */
    @PresentationBindings.TextBinding(id = R.id.edit_access_data_edittext_old_password, property = "propertyOldPassword")
    fun bindOldPassword(value: String) {
        oldPassword.setValue(value)
    }


    @PresentationBindings.TextBinding(id = R.id.edit_access_data_edittext_old_password, property = "propertyOldPassword")
    fun bindOldPassword(): String {
        return oldPassword.getValue()
    }


    @PresentationBindings.TextBinding(id = R.id.passwordEditText, property = "propertyNewPassword")
    fun bindNewPassword(value: String) {
        newPassword.setValue(value)
    }


    @PresentationBindings.TextBinding(id = R.id.passwordEditText, property = "propertyNewPassword")
    fun bindNewPassword(): String {
        return newPassword.getValue()
    }


    @PresentationBindings.TextBinding(id = R.id.edit_access_data_edittext_username, property = "propertyUsername")
    fun bindUsername(): String {
        return username
    }


    /**
     * Visibility comes straight from the Boolean set on isProgressBarVisible.
     */
    @PresentationBindings.VisibilityBinding(id = R.id.edit_access_data_progress, property = "propertyProgressBarVisibility")
    fun bindProgressBarVisibility(): Boolean {
        return isProgressBarVisible
    }


    @PresentationBindings.HintsBinding(id = R.id.edit_access_data_verify_password_view, property = "propertyVerifyPasswordHintsView")
    fun bindVerifyPasswordHintsView(): Boolean {
        return verifyPasswordWithHints
    }


    @PresentationBindings.FocusBinding(id = R.id.edit_access_data_edittext_old_password, property = "propertyOldPasswordFieldFocus")
    fun bindOldPasswordFocus(): Boolean {
        return oldPasswordFocus
    }


    /**
     * Focus for the new password targets the verify password view id, the same id used by the
     * hints binding.
     */
    @PresentationBindings.FocusBinding(id = R.id.edit_access_data_verify_password_view, property = "propertyNewPasswordFieldFocus")
    fun bindNewPasswordFocus(): Boolean {
        return newPasswordFocus
    }

}
