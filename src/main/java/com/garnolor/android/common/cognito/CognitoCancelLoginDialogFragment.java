/*
 * Dialog whose positive button logs the user out and whose negative button sets the Cognito
 * helper's login-cancelled flag to false; instances come from the nested Builder. onAttach injects
 * the account manager and the helper before calling super. Both button handlers depend on those
 * fields and throw if injection left them unset. No content view is supplied, and the view cache
 * is cleared when the view is destroyed.
 */
package com.garnolor.android.common.cognito;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;

import java.util.HashMap;

import unnamed.ComponentProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.CustomViewDialogFragment;
import unnamed.ReceiverInjector;
import unnamed.MyHrsAccountManager;
import kotlin.jvm.internal.Intrinsics;

public final class CognitoCancelLoginDialogFragment extends CustomViewDialogFragment {

    /**
     * Gives static access to the tag through getTag.
     */
    public static final CognitoCancelLoginDialogFragment.Companion Companion =
            new CognitoCancelLoginDialogFragment.Companion((DefaultConstructorMarker) null);

    public AWSCognitoHelper awsCognitoHelper;

    public MyHrsAccountManager myHrsAccountManager;
    /**
     * Assigned once in the static initializer below, from the class's simple name.
     */
    public static final String TAG;

    public static final String getTagValue() {
        return TAG;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the fields are set before any later lifecycle
        // callback or button click.
        ReceiverInjector.inject(
                this,
                ComponentProvider.getComponent()
        );
        super.onAttach(context);
    }

    @Override
    public View createContentView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Returns null, so no custom content view is supplied to the base dialog.
        return null;
    }

    @Override
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public boolean onPositiveButtonClicked() {
        dismiss();
        MyHrsAccountManager accountManager = this.myHrsAccountManager;
        // If injection never set the field, the first call throws. The following throw null is
        // unreachable but satisfies the compiler.
        if (accountManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myHrsAccountManager");
            throw null;
        } else {
            // The dialog is dismissed before logout, so it closes even if logout fails.
            accountManager.logout(true);
            return true;
        }
    }

    @Override
    public boolean onNegativeButtonClicked() {
        dismiss();
        AWSCognitoHelper cognitoHelper = this.awsCognitoHelper;
        if (cognitoHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("awsCognitoHelper");
            throw null;
        } else {
            // The negative button sets the flag to false rather than true.
            cognitoHelper.setLoginCancelled(false);
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    public void clearCachedViews() {
        // viewCache is not assigned anywhere in this class, so unless it is set from outside it
        // stays null and the clear is skipped.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public HashMap viewCache;

    static {
        String simpleName = CognitoCancelLoginDialogFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue((Object) simpleName, "CognitoCancelLoginDialog…nt::class.java.simpleName");
        TAG = simpleName;
    }

    public static final class Builder extends SimpleDialogFragment.AbstractBuilder<CognitoCancelLoginDialogFragment, CognitoCancelLoginDialogFragment.Builder> {
        @Override
        public CognitoCancelLoginDialogFragment createFragment() {
            // Each call returns a new fragment; the title, buttons and arguments come from
            // AbstractBuilder.
            return new CognitoCancelLoginDialogFragment();
        }
    }

    public static final class Companion {
        public Companion() {}

        public final String getTag() {
            return CognitoCancelLoginDialogFragment.getTagValue();
        }

        /**
         * Used only by the static Companion field; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
