/*
 * Shows grouped recommended points of interest for a city passed in by intent, and returns the
 * picked point, optionally with a distance filter, to the caller as the activity result. Data goes
 * from loadRecommendations through the injected use case executor to setData, then into the
 * presentation model, whose "poi_data" change makes onPropertyChanged refresh the adapter. Picks
 * come from adapter callbacks or from child screens through onActivityResult. With
 * displayDistanceSlider set, a pick only marks the selection and labels the slider, and the result
 * is sent when the done menu item is tapped.
 */
package com.garnolor.android.search.searchlocation.searchpoi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.garnolor.cn.android.R as HrsR
import com.garnolor.android.common.components.filter.FilterSlider
import com.garnolor.android.common.model.searchlocation.CityBean
import com.garnolor.android.common.model.searchlocation.RecommendPoiChildModel
import com.garnolor.android.common.model.searchlocation.RecommendPoiModel
import com.garnolor.android.common.presentationmodel.BasicActivityWithPresentationModel
import com.garnolor.android.common.widget.ClearableAutoCompleteTextView
import com.garnolor.android.search.searchlocation.LocationSearchActivity
import com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi.FuzzySearchPoiModel
import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.PoiModel
import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.RecommendPoiPresentationModel
import com.garnolor.cn.android.R

import javax.inject.Inject

import unnamed.BookingPropertyListener
import unnamed.ChinaLanguageHelper
import unnamed.ComponentProvider
import unnamed.DistanceHelper
import unnamed.DistanceSliderHelper
import unnamed.GsonUtil
import unnamed.IsoDateFormats
import unnamed.PoiListAdapter
import unnamed.SearchResultView
import unnamed.UseCaseExecutor

