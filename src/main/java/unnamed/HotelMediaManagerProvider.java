/*
 * Factory that builds a new HotelMediaManager on each get(). It takes a remote-access object and a
 * FavoritesStore from its two Providers at that moment. The static create and newInstance let
 * callers build the factory or a manager directly.
 */
package unnamed;

import javax.inject.Provider;
import retrofit2.Call;

import com.garnolor.android.hoteldetail.media.HotelMediaManager;
import com.garnolor.android.hoteldetail.media.HotelMediaRemoteAccess;

public final class HotelMediaManagerProvider implements Factory<HotelMediaManager> {
   /**
    * Queried on every get(), not at construction.
    */
   public final Provider<HotelMediaRemoteAccess> remoteAccessProvider;
   public final Provider<FavoritesStore> dataProvider;

   public HotelMediaManagerProvider(Provider<HotelMediaRemoteAccess> remoteAccessProvider, Provider<FavoritesStore> dataProvider) {
      super();
      this.remoteAccessProvider = remoteAccessProvider;
      this.dataProvider = dataProvider;
   }

   @Override
   public HotelMediaManager get() {
      // Each call constructs a new manager. Whether the two dependencies are shared between
      // managers depends on what the providers return.
      return newInstance(this.remoteAccessProvider.get(), this.dataProvider.get());
   }

   /**
    * Call this method to get an instance of {@link HotelMediaManager}.
    */
   public static HotelMediaManager newInstance(HotelMediaRemoteAccess remoteAccess, FavoritesStore data) {
      return new HotelMediaManager(remoteAccess, data);
   }

   /**
    * Call this method to get an instance of {@link HotelMediaManagerProvider}.
    */
   public static HotelMediaManagerProvider create(Provider<HotelMediaRemoteAccess> remoteAccessProvider, Provider<FavoritesStore> dataProvider) {
      return new HotelMediaManagerProvider(remoteAccessProvider, dataProvider);
   }
}
