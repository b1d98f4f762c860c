/*
 * Loads the profile once through a one-time task and exposes it as LiveData, with a flag for
 * whether a profile arrived. It also passes the editor's parts through for validation.
 */
package com.garnolor.android.myhrs.account.personaldetails.shared

import androidx.lifecycle.LiveData
import com.garnolor.android.common.model.MyHrsProfile
import com.garnolor.android.common.viewmodel.livedata.map
import com.garnolor.android.common.viewmodel.tasks.toOneTimeTask
import unnamed.ProfileService
import unnamed.TaskViewModel
import unnamed.UserService

class SharedPersonalDetailsViewModel(
        val myHrsAccountEditorComposite: UserService,
        getMyHrsProfileUseCase: ProfileService) : TaskViewModel() {

    val profileLiveData: LiveData<MyHrsProfile> = executeOneTimeTask(getMyHrsProfileUseCase.toOneTimeTask())
    /**
     * This is a getter, so each read returns the editor's current parts.
     */
    val validatable get() = myHrsAccountEditorComposite.parts

    /**
     * True for any non-null profile value.
     */
    val initialStatusLiveData: LiveData<Boolean> = profileLiveData.map { it != null }
}
