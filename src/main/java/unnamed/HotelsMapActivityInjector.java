/*
 * Static setters that write five dependencies directly into fields of the map activity. Several
 * setter names differ from the field they write, so the assigned field, not the setter name, shows
 * which dependency is set.
 */
package unnamed;

import com.garnolor.android.map.HotelsMapActivityV2;

public final class HotelsMapActivityInjector {
    public static void setMapSettings(HotelsMapActivityV2 hotelsMapActivityV2, DistanceHelper distanceHelper) {
        hotelsMapActivityV2.mapSettingsHelper = distanceHelper;
    }

    /**
     * Stores the FeatureFlagger argument in the mapDataProvider field.
     */
    public static void setMapTracker(HotelsMapActivityV2 hotelsMapActivityV2, FeatureFlagger featureFlagger) {
        hotelsMapActivityV2.mapDataProvider = featureFlagger;
    }

    public static void setSearchParameterPersisterFactory(HotelsMapActivityV2 hotelsMapActivityV2, SearchParameterPersister.Factory searchParameterPersisterFactory) {
        hotelsMapActivityV2.searchParameterProviderFactory = searchParameterPersisterFactory;
    }

    public static void setContextOptionSelectionHelperFactory(HotelsMapActivityV2 hotelsMapActivityV2, SearchResultContextOptionSelectionHelperFactory contextOptionSelectionHelperFactory) {
        hotelsMapActivityV2.contextOptionSelectionHelperFactory = contextOptionSelectionHelperFactory;
    }

    /**
     * Stores the BluetoothHelper argument in the mapDataFactory field.
     */
    public static void setMapMarkerFactory(HotelsMapActivityV2 hotelsMapActivityV2, BluetoothHelper bluetoothHelper) {
        hotelsMapActivityV2.mapDataFactory = bluetoothHelper;
    }
}
