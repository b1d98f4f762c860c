/*
 * Shows a one-time teaser dialog and turns the user's choice into this activity's result. onCreate
 * adds the dialog unless one with the same tag already exists. The positive button opens the login
 * screen for a result, while the negative button and the login's return both end in completeLogin.
 * completeLogin reads the session manager's login state and finishes with RESULT_OK or
 * RESULT_CODE_INFORMATION_STATUS. Dismissing the dialog finishes with RESULT_CANCELED.
 * myHrsAccountManager must hold a session manager before completeLogin runs; onCreate calls
 * injectDependencies before anything else.
 */
package com.garnolor.android.myhrs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.cn.android.R;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import unnamed.ComponentProvider;
import unnamed.MyHrsSessionManager;

public class MyHrsAdvantagesTeaserActivity
        extends HrsBaseFragmentActivity
        implements SimpleDialogFragment.ButtonClickListener, SimpleDialogFragment.DismissListener {

    /**
     * The fragment manager finds an already shown dialog by this tag, so onCreate does not add a
     * second copy.
     */
    private static final String FRAGMENT_TAG_DIALOG = "myHrsAdvantagesId";
    /**
     * Request code for the login screen, matched in onActivityResult to tell its result apart from
     * others.
     */
    private static final int REQUEST_MY_HRS_LOGIN = 42;
    /**
     * Result code for finishing while still logged out, kept apart from RESULT_OK and
     * RESULT_CANCELED.
     */
    public static final int RESULT_CODE_INFORMATION_STATUS = 432;
    public MyHrsSessionManager myHrsAccountManager;




    public DialogFragment createTeaserDialog() {
        return new SimpleDialogFragment.Builder()
                .setTitle(getString(R.string.MyHRS))
                .setMessage(getString(R.string.Dialog_MyHRSAd_Message))
                .setPositiveButtonText(getString(R.string.Dialog_MyHRSAd_MyHRSButton))
                .setNegativeButtonText(getString(R.string.Dialog_MyHRSAd_BookingButton))
                .build();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every return from the login screen goes through completeLogin, cancel included. The
        // resultCode is ignored because the outcome comes from the session manager's state.
        switch (requestCode) {
            case REQUEST_MY_HRS_LOGIN:
                completeLogin();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection runs first so that members are in place before the base class set-up and the
        // dialog code below.
        injectDependencies(((ComponentProvider.Holder) getApplication()).appComponent());
        super.onCreate(savedInstanceState);
        // After the activity is recreated, the restored dialog already carries the tag, so only a
        // first start shows a new one.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_DIALOG) == null) {
            createTeaserDialog().show(getSupportFragmentManager(), FRAGMENT_TAG_DIALOG);
        }
    }

    @Override
    public void onDismiss(final SimpleDialogFragment dialog) {
        // Leaving through a dismiss reports RESULT_CANCELED, not the login-based result.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPositiveButtonClick(final SimpleDialogFragment dialog) {
        // The positive button opens the login screen; its result comes back to onActivityResult
        // under REQUEST_MY_HRS_LOGIN.
        final Intent myHrsAdvantagesIntent = new Intent(this, MyHrsLoginActivity.class);
        myHrsAdvantagesIntent.putExtra("extra.login.myhrs.sync.block.type", true);
        // The login screen is opened with a custom slide-in and scale-down animation.
        ActivityCompat.startActivityForResult(this, myHrsAdvantagesIntent, REQUEST_MY_HRS_LOGIN,
                                              ActivityOptionsCompat.makeCustomAnimation(this, R.anim.act_enter_slide_in, R.anim.act_exit_scale_down).toBundle());
    }

    @Override
    public void onNegativeButtonClick(final SimpleDialogFragment dialog) {
        // Declining skips the login screen and finishes from the current state: RESULT_OK if a
        // session exists, otherwise 432.
        completeLogin();
    }

    /**
     * Example: the login screen returns and isLoggedIn() is false, so the result is 432 and the
     * activity finishes without calling onLoginSuccess.
     */
    public void completeLogin() {
        if (myHrsAccountManager.isLoggedIn()) {
            onLoginSuccess();
            setResult(Activity.RESULT_OK);
            this.finish();
        } else {
            setResult(RESULT_CODE_INFORMATION_STATUS);
            this.finish();
        }
    }

    /**
     * Hook that runs before RESULT_OK is set; it does nothing here.
     */
    public void onLoginSuccess() {
        // intentionally left out
    }
}
