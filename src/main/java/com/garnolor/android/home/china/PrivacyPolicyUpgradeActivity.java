/*
 * Shows a privacy policy text with agree and disagree buttons and records agreement as a boolean
 * in the user_privacy_prefs preferences under user_privacy_key1.1. initViews first checks that
 * flag and forwards to SideMenuActivity when agreement already exists. Agreeing takes the same
 * route, saving true before launching the menu. Disagreeing only finishes the activity, so the
 * screen appears again on the next launch.
 */
package com.garnolor.android.home.china;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;
import unnamed.PreferenceStore3;
import unnamed.PrivacyTextHelper;

public final class PrivacyPolicyUpgradeActivity extends HrsBaseFragmentActivity {


  public final void initViews() {
    if(!needsPrivacyAgreement(this)) {
      goToSideMenu();
    }

    TextView tv = findViewById(R.id.privacy_agreement);
    PrivacyTextHelper.setPrivacyText(tv, this, false, R.string.privacy_policy_text);


    findViewById(R.id.btn_disagree).setOnClickListener(view -> onDisagreeClick(view));
    findViewById(R.id.btn_agree).setOnClickListener(view -> onAgreeClick(view));

  }


  private void onDisagreeClick(View view) {
    exitApp();
  }


  private void onAgreeClick(View view) {
    goToSideMenu();
  }


  public final void exitApp(){
    finish();
  }


  public final void savePrivacyAgreement() {
    new PreferenceStore3(getSharedPreferences("user_privacy_prefs", MODE_PRIVATE)).putBoolean("user_privacy_key1.1", true);
  }


  /**
   * Returns true when the key is absent or holds false; only a stored true lets the caller skip
   * this screen.
   */
  public final boolean needsPrivacyAgreement(Context context) {
    PreferenceStore3 preferences = new PreferenceStore3(context.getSharedPreferences("user_privacy_prefs", Context.MODE_PRIVATE));
    if(preferences.contains("user_privacy_key1.1")) {
      return !preferences.getBoolean("user_privacy_key1.1", false);
    }
    else {
      return true;
    }
  }



  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Every Back key event is consumed, so the screen can be left only through the agree or
    // disagree buttons.
    boolean handled = (event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK);
    return handled ? true : super.dispatchKeyEvent(event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setComponent(((ComponentProvider.Factory) null).create());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy_policy_upgrade);
    initViews();
  }

  public final void goToSideMenu() {
    savePrivacyAgreement();
    Intent intent = new Intent(PrivacyPolicyUpgradeActivity.this, SideMenuActivity.class);
    // NEW_TASK together with CLEAR_TASK replaces the current task, so Back from the side menu
    // cannot return to this screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

}
