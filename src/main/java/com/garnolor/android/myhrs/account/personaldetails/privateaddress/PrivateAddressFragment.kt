/*
 * Ties the seven address and phone fields of the personal details view to the matching live data
 * of the view model. Each binding is two-way, so typing updates the model and model changes update
 * the field, and every binding follows the given lifecycle owner.
 */
package com.garnolor.android.myhrs.account.personaldetails.privateaddress

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garnolor.android.common.viewmodel.BasicFragmentWithViewModelAndBinder
import com.garnolor.android.common.viewmodel.livedata.bindToPropertyTwoWay
import com.garnolor.cn.android.R
import unnamed.BoundViewField
import unnamed.PrivateAddressBinder

/**
 * The address and phone section of the personal details screen; its fields and the view model
 * follow each other both ways.
 */
class PrivateAddressFragment : BasicFragmentWithViewModelAndBinder<PrivateAddressFragmentViewModel, PrivateAddressBinder>() {

    override fun getLayoutRes(): Int = R.layout.private_address_fragment

    override fun bindLiveDataWithViewBinder(viewModel: PrivateAddressFragmentViewModel, lifecycleOwner: LifecycleOwner): Unit = with(viewModel) {
        bind(streetLiveData, viewBinder.street, lifecycleOwner)
        bind(zipCodeLiveData, viewBinder.zipCode, lifecycleOwner)
        bind(cityLiveData, viewBinder.city, lifecycleOwner)
        bind(countryLiveData, viewBinder.country, lifecycleOwner)
        bind(phoneLiveData, viewBinder.phone, lifecycleOwner)
        bind(mobileLiveData, viewBinder.mobile, lifecycleOwner)
        bind(faxLiveData, viewBinder.fax, lifecycleOwner)
    }

    // The view model's fields are mutable live data exposed as read-only.
    private fun <T> bind(liveData: LiveData<T>, field: BoundViewField<T>, lifecycleOwner: LifecycleOwner) =
        (liveData as MutableLiveData<T>).bindToPropertyTwoWay(lifecycleOwner, field)
}
