/*
 * Factory that builds a CustomerKeyStore from a SharedPreferences instance supplied by a Provider.
 */
package unnamed;

import javax.inject.Provider;

import android.content.SharedPreferences;

public final class SharedPreferencesStoreFactory implements Factory<CustomerKeyStore> {
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public SharedPreferencesStoreFactory(Provider<SharedPreferences> provider) {
        this.sharedPreferencesProvider = provider;
    }

    public static SharedPreferencesStoreFactory create(Provider<SharedPreferences> provider) {
        return new SharedPreferencesStoreFactory(provider);
    }

    /**
     * Static path for callers that already hold the preferences and do not need the provider.
     */
    public static CustomerKeyStore newStore(SharedPreferences sharedPreferences) {
        return new CustomerKeyStore(sharedPreferences);
    }

    @Override
    public CustomerKeyStore get() {
        // Each call constructs a new CustomerKeyStore; whether the preferences inside are shared
        // depends on the provider.
        return newStore(this.sharedPreferencesProvider.get());
    }
}
