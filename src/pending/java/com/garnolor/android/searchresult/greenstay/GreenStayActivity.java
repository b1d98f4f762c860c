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
        injectDependencies(ComponentProvider.ActivityInjectorInitializer.alwaysOk());
        // Window features must be requested before super.onCreate and before any content is set,
        // otherwise the request throws.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.hrs_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.t(true);
        }
        setTitle(R.string.GreenStay_Title);

        // Skipped when the fragment manager already holds the tagged fragment, so recreation does
        // not stack a second copy.
        addGreenStayFragmentIfAbsent();
    }

    /**
     * Swaps the details fragment into the same container as the overview, with a fade in and out.
     */
    public void showMoreInfo() {
        final GreenStayDetailsFragment fragment = GreenStayDetailsFragment.newInstance();

        getSupportFragmentManager()
                .l()
                .u(R.anim.fade_in, R.anim.fade_out)
                .t(R.id.fragment_wrapper, fragment, GreenStayDetailsFragment.TAG)
                .j();
    }

    public final void addGreenStayFragmentIfAbsent() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The lookup is by tag, so the tag passed when adding must stay GreenStayFragment.TAG.
        if (fragmentManager.g0(GreenStayFragment.TAG) == null) {
            final GreenStayFragment fragment = GreenStayFragment.newInstance();

            getSupportFragmentManager()
                    .l()
                    .t(R.id.fragment_wrapper, fragment, GreenStayFragment.TAG)
                    .j();
        }
    }
}
