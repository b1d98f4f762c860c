/*
 * Coordinates the location part of a search screen by delegating to city, POI and current-address
 * helpers and a location manager. initSearch must run first: it stores the fragment, wires each
 * helper to this object, the input view controller and the parameter operator, and reads the saved
 * current-location flag. It then restores the last city and POI from history. Lifecycle and
 * activity-result callbacks are forwarded to the matching helper. When a selection is reapplied, a
 * POI takes precedence over a city, and a city takes precedence over the current address.
 */
package com.garnolor.android.search.china

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Address
import android.view.View
import androidx.fragment.app.Fragment
import unnamed.ChinaLanguageHelper
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment
import com.garnolor.android.common.components.filter.FilterSettings
import com.garnolor.android.common.location.GeoLocation
import com.garnolor.android.common.search.SearchParameter
import com.garnolor.android.common.usecase.executor.UseCase
import com.garnolor.android.search.SearchMaskParameters
import com.garnolor.android.search.searchlocation.CurrentLocationManager
import com.garnolor.android.search.searchlocation.LocationInputViewController
import com.garnolor.android.search.searchlocation.searchcity.presentationmodel.CityBean
import com.garnolor.android.search.searchlocation.searchcity.presentationmodel.CityModel
import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.PoiModel
import com.garnolor.android.search.searchlocation.searchprefs.SearchLocationHistory
import com.garnolor.cn.android.R

