/*
 * Turns a login-state broadcast into callbacks: onReceive reads a boolean extra, and
 * notifyLoginLogoutChanged passes it to each registered listener in the order they were added.
 */
package com.garnolor.android.common.myhrs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginLogoutObservable;
import unnamed.LoginStateListener;

public class MyHrsLoginLogoutReceiverObservable extends BroadcastReceiver implements LoginLogoutObservable {
  
  /**
   * An ArrayList, so a listener added twice is called twice and removeListener drops only one of
   * its entries.
   */
  public List<LoginStateListener> listeners = new ArrayList<>();
  
  @Override
  public void removeListener(LoginStateListener listener) {
    listeners.remove(listener);
  }
  
  @Override
  public void addListener(LoginStateListener listener) {
    listeners.add(listener);
  }
  
  public void notifyLoginLogoutChanged(boolean isAuthenticated) {
    for (LoginStateListener lsl : listeners) {
      lsl.onLoginLogoutChanged(isAuthenticated);
    }
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    // A null intent and a missing extra both count as logged out.
    notifyLoginLogoutChanged(intent == null ? false : intent.getBooleanExtra("myhrs.loginchanged.extra_loggedin", false));
  }
}
