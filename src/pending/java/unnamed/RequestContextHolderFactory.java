/*
 * Dagger factory that wraps a RequestContext in a new RequestContextHolder on every get call.
 * create stores the provider, and newInstance builds from a context that is already resolved.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestContextHolderFactory implements Factory<RequestContextHolder> {
    public final Provider<RequestContext> requestContextProvider;

    public RequestContextHolderFactory(Provider<RequestContext> provider) {
        this.requestContextProvider = provider;
    }

    public static RequestContextHolderFactory create(Provider<RequestContext> provider) {
        return new RequestContextHolderFactory(provider);
    }

    public static RequestContextHolder newInstance(RequestContext requestContext) {
        return new RequestContextHolder(requestContext);
    }

    @Override
    public RequestContextHolder get() {
        return newInstance(requestContextProvider.get());
    }
}
