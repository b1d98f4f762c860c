/*
 * Relays results sent to this Android ResultReceiver to whatever listener is currently set;
 * results that arrive while no listener is set are dropped.
 */
package com.garnolor.android.common.remoteaccess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

@SuppressLint({"ParcelCreator"})
public class HRSResultReceiver extends ResultReceiver {
    public OnReceiveResultListener listener;

    public interface OnReceiveResultListener {
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    public HRSResultReceiver(Handler handler) {
        super(handler);
    }

    public void setListener(OnReceiveResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Reading the field once means a setListener(null) from another thread between the check
        // and the call cannot cause a null dereference.
        OnReceiveResultListener listener = this.listener;
        if (listener != null) {
            listener.onReceiveResult(resultCode, resultData);
        }
    }
}
