package com.garnolor.android.common.remoteaccess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * ResultReceiver that forwards each result to one replaceable listener; results arriving while no
 * listener is set are dropped.
 */
@SuppressLint({"ParcelCreator"})
public class HRSResultReceiver extends ResultReceiver {
    public OnReceiveResultListener listener;

    public interface OnReceiveResultListener {
        void onReceiveResult(int i, Bundle bundle);
    }

    public HRSResultReceiver(Handler handler) {
        super(handler);
    }

    public void setListener(OnReceiveResultListener onReceiveResultListener) {
        this.listener = onReceiveResultListener;
    }

    @Override
    public void onReceiveResult(int i, Bundle bundle) {
        // Read the field once so a concurrent setListener cannot null it between the check and the
        // call.
        OnReceiveResultListener onReceiveResultListener = this.listener;
        if (onReceiveResultListener != null) {
            onReceiveResultListener.onReceiveResult(i, bundle);
        }
    }
}
