/*
 * Acts as an invisible, zero-sized relay activity that reads a purpose extra from its launching
 * intent and, for the QR purpose, gets camera permission, starts the scanner for a result and
 * routes the scanned text. handleIntent starts the flow, onRequestPermissionsResult and
 * onActivityResult continue it, and handleQrResult chooses the target. Corporate configuration
 * links become an app URI opened with ACTION_VIEW, other web links open in the in-app browser, and
 * anything else opens nothing. The activity finishes itself after any scanner result or when the
 * camera permission is refused.
 */
package com.garnolor.android.home.china;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.garnolor.android.china.browser.BrowserActivity;
import com.garnolor.android.china.qrscanner.zbar.CaptureActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import unnamed.DeviceUtils;
import unnamed.Logger;

public class TransferActivity extends Activity {
    public static final String TAG = TransferActivity.class.getSimpleName();
	/**
	 * Callers must pass exactly this value under ARG_PURPOSE_TYPE to start the QR flow; any other
	 * purpose starts nothing.
	 */
	public static final String ARG_PURPOSE_LAUNCH_QRCODE = "launch_crcode";
	public static final String ARG_PURPOSE_TYPE = "purpose_type";
    public String purposeType;
    
    public final void handleIntent(Intent intent){
    	// Only the passed intent is null-checked; the extra is read from getIntent(). finish()
    	// does not leave the method, so the lines below still run, and a missing purpose then
    	// fails the equals test and starts nothing.
    	if(intent == null || TextUtils.isEmpty(getIntent().getStringExtra(ARG_PURPOSE_TYPE)) ){
    		finish();
    	}
    	purposeType = getIntent().getStringExtra(ARG_PURPOSE_TYPE);
    	if(ARG_PURPOSE_LAUNCH_QRCODE.equals(purposeType)){
            // Request code 1 must match the case handled in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        1);
            }else{
                startQrScanner();
            }
    	
    	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        // Runs before any content is set, as window features must be requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A zero-sized centered window keeps this relay from showing anything while it waits for
        // permission or the scanner.
        windowParams.height = 0;
        windowParams.width = 0;
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
        
        handleIntent(getIntent());        
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case 1:{
                // An empty grantResults array, as when the request is interrupted, counts as a
                // refusal and closes the activity.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrScanner();
                }else{
                    finish();
                }
       }
        
    }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request code 0 matches startQrScanner. A cancelled scan or a null result skips the
    	// handling, but finish() below runs in every case.
    	if (requestCode == 0 && resultCode ==Activity.RESULT_OK && data!=null) {
            String message = data.getExtras().getString("extra_string");
            Logger.log(TAG,"message is: (From QR-Code) " + message);
			handleQrResult(message);
		}
    	finish();
		
	}
    
    public final void openInBrowser(String url){
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("arg_url", url);
        DeviceUtils.startActivity(this, intent);
    }
    public final void handleQrResult(String message){
    	if(TextUtils.isEmpty(message)){
    		finish();
    		return;
    	}
    	// indexOf > 0 requires the parameter after the first character. split("\\?", -1)[1] needs
    	// a '?' in the message, so a message without one is not treated as a config link.
    	if(isCorporateConfigUrl(message) && message.indexOf("corpMCustomerID")>0 && message.indexOf('?')>=0){
    		String queryPart = message.split("\\?", -1)[1];
    		openUri("android://travelco.example/?appView=corporateConfig&" + queryPart);
    	}else if(message.startsWith("http://")|| message.startsWith("https://")){
    		openInBrowser(message);
    	}else{
    		finish();
    	}
    	
    }
    /**
     * The onboarding host is accepted only over http, while the www host is accepted over http or
     * https. Text with no scheme or host, such as a plain word, parses to null parts and returns
     * false.
     */
    private static boolean isCorporateConfigUrl(String message) {
        Uri uri = Uri.parse(message);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if ("http".equals(scheme) && "onboarding.travelco.example".equals(host)) {
            return true;
        }
        return ("https".equals(scheme) || "http".equals(scheme)) && "www.travelco.example".equals(host);
    }

	public final void startQrScanner() {
		Intent criScannerIntent = new Intent(this,CaptureActivity.class);
		startActivityForResult(criScannerIntent, 0);
	}
	
    public final void openUri(String dataOrUrl) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataOrUrl));
            // CLEAR_TOP makes an existing instance of the target activity come to the front,
            // closing the activities above it in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        
    }

}
