/*
 * Dagger Android injector for the shortcut configuration dialog fragment, with a nested Builder
 * that serves as the factory for creating it.
 */
package unnamed;

import com.garnolor.android.search.appwidget.AppWidgetShortcutConfigurationDialogFragment;

import dagger.android.AndroidInjector;

public interface AppWidgetShortcutDialogSubcomponent extends AndroidInjector<AppWidgetShortcutConfigurationDialogFragment> {
   interface Builder extends AndroidInjector.Factory<AppWidgetShortcutConfigurationDialogFragment> {
   }
}
