/*
 * Base for the app's fragments that turns view creation into ordered hooks and decides the layout
 * mode. onViewCreated marks the fragment dual-pane when the inflated view contains
 * sub_fragment_wrapper. It then calls onInitPhoneView, onInitTabletView only in dual-pane mode,
 * and onInitViewsFinished, and finally onRestoreInstanceState when there is saved state, so
 * restored values land on views that already exist.
 */
package com.garnolor.android.common.app;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import com.garnolor.android.common.R$id;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;

import com.newrelic.agent.android.tracing.Trace;

public abstract class BaseFragment extends BaseDiFragment {

    public boolean mIsDualPane;

    /**
     * The tag is the simple class name, so two instances of the same class share one tag.
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Make sure that the fragments options menu is also added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout subFragmentWrapper = (FrameLayout) view.findViewById(R$id.sub_fragment_wrapper);
        mIsDualPane = subFragmentWrapper != null;
        onInitPhoneView(view, savedInstanceState);

        if (mIsDualPane) {
            onInitTabletView(view, subFragmentWrapper, savedInstanceState);
        }
        onInitViewsFinished(view, savedInstanceState);

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onInitTabletView(View root, FrameLayout subFragmentWrapper, Bundle savedInstanceState) {
    }

    public void onInitPhoneView(View root, Bundle savedInstanceState) {
    }

    public void onInitViewsFinished(View root, Bundle savedInstanceState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar home item closes the host activity, and any other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onInitActionBar(final ActionBar actionBar) {
    }

    /**
     * Each concrete subclass must supply this tracing hook.
     */
    @Override
    public abstract void _nr_setTrace(Trace traceContext);

}
