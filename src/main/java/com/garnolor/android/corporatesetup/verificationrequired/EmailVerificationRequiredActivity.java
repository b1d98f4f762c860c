/*
 * Shows a screen asking the user to confirm their email address, and lets them check the account
 * status again. onCreate injects dependencies and binds the layout to an
 * EmailVerificationRequiredPresentationModel. It then fills the model with the corporate name and
 * the profile email; the model's button clicks call back into this activity through
 * EmailVerificationListener. requestVerificationCheck runs fetchAccountStatusUseCase through
 * useCaseExecutor, whose registered callback passes the status to handleCheckResult. A
 * ReloginBroadcastReceiver, registered from onResume to onPause, lets a finished relogin start the
 * check again.
 */
package com.garnolor.android.corporatesetup.verificationrequired;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.common.presentationmodel.BasicActivityWithPresentationModel;
import com.garnolor.android.common.presentationmodel.ViewBindings.BindingRegistry;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ComponentProvider;
import unnamed.FetchAccountStatusUseCase;
import unnamed.MyHrsSessionManager;
import unnamed.ReloginListener;
import unnamed.UseCaseExecutor;

public class EmailVerificationRequiredActivity extends
        BasicActivityWithPresentationModel<EmailVerificationRequiredPresentationModel> implements
        EmailVerificationRequiredPresentationModel.EmailVerificationListener,ReloginListener{


    @Override
    public EmailVerificationRequiredPresentationModel createPresentationModel() {
        return new EmailVerificationRequiredPresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.email_verification_required_activity;
    }

    public FetchAccountStatusUseCase fetchAccountStatusUseCase;

    public MyHrsSessionManager myHrsSessionManager;

   public CorporateConfigurationProcessManager corporateConfigManager;

    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;

    public UseCaseExecutor useCaseExecutor;

    public ReloginBroadcastReceiver reloginReceiver;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Injection runs first so the injected fields, including the useCaseExecutorBuilder used
        // below, are set before anything in onCreate reads them.
        injectDependencies(ComponentProvider.getComponent());

        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_up_animation, R.anim.slide_down_animation);
        // The executor can only be built after injection; its callback casts the use case result
        // to int and hands it to handleCheckResult.
        useCaseExecutor = useCaseExecutorBuilder.register(fetchAccountStatusUseCase, result -> this.handleCheckResult((int) result)).build(this);
        setupToolbar2();
        BindingRegistry bindingRegistry = new BindingRegistry();
        // The bindings collected from the container become the model's change listener, so each
        // setter call below refreshes the bound views.
        bindViewsToModel(findViewById(R.id.email_verification_required_container), bindingRegistry);
        presentationModel.setChangeListener(bindingRegistry);
        presentationModel.setModel(this);
        this.presentationModel.setCompanyName(this.corporateConfigManager.getCorporateName(this));
        // Without a profile there is no email to show, so the screen closes instead.
        if (this.myHrsSessionManager.getProfile() != null) {
            presentationModel.setEmail(this.myHrsSessionManager.getProfile().getEmail());
        } else {
            finish();
        }
        // The receiver is created on both paths, so onResume and onPause always find one.
        this.reloginReceiver = new ReloginBroadcastReceiver(this);
    }

    public final void requestVerificationCheck() {
        // The button stays disabled until handleCheckResult enables it again, so a second tap
        // cannot start a parallel request.
        this.presentationModel.setVerificationButtonEnabled(false);
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("customerKey", null);
        args.put("ticket", -1);
        this.useCaseExecutor.execute(this.fetchAccountStatusUseCase, args);
    }

    public final void handleCheckResult(int accountStatus) {
        this.presentationModel.setVerificationButtonEnabled(true);
        // Example: status 4 shows the not-confirmed toast and keeps the screen open. Status 3 has
        // no case, so it is stored if it differs from the last known status, and the screen
        // finishes.
        switch (accountStatus) {
            case -1:
                Toast.makeText(this, R.string.Generic_HRSException_Message, Toast.LENGTH_SHORT).show();
                return;
            case 4:
                Toast.makeText(this, R.string.EmailVerificationRequired_NotConfirmedEmail, Toast.LENGTH_SHORT).show();
                return;
            case 5:
                // onRelogin looks for this same action string, so a successful relogin repeats the
                // check.
                ReloginDialogFragment.showReloginDialog("ACTION_CHECK_EMAIL_VERIFICATION", getSupportFragmentManager(), this);
                return;
            default:
                if (this.corporateConfigManager.getLastKnownAccountStatus(this) != accountStatus) {
                    this.corporateConfigManager.setLastKnownAccountStatus(getApplicationContext(), accountStatus);
                }
                finish();
                return;
        }
    }

    public final void setupToolbar2() {
        setSupportActionBar((Toolbar) findViewById(R.id.hrs_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.EmailVerificationRequired_Title);
        }
    }

    public void onCancelClicked() {
        finish();
    }

    public void onVerificationCompleteClicked() {
        requestVerificationCheck();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen, and the item is still passed on to the base class.
        if(id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so relogin broadcasts reach this screen only
        // while it is in the foreground.
        this.reloginReceiver.register(this);
    }

    public void onPause() {
        super.onPause();
        this.reloginReceiver.unregister();
    }

    public void onRelogin(ArrayList<String> actions) {
        if (actions.contains("ACTION_CHECK_EMAIL_VERIFICATION")) {
            requestVerificationCheck();
        }
    }

    public void onLogout(ArrayList<String> arrayList) {
        finish();
    }
}
