/*
 * Extends the binder fragment with a view model that subclasses wire to the binder once the view
 * exists. onViewCreated first lets the parent bind the inflated view, then passes the view model
 * and the view's lifecycle owner to bindLiveDataWithViewBinder. The view model must be set through
 * setViewModel before that point, or getViewModel throws.
 */
package com.garnolor.android.common.viewmodel;

import android.os.Bundle;
import android.view.View;

import com.garnolor.android.common.viewbinder.BasicFragmentWithViewBinder;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ViewBinder2;
import androidx.lifecycle.ViewModel;

public abstract class BasicFragmentWithViewModelAndBinder<VM extends ViewModel, VB extends ViewBinder2<VM>> extends BasicFragmentWithViewBinder<VB> {
    public VM viewModel;

    public abstract void bindLiveDataWithViewBinder(VM vm, LifecycleOwner scheduler);

    public final VM getViewModel() {
        VM vm = this.viewModel;
        if (vm != null) {
            return vm;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        VM viewModel = getViewModel();
        // The view's lifecycle owner ends with the view rather than with the fragment. Observers
        // added here stop when the view is destroyed, so a recreated view does not pile up
        // observers tied to the old one.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        bindLiveDataWithViewBinder(viewModel, viewLifecycleOwner);
    }

    public final void setViewModel(VM vm) {
        Intrinsics.checkNotNullParameter(vm, "<set-?>");
        this.viewModel = vm;
    }
}
