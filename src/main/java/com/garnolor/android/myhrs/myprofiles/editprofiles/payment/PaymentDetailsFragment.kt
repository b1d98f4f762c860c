/*
 * Binds a credit card type spinner on the payment details screen to the presentation model's
 * ccType. The spinner shows localized labels, while the model stores entries from a parallel
 * non-localized array. Both arrays start with an extra entry, so index 0 is the "choose" prompt
 * and pairs with null. bindViewsToModel sets the model's listener and back-reference, builds the
 * spinner, then notifies the registry.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles.payment

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.garnolor.android.common.presentationmodel.ViewBindings
import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfileFragment
import com.garnolor.cn.android.R
import unnamed.ProfileNameChecker
import kotlin.math.max

class PaymentDetailsFragment : BaseReservationProfileFragment<PaymentDetailsPresentationModel>(), PaymentDetailsPresentationModel.ProfileChangeListener {

	lateinit var profileNameChecker: ProfileNameChecker

	private fun initCardTypesSpinner(view: View,
									 onPropertyChangedListener: ViewBindings.BindingRegistry) {
		// Label i here must match creditCardTypes[i]. Index 0 is the prompt, and the resource
		// arrays follow from index 1.
		val localizedCardTypes = (listOf(getString(R.string.edit_profile_choose_cc_type)) + resources.getStringArray(R.array.creditcardtypeslocalized)).toTypedArray()
		val spinner = view.findViewById<Spinner>(R.id.cc_type_spinner)!!
		val spinnerAdapter = ArrayAdapter(
				requireContext(),
				R.layout.jolo_view_simple_spinner_item,
				localizedCardTypes)
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
		spinner.adapter = spinnerAdapter

		// Leading null lines up with the "choose" entry of the localized list
		val creditCardTypes = (listOf<String?>(null) + resources.getStringArray(R.array.creditcardtypes)).toTypedArray()
		// On selection, the label's index in the localized list picks the stored value at the same
		// index, so the prompt stores null.
		ViewBindings.bindSpinnerSelectionValue<String>(spinner, "ccType", { presentationModel.ccType = it.second.mapLocalizedCreditCardTypeToCreditCardType(localizedCardTypes, creditCardTypes) }, onPropertyChangedListener)
		ViewBindings.bindSpinnerIndexValue(spinner, "ccType", { presentationModel.ccType.mapValueToPositionInArray(creditCardTypes) }, onPropertyChangedListener)
	}

	/**
	 * indexOfFirst returns -1 for a label that isn't in the list, and this then yields null.
	 */
	private fun String?.mapLocalizedCreditCardTypeToCreditCardType(localizedTypes: Array<String>, creditCardTypes: Array<String?>): String? = localizedTypes.indexOfFirst { it == this }.let { if (it >= 0) creditCardTypes[it] else null }

	/**
	 * Null maps to position 0. A type missing from the array makes indexOfFirst return -1, which
	 * max clamps to 0, the prompt.
	 */
	private fun String?.mapValueToPositionInArray(types: Array<String?>): Int = if (this == null) 0 else max(0, types.indexOfFirst { this == it })

	override fun bindViewsToModel(view: View, onPropertyChangedListener: ViewBindings.BindingRegistry) {
		super.bindViewsToModel(view, onPropertyChangedListener)
		presentationModel.changeListener = onPropertyChangedListener
		presentationModel.model = this

		initCardTypesSpinner(view, onPropertyChangedListener)

		onPropertyChangedListener.notifyUnflagged()
	}

	override fun getLayoutRes(): Int = R.layout.edit_profiles_payment_details

	/**
	 * profileNameChecker is lateinit, so this throws if it is called before the checker is
	 * assigned.
	 */
	override fun isProfileNameChanged(): Boolean = profileNameChecker.hasChanged

	override fun createPresentationModel(): PaymentDetailsPresentationModel =
			PaymentDetailsPresentationModel()
}