class ChinaSearchOperator(val chinaLanguageHelper: ChinaLanguageHelper,
                               private val currentLocationManager: CurrentLocationManager,
                               private val searchLocationHistory: SearchLocationHistory,
                               private val locationInputViewController: LocationInputViewController,
                               val searchParameterOperator: SearchParameterOperator,
                               private val currentAddressHelper: CurrentAddressHelper,
                               private val cityHelper: CityHelper,
                               private val poiHelper: PoiHelper,
                               val mContext: Context) : SearchOperator {
    /**
     * Assigned only in initSearch; calling showCityPicker or showPoiPicker before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: Fragment
    /**
     * Loaded from prefs in initSearch and set to true by refreshCurrentLocation; onResume retries
     * location detection only while it is true.
     */
    private var currentLocationEnabled: Boolean = false
    /**
     * Opened on the application context, so the preferences object does not hold a reference to
     * the hosting activity.
     */
    private val prefs: SharedPreferences = mContext.applicationContext.getSharedPreferences("hrschina", Context.MODE_PRIVATE)
    private val prefsEditor: SharedPreferences.Editor = prefs.edit()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without an intent or without extras are dropped before either helper is called.
        if (data == null || data.extras == null) {
            return
        }

        when {
            // The when has no else branch, so other request codes and non-OK results are ignored.
            // The as? cast hands onPoiPicked null if the extra is missing or is not a PoiModel.
            requestCode == REQUEST_SELECTED_POI && resultCode == Activity.RESULT_OK ->
                poiHelper.onPoiPicked(data.getSerializableExtra("selected_poi_info") as? PoiModel)
            requestCode == REQUEST_CITY_PICKER && resultCode == Activity.RESULT_OK ->
                cityHelper.onCityPicked(data)
        }
    }

    /**
     * restoreSelection runs last because it reads and updates the helpers, the view controller and
     * the parameter operator wired in the steps above.
     */
    override fun initSearch(fragment: Fragment, view: View, sharedSearchMaskParameters: SearchMaskParameters, filterSettings: FilterSettings) {
        this.fragment = fragment
        locationInputViewController.bindView(view, this)
        currentLocationManager.attachFragment(fragment)
        searchParameterOperator.initialize(sharedSearchMaskParameters, filterSettings)
        currentAddressHelper.initialize(fragment, this, currentLocationManager)
        currentAddressHelper.setLocationInputViewController(locationInputViewController)
        currentAddressHelper.setSearchParameterOperator(searchParameterOperator)
        cityHelper.setSearchOperator(this)
        cityHelper.setLocationInputViewController(locationInputViewController)
        cityHelper.setSearchParameterOperator(searchParameterOperator)
        poiHelper.setSearchOperator(this)
        poiHelper.setLocationInputViewController(locationInputViewController)
        poiHelper.setSearchParameterOperator(searchParameterOperator)

        currentLocationEnabled = prefs.getBoolean(CURRENT_LOCATION_ENABLE, DEFAULT_CURRENT_LOCATION_ENABLE)
        restoreSelection()
    }

    override fun checkSearchParameter(searchParameter: SearchParameter): Boolean =
        searchParameterOperator.checkSearchParameter(searchParameter)

    /**
     * An id containing "#" puts the POI name into the keyword parameter, and type "15" puts it
     * into the airport-station parameter. Both can apply, and nothing happens when no POI is
     * selected.
     */
    fun applyCurrentPoi() {
        getSelectedPoi()?.apply {
            if (getPoiId().contains("#")) {
                searchParameterOperator.setPoiKeyword(getName(chinaLanguageHelper.isChinese()))
            }
            if ("15" == getType()) {
                searchParameterOperator.setAirportStation(getName(chinaLanguageHelper.isChinese()))
            }
        }
    }

    /**
     * Returns true, consuming the back press, only when the location has changed. In that case it
     * reapplies the selection in precedence order: the POI if present, else the city, else the
     * current address. An unchanged location returns false without touching any helper.
     */
    override fun onBackPressed(): Boolean = if (searchParameterOperator.hasLocationChanged()) {
        getSelectedPoi()?.let { poi ->
            poiHelper.applyPoi(poi)
        }
        if (getSelectedPoi() == null) {
            getSelectedCity()?.let { city ->
                cityHelper.selectCity(city)
            }
        }
        if (getSelectedPoi() == null && getSelectedCity() == null) {
            getCurrentAddress()?.let { address ->
                currentAddressHelper.applyAddress(address)
            }
        }
        true
    } else false

    override fun setUseCase(useCase: UseCase) {
        currentAddressHelper.setUseCase(useCase)
    }

    override fun onPause() {
        currentLocationManager.cancelLocationDetection()
    }

    override fun onPositiveButtonClick(fragment: SimpleDialogFragment) {
        currentLocationManager.onPositiveButtonClick(fragment)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        currentLocationManager.onRequestPermissionsResult(permissions, grantResults)
    }

    /**
     * Location detection is retried only when the flag is enabled, and the selected POI is then
     * written back into the search parameters.
     */
    override fun onResume() {
        if (currentLocationEnabled) {
            currentLocationManager.retryLocation()
        }
        applyCurrentPoi()
    }

    fun getCurrentAddress(): Address? =
        currentAddressHelper.getCurrentAddress()

    fun getCurrentLocation(): GeoLocation? =
        currentAddressHelper.getCurrentLocation()

    override fun configureRequest(builder: UseCase.UseCaseBuilder) {
        currentAddressHelper.configureRequest(builder)
    }

    fun getLocationHistory(): SearchLocationHistory =
        searchLocationHistory

    /**
     * Builds a city from the current address and selects it, and does nothing when there is no
     * address. The city name falls back to adminArea when locality is null. lat and lng stay null
     * when no location is known. Type "4" makes CityBean.equals compare this city by name alone.
     */
    fun addCurrentLocationCity() {
        getCurrentAddress()?.let { currentAddress ->
            CityModel().apply {
                location = CityBean.LocationBean().apply {
                    lat = getCurrentLocation()?.getLatitude()
                    lng = getCurrentLocation()?.getLongitude()
                }
                city = currentAddress.locality ?: currentAddress.adminArea
                currentStreet = currentAddress.getAddressLine(0)
                letters = mContext.getString(R.string.Location_Search_CityType_Current)
                type = "4"
                cityHelper.selectCity(this)
            }
        }
    }

    fun getSelectedCity(): CityBean? =
        cityHelper.getSelectedCity()

    fun getSelectedPoi(): PoiModel? =
        poiHelper.getSelectedPoi()

    /**
     * Selects the last stored city. With no stored POI, the city is selected through cityHelper. A
     * stored POI is restored only if its city name equals this city's Chinese-name field;
     * otherwise the city is restored through cityHelper.restoreCity instead.
     */
    fun restoreSelection() {
        setSelectedCity(searchLocationHistory.getLastCity())
        getSelectedCity()?.apply {
            locationInputViewController.setCityText(getCityName(chinaLanguageHelper.isChinese()))
            val sp = searchLocationHistory.getLastPoi()
            if (sp == null) {
                cityHelper.selectCity(this)
            }
            sp?.let {
                if (city == sp.getCityName()) {
                    setSelectedPoi(sp)
                    locationInputViewController.setPoiText(sp.getName(chinaLanguageHelper.isChinese()))
                    searchParameterOperator.setPoi(sp, chinaLanguageHelper.isChinese())
                } else {
                    cityHelper.restoreCity(this)
                }
            }
        }
    }

    fun showCityPicker() {
        cityHelper.showCityPicker(fragment)
    }

    fun setSelectedCity(city: CityBean?) {
        cityHelper.setSelectedCity(city)
    }

    fun bindPoiHelper() {
        poiHelper.bind(cityHelper, currentAddressHelper)
    }

    fun showPoiPicker() {
        poiHelper.showPoiPicker(fragment)
    }

    fun setSelectedPoi(poi: PoiModel?) {
        poiHelper.setSelectedPoi(poi)
    }

    /**
     * Enables the flag for later onResume calls, restarts detection and refreshes the address. The
     * city is then built from whatever address currentAddressHelper holds at that moment.
     */
    fun refreshCurrentLocation() {
        currentLocationEnabled = true
        currentLocationManager.retryLocation()
        currentAddressHelper.refreshAddress()
        addCurrentLocationCity()
    }

    /**
     * An empty city always gives false; otherwise the result is true only when a POI is selected.
     * Example: isEmptyCity false with no POI gives false.
     */
    fun updateInputViewState(isEmptyCity: Boolean) {
        val mInputState = if (isEmptyCity) {
            !isEmptyCity
        } else {
            getSelectedPoi() != null
        }
        locationInputViewController.setInputState(mInputState)
    }

    companion object {

        /**
         * Preference key for the current-location flag; the false default means onResume does not
         * retry detection until refreshCurrentLocation enables it.
         */
        const val CURRENT_LOCATION_ENABLE = "current_location_enable"
        const val DEFAULT_CURRENT_LOCATION_ENABLE = false

        //Request code for Location Picker, selected poi
        const val REQUEST_SELECTED_POI = 1110

        //Request code for city picker
        const val REQUEST_CITY_PICKER = 10

    }

}
