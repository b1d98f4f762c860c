/*
 * Runnable that, when run, passes firstIntent to the held zzc instance's e method. It then passes
 * that instance and secondIntent to static zzc.b, always in that order.
 */
package unnamed;

import android.content.Intent;

import com.google.firebase.iid.zzc;

public final class IntentDispatchTask implements Runnable {

    public final zzc service;
    public final Intent firstIntent;
    public final Intent secondIntent;

    public IntentDispatchTask(zzc service, Intent firstIntent, Intent secondIntent) {
        this.service = service;
        this.firstIntent = firstIntent;
        this.secondIntent = secondIntent;
    }

    @Override
    public final void run() {
        this.service.e(this.firstIntent);
        zzc current = this.service;
        zzc.b(current, this.secondIntent);
    }
}
