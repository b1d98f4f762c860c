/*
 * Configuration screen for the shortcut widget: it injects its dependencies before the base
 * onCreate runs, then shows the configuration dialog fragment under the widget_config_dialog tag.
 */
package com.garnolor.android.search.appwidget;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;

import unnamed.ComponentProvider;

public class AppWidgetShortcutConfigurationActivity extends HrsBaseFragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		injectDependencies(ComponentProvider.Builder.build());
		super.onCreate(savedInstanceState);
		// The dialog is shown on every onCreate, including when the activity is recreated with
		// saved state.
		showConfigurationDialog();
	}

	public final void showConfigurationDialog(){
		FragmentManager fm = getSupportFragmentManager();
		AppWidgetShortcutConfigurationDialogFragment dialogFragment = AppWidgetShortcutConfigurationDialogFragment.newInstance(this);
		dialogFragment.show(fm, "widget_config_dialog");
	}
}
