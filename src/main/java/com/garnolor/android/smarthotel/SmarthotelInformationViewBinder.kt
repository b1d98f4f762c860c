/*
 * Supplies the texts and step list for the smart hotel information screen, each in a booked and a
 * not-booked variant. Setting isSmarthotelBooked sends PROPERTY_IS_SMARTHOTEL_BOOKED, the property
 * named by every binding annotation here, so the bound views fetch these getters again for the new
 * state.
 */
package com.garnolor.android.smarthotel

import com.garnolor.android.common.presentationmodel.PresentationBindings.ListBinding
import com.garnolor.android.common.presentationmodel.PresentationBindings.TextBinding
import com.garnolor.android.common.widget.NumberedListLayout.Item
import com.garnolor.cn.android.R
import unnamed.DefaultScreen
import unnamed.PropertyBindingDelegate

class SmarthotelInformationViewBinder : DefaultScreen() {

    var isSmarthotelBooked: Boolean by PropertyBindingDelegate{
        notifyPropertyChanged(PROPERTY_IS_SMARTHOTEL_BOOKED)
    }

    @TextBinding(id = R.id.txt_smarthotel_benefits_title, property = PROPERTY_IS_SMARTHOTEL_BOOKED)
    fun getFirstTitle(): String{
        return context.run {
            // The string is resolved from context on each call, so the title always follows the
            // current flag.
            getString(if (isSmarthotelBooked) R.string.smarthotel_information_booked_benefits_title else R.string.smarthotel_information_benefits_title)
        }
    }

    @TextBinding(id = R.id.txt_how_to_title, property = PROPERTY_IS_SMARTHOTEL_BOOKED)
    fun getSecondTitle(): String{
        return context.run {
            // For example, a booked hotel shows the next-steps title instead of the how-to title.
            getString(if (isSmarthotelBooked) R.string.smarthotel_information_next_title else R.string.smarthotel_information_how_to_title)
        }
    }

    @ListBinding(id = R.id.how_to_list, property = PROPERTY_IS_SMARTHOTEL_BOOKED)
    fun getHowToList(): List<Item>{
        // A booked hotel gets three next steps, otherwise four how-to steps. The list is built
        // fresh on every call.
        return if (isSmarthotelBooked) listOf(
                Item(R.string.smarthotel_information_next_step_1),
                Item(R.string.smarthotel_information_next_step_2),
                Item(R.string.smarthotel_information_next_step_3)
        )
        else listOf(
                Item(R.string.smarthotel_information_how_to_step_1),
                Item(R.string.smarthotel_information_how_to_step_2),
                Item(R.string.smarthotel_information_how_to_step_3),
                Item(R.string.smarthotel_information_how_to_step_4)
        )
    }

    companion object {
        internal const val PROPERTY_IS_SMARTHOTEL_BOOKED = "PROPERTY_IS_SMARTHOTEL_BOOKED"
    }
}
