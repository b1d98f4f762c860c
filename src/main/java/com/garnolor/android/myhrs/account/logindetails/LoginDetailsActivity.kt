/*
 * Hosts the screen where the account's login data is edited: the username is shown, and the old
 * and new passwords are entered. On creation the activity sets up the toolbar and title, then
 * binds each view model LiveData to the view binder. Passwords are bound two-way, state values
 * one-way, and one-shot events as binder actions. Back presses and the toolbar's home button go to
 * the binder's cancel handling. In the exit dialog, the positive button does the real back
 * navigation and the negative button only dismisses the dialog.
 */
package com.garnolor.android.myhrs.account.logindetails

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment
import com.garnolor.android.common.viewmodel.BasicActivityWithViewModelAndBinder
import com.garnolor.android.common.viewmodel.livedata.bindToAction
import com.garnolor.android.common.viewmodel.livedata.bindToProperty
import com.garnolor.android.common.viewmodel.livedata.bindToPropertyTwoWay
import com.garnolor.android.common.widget.NestedScrollViewWithResizableOffset
import com.garnolor.cn.android.R
import unnamed.ComponentProvider
import unnamed.DependencyComponent

class LoginDetailsActivity : BasicActivityWithViewModelAndBinder<LoginDetailsViewModel, LoginDetailsViewBinder>(),
        SimpleDialogFragment.ButtonClickListener {

    override fun getLayoutRes() = R.layout.login_details_activity

    /**
     * Reads the save-button container's height and uses it as the scroll view's bottom offset. Run
     * before layout, the height would still be 0, so onCreate posts this call.
     */
    private fun updateBottomOffset(scrollView: NestedScrollViewWithResizableOffset, activity: LoginDetailsActivity) {
        scrollView.setBottomOffset(activity.findViewById<View>(R.id.saveButtonContainer)!!.height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setActionBarTitleRes(R.string.MyHRS_Account_Edit_Access_Data)
        // Keep the scroll content clear of the save button container once it is laid out
        val scrollView = findViewById<NestedScrollViewWithResizableOffset>(R.id.scroll_container)!!
        val activity = this
        scrollView.post {
            updateBottomOffset(scrollView, activity)
        }
    }

    override fun getDependencyRootProvider(): DependencyComponent = ComponentProvider.AccountProvider.getInstance()

    /**
     * Text edits in the two password fields flow back into the view model. Every other binding
     * only pushes view model state or events into the binder.
     */
    override fun bindLiveDataWithViewBinder(viewModel: LoginDetailsViewModel, lifecycleOwner: LifecycleOwner): Unit = with(viewModel) {
        oldPassword.bindToPropertyTwoWay(lifecycleOwner, viewBinder.oldPassword)
        newPassword.bindToPropertyTwoWay(lifecycleOwner, viewBinder.newPassword)
        username.bindToProperty(lifecycleOwner) { viewBinder.username = it }
        oldPasswordError.bindToProperty(lifecycleOwner) { viewBinder.oldPasswordError = it }
        // oldPasswordRequired drives the old-password field's focus, and newPasswordError drives
        // the new-password field's focus, not an error text.
        oldPasswordRequired.bindToProperty(lifecycleOwner) { viewBinder.oldPasswordFocus = it }
        newPasswordError.bindToProperty(lifecycleOwner) { viewBinder.newPasswordFocus = it }
        formSubmitted.bindToProperty(lifecycleOwner) { viewBinder.verifyPasswordWithHints = it }
        showExitDialogEvent.bindToAction(lifecycleOwner, viewBinder::displayExitDialog)
        closeScreenEvent.bindToAction(lifecycleOwner, viewBinder::navigateBack)
        hideKeyboardEvent.bindToAction(lifecycleOwner, viewBinder::hideKeyboard)

        showLoading.bindToProperty(lifecycleOwner) { viewBinder.isProgressBarVisible = it }

        changePasswordSucceededEvent.bindToAction(lifecycleOwner, viewBinder::showSaveSuccess)

        changePasswordFailedEvent.bindToAction(lifecycleOwner, viewBinder::showSaveFailure)
    }

    /**
     * Calls super.onBackPressed directly, because the override below would send the press to
     * viewBinder.onCancelClick instead of leaving the screen.
     */
    override fun onPositiveButtonClick(fragment: SimpleDialogFragment) {
        super.onBackPressed()
    }

    override fun onNegativeButtonClick(fragment: SimpleDialogFragment) {
        fragment.dismiss()
    }

    /**
     * Back is not handled by the default finish here. It goes to the binder's cancel handling, and
     * only the exit dialog's positive button calls the default back behaviour.
     */
    override fun onBackPressed() {
        viewBinder.onCancelClick()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow takes the same path as the hardware back button, and true
            // marks the item as consumed.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewBinder.noOp()
    }
}
