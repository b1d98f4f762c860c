/*
 * Runs a fuzzy POI search for a typed keyword, shows the results through SearchPoiViewModel and
 * passes the chosen item back to the hosting activity. onAttach registers setData as the callback
 * for the use case, so fetched responses go to setData. onCreate builds a PoiSearchCriteria from
 * the activity's intent extras and registers the result launcher. onSearch writes the keyword into
 * the criteria and executes the use case. setData hands responses to poiManager and filters what
 * is displayed, while item clicks either open hotel detail or return the item through events, with
 * NewRelic tracking along the way.
 */
package com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker.NewRelicSearchParamModel
import com.garnolor.android.search.searchlocation.BaseSearchFragment
import com.garnolor.cn.android.R
import java.util.Date
import unnamed.ChinaLanguageHelper
import unnamed.HotelDetailsModelBuilder
import unnamed.HotelDetailNavigator
import unnamed.LoadDialogView
import unnamed.SearchPoiAdapter
import unnamed.SearchPoiManager
import unnamed.SearchPoiViewModel
import unnamed.UseCaseExecutor

class SearchPoiFragment : BaseSearchFragment(), SearchPoiAdapter.ItemClickListener {
    lateinit var chinaLanguageHelper: ChinaLanguageHelper
    /**
     * Stays null when the activity's intent has no extras; then onSearch neither fetches nor
     * tracks, and hotel click tracking sends null search fields.
     */
    private var criteria: PoiSearchCriteria? = null
    lateinit var newRelicTracker: NewRelicTracker
    lateinit var poiManager: SearchPoiManager
    private var someActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var useCase: SearchPoiManager.SearchPoiFetcher
    private lateinit var useCaseExecutor: UseCaseExecutor
    lateinit var useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder
    private var viewModel: SearchPoiViewModel? = null
    /**
     * Last keyword given to onSearch; passed to showResults and to the extra results screen.
     */
    private var targetWord = ""

    /**
     * The item travels as a Serializable under "selected_poi_info"; nothing is delivered if events
     * is null because the activity is not a LoadDialogView.
     */
    private fun setActivityResult(model: FuzzySearchPoiModel) {
        val bundle = Bundle()
        bundle.putSerializable("selected_poi_info", model)
        events?.setActivityResult(bundle)
    }

    /**
     * Registered in onAttach as the use case callback; display is skipped while the base class
     * reports emptyShown.
     */
    fun setData(list: List<FuzzySearchPoiResponse>) {
        poiManager.setResponses(list)
        if (!emptyShown) {
            val allModels = poiManager.allModels
            val displayDistanceSlider =
                if (arguments != null) requireArguments().getBoolean("display_distance_slider") else false
            if (allModels != null) {
                // POI types "4" and "15" are left out while the distance slider is displayed
                val shownModels = allModels.filter {
                    // Example: with the slider on, a type "15" item gives !(true && true) = false
                    // and is dropped; with it off the predicate is true for every item.
                    !(displayDistanceSlider && ("4" == it.type || "15" == it.type))
                }
                if (viewModel != null) {
                    viewModel!!.showResults(shownModels, targetWord)
                }
            }
        }
    }

    private fun showHotelDetail(model: FuzzySearchPoiModel) {
        // Null city and district become empty strings before building the detail model.
        val hotelDetailsModel: HotelDetailsModel = HotelDetailsModelBuilder().hotelKey(model.uid)
            .hotelName(model.getLocalizedName(chinaLanguageHelper.isChinese))
            .city(
                if (model.city == null) "" else model.city
            )
            .district(
                if (model.district == null) "" else model.district
            )
            .mainMediaUrl(model.thumbnailUrl)
            .averageRating(model.rating.toDouble())
            .category(model.category.toInt())
            .build()
        // Nothing opens if the fragment is no longer attached to an activity.
        activity?.let {
            HotelDetailNavigator.openHotelDetail(
                it, 100, model.uid, hotelDetailsModel, null, false
            )
        }
    }

    override fun onAttach(context: Context) {
        // inject() runs before anything else so the lateinit fields, including
        // useCaseExecutorBuilder read below, are assigned; otherwise reading them throws
        // UninitializedPropertyAccessException.
        inject()
        super.onAttach(context)
        // events becomes null unless the activity implements LoadDialogView.
        events = (if (getActivity() is LoadDialogView) getActivity() else null) as LoadDialogView?
        useCaseExecutor = useCaseExecutorBuilder.register(
            useCase, ::setData
        ).build(this)
    }

