/*
 * Deferred lifecycle step holding a delegate and a Bundle; run calls onCreate with that Bundle on
 * the delegate obtained through LifecycleDelegate.getDelegate, and getState reports 1.
 */
package unnamed;

import android.os.Bundle;

public final class LifecycleOnCreateCallback implements FragmentBinder {

  public final LifecycleDelegate lifecycleDelegate;

  public final Bundle bundle;

  public LifecycleOnCreateCallback(LifecycleDelegate fragmentWrapperDelegate, Bundle bundle) {
    this.lifecycleDelegate = fragmentWrapperDelegate;
    this.bundle = bundle;
  }

  @Override
  public final int getState() {
    return 1;
  }

  @Override
  public final void run(ComponentLifecycle lifecycle) {
    LifecycleDelegate.getDelegate(lifecycleDelegate).onCreate(bundle);
  }
}
