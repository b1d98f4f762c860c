/*
 * Turns the device's current position into an address and, when the search has no usable city yet,
 * writes that city and district into the search inputs and parameters. The path runs from
 * requestCurrentLocation through the permission check to CurrentLocationManager, which reports to
 * locationCallback. updateGeoLocation then runs the address resolver through the UseCaseExecutor,
 * and the callback set in registerUseCaseExecutor hands the result to showCurrentLocationInfo.
 * initialize, setUseCaseExecutor and registerUseCaseExecutor must run before a location is
 * requested, because they fill lateinit fields or install that callback. The last point and the
 * last address are kept across calls.
 */
package com.garnolor.android.search.china

import android.content.Context
import android.location.Address
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.garnolor.android.common.model.searchlocation.CityBean
import com.garnolor.android.search.searchlocation.CurrentLocationManager
import com.garnolor.android.search.searchlocation.searchpoi.RecommendPoiManager
import com.garnolor.cn.android.R
import unnamed.FilterOperator
import unnamed.GeoPoint
import unnamed.PreferenceStore3
import unnamed.SearchMaskViewController
import unnamed.SearchParameterOperator
import unnamed.UseCaseExecutor

class CurrentAddressHelper(
    private val cityInfoUseCase: RecommendPoiManager.AddressResolver
) {

    /**
     * Holds the last point received; applyAddressToInputs reads its latitude and longitude, which
     * are null if no point is set.
     */
    private var currentGeoLocation: GeoPoint? = null
    /**
     * Holds the last resolved address even when it was not applied to the inputs; while it is set,
     * requestCurrentLocation can skip a new request.
     */
    private var currentAddress: Address? = null
    private lateinit var useCaseExecutor: UseCaseExecutor
    private var searchParameterOperator: SearchParameterOperator? = null

    private var useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder? = null

    private lateinit var fragment: Fragment
    private lateinit var searchOperator: FilterOperator
    private lateinit var currentLocationManager: CurrentLocationManager
    private var locationInputViewController: SearchMaskViewController? = null

    fun initialize(
        fragment: Fragment,
        searchOperator: FilterOperator,
        currentLocationManager: CurrentLocationManager,
    ) {
        this.fragment = fragment
        this.searchOperator = searchOperator
        this.currentLocationManager = currentLocationManager

    }

    fun registerUseCaseExecutor(useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder) {
        this.useCaseExecutorBuilder = useCaseExecutorBuilder
        // Routes every result of cityInfoUseCase to showCurrentLocationInfo; without this step,
        // resolved addresses never reach the UI.
        this.useCaseExecutorBuilder?.register(cityInfoUseCase) { address ->
            showCurrentLocationInfo(address)
        }

    }

    fun setCurrentGeoLocation(geoLocation: GeoPoint?) {
        this.currentGeoLocation = geoLocation
    }

    fun getCurrentGeoLocation(): GeoPoint? {
        return currentGeoLocation
    }

    fun getCurrentAddress(): Address? {
        return currentAddress
    }


    /**
     * City and location name both use locality and fall back to adminArea, so an address with no
     * locality and an adminArea of "X" sets the city to "X". The view controller and parameter
     * operator are optional, and their steps are skipped if unset.
     */
    private fun applyAddressToInputs(address: Address) {
        // 获取城市名称，优先使用locality，如果为空则使用adminArea
        val cityName = address.locality ?: address.adminArea
        locationInputViewController?.setCityText(cityName)
        // 获取区域名称，优先使用featureName，如果为空则使用thoroughfare
        val districtName = address.featureName ?: address.thoroughfare
        locationInputViewController?.updateSearchDistrict(districtName)
        val locationName = address.locality ?: address.adminArea
        val locationId = address.countryCode
        val latitude = currentGeoLocation?.latitude

        val longitude = currentGeoLocation?.longitude


        // 更新搜索位置信息
        searchParameterOperator?.updateLocation(locationName, locationId, latitude, longitude)

        searchOperator.setSearchDistrictClearVisible(true)
    }


    fun setLocationInputViewController(locationInputViewController: SearchMaskViewController) {
        this.locationInputViewController = locationInputViewController
    }

    fun setSearchParameterOperator(searchParameterOperator: SearchParameterOperator) {
        this.searchParameterOperator = searchParameterOperator
    }

    fun setUseCaseExecutor(useCase: UseCaseExecutor) {
        useCaseExecutor = useCase
    }

    /**
     * A null point is ignored completely. Otherwise it replaces the stored point, and a request
     * with its coordinates converted to Double is sent to the resolver.
     */
    fun updateGeoLocation(geoPoint: GeoPoint?) {
        geoPoint?.let {
            currentGeoLocation = it

            val request = CityBean.LocationBean().apply {
                setLng(it.longitude.toDouble())
                setLat(it.latitude.toDouble())
            }

            useCaseExecutor.execute(cityInfoUseCase, request)
        }
    }

    fun requestCurrentLocation() {
        val context = fragment.context
        // The early return needs all three conditions: an attached context, a known address, and a
        // refresh window that has not expired. Because of short-circuiting, shouldRefreshLocation,
        // which may write its timestamp, is called only when the first two hold.
        if (context != null && currentAddress != null && !shouldRefreshLocation(context)) {
            // 已有地址且刚刷新过定位，不再重新请求
            return
        }
        // If ensurePermission returns false, the location is fetched at once. If it returns true,
        // the callback decides: granted fetches with the same locationCallback, and denied opens
        // the location settings.
        if (!currentLocationManager.ensurePermission(object : CurrentLocationManager.PermissionsCallback {
                override fun onPermissionGranted() {
                    currentLocationManager.getCurrentLocation(locationCallback)
                }

                override fun onPermissionDenied() {
                    currentLocationManager.openLocationSettings(fragment)
                }
            })
        ) {
            currentLocationManager.getCurrentLocation(locationCallback)
        }
    }

    private val locationCallback: CurrentLocationManager.LocationCallback = object : CurrentLocationManager.LocationCallback {
        override fun onLocationReceived(geoLocation: GeoPoint) {
            setCurrentGeoLocation(geoLocation)
            updateGeoLocation(geoLocation)
        }

        // No lookup runs here; only a long toast is shown, and the stored point and address stay
        // as they were.
        override fun onLocationUnavailable() {
            val currentLocationToastMessage = Toast.makeText(
                fragment.context,
                R.string.Dialog_Search_Request_Location_Permission_Denied_Text,
                Toast.LENGTH_LONG,
            )
            currentLocationToastMessage.show()
        }
    }


    /**
     * 判断是否需要用当前定位填充搜索条件：尚未选择城市，或所选城市类型为 "4" 且没有区域并且未被重置时需要。
     * @return true 表示需要
     */
    fun isLocationNeeded(): Boolean {
        if (searchOperator.getSelectedCity() == null) {
            return true
        }
        val cityBean = searchOperator.getSelectedCity()
        // For example, a type "4" city with no district and not reset needs the location, a type
        // "4" city that has a district does not, and any other type does not.
        if (cityBean?.getType() == "4") {
            return if (searchOperator.getSearchDistrict() == null && !cityBean.isReset) {
                true
            } else {
                false
            }
        }
        return false
    }


    fun getLocationCallback(): CurrentLocationManager.LocationCallback {
        return locationCallback
    }

    /**
     * The address is stored whether or not it was applied. A null result clears currentAddress, so
     * the next requestCurrentLocation will not skip.
     */
    protected fun showCurrentLocationInfo(address: Address?) {
        address?.let {
            // 只有在需要更新时才更新UI
            if (isLocationNeeded()) {

                // This changes the Address object itself before it is applied, so the locationId
                // passed on comes from this assignment, not from the resolver. The stored
                // currentAddress carries the same change.
                it.countryCode = ""
                applyAddressToInputs(it)

            }
        }

        currentAddress = address
    }

    companion object {
        /**
         * With no stored key, this returns true and writes the stamp. With a stamp at time t, a
         * call at t + 119 999 ms returns false and one at t + 120 000 ms returns true.
         */
        fun shouldRefreshLocation(context: Context): Boolean {
            val preferences = PreferenceStore3(context, "current_location_prefs")

            val currentTime = System.currentTimeMillis()
            val lastLocationRefreshTime = preferences.getLong(
                "current_location_time_key",
                0,
            )
            // The stamp is written only when the window has expired, so repeated calls do not
            // reset the 120 000 ms window; a caller asking every 60 s sees true every other
            // call.
            val expired = !preferences.hasKey("current_location_time_key") ||
                    currentTime - lastLocationRefreshTime >= (120 * 1000) // 120s * 1000ms

            if (expired) {
                preferences.putLong("current_location_time_key", currentTime)
            }
            return expired
        }

    }

}
