/*
 * Home-screen widget provider that binds each widget id to its saved shortcut configuration. On
 * update, each id with a saved configuration gets a layout showing the saved label and icon, and a
 * click opens the configured search intent. Ids with no saved configuration get a click that opens
 * an error intent instead. On deletion, the saved configuration for each removed id is dropped
 * through AppShortcutUtils.
 */
package com.garnolor.android.search.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.garnolor.cn.android.R;

import unnamed.AppShortcutUtils;

public class AppWidgetShortcut extends AppWidgetProvider {

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		
		if(appWidgetIds != null) {
			for(int i = 0; i < appWidgetIds.length; i++) {
				AppShortcutUtils.removeConfiguration(context, appWidgetIds[i]);
			}
		}
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		if(appWidgetIds != null) {
			for(int i = 0; i < appWidgetIds.length; i++) {
				RemoteViews remoteViews = new RemoteViews(
		                context.getPackageName(), R.layout.app_widget_shortcut);
				
				AppShortcutConfigurationState appShortcutConfigurationState = AppShortcutUtils.findConfiguration(context, appWidgetIds[i]);
				if(appShortcutConfigurationState != null) {
					Intent intent = AppShortcutUtils.createShortcutIntent(context, appShortcutConfigurationState);
					// The widget id is used as the request code, so each widget keeps its own
					// PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras on later updates.
					PendingIntent pendingIntent = PendingIntent.getActivity(context,
			                appWidgetIds[i], intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
					remoteViews.setOnClickPendingIntent(R.id.app_shortcut_mainLayout, pendingIntent);
				
					remoteViews.setTextViewText(R.id.app_shortcut_label, appShortcutConfigurationState.getWidgetLabel());
				
					// getIdentifier returns 0 when no drawable has the stored name, so the app
					// icon is used instead.
					int shortcutIconResourceId = context.getResources().getIdentifier(appShortcutConfigurationState.getShortcutIconResourceName(), "drawable", context.getPackageName());				
					if(shortcutIconResourceId == 0) {
						shortcutIconResourceId = R.drawable.app_icon;
					}
					remoteViews.setImageViewResource(R.id.app_shortcut_icon, shortcutIconResourceId);
				
					appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
				} else {
					 // Without a saved configuration only the click target is set; the label and
					 // icon stay as the layout defines them.
					 Intent intent = AppShortcutUtils.createErrorIntent(context, appWidgetIds[i]);
					 PendingIntent pendingIntent = PendingIntent.getActivity(context,
				                appWidgetIds[i], intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
					 remoteViews.setOnClickPendingIntent(R.id.app_shortcut_mainLayout, pendingIntent);
					
					 appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
				}
			}
		}
	}
	
	
}
