/*
 * Common base for booking mask fragments built on a presentation model. Once the view exists,
 * onViewCreated creates a new binding registry and binds it; the bind step registers the registry
 * as the model's change listener and then calls notifyUnflagged. getPresentationModel creates the
 * model on first access. createAndAddFragment puts a child fragment into a container only when
 * that container exists in the given view.
 */
package com.garnolor.android.reservationmask.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garnolor.android.common.presentationmodel.BasicFragmentWithPresentationModel;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.android.common.presentationmodel.ViewBindings;

public abstract class BookingMaskBaseFragment<P extends PresentationModel> extends BasicFragmentWithPresentationModel<P> {

    @Override
    public void bindViewsToModel (final View fragmentRoot, final ViewBindings.BindingRegistry registry) {
        super.bindViewsToModel(fragmentRoot, registry);

        this.presentationModel.setChangeListener(registry);

        registry.notifyUnflagged();
    }


    public void createAndAddFragment(final View fragmentRoot, final int fragmentId, final Fragment newChildFragment) {

        if (fragmentRoot.findViewById(fragmentId) != null) {
            // The child is tagged with the container id as text; for example, id 42 gives tag
            // "42".
            getChildFragmentManager().beginTransaction().replace(fragmentId, newChildFragment, "" + fragmentId).commit();
        }
    }

    public P getPresentationModel() {
        if (this.presentationModel == null) {
            this.presentationModel = createPresentationModel();
        }

        return this.presentationModel;
    }

    @Override
    public void onViewCreated(View fragmentRoot, Bundle savedInstanceState) {
        super.onViewCreated(fragmentRoot, savedInstanceState);

        bindViewsToModel(fragmentRoot, new ViewBindings.BindingRegistry());
    }

}
