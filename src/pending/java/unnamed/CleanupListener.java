/*
 * Callback that, once the lifecycle delegate exists, installs it on its LifecycleDelegate owner
 * and runs each queued FragmentBinder against it.
 */
package unnamed;

import java.util.Iterator;

public final class CleanupListener implements MapCallback {
  public final LifecycleDelegate owner;

  public CleanupListener(LifecycleDelegate owner) {
    this.owner = owner;
  }
  
  // replays the queued operations on the newly created delegate
  @Override
  public final void onDelegateCreated(LifecycleComponent delegate) {
    LifecycleDelegate.setDelegate(this.owner, delegate);
    Iterator iterator = LifecycleDelegate.getPendingOperations(this.owner).iterator();
    while (iterator.hasNext())
      ((FragmentBinder) iterator.next()).apply(LifecycleDelegate.getDelegate(this.owner)); 
    // Clearing the queue and the saved state afterwards keeps the operations from running a second
    // time.
    LifecycleDelegate.getPendingOperations(this.owner).clear();
    LifecycleDelegate.setSavedState(this.owner, null);
  }
}
