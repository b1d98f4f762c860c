/*
 * Runs hotel-brand lookups for a POI search screen. registerResultHandler builds the executor with
 * setData as its callback, and setViewModel supplies the view model. Both lateinit fields must be
 * set before executeRequest, which shows a loading dialog and runs the loader with the query.
 */
package com.garnolor.android.search.searchlocation.searchpoi.hotelbrands

import android.content.Context
import unnamed.CorporateIdProvider
import unnamed.CustomerKeyHelper
import unnamed.HotelBrandsProvider
import unnamed.PoiSearchController
import unnamed.PoiSearchViewModel
import androidx.lifecycle.LifecycleOwner
import unnamed.UseCaseExecutor

class HotelBrandController(
        context: Context,
        private val useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder,
        private val customerKeyHelper: CustomerKeyHelper
) : PoiSearchController {

    private val requestBuilder = HotelBrandsProvider.HotelBrandsLoader(context, CorporateIdProvider(customerKeyHelper, context))
    lateinit private var useCaseExecutor: UseCaseExecutor
    lateinit private var viewModel: PoiSearchViewModel

    override fun registerResultHandler(owner: LifecycleOwner) {
        useCaseExecutor = useCaseExecutorBuilder.register(requestBuilder, ::setData).build(owner)
    }

    override fun executeRequest(owner: LifecycleOwner, query: String?) {
        // A null query returns at once, with no dialog shown and no request sent.
        query?.let {
            viewModel.showLoadDialog()
            useCaseExecutor.execute(requestBuilder, it)
        }
    }

    override fun setViewModel(viewModel: PoiSearchViewModel){
        this.viewModel = viewModel
    }

    fun setData(result: Map<String, List<HotelBrandModel>>?) {
        // The dialog is hidden before the null check, so a null result still clears it.
        viewModel.hideLoadDialog()
        result?.let {
            viewModel.updateData(it)
        }
    }
}
