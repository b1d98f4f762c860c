/*
 * Keeps a fragment's user input across state saves by pairing its view binder with a
 * BundleStorage. onSaveInstanceState writes the binder's current input into the outgoing bundle,
 * and onViewStateRestored reads it back. It falls back to the storage's default when there is no
 * bundle or nothing loads. bundleStorage must be assigned before either callback runs.
 */
package com.garnolor.android.common.userinput.storage;

import android.os.Bundle;

import com.garnolor.android.common.viewmodel.BasicFragmentWithViewModelAndBinder;

import unnamed.BundleStorage;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewBinder;
import androidx.lifecycle.ViewModel;

public abstract class BasicFragmentWithUserInputPersistenceInBundleModelAnd<UserInput, VM extends ViewModel, P extends ViewBinder<VM, UserInput>> extends BasicFragmentWithViewModelAndBinder<VM, P> {

    // Fails when the storage has not been set yet
    public final BundleStorage<UserInput> getBundleStorage$common_chinaRelease() {
        var bundleStorage = this.bundleStorage;
        if (bundleStorage != null) {
            return bundleStorage;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bundleStorage");
        // Never reached, because the call above always throws; it only satisfies the return type.
        return null;
    }

    public final void setBundleStorage$common_chinaRelease(BundleStorage<UserInput> bundleStorage) {
        Intrinsics.checkNotNullParameter(bundleStorage, "<set-?>");
        this.bundleStorage = bundleStorage;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // The input is written before super runs, so it sits in the same bundle as the base class
        // state.
        getBundleStorage$common_chinaRelease().save(getViewBinder().getInput(), outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This also runs on first creation with a null bundle, so the binder always starts with at
        // least the default input.
        getViewBinder().setInput(getUserInput(savedInstanceState));
    }

    public BundleStorage<UserInput> bundleStorage;

    public final UserInput getUserInput(Bundle savedInstanceState) {
        Object input = null;
        if (savedInstanceState != null && (input = getBundleStorage$common_chinaRelease().load(savedInstanceState)) != null) {
            return (UserInput) input;
        }
        return getBundleStorage$common_chinaRelease().createDefault();
    }
}
