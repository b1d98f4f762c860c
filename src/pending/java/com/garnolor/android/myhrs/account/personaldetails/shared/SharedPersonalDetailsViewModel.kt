package com.garnolor.android.myhrs.account.personaldetails.shared

import androidx.lifecycle.LiveData
import com.garnolor.android.common.model.MyHrsProfile
import com.garnolor.android.common.viewmodel.livedata.mapLiveData
import com.garnolor.android.common.viewmodel.tasks.oneTimeTask
import unnamed.ProfileService
import unnamed.TaskViewModel
import unnamed.UserService

class SharedPersonalDetailsViewModel(
        val myHrsAccountEditorComposite: UserService,
        getMyHrsProfileUseCase: ProfileService) : TaskViewModel() {

    /**
     * Wraps the profile lookup as a one-time task, so the profile is requested once for this view
     * model.
     */
    val profileLiveData: LiveData<MyHrsProfile> = toLiveData(getMyHrsProfileUseCase.oneTimeTask())
    /**
     * Emits false only when the profile task yields a null profile, so observers can tell a
     * missing profile from a loaded one.
     */
    val initialStatusLiveData: LiveData<Boolean> = profileLiveData.mapLiveData { it != null }
}
