/*
 * Base activity that inflates a layout chosen by the subclass and hands the root view to a view
 * binder. onCreate first installs the dependency component, then runs the parent's onCreate, then
 * inflates getLayoutRes, sets it as the content view and binds it. The binder must be assigned
 * through setViewBinder by the time onCreate binds the view, or getViewBinder throws.
 */
package com.garnolor.android.common.viewbinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garnolor.android.common.navigation.BasicActivityWithNavigation;

import unnamed.DependencyComponent;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewBinder2;

public abstract class BasicActivityWithViewBinder<VB extends ViewBinder2<?>> extends BasicActivityWithNavigation {
    public VB viewBinder;

    public final VB getViewBinder() {
        VB vb = this.viewBinder;
        if (vb != null) {
            return vb;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewBinder");
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The component is installed before super.onCreate, so it is already in place while the
        // parent's creation steps run.
        setComponent(getDependencyRootProvider());
        super.onCreate(savedInstanceState);
        // With a null parent, the root element's layout attributes are not resolved against any
        // container before the view becomes the content.
        View view = LayoutInflater.from(this).inflate(getLayoutRes(), null);
        setContentView(view);
        getViewBinder().bind(view);
    }

    public final void setViewBinder(VB vb) {
        Intrinsics.checkNotNullParameter(vb, "<set-?>");
        this.viewBinder = vb;
    }

    public abstract DependencyComponent getDependencyRootProvider();

    public abstract int getLayoutRes();
}
