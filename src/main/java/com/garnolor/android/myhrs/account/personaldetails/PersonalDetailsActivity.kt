/*
 * Runs the personal-details edit screen by passing the view model's events to the view binder,
 * which shows dialogs, saves and closes the screen. Back presses go to the binder's save path, and
 * each resume resets the binder. In the shared dialog, the positive button closes the screen and
 * the negative button only dismisses it. After binding, the scroll container's bottom offset is
 * set to the save button container's height.
 */
package com.garnolor.android.myhrs.account.personaldetails

import android.os.Bundle
import android.view.View
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment
import com.garnolor.android.common.viewmodel.BasicActivityWithViewModelAndBinder
import com.garnolor.android.common.viewmodel.livedata.bindToAction
import com.garnolor.android.common.viewmodel.livedata.bindToProperty
import com.garnolor.android.common.widget.NestedScrollViewWithResizableOffset
import com.garnolor.cn.android.R
import androidx.lifecycle.LifecycleOwner
import unnamed.ComponentProvider
import unnamed.DependencyComponent

class PersonalDetailsActivity : BasicActivityWithViewModelAndBinder<PersonalDetailsActivityViewModel, PersonalDetailsViewBinder>(), SimpleDialogFragment.ButtonClickListener {
    override fun getLayoutRes(): Int = R.layout.personal_details_activity

    public override fun getDependencyRootProvider(): DependencyComponent {
        return ComponentProvider.ComponentBuilder.getInstance()
    }

    /**
     * Both close events lead to the same closeScreen, and a successful relogin leads to
     * performSave.
     */
    override fun bindLiveDataWithViewBinder(viewModel: PersonalDetailsActivityViewModel, lifecycleOwner: LifecycleOwner): Unit = with(viewModel) {
        closeScreenEventLiveData.bindToAction(lifecycleOwner, viewBinder::closeScreen)
        closeScreenAfterLogoutEventLiveData.bindToAction(lifecycleOwner, viewBinder::closeScreen)
        reloginSuccessfulEventLiveData.bindToAction(lifecycleOwner, viewBinder::performSave)
        showExitDialogEventLiveData.bindToAction(lifecycleOwner, viewBinder::showExitDialog)
        isRequestInProgressLiveData.bindToProperty(lifecycleOwner, { isRequestInProgress: Boolean -> viewBinder.isRequestInProgress = isRequestInProgress })
        showReloginDialogEventLiveData.bindToAction(lifecycleOwner, viewBinder::showReloginDialog)
        saveSucceededEventLiveData.bindToAction(lifecycleOwner, viewBinder::showSaveSuccess)
        saveFailedEventLiveData.bindToAction(lifecycleOwner, viewBinder::showSaveFailure)
        scheduleBottomOffset()
    }

    fun scheduleBottomOffset() {
        val scrollView: NestedScrollViewWithResizableOffset = this.findViewById<NestedScrollViewWithResizableOffset>(R.id.scroll_container)!!
        // Posting waits until after layout, because before layout the save button container's
        // height can still be 0 and the content would stay under it.
        scrollView.post(Runnable { applyBottomOffset(scrollView, this) })
    }

    public override fun onBackPressed() {
        // super.onBackPressed is not called, so the activity does not finish here. Leaving depends
        // on what the binder does next.
        viewBinder.saveChanges()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setActionBarTitleRes(R.string.MyHRS_Account_Edit_Personal_Details)
    }

    override fun onResume() {
        super.onResume()
        viewBinder.reset()
    }

    override fun onPositiveButtonClick(fragment: SimpleDialogFragment) {
        // Each button dismisses the dialog first, so the dialog is gone before the screen closes.
        fragment.dismiss()
        viewBinder.closeScreen()
    }

    override fun onNegativeButtonClick(fragment: SimpleDialogFragment) {
        fragment.dismiss()
    }

    companion object {
        // Keeps the scrollable content clear of the save button container.
        private fun applyBottomOffset(scrollView: NestedScrollViewWithResizableOffset, activity: PersonalDetailsActivity) {
            // The !! throws if the layout has no saveButtonContainer.
            scrollView.setBottomOffset(activity.findViewById<View>(R.id.saveButtonContainer)!!.height)
        }
    }
}
