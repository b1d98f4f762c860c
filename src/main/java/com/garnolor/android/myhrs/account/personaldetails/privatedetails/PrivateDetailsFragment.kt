/*
 * Hosts the private details form. The view model's title, name, email and date-of-birth LiveData
 * are bound two ways to the view binder, while the three error LiveData are pushed one way into
 * it. Dates picked in a DatePickerDialog arrive through onDateSet and go to the binder, and
 * DatePickerDialogScreen describes how such a picker dialog is created from a calendar.
 */
package com.garnolor.android.myhrs.account.personaldetails.privatedetails

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import com.garnolor.android.common.viewmodel.livedata.bindToProperty
import com.garnolor.android.common.viewmodel.livedata.bindToPropertyTwoWay
import androidx.lifecycle.LifecycleOwner
import com.garnolor.android.common.components.datepicker.DatePickerFragment
import com.garnolor.android.common.viewmodel.BasicFragmentWithViewModelAndBinder
import com.garnolor.cn.android.R
import java.util.Calendar
import unnamed.DialogFragmentConfig

class PrivateDetailsFragment :
    BasicFragmentWithViewModelAndBinder<PrivateDetailsFragmentViewModel, PrivateDetailsViewBinder>(),
    DatePickerDialog.OnDateSetListener {
    override fun getLayoutRes(): Int = R.layout.private_details_fragment

    override fun onAttach(context: Context) {
        // Injection runs before the base onAttach, so injected members are already set when the
        // base class attach logic executes.
        inject()
        super.onAttach(context)
    }

    /**
     * DatePickerDialog reports the month zero-based, and it is passed to the binder unchanged.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        viewBinder.setDateOfBirth(year, month, dayOfMonth)
    }

    override fun bindLiveDataWithViewBinder(
        viewModel: PrivateDetailsFragmentViewModel, lifecycleOwner: LifecycleOwner
    ): Unit = with(viewModel) {
        viewBinder.updateBindings = Unit
        titleIndexLiveData.bindToPropertyTwoWay(
            lifecycleOwner,
            viewBinder.titleIndexProperty
        )
        firstNameLiveData.bindToPropertyTwoWay(
            lifecycleOwner,
            viewBinder.firstNameProperty
        )
        lastNameLiveData.bindToPropertyTwoWay(
            lifecycleOwner,
            viewBinder.lastNameProperty
        )
        emailLiveData.bindToPropertyTwoWay(
            lifecycleOwner,
            viewBinder.emailProperty
        )
        dateOfBirthCalendarLiveData.bindToPropertyTwoWay(
            lifecycleOwner,
            viewBinder.dateOfBirthCalendar
        )
        // Errors flow only from the view model to the view, while the bindings above also send
        // user edits back.
        firstNameErrorLiveData.bindToProperty(
            lifecycleOwner
        ) { viewBinder.firstNameError = it }
        lastNameErrorLiveData.bindToProperty(lifecycleOwner) { viewBinder.lastNameError = it }
        emailErrorLiveData.bindToProperty(lifecycleOwner) { viewBinder.emailError = it }
    }

    /**
     * The dialog fragment is built by the factory lambda from the given calendar. The tag defaults
     * to DatePickerFragment.TAG.
     */
    class DatePickerDialogScreen(
        calendar: Calendar,
        tag: String = DatePickerFragment.TAG,
        targetFragment: Fragment
    ) : DialogFragmentConfig(tag, { DatePickerFragment.newInstance(calendar) }, targetFragment)
}
