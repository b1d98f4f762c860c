/*
 * Connects the private-details views to PrivateDetailsFragmentViewModel through annotated binding
 * methods, each keyed by a view id and a property name. For most views, a getter and a setter with
 * the same key form a pair. The getter reads a boundProp for display, and the setter stores the
 * value the view passes in. Error flags are delegated properties whose names match the
 * ErrorBinding keys. The date of birth is formatted and parsed with dateOfBirthParser, and a click
 * on it opens the PrivateDetailsUseCase date picker.
 */
package com.garnolor.android.myhrs.account.personaldetails.privatedetails

import com.garnolor.android.common.presentationmodel.PresentationBindings.AdapterBinding
import com.garnolor.android.common.presentationmodel.PresentationBindings.ClickBinding
import com.garnolor.android.common.presentationmodel.PresentationBindings.ErrorBinding
import com.garnolor.android.common.presentationmodel.PresentationBindings.SelectionBinding
import com.garnolor.android.common.presentationmodel.PresentationBindings.TextBinding
import com.garnolor.cn.android.R
import unnamed.DateFormatParser
import unnamed.Pair2
import unnamed.PrivateDetailsUseCase
import unnamed.BaseViewBinder
import unnamed.boundProp
import java.text.ParseException
import java.util.Calendar

class PrivateDetailsViewBinder(
        viewModel: PrivateDetailsFragmentViewModel,
        private val navigationHandler: PrivateDetailsUseCase,
        private val dateOfBirthParser: DateFormatParser
) : BaseViewBinder<PrivateDetailsFragmentViewModel>(viewModel) {

    /**
     * Supplies three title labels; a label's list position is the index that the titleIndex
     * selection bindings read and write.
     */
    @AdapterBinding(id = R.id.select_title, property = "titleAdapter")
    fun bindAdapter() = listOf(
            context.getString(R.string.MyHRS_Account_Edit_Personal_Details_Title_Unknown),
            context.getString(R.string.MyHRS_Account_Edit_Personal_Details_Title_Mr),
            context.getString(R.string.MyHRS_Account_Edit_Personal_Details_Title_Ms)
    )

    // Setting this refreshes the "titleAdapter" binding
    var updateBindings: Unit by propertyBinder("titleAdapter")

    /**
     * Delegated to the "hasFirstNameError" key, the same key bindFirstNameError is bound under.
     */
    var firstNameError: Boolean by propertyBinder("hasFirstNameError")

    var lastNameError: Boolean by propertyBinder("hasLastNameError")

    @ErrorBinding(id = R.id.first_name_container, property = "hasFirstNameError")
    fun bindFirstNameError(): String {
        // No error yields an empty string rather than null.
        return if (firstNameError) context.getString(R.string.General_Error_FirstName) else ""
    }

    var emailError: Boolean by propertyBinder("hasEmailError")

    @ErrorBinding(id = R.id.last_name_container, property = "hasLastNameError")
    fun bindLastNameError(): String {
        return if (lastNameError) context.getString(R.string.General_Error_LastName) else ""
    }

    /**
     * The name given to boundProp equals the key of the bindings that use it; for example
     * firstNameProperty and both bindFirstName methods share "firstNameLiveData".
     */
    val titleIndexProperty = boundProp<Int>("titleIndex")

    @ErrorBinding(id = R.id.email_container, property = "hasEmailError")
    fun bindEmailError(): String {
        return if (emailError) context.getString(R.string.Reservation_Error_Email) else ""
    }

    val firstNameProperty = boundProp<String?>("firstNameLiveData")

    @SelectionBinding(id = R.id.select_title, property = "titleIndex")
    fun bindTitleIndex() = titleIndexProperty.value

    val lastNameProperty = boundProp<String?>("lastName")

    @TextBinding(id = R.id.first_name_text, property = "firstNameLiveData")
    fun bindFirstName() = firstNameProperty.value

    val emailProperty = boundProp<String?>("email")

    @TextBinding(id = R.id.last_name_text, property = "lastName")
    fun bindLastName() = lastNameProperty.value

    val dateOfBirthCalendar = boundProp<Calendar?>("dateOfBirth")

    @TextBinding(id = R.id.email_text, property = "email")
    fun bindEmail() = emailProperty.value

    @TextBinding(id = R.id.date_of_birth_text, property = "dateOfBirth")
    fun bindDateOfBirth() = dateOfBirthParser.format(dateOfBirthCalendar.value)

    @ClickBinding(id = R.id.date_of_birth_text)
    fun bindDateOfBirthClick() {
        // With no date stored, the picker opens on the current date.
        navigationHandler.showDatePicker(dateOfBirthCalendar.value ?: Calendar.getInstance())
    }

    @TextBinding(id = R.id.first_name_text, property = "firstNameLiveData")
    fun bindFirstName(value: String) {
        firstNameProperty.setValue(value)
    }

    @TextBinding(id = R.id.last_name_text, property = "lastName")
    fun bindLastName(value: String) {
        lastNameProperty.setValue(value)
    }

    @SelectionBinding(id = R.id.select_title, property = "titleIndex")
    fun bindTitleIndex(value: Pair2<Int, String>) {
        // Only the index of the selected pair is kept; the label text is dropped.
        titleIndexProperty.setValue(value.first)
    }

    @TextBinding(id = R.id.date_of_birth_text, property = "dateOfBirth")
    @Throws(ParseException::class)
    fun bindDateOfBirth(value: String) {
        // Text that dateOfBirthParser cannot parse throws ParseException before setValue, so the
        // stored date stays unchanged.
        dateOfBirthCalendar.setValue(dateOfBirthParser.parse(value))
    }

    fun setDateOfBirth(year: Int, month: Int, day: Int) {
        // The month uses Calendar's zero-based MONTH, so setDateOfBirth(1990, 0, 15) stores 15
        // January 1990; hour and smaller fields keep the current time from Calendar.getInstance().
        dateOfBirthCalendar.updateBoundProperties(Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        })
    }

    @TextBinding(id = R.id.email_text, property = "email")
    fun bindEmail(value: String) {
        emailProperty.setValue(value)
    }

}
