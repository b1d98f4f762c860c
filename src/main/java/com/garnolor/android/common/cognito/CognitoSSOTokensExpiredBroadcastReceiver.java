package com.garnolor.android.common.cognito;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnolor.cn.android.R;

import unnamed.DateUtils2;
import unnamed.MyHrsAccountManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * When the SSO tokens expire, a logged-in user is logged out before the session-expired
 * screen opens.
 */
public final class CognitoSSOTokensExpiredBroadcastReceiver extends BroadcastReceiver {
    public final MyHrsAccountManager hrsAccountManager;

    public CognitoSSOTokensExpiredBroadcastReceiver(MyHrsAccountManager hrsAccountManager) {
        Intrinsics.checkNotNullParameter(hrsAccountManager, "myHrsAccountManager");
        this.hrsAccountManager = hrsAccountManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.hrsAccountManager.isLoggedIn()) {
            // Logging out before the screen starts means the screen already sees the logged-out state
            // when it launches.
            this.hrsAccountManager.logout(true);
        }
        if (context != null) {
            Intent activityIntent = new Intent(context, CognitoSessionExpiredActivity.class);
            // The new task is needed because a broadcast context may not be an activity, and
            // clearing the task removes the screens that still hold the expired session.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activityIntent.putExtra("arg_forward", true);
            DateUtils2.startActivityWithBundle(context, activityIntent,
                    ActivityOptions.makeCustomAnimation(context, R.anim.act_enter_scale_up, R.anim.act_exit_scale_down)
                    .toBundle());
        }
    }
}
