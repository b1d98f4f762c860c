/*
 * Factory that builds a new ContentQueries.ResolverQuery around a ContentResolver from its
 * resolverProvider on every get call.
 */
package unnamed;

import android.content.ContentResolver;

public final class ResolverFactory implements xt0<ContentQueries.ResolverQuery> {
    public final gm2<ContentResolver> resolverProvider;

    public ResolverFactory(gm2<ContentResolver> provider) {
        this.resolverProvider = provider;
    }

    public static ResolverFactory create(gm2<ContentResolver> provider) {
        return new ResolverFactory(provider);
    }

    /**
     * This static form builds the query straight from a resolver, without going through a
     * provider.
     */
    public static ContentQueries.ResolverQuery provideResolver(ContentResolver contentResolver) {
        return new ContentQueries.ResolverQuery(contentResolver);
    }

    @Override
    public ContentQueries.ResolverQuery get() {
        return provideResolver(this.resolverProvider.get());
    }
}
