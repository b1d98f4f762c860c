/*
 * Picks the delay source for coroutines once, at class load. It uses the main dispatcher when the
 * kotlinx.coroutines.main.delay property allows it and that dispatcher is present and is a
 * DispatcherProvider. In every other case it falls back to DefaultExecutor.
 */
package unnamed;

public final class MainDelayKt {
   public static final boolean useMainDelay;
   public static final DispatcherProvider defaultDelay;

   static {
      useMainDelay = SystemProps.getBoolean("kotlinx.coroutines.main.delay", true);
      // Has to come after useMainDelay, because createDefaultDelay reads it and static
      // initializers run in textual order.
      defaultDelay = createDefaultDelay();
   }

   public static final DispatcherProvider getDefaultDelay() {
      return defaultDelay;
   }

   public static final DispatcherProvider createDefaultDelay() {
      if (!useMainDelay) {
         return kotlinx.coroutines.DefaultExecutor.INSTANCE;
      } else {
         MainDispatcher main = DispatcherHolder.getMain();
         if (!MainDispatcherChecks.isMissing(main) && main instanceof DispatcherProvider) {
            return (DispatcherProvider)main;
         } else {
            return kotlinx.coroutines.DefaultExecutor.INSTANCE;
         }
      }
   }
}
