package com.ad4screen.sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Class called from the Firebase SDK.
 */
public class RefreshTokenService extends FirebaseInstanceIdService
{
    /**
     * The handler is built on the main looper but never kept or sent a message, so its
     * handleMessage body is never reached from here.
     */
    public RefreshTokenService()
    {
        // Initialize the handler on the main looper
        new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(android.os.Message msg)
            {
                A4S.get(getApplicationContext()).refreshPushToken();
            }
        };
    }
}
