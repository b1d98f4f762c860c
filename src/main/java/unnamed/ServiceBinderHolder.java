/*
 * Minimal IInterface that returns the IBinder it was built with and keeps the interface descriptor
 * string beside it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceBinderHolder implements IInterface {
  public final IBinder binder;

  public final String descriptor;

  public ServiceBinderHolder(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return this.binder;
  }
}
