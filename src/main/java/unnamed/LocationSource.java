/*
 * Chooses and holds the location provider. The constructor sets apiMode to 0 when CursorUtils
 * reports Google Play Services available and HotelSearchHelper.isEnabled() is true, and to 1
 * otherwise. getProvider lazily builds and caches a provider for the current mode, or hands out a
 * new error-only FallbackLocationProvider once permission has been marked denied. updateState, run
 * on every status change from LocationStatusNotifier, records whether permission is missing and,
 * in mode 0, starts the provider through initProvider, which retries once and then drops to mode
 * 1.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;
import android.location.LocationManager;

public class LocationSource implements LocationStatusNotifier.Listener {
    public static final String TAG = "g61";
    public LocationProvider3 locationProvider;

    /**
     * Set by updateState; while true, getProvider returns a new FallbackLocationProvider instead
     * of the cached one.
     */
    public boolean permissionDenied = false;
    public ProviderAvailability permissionHelper;
    public Context appContext;
    // 0: Google Play Services provider, 1: platform location provider
    public int apiMode;

    public LocationSource(ProviderAvailability helper, Context context) {
        this.permissionHelper = helper;
        // Keeps the application context so the stored reference, later handed to every provider
        // built here, does not hold on to a shorter-lived context.
        this.appContext = context.getApplicationContext();
        //cancel Google Locationprovider when Google Play not available or preference deactivate Google-APIs
        if (CursorUtils.isGooglePlayServicesAvailable(appContext) && HotelSearchHelper.isEnabled()) {
            apiMode = 0;
        } else {
            apiMode = 1;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status) {
        updateState();
    }

    /**
     * check if location tracking is enabled
     *
     * @return true if location tracking is enabled
     */
    public boolean isLocationEnabled(Context context) {
        if (!permissionHelper.isPermissionGranted()) {
            // Nothing we can do if permission is missing
            return false;
        }

        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }

        // Either GPS or network being enabled counts as enabled; any other provider is not
        // checked.
        return (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public LocationProvider3 getProvider(boolean forceReset) {
        if(permissionDenied) {
            return new FallbackLocationProvider();
        }
        // The cached provider is reused unless none exists yet or the caller forces a rebuild, for
        // example after apiMode has changed.
        if (locationProvider == null || forceReset) {
            switch (apiMode) {
                case 0:
                    locationProvider = new TimeoutAwareLoader(appContext, this);
                    break;
                case 1:
                    locationProvider = new LocationFinder(appContext, this, permissionHelper);
                    break;
                default:
                    throw new IllegalArgumentException("There is no valid Location API Mode set: " + apiMode);
            }
        }

        return locationProvider;
    }

    public final void initProvider() {
        try {
            getProvider(false).start();
        } catch (RuntimeException cve) {
            Logger.d(TAG, "Failed to init HRSLocationManager with Google Play Services!", cve);
            try {
                // The retry calls start on the same cached provider; if it fails again apiMode
                // becomes 1, but that cached provider stays in place until a later
                // getProvider(true) rebuilds it for the new mode.
                getProvider(false).start();
            } catch (RuntimeException reEx) {
                Logger.d(TAG, "Failed to init HRSLocationManager with Google Play Services! Retry failed", reEx);
                // Retry failed fall back
                apiMode = 1;
            }
        }
    }

    public void updateState() {
        // Permission is checked first so that a missing grant marks the denial without creating or
        // starting any provider.
        if (!permissionHelper.isPermissionGranted()) {
            permissionDenied = true;
            return;
        }

        try {
            switch (apiMode) {
                case 0:
                    initProvider();
                    break;
                case 1:
                    //nothing to do
                    break;
                default:
                    throw new IllegalArgumentException("There is no valid Location API Mode set: " + apiMode);
            }

            // Reached only when nothing was thrown inside the try, so a granted permission clears
            // an earlier denial.
            permissionDenied = false;
        } catch (SecurityException ex) {
            permissionDenied = true;
        }
    }

    public class FallbackLocationProvider extends LocationProvider3 {
        public FallbackLocationProvider(){
            super(appContext);
        }

        @Override
        public void start() {
            deliverError(0);
        }

        @Override
        public void stop() {
            deliverError(0);
        }
    }
}
