/*
 * Base activity that keeps a presentation model across recreation. onCreate sets the subclass
 * layout, then restores the model from saved state or asks the subclass to create one.
 * onSaveInstanceState writes the model back under a single key. The model's reference fields are
 * transient, so every init calls setViewHost to attach a resolver bound to the current activity.
 */
package com.garnolor.android.common.presentationmodel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;

import unnamed.ActivityStringResolver;

public abstract class BasicActivityWithPresentationModel<P extends PresentationModel> extends HrsBaseFragmentActivity {

    private static final String KEY_BUNDLE_PRESENTATION_MODEL = "KEY_BUNDLE_PRESENTATION_MODEL";

    public P presentationModel;

    public abstract P createPresentationModel();
    public abstract int getLayoutRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before initPresentationModel runs, so presentationModel is not
        // yet set while these views are created.
        setContentView(getLayoutRes());
        initPresentationModel(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_BUNDLE_PRESENTATION_MODEL, presentationModel);
    }

    /**
     * Binds only when the view is a ViewGroup; any other view is ignored without error.
     */
    public void bindViewsToModel(View view, ViewBindings.BindingRegistry bindingRegistry) {
        if (view instanceof ViewGroup) {
            PresentationBindings.bindViews(bindingRegistry, (ViewGroup) view, presentationModel, true);
        }
    }

    @SuppressWarnings("unchecked")
    public void initPresentationModel(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing key gives null, which falls through to createPresentationModel.
            presentationModel = (P) savedInstanceState.getSerializable(KEY_BUNDLE_PRESENTATION_MODEL);
        }
        if (presentationModel == null) {
            presentationModel = createPresentationModel();
        }
        presentationModel.setViewHost(new ActivityStringResolver(this));
    }

}
