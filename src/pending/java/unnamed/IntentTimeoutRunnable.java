/*
 * Runs when a service has spent too long on an intent. It logs a warning under the
 * EnhancedIntentService tag that names the intent's action, then calls finish on the stored
 * callback.
 */
package unnamed;

import okio.Timeout;

import android.content.Intent;
import android.util.Log;

public final class IntentTimeoutRunnable implements Runnable {
  public final IntentRequestCallback serviceCallback;
  public final Intent intent;

  public IntentTimeoutRunnable(IntentRequestCallback serviceCallback, Intent intent) {
    this.serviceCallback = serviceCallback;
    this.intent = intent;
  }

  @Override
  public final void run() {
    IntentRequestCallback serviceCallback = this.serviceCallback;
    Intent intent = this.intent;
    // String.valueOf turns a null action into the text null, so the branch without an action below
    // is taken only for an empty action string.
    String action = String.valueOf(intent.getAction());
    Log.w(
        "EnhancedIntentService",
        action.length() != 0
            ? "Service took too long to process intent: ".concat(action)
                + " App may get closed."
            : new String("Service took too long to process intent: ")
                + " App may get closed.");
    // finish is called after logging, whether or not the action was empty.
    serviceCallback.finish();
  }
}
