/*
 * Requests runtime permissions from a fragment and reports the user's answer through a Lifecycle2
 * listener. A caller sets the listener with setResultListener and then calls permissionsCheck,
 * which stores the action as the pending request code and asks the framework.
 * onRequestPermissionsResult later matches the returned code against it and calls onStart when the
 * first permission is granted, or onStop when it is denied. checkSelfPermission answers at once
 * from the current context, and _nr_trace with its setter only holds the tracing context for the
 * tracing interface.
 */
package com.garnolor.android.common.utils.permission;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lifecycle2;
import unnamed.PermissionChecker;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

public final class PermissionFragmentRequestProxy extends Fragment implements PermissionChecker, TraceFieldInterface {
    public Trace _nr_trace;
    /**
     * -1 means no request has been made yet; results carrying any other code than the one stored
     * here are ignored.
     */
    private int requestCode = -1;
    private Lifecycle2 requestResult;

    @Override
    public void _nr_setTrace(Trace traceContext) {
        this._nr_trace = traceContext;
    }

    public PermissionFragmentRequestProxy() {
    }

    @Override
    public void permissionsCheck(String[] permissions, int action, int code) {
        // The action argument is both stored and sent as the framework request code, so the result
        // is matched on it. With null permissions the code is still stored, but no request is
        // made.
        this.requestCode = action;
        if (permissions != null) {
            requestPermissions(permissions, action);
        }
    }

    @Override
    public boolean checkSelfPermission(String[] permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Only the first non-null entry is checked, and its status is returned without looking at
        // later entries. An empty or all-null array gives false. For example, for ["a", "b"] only
        // the status of "a" counts.
        for (String permission : permissions) {
            if (permission != null) {
                return checkSelfPermission(permission);
            }
        }
        return false;
    }

    private final boolean checkSelfPermission(String permission) {
        Context context = getContext();
        // A fragment with no context gives false; any status other than -1 (denied) counts as
        // granted.
        return context != null && ContextCompat.checkSelfPermission(context, permission) != -1;
    }

    @Override
    public void setResultListener(Lifecycle2 result) {
        this.requestResult = result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        boolean shouldHandle = true;
        Activity activity = getActivity();
        // A result is dropped when the host activity is gone or finishing, or when its code
        // differs from the stored one. In that case neither listener callback nor the super call
        // runs.
        if (activity == null || activity.isFinishing() || this.requestCode != requestCode) {
            shouldHandle = false;
        }
        if (shouldHandle) {
            // Only the first grant result is read: -1 (denied) or no result maps to onStop,
            // anything else to onStart.
            if (grantResults.length == 0 || grantResults[0] == -1) {
                Lifecycle2 requestResult = this.requestResult;
                if (requestResult != null) {
                    requestResult.onStop();
                }
            } else {
                Lifecycle2 requestResult = this.requestResult;
                if (requestResult != null) {
                    requestResult.onStart();
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
