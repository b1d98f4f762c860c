/*
 * Base fragment for Baidu map screens. It sets up the Baidu map SDK and a coordinate converter in
 * onCreate, and centers the map on the device's position when asked. animateToMyLocation checks
 * the location permissions. If they are granted, it starts a one-shot location provider whose
 * callbacks convert the reported point and move baiduMap there. Otherwise it shows a rationale
 * dialog or a settings dialog, or asks the system directly, and the dialog button callbacks and
 * onRequestPermissionsResult continue that flow. Nothing here assigns permissionManager,
 * locationManager or baiduMap: the first two must be non-null before animateToMyLocation runs, and
 * locations arriving while baiduMap is null are dropped.
 */
package com.garnolor.android.baidu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;

import unnamed.GeoPoint;
import unnamed.LocationSource;
import unnamed.FeatureFlags2;
import unnamed.MapHelper;
import unnamed.LocationDetectionListener3;
import unnamed.LocationProvider3;
import unnamed.PermissionManager;
import unnamed.PermissionResults;
import com.garnolor.cn.android.R;

public abstract class BaiduBaseFragment extends BaseDiFragment implements SimpleDialogFragment.ButtonClickListener {
  /**
   * The dialog tags are how the button callbacks tell the two dialogs apart, because both target
   * this fragment.
   */
  private static final String DIALOG_TAG_REQUEST_LOCATION_PERMISSION_HINT = "dialog_request_location_permission_hint";
  private static final String DIALOG_TAG_REQUEST_LOCATION_PERMISSION_DENIED = "dialog_request_location_permission_denied";

  /**
   * onRequestPermissionsResult moves on to location detection only for results carrying this code.
   */
  private static final int PERMISSION_REQUEST_LOCATION = 101;

