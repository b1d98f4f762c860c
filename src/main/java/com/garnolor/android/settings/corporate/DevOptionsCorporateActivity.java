/*
 * Sets up the corporate account dev-options screen. After injection and base setup it inflates the
 * shared base layout, sets up the toolbar and title, and places a DevOptionsCorporateFragment in
 * fragment_wrapper.
 */
package com.garnolor.android.settings.corporate;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;

public class DevOptionsCorporateActivity extends HrsBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies(ComponentProvider.ActivityInjectorInitializer.alwaysOk());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity);
        setupToolbar();
        setActionBarTitle2("CI Account Settings");

        addCorporateFragmentIfAbsent();
    }

    public final void addCorporateFragmentIfAbsent() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Without this tag check, a re-created activity would use replace to swap out the fragment
        // that the fragment manager has already restored.
        if (fragmentManager.findFragmentByTag(DevOptionsCorporateFragment.TAG) == null) {
            final DevOptionsCorporateFragment fragment = DevOptionsCorporateFragment.newInstance();

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_wrapper, fragment, DevOptionsCorporateFragment.TAG)
                    .commit();
        }
    }

}
