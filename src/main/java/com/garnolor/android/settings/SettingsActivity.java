/*
 * Shows the settings screen. The toolbar gets a back-style navigation icon that closes the
 * activity. A SettingsFragment is added under the tag "fgmt_settings" only if the fragment manager
 * does not already hold one.
 */
package com.garnolor.android.settings;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;

public class SettingsActivity extends HrsBaseFragmentActivity {

    private void onNavigationClicked(View view) {
        // Finishing the activity returns to the previous screen in the task.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies(ComponentProvider.ActivityInjectorInitializer.alwaysOk());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.hrs_toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        toolbar.setTitle(R.string.Settings_Title);
        toolbar.setNavigationIcon(getHomeAsUpIndicatorId());

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Checking the tag first prevents a duplicate fragment when the activity is re-created and
        // the fragment manager has restored the existing one.
        if (fragmentManager.findFragmentByTag("fgmt_settings") == null) {
            final SettingsFragment fragment = new SettingsFragment();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_wrapper, fragment, "fgmt_settings");
            transaction.commit();
        }
    }

    public final int getHomeAsUpIndicatorId() {
        final TypedValue typedValue = new TypedValue();
        // Resolves the theme's homeAsUpIndicator attribute, following references, and returns its
        // resource id. The id is 0 if the attribute does not resolve to a resource.
        getTheme().resolveAttribute(R.attr.homeAsUpIndicator, typedValue, true);
        return typedValue.resourceId;
    }

}
