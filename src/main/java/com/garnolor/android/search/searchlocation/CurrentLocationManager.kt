/*
 * Gets the device's current location for a fragment and handles the permission and
 * location-settings prompts with dialogs. attachFragment must be called first, because the
 * dialogs, strings and settings intents use fragment and mActivity. ensurePermission checks the
 * permissions and shows a rationale or hint dialog. Button clicks come back to
 * onPositiveButtonClick, which uses the dialog tag to request permissions, open settings or report
 * denial. The host passes permission results to onRequestPermissionsResult. getCurrentLocation and
 * startLocationDetection replace the oneShot provider, give it an inner listener and start it; the
 * listener then delivers the fix to mCallback, restarts the provider, or shows an error dialog.
 */
package com.garnolor.android.search.searchlocation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment
import com.garnolor.cn.android.R
import unnamed.GeoPoint
import unnamed.LocationDetectionListener3
import unnamed.LocationSource
import unnamed.LogTags
import unnamed.Logger
import unnamed.PermissionManager
import unnamed.PermissionUtils

class CurrentLocationManager(
        val permissionManager: PermissionManager,
        val locationManager: LocationSource) : SimpleDialogFragment.ButtonClickListener {

    /**
     * An inner class, so each callback reads oneShot and mCallback at call time and acts on
     * whichever provider is current.
     */
    internal inner class LocationDetectionListener : LocationDetectionListener3 {
        override fun onLocationDetectionNotPossible(errorcode: Int) {
            Logger.log(LogTags.of(this), "LBS onLocationDetectionNotPossible errorcode:$errorcode")
            // Error code 3 restarts the current provider without a dialog; any other code reports
            // the location unavailable and shows the error dialog.
            if (errorcode == 3) {
                oneShot.start()
            } else {
                showLocationErrorDialog()
            }
        }

        override fun onLocationNeedsRefresh(oldGeoLocation: GeoPoint) {
            Logger.log(LogTags.of(this), "LBS onLocationNeedsRefresh")
            oneShot.start()
        }

        /**
         * Stops the provider before passing the fix to the caller's callback.
         */
        override fun onLocationReceived(geoLocation: GeoPoint) {
            oneShot.stop()
            mCallback.onLocationReceived(geoLocation)
            Logger.log(LogTags.of(this), "LBS onLocationReceived")
        }

    }

    /**
     * Set only by getCurrentLocation. The listener and showLocationErrorDialog read it, so
     * detection started through startLocationDetection alone needs an earlier getCurrentLocation
     * call, or the lateinit access throws.
     */
    lateinit var mCallback: LocationCallback

    /**
     * Created when the manager is built with getProvider(false). Each detection start stops the
     * previous provider before replacing it.
     */
    private var oneShot = locationManager.getProvider(false)

    private val locationPermissions = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")

    lateinit var mActivity: FragmentActivity

    private lateinit var fragment: Fragment

    private lateinit var permissionsCallback: PermissionsCallback

    interface PermissionsCallback {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }


    interface LocationCallback {
        fun onLocationUnavailable()
        fun onLocationReceived(location: GeoPoint)
    }

    /**
     * If location is off, the settings dialog is posted to a Handler on the calling thread's
     * looper. Its tag sends a positive click to the location settings screen. Otherwise a fresh
     * getProvider(false) provider is started, with no permission check here.
     */
    fun getCurrentLocation(callback: LocationCallback) {
        this.mCallback = callback
        if (!locationManager.isLocationEnabled(mActivity)) {
            Handler().post {
                SimpleDialogFragment.Builder()
                        .setTitle(mActivity.getString(R.string.Dialog_Error_LocationDetectionErrorSettings))
                        .setMessage(mActivity.getString(R.string.Dialog_Error_LocationDetectionErrorMessage))
                        .setPositiveButtonText(mActivity.getString(R.string.Dialog_Error_LocationDetectionErrorSettings))
                        .build().let {
                            it.setTargetFragment(fragment, 0)
                            it.show(fragment.requireFragmentManager(), "dialog_current_location_detection_error")
                        }
            }
        } else {
            oneShot.stop()
            oneShot = locationManager.getProvider(false)
            oneShot.listener = LocationDetectionListener()
            oneShot.start()
        }

    }

    /**
     * Accepts only an Activity or a Fragment; an argument of any other type does nothing.
     */
    fun openLocationSettings(any: Any) {
        if (any is Activity) {
            any.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 102)
        } else if (any is Fragment) {
            any.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 102)
        }
    }

    /**
     * @return true if the {@paramref permissionsCallback} has to wait for user input before running
     */
    fun ensurePermission(permissionsCallback: PermissionsCallback): Boolean {
        this.permissionsCallback = permissionsCallback
        val permissionRequestCode = permissionManager.checkPermissions(locationPermissions)
        if (permissionRequestCode == 0) {
            return false
        } else {
            showPermissionDialog()
            return true
        }
    }

    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
        this.mActivity = fragment.requireActivity()
    }

    fun cancelLocationDetection() {
        oneShot.stop()
    }

    /**
     * Only when every location permission is granted is the state refreshed and
     * onPermissionGranted called; a partial or full denial calls nothing here.
     */
    fun onRequestPermissionsResult(permissions: Array<out String>, grantResults: IntArray) {
        permissionManager.onPermissionsResult(permissions, grantResults)
        if (PermissionUtils.isAllGranted(locationPermissions, permissions, grantResults)) {
            locationManager.updateState()
            permissionsCallback.onPermissionGranted()
        }
    }

    fun retryLocation() {
        startLocationDetection()
    }

    /**
     * Does nothing when permissions are missing. The new provider gets a listener and is started
     * here.
     */
    fun startLocationDetection() {
        // Unlike getCurrentLocation, this calls updateState before asking for the provider, and it
        // passes true to getProvider.
        val permissionRequestCode = permissionManager.checkPermissions(locationPermissions)
        if (permissionRequestCode == 0) {
            oneShot.stop()
            locationManager.updateState()
            oneShot = locationManager.getProvider(true)
            oneShot.listener = LocationDetectionListener()
            oneShot.start()
        }
    }

    override fun onNegativeButtonClick(fragment: SimpleDialogFragment) {
        fragment.dismiss()
    }

    override fun onPositiveButtonClick(fragment: SimpleDialogFragment) {
        fragment.dismiss()

        // Dispatch works by dialog tag, so each tag here must match the one passed to show(). An
        // unknown tag only dismisses the dialog.
        when (fragment.tag) {
            "dialog_request_current_location_permission_hint" -> requestLocationPermission(this.fragment)
            "dialog_request_current_location_permission_denied" -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:com.garnolor.cn.android")
                mActivity.startActivity(intent)

            }
            "current_location_not_available_alert" -> permissionsCallback.onPermissionDenied()
            "dialog_current_location_detection_error" -> mActivity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0) //this should make GPS available
        }

    }

    private fun showPermissionDialog() {
        // If a rationale is due, the dialog's positive button opens this app's details settings.
        // If not, the hint dialog's positive button asks for the permissions directly.
        if (permissionManager.shouldShowRationale(mActivity, locationPermissions)) {

            val dialog = SimpleDialogFragment.Builder()
                    .setTitle(mActivity.getString(R.string.Dialog_Hint_Title))
                    .setMessage(mActivity.getString(R.string.Dialog_Search_Request_Location_Permission_Denied_Text))
                    .setNegativeButtonText(mActivity.getString(R.string.Menu_Cancel))
                    .setPositiveButtonText(mActivity.getString(R.string.Dialog_Error_LocationDetectionErrorSettings))
                    .build()
            dialog.setTargetFragment(fragment, 0)
            dialog.show(fragment.requireFragmentManager(), "dialog_request_current_location_permission_denied")

        } else {

            val dialog = SimpleDialogFragment.Builder()
                    .setTitle(mActivity.getString(R.string.Dialog_Hint_Title))
                    .setMessage(mActivity.getString(R.string.Dialog_Search_Request_Location_Permission_Hint_Text))
                    .setPositiveButtonText(mActivity.getString(R.string.Dialog_okButton))
                    .setNegativeButtonText(mActivity.getString(R.string.Dialog_cancelButton))
                    .build()
            dialog.setTargetFragment(fragment, 0)
            dialog.show(fragment.requireFragmentManager(), "dialog_request_current_location_permission_hint")
        }
    }

    fun requestLocationPermission(fragment: Fragment) {
        fragment.requestPermissions(locationPermissions, 102)
    }

    /**
     * The caller is told the location is unavailable before the dialog appears. The dialog is
     * shown through the activity's fragment manager rather than the fragment's.
     */
    private fun showLocationErrorDialog() {
        mCallback.onLocationUnavailable()

        val dialog = SimpleDialogFragment.Builder()
                .setTitle(mActivity.getString(R.string.Dialog_Error_LocationDetectionError))
                .setMessage(mActivity.getString(R.string.Dialog_Error_LocationDetectionErrorMessage))
                .setPositiveButtonText(mActivity.getString(R.string.Dialog_Error_LocationDetectionErrorSettings))
                .setNegativeButtonText(mActivity.getString(R.string.Dialog_cancelButton)).build()
        dialog.show(mActivity.supportFragmentManager, "current_location_not_available_alert")
    }

    companion object


}
