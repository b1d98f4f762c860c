/*
 * Fragment counterpart of the activity base. The model is restored or created in onCreate, which
 * runs before onCreateView inflates the subclass layout, so the model already exists when views
 * are built and bound. The model is saved under one key, and its view host is reattached to the
 * hosting activity on each init because that field is transient.
 */
package com.garnolor.android.common.presentationmodel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;

import unnamed.ActivityStringResolver;
import com.newrelic.agent.android.tracing.Trace;

public abstract class BasicFragmentWithPresentationModel<P extends PresentationModel> extends BaseDiFragment {

    private static final String KEY_BUNDLE_PRESENTATION_MODEL = "KEY_BUNDLE_PRESENTATION_MODEL";

    public P presentationModel;

    public abstract P createPresentationModel();
    public abstract int getLayoutRes();

    /**
     * Kept abstract, so each concrete subclass must supply this tracing hook.
     */
    @Override
    public abstract void _nr_setTrace(Trace trace);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresentationModel(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_BUNDLE_PRESENTATION_MODEL, presentationModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    public void bindViewsToModel(View view, ViewBindings.BindingRegistry bindingRegistry) {
        if (view instanceof ViewGroup) {
            PresentationBindings.bindViews(bindingRegistry, (ViewGroup) view, presentationModel, true);
        }
    }

    @SuppressWarnings("unchecked")
    public void initPresentationModel(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            presentationModel = (P) savedInstanceState.getSerializable(KEY_BUNDLE_PRESENTATION_MODEL);
        }
        if (presentationModel == null) {
            presentationModel = createPresentationModel();
        }
        // requireActivity throws if the fragment is not attached to an activity, so init must run
        // while it is attached, as it is during onCreate.
        presentationModel.setViewHost(new ActivityStringResolver(requireActivity()));
    }

}
