/*
 * Builds an AWSCognitoHelper from six dependencies that it receives as Provider objects. get()
 * resolves every provider at the moment it is called and hands the six values to newInstance(),
 * which calls the helper's constructor in the same argument order. create() only wraps the
 * providers in a new factory. Because the providers are asked anew on each get(), whether two
 * helpers share a cache or a preferences object depends on what those providers return, not on
 * this class.
 */
package unnamed;

import android.content.Context;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.garnolor.android.common.cognito.AWSCognitoHelper;
import javax.inject.Provider;

/**
 * Builds a new AWSCognitoHelper from the provided token cache, preferences, broadcast manager,
 * developer options and browser helper on every get().
 */
public final class CognitoHelperFactory implements Factory<AWSCognitoHelper> {
  /**
   * Stored unresolved; nothing is fetched from a provider until get() runs.
   */
  public final Provider<Context> contextProvider;
  public final Provider<CognitoTokensCache> cognitoTokensCacheProvider;
  public final Provider<CognitoPreferences> cognitoPreferencesProvider;
  public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  public final Provider<DevOptionsPreferences> devOptionsPreferencesProvider;
  public final Provider<AwsBrowserHelper> awsBrowserHelperProvider;

  /**
   * The constructor only stores the providers; a null one causes a NullPointerException only when
   * get() dereferences it.
   */
  public CognitoHelperFactory(Provider<Context> contextProvider, Provider<CognitoTokensCache> cognitoTokensCacheProvider, Provider<CognitoPreferences> cognitoPreferencesProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<DevOptionsPreferences> devOptionsPreferencesProvider, Provider<AwsBrowserHelper> awsBrowserHelperProvider) {
    this.contextProvider = contextProvider;
    this.cognitoTokensCacheProvider = cognitoTokensCacheProvider;
    this.cognitoPreferencesProvider = cognitoPreferencesProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.devOptionsPreferencesProvider = devOptionsPreferencesProvider;
    this.awsBrowserHelperProvider = awsBrowserHelperProvider;
  }

  @Override
  public AWSCognitoHelper get() {
    // Each get() builds a new helper; the six values are passed by position, so their order must
    // stay aligned with newInstance's parameters.
    return newInstance(contextProvider.get(), cognitoTokensCacheProvider.get(), cognitoPreferencesProvider.get(), localBroadcastManagerProvider.get(), devOptionsPreferencesProvider.get(), awsBrowserHelperProvider.get());
  }

  public static CognitoHelperFactory create(Provider<Context> contextProvider, Provider<CognitoTokensCache> cognitoTokensCacheProvider, Provider<CognitoPreferences> cognitoPreferencesProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<DevOptionsPreferences> devOptionsPreferencesProvider, Provider<AwsBrowserHelper> awsBrowserHelperProvider) {
    return new CognitoHelperFactory(contextProvider, cognitoTokensCacheProvider, cognitoPreferencesProvider, localBroadcastManagerProvider, devOptionsPreferencesProvider, awsBrowserHelperProvider);
  }

  /**
   * For callers that already hold the resolved values and need no providers.
   */
  public static AWSCognitoHelper newInstance(Context context, CognitoTokensCache cognitoTokensCache, CognitoPreferences cognitoPreferences, LocalBroadcastManager localBroadcastManager, DevOptionsPreferences devOptionsPreferences, AwsBrowserHelper awsBrowserHelper) {
    return new AWSCognitoHelper(context, cognitoTokensCache, cognitoPreferences, localBroadcastManager, devOptionsPreferences, awsBrowserHelper);
  }
}
