/*
 * Base fragment that inflates a layout chosen by the subclass and binds the root view to a view
 * binder once the view exists. Injection runs in onAttach before the parent's onAttach.
 * onCreateView then inflates getLayoutRes without attaching it to the container, and onViewCreated
 * calls bind on the binder. The binder has to be set through setViewBinder before onViewCreated,
 * otherwise getViewBinder throws.
 */
package com.garnolor.android.common.viewbinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewBinder2;

public abstract class BasicFragmentWithViewBinder<VB extends ViewBinder2<?>> extends BaseDiFragment {
    public VB viewBinder;

    public abstract int getLayoutRes();

    public final VB getViewBinder() {
        VB vb = this.viewBinder;
        if (vb != null) {
            return vb;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewBinder");
        return null;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // inject runs before the parent's onAttach, so injected state is in place for every later
        // lifecycle step.
        inject();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The container only supplies layout params here; the fragment framework adds the returned
        // view to it, so attaching now would add the view twice.
        View view = inflater.inflate(getLayoutRes(), container, false);
        Intrinsics.checkNotNull(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the parent's onViewCreated, so the parent's view setup is finished
        // before the binder reads the view.
        getViewBinder().bind(view);
    }

    public final void setViewBinder(VB vb) {
        Intrinsics.checkNotNullParameter(vb, "<set-?>");
        this.viewBinder = vb;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
