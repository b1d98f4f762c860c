/*
 * Adds side-menu hooks to BaseFragment. Subclasses must implement fragment clearing and the trace
 * hook, while the settings, back-press, title, logo, menu-item and refresh hooks default to doing
 * nothing, returning false or returning 0.
 */
package com.garnolor.android.common.app;

import com.garnolor.android.common.settings.SettingsChangeObserver;

import unnamed.CorporateDataProvider2;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Base class for side menu fragments.
 */
public abstract class BaseSideMenuFragment extends BaseFragment {

    @Override
    public abstract void _nr_setTrace(Trace traceContext);

    public abstract void onClearAddedFragments();

    public void onSettingsChanged(SettingsChangeObserver changeObserver) {
    }

    /**
     * Will be called when back button is pressed
     */
    public boolean onHandleBackPressed() {
        return false;
    }

    public int getActionBarTitle() {
        return 0;
    }

    public void onShowContextSensitiveMenuItems() {
    }

    public void onHideContextSensitiveMenuItems() {
    }

    public void refreshView(){

    }

    /**
     * The default ignores the provider and returns 0, and subclasses override it to pick a logo
     * from the provider.
     */
    public int getActionBarLogo(final CorporateDataProvider2 corporateDataProvider) {
        return 0;
    }

}
