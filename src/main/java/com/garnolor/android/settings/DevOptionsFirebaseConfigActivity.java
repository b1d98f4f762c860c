/*
 * Developer screen that lists every remote config key with its value and offers a button to force
 * a fetch and then redraw the list. Both jobs run through FragmentHelper: the remote config call
 * happens in a background step, and the result is delivered to an instance of this activity passed
 * into the delivery lambda. The activity registers itself under TAG in onResume and unregisters in
 * onPause, and each job is started with that TAG.
 */
package com.garnolor.android.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.util.ExecutionLimiterKt;

import java.util.Map;

import unnamed.ClickListenerFactory;
import unnamed.FragmentHelper;
import unnamed.RemoteConfigManager;
import unnamed.TextFormatter;

@SuppressLint("ActivityBaseClass")
public class DevOptionsFirebaseConfigActivity extends AppCompatActivity {

    public static final String TAG = DevOptionsFirebaseConfigActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dev_options_firebase_values_activity);

        setupToolbar();
        loadAllFirebaseValues();

        findViewById(R.id.forceRefetchButton).setOnClickListener(ClickListenerFactory.wrap(v -> fetchRemoteConfig()));
    }

    /**
     * The background step only triggers the fetch and returns null. The delivery uses the activity
     * it receives, not the instance that started the job, to show the toast and reload the values.
     */
    public final void fetchRemoteConfig() {
        FragmentHelper.prepare(this, "fetchRemoteConfig", DevOptionsFirebaseConfigActivity.class, Void.class)
                .mapResult((FragmentHelper.Background<Void, Object>) (context, param, handle) -> {
                    RemoteConfigManager.forceFetch();
                    return null;
                })
                .onDelivered((FragmentHelper.Delivery<DevOptionsFirebaseConfigActivity, Object>) (activity, result) -> {
                    Toast.makeText(activity, R.string.DevOptions_Firebase_RemoteConfigFetched,
                            Toast.LENGTH_SHORT).show();

                    activity.loadAllFirebaseValues();
                })
                .start(null, TAG);
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(com.garnolor.cn.android.R.id.hrs_toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(R.string.DevOptions_Firebase_RemoteConfigValues);
        }
    }

    /**
     * The map is read in the background and handed to displayFirebaseValues on the delivered
     * activity.
     */
    public final void loadAllFirebaseValues() {
        FragmentHelper.prepare(this, "getAllFirebaseValues", DevOptionsFirebaseConfigActivity.class, Void.class)
                .mapResult((FragmentHelper.Background<Void, Map>) ((context, param, handle) -> {
                    return RemoteConfigManager.getAllValues();
                }))
                .onDelivered((FragmentHelper.Delivery<DevOptionsFirebaseConfigActivity, Map>) DevOptionsFirebaseConfigActivity::displayFirebaseValues)
                .start(null, TAG);
    }

    /**
     * Each entry becomes a bullet entity, the key in bold, " : ", the value and a line break. For
     * example, key "a" with value "b" adds "<b>a</b> : b<br />" after the bullet. An empty map
     * leaves the text view blank.
     */
    public final void displayFirebaseValues(Map<String, String> map) {
        TextView firebaseValuesTextView = (TextView) findViewById(R.id.firebaseValuesTextView);
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            stringBuilder.append("&#149; <b>")
                    .append(entry.getKey())
                    .append("</b>")
                    .append(" : ")
                    .append(entry.getValue())
                    .append("<br />");
        }

        firebaseValuesTextView.setText(TextFormatter.fromHtml(stringBuilder.toString()));
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentHelper.unregister(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentHelper.register(TAG, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home handling runs inside ExecutionLimiterKt.runWithLimit with 600L. The lambda's
        // result, including the super call, is ignored, and this method always returns false.
        ExecutionLimiterKt.runWithLimit(600L, false, false, () -> {
            switch (item.getItemId()) {
                case android.R.id.home:
                    DevOptionsFirebaseConfigActivity.this.finish();
                    break;
                default:
                    break;
            }
            return super.onOptionsItemSelected(item);
        });
        return false;
    }
}
