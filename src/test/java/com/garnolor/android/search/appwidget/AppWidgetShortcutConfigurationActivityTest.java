/*
 * Covers the widget configuration screen. The first test creates a widget in the shadow
 * AppWidgetManager, starts the screen with the configure action and that id, fills the dialog
 * fragment's fields, and confirms. It then reads the stored configuration, and the shortcut intent
 * built from it, through AppShortcutUtils. The second test starts StandInServer in client mode so
 * the location field's suggestions load. It picks the first suggestion and checks that the picked
 * place also fills the shortcut name, stopping the server in a finally block.
 */
package com.garnolor.android.search.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.andreaszeiser.jalousie.LinearLayoutJalousie;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.deeplink.DeepLinkActivity;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.AppShortcutUtils;
import unnamed.StandInServer;

/**
 * The home screen starts the widget's configuration screen with the new widget's id; the user
 * names a place, opens the filter section by its header and names a hotel, and confirms; the
 * screen returns the id and the widget opens that search through DeepLinkActivity; a typed place
 * is offered by the suggestion service.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetShortcutConfigurationActivityTest {

    @Test
    public void configuresTheWidgetSearch() {
        // The home screen adds the widget, then asks for its configuration.
        int widgetId = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .createWidget(AppWidgetShortcut.class, R.layout.app_widget_shortcut);
        // The widget id extra is what the screen must echo back in its result so the home screen
        // can match the configuration to the widget.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        AppWidgetShortcutConfigurationActivity activity = Robolectric.buildActivity(AppWidgetShortcutConfigurationActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The form lives in a dialog fragment under this tag, so every field is looked up in the
        // dialog's view, not the activity's.
        SimpleDialogFragment dialog = (SimpleDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("widget_config_dialog");
        ((EditText) dialog.getView().findViewById(R.id.locationEditText)).setText("Berlin");
        ((EditText) dialog.getView().findViewById(R.id.shortcut_name_text)).setText("Trip");
        // the filter header opens the filter section
        dialog.getView().findViewById(R.id.filter_jalousie_indicator).performClick();
        assertTrue(dialog.getView().<LinearLayoutJalousie>findViewById(R.id.filterJalousie).isExpanded());
        ((EditText) dialog.getView().findViewById(R.id.SearchMaskHotelNameChainEditText)).setText("Adlon");
        // The dialog's positiveButton field is clicked directly, as a user would confirm.
        dialog.positiveButton.performClick();
        // Idling lets any posted save and finish run before the result is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The -1 default is returned only when the extra is missing, so the comparison fails if
        // the screen drops the id.
        assertEquals(widgetId, Shadows.shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The configuration is stored under the widget id, so the id alone finds it again.
        AppShortcutConfigurationState state = AppShortcutUtils.findConfiguration(activity, widgetId);
        assertEquals("Berlin", state.getLocationName());
        assertEquals("Adlon", state.getHotelChain());
        // The shortcut targets DeepLinkActivity and carries the place as a plain string extra; the
        // hotel name is checked only on the stored state.
        Intent search = AppShortcutUtils.createShortcutIntent(activity, state);
        assertEquals(DeepLinkActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Berlin", search.getStringExtra("location"));
    }

    @Test
    public void typedPlaceIsSuggestedAndNamesTheShortcut() throws Exception {
        StandInServer.startAsClient(RuntimeEnvironment.getApplication());
        try {
            // Id 7 is passed without creating a widget, since only the suggestion behaviour is
            // checked here.
            AppWidgetShortcutConfigurationActivity activity = Robolectric.buildActivity(AppWidgetShortcutConfigurationActivity.class,
                    new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            SimpleDialogFragment dialog = (SimpleDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("widget_config_dialog");
            AutoCompleteTextView location = dialog.getView().findViewById(R.id.locationEditText);
            location.setText("Berl");
            // Polls at most 200 rounds with a 20 ms sleep each until the field's adapter holds a
            // suggestion.
            for (int i = 0; i < 200 && location.getAdapter().getCount() == 0; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The item listener is called directly with null views and position 0, so it must work
            // from the position alone.
            location.getOnItemClickListener().onItemClick(null, null, 0, 0);
            assertEquals("Berlin", ((EditText) dialog.getView().findViewById(R.id.shortcut_name_text)).getText().toString());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            StandInServer.stop(RuntimeEnvironment.getApplication());
        }
    }
}
