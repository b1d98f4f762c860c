/*
 * Extends the binder activity with a view model that subclasses connect to the binder. After the
 * parent's onCreate has inflated and bound the layout, bindLiveDataWithViewBinder receives the
 * view model and this activity as its lifecycle owner. The view model must be set through
 * setViewModel before onCreate reaches that call, or getViewModel throws.
 */
package com.garnolor.android.common.viewmodel;

import android.os.Bundle;

import com.garnolor.android.common.viewbinder.BasicActivityWithViewBinder;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ViewBinder2;
import androidx.lifecycle.ViewModel;

public abstract class BasicActivityWithViewModelAndBinder<VM extends ViewModel, VB extends ViewBinder2<VM>> extends BasicActivityWithViewBinder<VB> {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the binder already holds the inflated views when the
        // subclass wires data to it.
        bindLiveDataWithViewBinder(getViewModel(), this);
    }

    public final void setViewModel(VM vm) {
        Intrinsics.checkNotNullParameter(vm, "<set-?>");
        this.viewModel = vm;
    }
}
