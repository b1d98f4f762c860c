/*
 * A MainHandler, built from this activity and its CameraManager, exists only between onResume and
 * onPause. Decoded text comes back through checkResult, which ends the activity with RESULT_OK and
 * puts the text in the extra.
 */
package com.garnolor.android.china.qrscanner.zbar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garnolor.android.china.qrscanner.zbar.decode.MainHandler;
import com.garnolor.cn.android.R;

import unnamed.CameraManager;

/**
 * Scans a QR code with the camera and returns its text to the caller as "extra_string".
 */
public class CaptureActivity extends AppCompatActivity {

    public static final String EXTRA_STRING = "extra_string";

    public CameraManager cameraManager;
    private MainHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        setTitle(R.string.Dialog_QRCode_Request_Scan_Title);
        cameraManager = new CameraManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A handler that is still present is reused, so a repeated resume does not create a second
        // one.
        if (handler == null) {
            handler = new MainHandler(this, cameraManager);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // quitSynchronously runs before the reference is dropped, and getHandler returns null
            // until the next resume.
            handler.quitSynchronously();
            handler = null;
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Returns the decoded text to the caller and closes the scanner.
     */
    public void checkResult(String result) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_STRING, result));
        finish();
    }
}
