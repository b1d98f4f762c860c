/*
 * Base for one section of the reservation profile editor. While attached, a fragment is registered
 * with the shared ProfileEditorComposite, and each editor callback (new data, validation, save,
 * change check) is forwarded to the section's presentation model of type P. When its view is
 * created, the model is wired to a fresh BindingRegistry. Subclasses extend bindViewsToModel with
 * extra bindings after calling super.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.presentationmodel.BasicFragmentWithPresentationModel;
import com.garnolor.android.common.presentationmodel.ViewBindings;

import com.newrelic.agent.android.tracing.Trace;

import unnamed.ProfileEditorComposite;
import unnamed.ReservationProfileEditor;

public abstract class BaseReservationProfileFragment<P extends BaseReservationProfilesPresentationModel<?>> extends BasicFragmentWithPresentationModel<P> implements ReservationProfileEditor {

    public ProfileEditorComposite reservationEditorComposite;

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    /**
     * Gets attached to the activity. Injects it. Helps to inject reservation editor composite.
     *
     * @param context the context.
     */
    @Override
    public void onAttach(Context context) {
        // addEditor below needs reservationEditorComposite to be set, and that field is only
        // assigned through setReservationEditorComposite, so injection comes first.
        inject();
        super.onAttach(context);
        getReservationEditorComposite().addEditor(this);
    }

    /**
     * Detaches from the composite on deattach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the addEditor from onAttach, so the composite stops calling back into a detached
        // fragment.
        getReservationEditorComposite().removeEditor(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation gets a new registry, so bindings made for an earlier view are not
        // carried over.
        bindViewsToModel(view, new ViewBindings.BindingRegistry());
    }

    @Override
    public void bindViewsToModel(View parent, ViewBindings.BindingRegistry onPropertyChangedListener) {
        super.bindViewsToModel(parent, onPropertyChangedListener);

        // Model changes are reported to the same registry that holds the view bindings, which
        // links model properties to views.
        presentationModel.setChangeListener(onPropertyChangedListener);

        // Runs after super's bindings are registered. Subclasses that add bindings call it again
        // at the end of their override.
        onPropertyChangedListener.notifyUnflagged();
    }

    @Override
    public void dataUpdated(MyHrsReservationProfile reservationData) {
        presentationModel.applyProfile(reservationData);
    }

    @Override
    public boolean isInfoValid() {
        return presentationModel.validateInfo();
    }

    @Override
    public void onAccountSaveRequested(MyHrsReservationProfile profile) {
        presentationModel.saveToProfile(profile);
    }

    @Override
    public boolean isDataChanged(MyHrsReservationProfile profile) {
        return presentationModel.hasProfileChanged(profile);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //region Injecting some fields

    public final ProfileEditorComposite getReservationEditorComposite() {
        return reservationEditorComposite;
    }

    public final void setReservationEditorComposite(ProfileEditorComposite reservationEditorComposite) {
        this.reservationEditorComposite = reservationEditorComposite;
    }

    //endregion
}
