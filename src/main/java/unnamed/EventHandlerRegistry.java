package unnamed;

import com.google.firebase.events.EventHandler;

import com.google.android.gms.common.annotation.KeepForSdk;

/** Registers handlers for events of a given type. */
@KeepForSdk
public interface EventHandlerRegistry {

  /**
   * Registers a handler for events of the given type.
   *
   * @param type the event type
   * @param handler handler notified of events of the given type
   */
  @KeepForSdk
  <T> void register(Class<T> type, EventHandler<? super T> handler);
}
