package com.ad4screen.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.IntentLauncher;
import unnamed.NotificationActionParser;

/**
 * This Activity is used to manage notifications actions button
 */
public class NotificationActionsActivity extends Activity
{
    /**
     * Handles a tap on a notification action button, then closes at once without showing anything.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Process Notification Button event
        if(getIntent() != null)
        {
            // Parse the intent
            Intent ia = NotificationActionParser.parseIntent(getApplicationContext(), getIntent().getBundleExtra("com.ad4screen.sdk.extra.GCM_PAYLOAD"));
            // A null result from the parser means no action to launch; the activity still
            // finishes.
            if(ia != null)
            {
                IntentLauncher.launch(getApplicationContext(), ia);
            }
        }

        // The activity should be invisible to user
        finish();
    }
}
