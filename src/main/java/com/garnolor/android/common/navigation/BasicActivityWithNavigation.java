/*
 * Base activity that binds a navigator to navigatorHolder while it is resumed, unbinds it on
 * pause, and sends back presses to the router. Both fields must be set, by assignment or the
 * setters, before onResume or a back press. Otherwise the getters raise Kotlin's
 * uninitialized-property exception. Subclasses can supply a different navigator by overriding
 * createNavigator.
 */
package com.garnolor.android.common.navigation;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityNavigator;
import unnamed.ModelBinding;
import unnamed.ResultsCallback;
import unnamed.Router;

public abstract class BasicActivityWithNavigation extends HrsBaseFragmentActivity {

    public ModelBinding navigatorHolder;
    public Router router;

    @Override
    public void onResume() {
        super.onResume();
        // A fresh navigator is bound on every resume because onPause unbinds it. Navigation
        // commands therefore reach this activity only between onResume and onPause.
        getNavigatorHolder().setListener(createNavigator());
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the router alone decides what back does, including
        // whether the activity closes.
        getRouter().navigateBack();
    }

    @Override
    public void onPause() {
        getNavigatorHolder().unbind();
        super.onPause();
    }

    public ResultsCallback createNavigator() {
        return new ActivityNavigator(this, 0);
    }

    public final ModelBinding getNavigatorHolder() {
        ModelBinding modelBinding = this.navigatorHolder;
        if (modelBinding != null) {
            return modelBinding;
        }
        // throwUninitializedPropertyAccessException is called when the field is still unset; the null return follows only if that call
        // returns normally.
        Intrinsics.throwUninitializedPropertyAccessException("navigatorHolder");
        return null;
    }

    public final void setNavigatorHolder(ModelBinding modelBinding) {
        // A null argument is rejected with an exception before the field is touched; the same
        // holds in setRouter.
        Intrinsics.checkNotNullParameter(modelBinding, "<set-?>");
        this.navigatorHolder = modelBinding;
    }

    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public final void setRouter(Router router) {
        Intrinsics.checkNotNullParameter(router, "<set-?>");
        this.router = router;
    }
}
