/*
 * Builds CurrentLocationManager objects from a PermissionManager and a LocationSource. get takes a
 * value from each stored provider and passes both to newInstance, so every call creates a new
 * manager. create builds the factory without calling the providers, and newInstance builds a
 * manager directly from values already in hand.
 */
package unnamed;

import javax.inject.Provider;

import com.garnolor.android.search.searchlocation.CurrentLocationManager;

public final class CurrentLocationManagerFactory implements Factory<CurrentLocationManager> {

   public final Provider<PermissionManager> contextProvider;

   public final Provider<LocationSource> settingsProvider;

   public CurrentLocationManagerFactory(Provider<PermissionManager> contextProvider, Provider<LocationSource> settingsProvider) {
      this.contextProvider = contextProvider;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public CurrentLocationManager get() {
      // The providers are read when get runs, not when the factory is built, so each call may
      // receive different values.
      return newInstance(contextProvider.get(), settingsProvider.get());
   }

   public static CurrentLocationManagerFactory create(
           Provider<PermissionManager> contextProvider,
           Provider<LocationSource> settingsProvider) {
      return new CurrentLocationManagerFactory(contextProvider, settingsProvider);
   }

   public static CurrentLocationManager newInstance(PermissionManager context, LocationSource settings) {
      return new CurrentLocationManager(context, settings);
   }
}
