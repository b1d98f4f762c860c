/*
 * Each get() or newInstance() call constructs its own CognitoTokensCache, so tokens are shared
 * only through the one instance that is handed on.
 */
package unnamed;

/**
 * Builds a new, empty CognitoTokensCache on every get(); the component scopes it, so the Cognito
 * helper keeps one cache.
 */
public final class ApiConfigFactory implements Factory<CognitoTokensCache> {

  @Override
  public CognitoTokensCache get() {
    return newInstance();
  }

  public static ApiConfigFactory create() {
    return new ApiConfigFactory();
  }

  public static CognitoTokensCache newInstance() {
    return new CognitoTokensCache();
  }
}
