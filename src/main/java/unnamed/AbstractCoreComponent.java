/*
 * Abstract MainDispatcher that also implements coroutine Delay; the marker constructor only
 * delegates to the no-argument one.
 */
package unnamed;

import kotlinx.coroutines.Delay;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AbstractCoreComponent extends MainDispatcher implements Delay {
  public AbstractCoreComponent() {}

  public AbstractCoreComponent(DefaultConstructorMarker marker) {
    this();
  }
}
