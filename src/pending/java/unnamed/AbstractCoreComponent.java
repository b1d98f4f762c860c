package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AbstractCoreComponent extends MainDispatcher implements DispatcherProvider {
  public AbstractCoreComponent() {}

  /**
   * This marker-parameter constructor only delegates to the no-argument one.
   */
  public AbstractCoreComponent(DefaultConstructorMarker marker) {
    this();
  }
}