class RecommendPoiActivity : BasicActivityWithPresentationModel<RecommendPoiPresentationModel>(), RecommendPoiPresentationModel.PoiActionListener,
        BookingPropertyListener {

    /**
     * Intent keys and request code shared with callers and child screens; ARG_SELECTED_POI_INFO
     * and ARG_SELECTED_DISTANCE_FILTER are read from incoming intents and also written into the
     * returned result.
     */
    companion object {
        const val ARG_CITY_BEAN = "city_bean"
        /**
         * Used for both ExtendResultsActivity and ExtraPoiActivity, so onActivityResult reads
         * either result as a PoiModel; the location search uses the literal 111 instead.
         */
        const val REQUEST_CODE_SELECTED = 121
        const val ARG_DISPLAY_DISTANCE_SLIDER = "display_distance_slider"
        const val ARG_SELECTED_POI_INFO = "selected_poi_info"
        const val ARG_SELECTED_DISTANCE_FILTER = "selected_distance_filter"
    }

    /**
     * Supplies the previously chosen state in setupDistanceSlider and is also handed to
     * DistanceSliderHelper.
     */
    @Inject lateinit var searchOperator: SearchResultView
    @Inject lateinit var chinaLanguageHelper: ChinaLanguageHelper
    @Inject lateinit var manager: RecommendPoiManager
    @Inject lateinit var distanceHelper: DistanceHelper
    @Inject lateinit var useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder
    @Inject lateinit var useCase: RecommendPoiManager.PoiRecommendLoader
    /**
     * Built at the end of onCreate; loadRecommendations in onResume relies on it, which holds
     * because onCreate runs before onResume.
     */
    private lateinit var useCaseExecutor: UseCaseExecutor
    /**
     * Created in setupDistanceSlider even when the slider is hidden, so restore and save calls
     * reach it in both modes.
     */
    private var distanceSliderHelper: DistanceSliderHelper? = null

    private lateinit var inPlaceLoadingView: View
    private lateinit var adapter: PoiListAdapter
    private lateinit var poiSearchTextView: ClearableAutoCompleteTextView
    /**
     * Read from the intent in initViews; when null, nothing is loaded, the search box gets no
     * click action and picks get empty city ids.
     */
    private var cityBean: CityBean? = null

    private var displayDistanceSlider = false
    /**
     * The current pick in slider mode, first taken from searchOperator, later replaced by
     * goBackToSearchHotels and sent back by confirmSelection.
     */
    private var selectedPoi: PoiModel? = null

    override val layoutRes: Int
        get() = R.layout.activity_recommend_poi

    /**
     * The model field links the presentation model back to this activity for the PoiActionListener
     * actions.
     */
    override fun createPresentationModel(): RecommendPoiPresentationModel {
        val vm = RecommendPoiPresentationModel()
        vm.model = this
        return vm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the view setup below uses injected fields such as
        // chinaLanguageHelper and searchOperator.
        injectDependencies(ComponentProvider.getComponent())
        super.onCreate(savedInstanceState)
        // Must be read before setupToolbar and initViews, which both branch on it.
        displayDistanceSlider = intent.getBooleanExtra(ARG_DISPLAY_DISTANCE_SLIDER, false)
        setupToolbar()
        initViews()
        // On a fresh start the caller's filter applies only when positive, so the -1.0 default for
        // a missing extra, or 0, leaves the slider alone; after recreation the helper's saved
        // state is used instead of the intent.
        if (savedInstanceState == null) {
            val filter = intent.getDoubleExtra(ARG_SELECTED_DISTANCE_FILTER, -1.0)
            if (filter > 0) {
                distanceSliderHelper?.restoreDistance(filter)
            }
        } else {
            distanceSliderHelper?.restoreState(savedInstanceState)
        }
        // Each load result from the use case is delivered to setData.
        useCaseExecutor = useCaseExecutorBuilder.withUseCase(useCase) { data -> setData(data) }.build(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from a child screen, and shows the loader
        // first.
        loadRecommendations()
    }

    override fun finish() {
        // Collapses the manager's unfolded groups whenever this screen finishes, by any path that
        // calls finish.
        manager.collapseGroups()
        super.finish()
    }

    override fun onPropertyChanged(propertyName: String) {
        // Only the "poi_data" property refreshes the list, with a full rebind; other names are
        // ignored.
        if ("poi_data" == propertyName) {
            adapter.recommendModel = presentationModel
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Receives both loaded results and the list toggled in unfoldToShowMore; it hides the loader,
     * filters the groups and hands them to the presentation model, which then signals "poi_data".
     */
    fun setData(data: List<RecommendPoiModel>) {
        inPlaceLoadingView.visibility = View.GONE
        cityBean?.let {
            if (it.cityId.isEmpty() && data.isNotEmpty()) {
                // Fills a missing city id from the first returned group so that later picks get a
                // city id; an empty data list leaves it unset.
                it.cityId = data[0].poiCityId
                it.locationid = data[0].poiCityLocationId
            }
        }

        // Example: with the slider shown, groups of types "1", "15", "21", "6" become "1", "6";
        // without the slider all four pass.
        val llist = mutableListOf<RecommendPoiModel>()

        // with the distance slider shown, groups of type "15" and "21" are left out
        for (model in data) {
            if (!displayDistanceSlider || ("15" != model.type && "21" != model.type)) {
                llist.add(model)
            }
        }
        presentationModel.setData(llist)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        distanceSliderHelper?.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    private fun setupToolbar() {
        val toolbar =
                findViewById<Toolbar>(HrsR.id.hrs_toolbar)
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setTitle(R.string.Location_Search_RecommendedArea)
        }
        // Enter-always scrolling is set only in slider mode and only when the toolbar's params are
        // AppBarLayout params; otherwise the flags are untouched.
        if (displayDistanceSlider) {
            val layoutParams = toolbar.layoutParams
            if (layoutParams is AppBarLayout.LayoutParams) {
                layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            }
        }
    }

    private fun initViews() {
        // The listener is set before the adapter is attached so the first data change refreshes
        // the list.
        presentationModel.setChangeListener(this)
        adapter = PoiListAdapter(this, chinaLanguageHelper)
        val mRecyclerView =
                findViewById<RecyclerView>(HrsR.id.district_list)
        inPlaceLoadingView = findViewById(R.id.result_list_loader)
        poiSearchTextView = findViewById(HrsR.id.districtEditText)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter.recommendModel = presentationModel
        mRecyclerView.adapter = adapter

        cityBean = intent.getSerializableExtra(ARG_CITY_BEAN) as? CityBean
        // Not focusable, so a tap opens LocationSearchActivity rather than typing in place.
        poiSearchTextView.isFocusable = false

        // The click action exists only when a city bean was passed in.
        cityBean?.let { bean ->
            poiSearchTextView.setOnClickListener {
                val toSearch = Intent(this, LocationSearchActivity::class.java)
                toSearch.putExtra("searchType", 1)
                toSearch.putExtra(ARG_DISPLAY_DISTANCE_SLIDER, displayDistanceSlider)

                // The same localized city name goes out as both "city_name" and "locationName";
                // the language follows isChinese.
                toSearch.putExtra("city_name", bean.getCityName(chinaLanguageHelper.isChinese()))
                toSearch.putExtra("city_id", bean.cityId)
                toSearch.putExtra("city_area", bean.catgory)
                toSearch.putExtra("locationName", bean.getCityName(chinaLanguageHelper.isChinese()))
                toSearch.putExtra("locationId", bean.locationid)
                toSearch.putExtra("availFrom", bean.availFrom)
                toSearch.putExtra("availTo", bean.availTo)
                // onActivityResult matches 111 and reads the answer as a FuzzySearchPoiModel.
                startActivityForResult(toSearch, 111)
            }
        }
        // Runs last because it sets adapter.poiModel and so needs the adapter created above.
        setupDistanceSlider()
    }

    private fun loadRecommendations() {
        inPlaceLoadingView.visibility = View.VISIBLE
        // Without a city bean no request is made.
        cityBean?.run { useCaseExecutor.execute(useCase, this) }
    }

    private fun confirmSelection() {
        // Acts only in slider mode and only with a pick; the distance passed on may be null if the
        // helper is missing.
        selectedPoi?.run {
            if (displayDistanceSlider)
                finishWithSelectedPoi(this, distanceSliderHelper?.getDistance())
        }
    }

    /**
     * Turns a location search result into a PoiModel, copying coordinates only when a location is
     * present and city ids from cityBean or empty strings; null input is ignored.
     */
    fun onFuzzyPoiChosen(selectedDistrictInfo: FuzzySearchPoiModel?) {
        selectedDistrictInfo?.run {
            val fPoi = PoiModel().apply {
                name = this@run.name
                nameEn = this@run.nameEn
                this@run.location?.let {
                    lat = it.lat
                    lng = it.lng
                }
                this.locationId = this@run.locationId
                this.type = this@run.type
                this.poiCityId = cityBean?.cityId ?: ""
                this.poiCityLocationId = cityBean?.locationid ?: ""
            }
            goBackToSearchHotels(fPoi)
        }
    }

    fun onPoiChosen(poiModel: PoiModel?) {
        poiModel?.run {
            // City ids are stamped before the pick follows the same path as an in-list choice.
            this.poiCityId = cityBean?.cityId ?: ""
            this.poiCityLocationId = cityBean?.locationid ?: ""
            goBackToSearchHotels(this)
        }
    }

    private fun setupDistanceSlider() {
        // Slider mode starts from selectedState, otherwise from currentState; anything not a
        // PoiModel yields null.
        selectedPoi = (if (displayDistanceSlider) searchOperator.selectedState else searchOperator.currentState) as? PoiModel
        adapter.poiModel = selectedPoi

        distanceSliderHelper = DistanceSliderHelper(this, distanceHelper, searchOperator)
        // The slider view is hidden outside slider mode but still attached below.
        findViewById<View>(R.id.distance_poi_slider).visibility = if (displayDistanceSlider) View.VISIBLE else View.GONE
        distanceSliderHelper?.apply {
            attach(findViewById<View>(R.id.distance_poi_slider), true, object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBarView: SeekBar, progress: Int, fromUser: Boolean) {
                    // The raw progress argument is unused: the distance comes from FilterSlider's
                    // adjusted progress, or 0 for another SeekBar, converted by toDistance, or 0.0
                    // with no helper.
                    val selectedDistance = distanceSliderHelper?.toDistance((seekBarView as? FilterSlider)?.getAdjustedProgress() ?: 0) ?: 0.0
                    distanceSliderHelper?.updateDistance(selectedDistance)
                }

                override fun onStartTrackingTouch(seekBarView: SeekBar) {}

                override fun onStopTrackingTouch(seekBarView: SeekBar) {
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The menu with the done item is inflated only in slider mode.
        return if (displayDistanceSlider) {
            menuInflater.inflate(R.menu.recommend_poi_menu, menu)
            true
        } else super.onCreateOptionsMenu(menu)
    }

    /**
     * Home goes through onBackPressed; done sends the current pick through confirmSelection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        R.id.menu_done -> {
            confirmSelection()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is routed to onBackPressed and the method returns false.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Without the slider a pick finishes at once with no distance; with it the pick is stored,
     * highlighted in the adapter and shown as the slider label until done is tapped.
     */
    override fun goBackToSearchHotels(selectedDistrictInfo: PoiModel) {
        if (!displayDistanceSlider) {
            finishWithSelectedPoi(selectedDistrictInfo, null)
        } else {
            selectedPoi = selectedDistrictInfo
            adapter.poiModel = selectedDistrictInfo
            distanceSliderHelper?.setLabel(selectedDistrictInfo.getLocalizedName(chinaLanguageHelper.isChinese()))
        }
    }

    /**
     * A pick whose localized name is empty is dropped and the screen stays open; otherwise city
     * ids are overwritten from cityBean and the extras are put on this activity's own launch
     * intent, which is returned as the result.
     */
    private fun finishWithSelectedPoi(model: PoiModel, distanceFilter: Double?) {
        if (model.getLocalizedName(chinaLanguageHelper.isChinese()).isNotEmpty()) {
            cityBean?.run {
                model.poiCityId = cityId
                model.poiCityLocationId = this.locationid
            }
            intent.putExtra(ARG_SELECTED_POI_INFO, model)
            intent.putExtra(ARG_SELECTED_DISTANCE_FILTER, distanceFilter)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun unfoldToShowMore(groupType: String) {
        // toggleGroup gives the new group list or null; null leaves the shown list unchanged.
        val recommendPoiModels = manager.toggleGroup(groupType)
        recommendPoiModels?.let {
            setData(it)
        }
    }

    override fun jumpToShowMore(groupType: String) {
        // groups "15" and "6" open the extended results screen
        val isExtend = "15" == groupType || "6" == groupType
        if (isExtend) {
            val extendIntent = Intent(this, ExtendResultsActivity::class.java)
            cityBean?.run {
                extendIntent.putExtra("city_id", cityId)
            }
            // Type "15" maps to category 0 and "6" to category 1.
            extendIntent.putExtra("arg_category", if ("15" == groupType) 0 else 1)
            startActivityForResult(extendIntent, REQUEST_CODE_SELECTED)
        } else {
            val recommendPoiChildModels = manager.getChildrenByType(groupType)
            recommendPoiChildModels?.run { showExtraPoiList(groupType, this) }
        }
    }

    private fun showExtraPoiList(type: String, data: ArrayList<RecommendPoiChildModel>) {
        val extraPoiIntent = Intent(this, ExtraPoiActivity::class.java)
        // The child list goes across as a JSON string built with the ISO date format.
        extraPoiIntent.putExtra("extra_poi", GsonUtil.toJson(IsoDateFormats.getIsoDateFormat(), data))
        extraPoiIntent.putExtra("extra_type", type)
        startActivityForResult(extraPoiIntent, REQUEST_CODE_SELECTED)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK, null data and unknown request codes are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data != null) {
            val extras = data.extras
            when (requestCode) {
                111 -> onFuzzyPoiChosen(extras?.getSerializable(ARG_SELECTED_POI_INFO) as? FuzzySearchPoiModel)
                REQUEST_CODE_SELECTED -> onPoiChosen(extras?.getSerializable(ARG_SELECTED_POI_INFO) as? PoiModel)
            }
        }
    }
}