  private static final String[] LOCATION_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION };

  public static final float INIT_ZOOM_LEVEL = 18.0f;
  /**
   * Zoom level used every time the map is animated to the received location.
   */
  public float currentZoomLevel = INIT_ZOOM_LEVEL;

  public PermissionManager permissionManager;
  public LocationSource locationManager;

  /**
   * The provider is kept in a field so its own callbacks can restart it and onDestroy can cancel
   * it. It is replaced on each doAnimateToMyLocation call.
   */
  private LocationProvider3 locationOneShot;

  public CoordinateConverter converter;
  public BaiduMap baiduMap;

  /**
   * Synchronized because location callbacks may arrive while another update runs. The raw
   * coordinates go through the COMMON-source converter set up in onCreate. If conversion returns
   * null, the location marker keeps the unconverted values.
   */
  private synchronized void setCurrentLocation(double latitude, double longitude) {
    if (baiduMap == null) {
      return;
    }
    final LatLng coordinate = MapHelper.convertCoordinate(converter, latitude, longitude);
    if (coordinate != null) {
      latitude = coordinate.latitude;
      longitude = coordinate.longitude;
    }
    baiduMap.setMyLocationEnabled(true);
    MyLocationData locData = new MyLocationData.Builder().direction(100).latitude(latitude).longitude(longitude).build();
    baiduMap.setMyLocationData(locData);
    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(coordinate, currentZoomLevel));
  }

  private void doAnimateToMyLocation() {
    // Each call fetches a new provider and drops the reference to the previous one.
    locationOneShot = locationManager.getProvider(false);

    locationOneShot.setListener(new LocationDetectionListener3() {
      @Override
      public void onLocationDetectionNotPossible(int reason) {
        // Skips the retry and the toast once the fragment has no live activity.
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
          return;
        }
        // Reason 3 is recoverable: retry the detection instead of showing an error.
        if (reason == 3) {
          // The static accessor reads the field at call time, so the retry restarts whichever
          // provider is current.
          getLocationOneShot(BaiduBaseFragment.this).start();
        } else {
          Toast.makeText(getActivity(), R.string.Dialog_Error_LocationDetectionErrorMessage, Toast.LENGTH_LONG).show();
        }
      }

      @Override
      public void onLocationReceived(GeoPoint geoPoint) {
        forwardCurrentLocation(BaiduBaseFragment.this, geoPoint.getLatitude(), geoPoint.getLongitude());
      }

      @Override
      public void onLocationNeedsRefresh(GeoPoint geoPoint) {
        getLocationOneShot(BaiduBaseFragment.this).start();
      }
    });
    locationOneShot.start();
  }

  /** Requests location detection permission from user. */
  private void requestLocationPermissions() {
    if (permissionManager.shouldShowRationale(getActivity(), LOCATION_PERMISSIONS)) {
      // Explain why the permission is needed before requesting it.
      SimpleDialogFragment hintDialog = new SimpleDialogFragment.Builder()
          .setTitle(getString(R.string.Dialog_Hint_Title))
          .setMessage(getString(R.string.Dialog_Map_Request_Location_Permission_Hint_Text))
          .setPositiveButtonText(getString(R.string.Dialog_okButton))
          .build();
      // With a target fragment set, the dialog's clicks arrive in onPositiveButtonClick and
      // onNegativeButtonClick below.
      hintDialog.setTargetFragment(this, 0);
      hintDialog.show(getFragmentManager(), DIALOG_TAG_REQUEST_LOCATION_PERMISSION_HINT);
    } else {
      // No rationale is offered and the permission is permanently denied, so the system dialog
      // would not appear. The user is offered a route to the app settings instead.
      if (permissionManager.wasDeniedPermanently(getActivity(), LOCATION_PERMISSIONS)) {
        SimpleDialogFragment permissionDeniedDialog = new SimpleDialogFragment.Builder()
            .setTitle(getString(R.string.Dialog_Hint_Title))
            .setMessage(getString(R.string.Dialog_Search_Request_Location_Permission_Denied_Text))
            .setNegativeButtonText(getActivity().getResources().getString(R.string.Menu_Cancel))
            .setPositiveButtonText(getString(R.string.Dialog_Error_LocationDetectionErrorSettings))
            .build();
        permissionDeniedDialog.setTargetFragment(this, 0);
        permissionDeniedDialog.show(getFragmentManager(), DIALOG_TAG_REQUEST_LOCATION_PERMISSION_DENIED);
      } else {
        // First request or permission dialog can be shown, simply request the permission here.
        requestPermissions(LOCATION_PERMISSIONS, PERMISSION_REQUEST_LOCATION);
      }
    }
  }

  public void animateToMyLocation() {
    // Detection starts at once only when checkPermissions reports PERMISSION_GRANTED for the whole
    // permission set.
    if (permissionManager.checkPermissions(LOCATION_PERMISSIONS) == PackageManager.PERMISSION_GRANTED) {
      doAnimateToMyLocation();
    } else {
      requestLocationPermissions();
    }
  }

  public void initMapSDK() {
    Context context;
    // On API levels above R, a window context for the default display is created; older levels use
    // the fragment's own context. Either way, only its application context reaches the SDK.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
      DisplayManager manager = getActivity().getSystemService(DisplayManager.class);
      Display display = manager.getDisplay(Display.DEFAULT_DISPLAY);
      context = getActivity().createDisplayContext(display)
          .createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, null);
    } else {
      context = getContext();
    }
    // Both privacy consent flags are set in this method, and the coordinate type is fixed to
    // BD09LL right after initialize.
    SDKInitializer.setAgreePrivacy(context.getApplicationContext(), true);
    SDKInitializer.initialize(context.getApplicationContext());
    SDKInitializer.setCoordType(CoordType.BD09LL);
    LocationClient.setAgreePrivacy(true);
  }

  @Override
  public void onAttach(Context context) {
    // inject runs before super.onAttach, so anything it supplies is present before the rest of the
    // lifecycle.
    inject();
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initMapSDK();
    converter = new CoordinateConverter();
    // Marks incoming coordinates as COMMON so setCurrentLocation can convert provider output into
    // the map's coordinate system.
    converter.from(CoordinateConverter.CoordType.COMMON);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (locationOneShot != null) {
      // Cancelling stops a pending detection from calling back into a destroyed fragment.
      locationOneShot.cancel();
    }
  }

  @Override
  public void onPositiveButtonClick(final SimpleDialogFragment dialog) {
    if (DIALOG_TAG_REQUEST_LOCATION_PERMISSION_HINT.equals(dialog.getTag())) {
      dialog.dismiss();
      requestPermissions(LOCATION_PERMISSIONS, PERMISSION_REQUEST_LOCATION);
    } else if (DIALOG_TAG_REQUEST_LOCATION_PERMISSION_DENIED.equals(dialog.getTag())) {
      dialog.dismiss();
      // Permission has been denied previously: take the user to the settings to manually grant the location permission.
      final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      // A package URI makes the settings screen open on this application's details page.
      intent.setData(Uri.parse("package:" + FeatureFlags2.applicationId));
      startActivity(intent);
    }
  }

  @Override
  public void onNegativeButtonClick(final SimpleDialogFragment dialog) {
    // Only the permission-denied dialog has a negative button, so other tags are ignored.
    if (DIALOG_TAG_REQUEST_LOCATION_PERMISSION_DENIED.equals(dialog.getTag())) {
      dialog.dismiss();
    }
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
      @NonNull final int[] grantResults) {
    // Every result is passed to permissionManager first, whatever the request code.
    permissionManager.onPermissionsResult(permissions, grantResults);
    if (requestCode == PERMISSION_REQUEST_LOCATION && PermissionResults.isGranted(LOCATION_PERMISSIONS, permissions, grantResults)) {
      // The location detection can be enabled when the user grants access to the _required_ location permissions.
      locationManager.updateState();
      doAnimateToMyLocation();
    }
  }

  /**
   * Static bridges let the anonymous listener reach the private provider field and the
   * synchronized location setter through an explicit instance.
   */
  public static LocationProvider3 getLocationOneShot(final BaiduBaseFragment instance) {
    return instance.locationOneShot;
  }

  public static void forwardCurrentLocation(final BaiduBaseFragment instance, final double latitude, final double longitude) {
    instance.setCurrentLocation(latitude, longitude);
  }

}
