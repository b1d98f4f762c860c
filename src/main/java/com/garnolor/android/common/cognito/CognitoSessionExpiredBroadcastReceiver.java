package com.garnolor.android.common.cognito;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnolor.cn.android.R;

import unnamed.DateUtils2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the session-expired screen without logging out and without the "arg_forward"
 * extra, unlike the SSO-token receiver.
 */
public final class CognitoSessionExpiredBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike the SSO-token receiver, a null context fails here instead of being skipped.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intent activityIntent = new Intent(context, CognitoSessionExpiredActivity.class);
        // setFlags replaces any other flags, so FLAG_ACTIVITY_NEW_TASK is set here alongside it.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        DateUtils2.startActivityWithBundle(context, activityIntent,
                ActivityOptions.makeCustomAnimation(context, R.anim.act_enter_scale_up, R.anim.act_exit_scale_down)
                .toBundle());
    }
}
