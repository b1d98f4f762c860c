/*
 * Searches cities by keyword, shows results or merged search history through a view model, and
 * hands a chosen city back to the host activity as its result, reporting each search to New Relic.
 * onAttach injects dependencies and builds an executor that sends use case results to setData.
 * onCreate builds the view model and may replace the tracking model with one from the launching
 * intent. Keywords containing '#' skip the use case and are turned straight into a city selection
 * flagged with setForHKeySearch.
 */
package com.garnolor.android.search.searchlocation.searchcity.fuzzysearchcity

import android.os.Bundle

import com.garnolor.android.common.tracking.newrelic.NewRelicTracker.NewRelicSearchParamModel
import com.garnolor.android.search.searchlocation.BaseSearchFragment
import com.garnolor.cn.android.R

import unnamed.BaseSideBarSection
import unnamed.ChinaLanguageHelper
import unnamed.CitySearchContract.CitySearchUseCase
import unnamed.CityHistoryStore
import unnamed.LoadDialogView
import unnamed.Logger
import unnamed.SearchCityViewModel
import unnamed.UseCaseExecutor
import unnamed.LogTags

class SearchCityFragment : BaseSearchFragment(), BaseSideBarSection.Listener {

    lateinit var useCase: CitySearchUseCase

    lateinit var useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder

    lateinit var citySearchHistory: CityHistoryStore

    lateinit var newRelicTracker: com.garnolor.android.common.tracking.newrelic.NewRelicTracker

    lateinit var chinaLanguageHelper: ChinaLanguageHelper

    private var viewModel: SearchCityViewModel? = null
    private lateinit var useCaseExecutor: UseCaseExecutor
    private var targetWord: String = ""
    private var searchParamModel: NewRelicSearchParamModel = NewRelicSearchParamModel()

    companion object {
        fun newInstance() = SearchCityFragment()
    }

    override fun onAttach(context: android.content.Context) {
        // inject runs before anything else so that the lateinit dependencies, including
        // useCaseExecutorBuilder read below, are assigned before use.
        inject()
        super.onAttach(context)
        setEvents(activity as? LoadDialogView)

        // Results of useCase are delivered to setData. useCaseExecutor is lateinit, so onSearch
        // must not run before onAttach.
        useCaseExecutor = useCaseExecutorBuilder
                .register(useCase, this::setData)
                .build(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            viewModel = SearchCityViewModel(it, chinaLanguageHelper, this)
            // Keep the current model unless the launching intent supplies one
            (activity?.intent?.getSerializableExtra("searchParamModel") as? NewRelicSearchParamModel)?.let { model ->
                searchParamModel = model
            }
        }
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        viewModel?.bindView(view)
        showHistory()
        return view
    }

    override fun onSearch(keyword: String) {
        // Keywords containing '#' are ignored here because onSearchByHKey sends them down the city
        // selection path instead.
        if (!keyword.contains("#")) {
            events?.showLoadDialog()
            // targetWord is remembered so that setData can pass the keyword of this search along
            // with its results.
            targetWord = keyword
            useCaseExecutor.execute(useCase, keyword)
            newRelicTracker.trackSearch(keyword, null, searchParamModel)
        }
    }

    /**
     * The search is tracked before branching, so a keyword without '#' is tracked twice: once here
     * and once more inside onSearch.
     */
    override fun onSearchByHKey(keyword: String) {
        newRelicTracker.trackSearch(keyword, null, searchParamModel)
        if (keyword.contains("#")) {
            with(com.garnolor.android.common.model.searchlocation.CityBean()) {
                city = keyword
                cityEn = keyword
                setForHKeySearch(true)
                onCitySelected(this)
            }
        } else {
            onSearch(keyword)
        }
    }

    override fun onCitySelected(cityBean: com.garnolor.android.common.model.searchlocation.CityBean) {
        val data = Bundle().apply { putSerializable("selectedCity", cityBean) }

        // A copy is built so that the per-city coordinates, city name and id below do not
        // overwrite searchParamModel, which later searches reuse.
        val searchParamModelCopy = with(searchParamModel) { NewRelicSearchParamModel(locationName, locationId, lat, lng, poiId, perimeter, availFrom, availTo) }
        searchParamModelCopy.lat = cityBean.location?.lat?.toFloat()
        searchParamModelCopy.lng = cityBean.location?.lng?.toFloat()
        searchParamModelCopy.city = cityBean.getCityName(chinaLanguageHelper.getChineseLanguage())
        // If the conversion throws, the error is only logged, cityId keeps its copied value, and
        // both tracking and the activity result still go ahead.
        try {
            searchParamModelCopy.cityId = cityBean.locationid.toInt().toString()
        } catch (e: Exception) {
            Logger.error(LogTags.tagOf(this), e.toString())
        }
        newRelicTracker.trackSearch(cityBean.getCityName(chinaLanguageHelper.getChineseLanguage()), null, searchParamModelCopy)
        events?.setActivityResult(data)
    }

    fun setData(data: List<com.garnolor.android.common.model.searchlocation.CityBean>?) {
        events?.hideLoadDialog()
        // While emptyShown is set, incoming results are dropped, but the loading dialog is still
        // hidden. A null list is shown as empty.
        if (!emptyShown) {
            viewModel?.showResults(data ?: ArrayList(), targetWord)
        }
    }

    override fun showEmpty() {
        // Clears the results by showing an empty list with the base class keyword rather than
        // targetWord.
        viewModel?.showResults(ArrayList(), keyword)

    }

    override fun showHistory() {
        // When the merged history is null, the view model is not called.
        citySearchHistory.getMergedHistory()?.let { viewModel?.showHistoryList(it) }
    }
}
