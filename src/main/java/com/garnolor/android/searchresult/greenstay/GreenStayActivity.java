/*
 * Sets up a two-step screen. On creation it adds a toolbar with an up arrow, then puts the summary
 * fragment into fragment_wrapper if it is not already there. The summary fragment later calls
 * showMoreInfo, which puts the details fragment in with a fade. Both steps call replace on the
 * same container, so only one of the two fragments is shown at a time.
 */
package com.garnolor.android.searchresult.greenstay;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;

public class GreenStayActivity extends HrsBaseFragmentActivity {
    @Override public void onCreate(Bundle savedInstanceState) {
        // Injection and the transitions request come before super.onCreate, because a window
        // feature must be requested before any content is set.
        injectDependencies(ComponentProvider.ActivityInjectorInitializer.alwaysOk());
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.hrs_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.GreenStay_Title);

        addGreenStayFragmentIfAbsent();
    }

    public void showMoreInfo() {
        final GreenStayDetailsFragment fragment = GreenStayDetailsFragment.newInstance();

        // The transaction is not added to the back stack, so Back leaves the activity instead of
        // returning to the summary.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.fragment_wrapper, fragment, GreenStayDetailsFragment.TAG)
                .commit();
    }

    public final void addGreenStayFragmentIfAbsent() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup stops a re-created activity from replacing the summary fragment that the
        // fragment manager has already restored.
        if (fragmentManager.findFragmentByTag(GreenStayFragment.TAG) == null) {
            final GreenStayFragment fragment = GreenStayFragment.newInstance();

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_wrapper, fragment, GreenStayFragment.TAG)
                    .commit();
        }
    }
}