    override fun onBrandItemClicked(brandItem: FuzzySearchPoiModel) {
        setActivityResult(brandItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = getContext()
        if (context != null) {
            // viewModel is created only with a context; every later view call checks it for null.
            viewModel = SearchPoiViewModel(context, chinaLanguageHelper, this)
        }
        if (getActivity() != null) {
            val intent = getActivity()!!.getIntent()
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    val cityName = extras.getString("city_name", "")
                    val cityId = extras.getString("city_id", "")
                    val cityCategory = extras.getString("city_area", "")
                    val model = PoiSearchCriteria()
                    model.city = cityName
                    model.cityId = cityId
                    model.category = cityCategory
                    model.locationName = extras.getString("locationName", "")
                    // -1 stands in when the extra is absent.
                    model.locationId = extras.getInt("locationId", -1)
                    val availFrom = extras.getSerializable("availFrom")
                    // A missing or non-Date extra leaves the date null.
                    model.availFrom = (if (availFrom is Date) availFrom else null) as Date?
                    val availTo = extras.getSerializable("availTo")
                    model.availTo = (if (availTo is Date) availTo else null) as Date?
                    criteria = model
                }
            }
        }
        // Registering in onCreate meets the AndroidX rule that registerForActivityResult be called
        // before the fragment is started.
        registerResultLauncher()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_search, container, false
        )
        // Without a viewModel the inflated layout is returned unbound.
        if (viewModel != null) {
            viewModel!!.bindView(view)
        }
        return view
    }

    override fun onHotelItemClicked(hotelItem: FuzzySearchPoiModel) {
        val model = NewRelicSearchParamModel()
        // Search context comes from the criteria, so all four fields are null when no extras were
        // supplied.
        model.locationName = criteria?.locationName
        model.locationId = criteria?.locationId
        model.availFrom = criteria?.availFrom
        model.availTo = criteria?.availTo
        newRelicTracker.trackHotelClick(
            hotelItem.getLocalizedName(chinaLanguageHelper.isChinese),
            hotelItem.uid,
            false, model
        )
        showHotelDetail(hotelItem)
    }

    override fun onPoiItemClicked(poiItem: FuzzySearchPoiModel) {
        val model = NewRelicSearchParamModel()
        model.locationName = poiItem.getLocalizedName(chinaLanguageHelper.isChinese)
        // An empty locationId on the item falls back to the criteria's locationId, which may be
        // null.
        model.locationId =
            if (poiItem.locationId
                    .isNotEmpty()
            ) poiItem.locationId.toInt() else criteria?.locationId
        model.lat = poiItem.lat.toFloat()
        model.lng = poiItem.lng.toFloat()
        model.availFrom = criteria?.availFrom
        model.availTo = criteria?.availTo
        newRelicTracker.trackSearch(
            criteria?.city,
            poiItem.getLocalizedName(chinaLanguageHelper.isChinese),
            model
        )
        // Tracking happens before the item is returned to the activity.
        setActivityResult(poiItem)
    }

    override fun onSearch(keyword: String) {
        // targetWord is updated even when criteria is null and no search runs.
        targetWord = keyword
        if (criteria != null) {
            criteria!!.keyword = keyword
            // Results come back through setData, as registered in onAttach.
            useCaseExecutor.execute(useCase, criteria!!)
            val model = NewRelicSearchParamModel()
            model.locationName = criteria!!.locationName
            model.locationId = criteria!!.locationId
            model.availFrom = criteria!!.availFrom
            model.availTo = criteria!!.availTo
            newRelicTracker.trackSearch(criteria?.city, keyword, model)
        }
    }

    /**
     * Searching by key is intentionally a no-op for this fragment.
     */
    override fun onSearchByHKey(keyword: String) {}

    fun registerResultLauncher() {
        someActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val extras = data.extras
                    if (extras != null) {
                        events?.setActivityResult(extras)
                    }
                }
            }
        }
    }

    override fun showEmpty() {
        if (viewModel != null) {
            // keyword here is the base class property, not targetWord.
            viewModel!!.showResults(ArrayList(), keyword)
        }
    }

    override fun showHistory() {
        // History is shown as an empty result list.
        showEmpty()
    }

    override fun showMore(type: String) {
        // Casting to ArrayList lets the list be put as a Serializable extra below.
        val list = poiManager.findByType(type) as ArrayList<FuzzySearchPoiModel>
        val intent = Intent(context, ExtraSearchResultsActivity::class.java)
        intent.putExtra("search_keyword", targetWord)
        intent.putExtra("extra_poi", list)
        // The launcher is null only before onCreate has run.
        if (someActivityResultLauncher != null) {
            someActivityResultLauncher!!.launch(intent)
        }
    }

    companion object {
        /**
         * These keys match the literal keys read in onCreate.
         */
        const val ARG_AVAIL_FROM = "availFrom"
        const val ARG_AVAIL_TO = "availTo"
        const val ARG_CITY_CATEGORY = "city_area"
        const val ARG_CITY_ID = "city_id"
        const val ARG_CITY_NAME = "city_name"
        const val ARG_LOCATION_ID = "locationId"
        const val ARG_LOCATION_NAME = "locationName"

        @JvmStatic
        fun newInstance(displayDistanceSlider: Boolean): SearchPoiFragment {
            val bundle = Bundle()
            bundle.putBoolean("display_distance_slider", displayDistanceSlider)
            val fragment = SearchPoiFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
