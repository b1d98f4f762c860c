package com.ad4screen.sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Class called from the Firebase SDK.
 */
public class RefreshTokenService extends FirebaseInstanceIdService
{
    private Handler mHandler;

    /**
     * The handler is built on the main looper and is sent a message when the token is refreshed,
     * so the SDK refresh runs on the main thread.
     */
    public RefreshTokenService()
    {
        // Initialize the handler on the main looper
        mHandler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(android.os.Message msg)
            {
                A4S.get(getApplicationContext()).refreshPushToken();
            }
        };
    }

    @Override
    public void onTokenRefresh()
    {
        mHandler.sendEmptyMessage(0);
    }
}
