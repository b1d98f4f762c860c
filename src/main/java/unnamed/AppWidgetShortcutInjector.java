/*
 * Static setters that each write one collaborator into a public field of an
 * AppWidgetShortcutConfigurationDialogFragment and do nothing more. They share no state and can
 * run in any order; a second call for the same field replaces the first value.
 */
package unnamed;

import com.garnolor.android.search.appwidget.AppWidgetShortcutConfigurationDialogFragment;

/**
 * Holds no fields of its own, so the injected values live only in the fragment.
 */
public final class AppWidgetShortcutInjector {
    public static void injectDestinationMappingHelper(AppWidgetShortcutConfigurationDialogFragment appWidgetShortcutConfigurationDialogFragment, DestinationMappingHelper destinationMappingHelper) {
        appWidgetShortcutConfigurationDialogFragment.destinationMappingHelper = destinationMappingHelper;
    }

    public static void injectDistanceHelper(AppWidgetShortcutConfigurationDialogFragment appWidgetShortcutConfigurationDialogFragment, DistanceHelper distanceHelper) {
        appWidgetShortcutConfigurationDialogFragment.distanceHelper = distanceHelper;
    }

    public static void injectHotelNameAutoCompletionConnection(AppWidgetShortcutConfigurationDialogFragment appWidgetShortcutConfigurationDialogFragment, HotelNameSuggestionConnection hotelNameSuggestionConnection) {
        appWidgetShortcutConfigurationDialogFragment.hotelNameAutoCompletionConnection = hotelNameSuggestionConnection;
    }
}
