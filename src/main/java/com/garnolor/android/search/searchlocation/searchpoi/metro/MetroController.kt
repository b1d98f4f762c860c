/*
 * Runs metro-station lookups for a POI search screen, using a request builder made from the
 * context and the customer key helper. The lambda given at registration forwards each result to
 * setData. setData hides the loading dialog and passes any non-null map to the view model.
 * registerResultHandler and setViewModel must both run before executeRequest, because it reads
 * both lateinit fields.
 */
package com.garnolor.android.search.searchlocation.searchpoi.metro

import android.content.Context
import unnamed.CustomerKeyHelper
import unnamed.MetroStationRequest
import unnamed.PoiSearchController
import unnamed.PoiSearchViewModel
import androidx.lifecycle.LifecycleOwner
import unnamed.UseCaseExecutor

class MetroController(
        context: Context,
        private val useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder,
        private val customerKeyHelper: CustomerKeyHelper
) : PoiSearchController {

    private val requestBuilder = MetroStationRequest.Builder(context, customerKeyHelper)
    lateinit private var viewModel: PoiSearchViewModel
    lateinit private var useCaseExecutor: UseCaseExecutor


    override fun registerResultHandler(owner: LifecycleOwner) {
        useCaseExecutor = useCaseExecutorBuilder.register(requestBuilder) {
            setData(it)
        }.build(owner)
    }

    override fun executeRequest(owner: LifecycleOwner, query: String?) {
        // When the query is null, nothing is shown or sent.
        query?.let {
            viewModel.showLoadDialog()
            useCaseExecutor.execute(requestBuilder, it)
        }
    }

    override fun setViewModel(viewModel: PoiSearchViewModel){
        this.viewModel = viewModel
    }

    fun setData(result: Map<String, List<MetroStationModel>>?){
        viewModel.hideLoadDialog()
        result?.let {
            viewModel.updateData(it)
        }
    }
}
