/*
 * Binder proxy over the given IBinder, tagged with the fused location provider callback interface
 * descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class FusedLocationCallbackStub extends BaseBinderProxy implements LocationResultCallback {
  public FusedLocationCallbackStub(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }
}
