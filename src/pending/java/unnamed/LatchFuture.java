/*
 * One-shot completion signal: success, cancellation or failure each count down a latch of one,
 * which releases every thread blocked in await or awaitTimed.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LatchFuture implements CombinedCallback {
  public final CountDownLatch latch = new CountDownLatch(1);

  public LatchFuture(LatchAccessMarker marker) {}
  
  public final void await() throws InterruptedException {
    this.latch.await();
  }
  
  public final boolean awaitTimed(long timeout, TimeUnit unit) throws InterruptedException {
    // Returns false if the timeout elapses before any callback fires; once released, later
    // callbacks change nothing.
    return this.latch.await(timeout, unit);
  }
  
  @Override
  public final void onSuccess(Object result) {
    this.latch.countDown();
  }
  
  @Override
  public final void onCanceled() {
    this.latch.countDown();
  }
  
  @Override
  public final void onFailure(Exception exception) {
    this.latch.countDown();
  }
}
