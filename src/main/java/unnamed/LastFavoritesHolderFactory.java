/*
 * Dependency-injection factory that builds a new LastFavoritesHolder from a Context each time it
 * is asked. The get method defers to the static provideLastFavoritesHolder and reads the context
 * from its provider only at that moment.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import com.garnolor.android.common.myhrs.favorites.LastFavoritesHolder;

public final class LastFavoritesHolderFactory implements Factory<LastFavoritesHolder> {
    public final Provider<Context> contextProvider;

    public LastFavoritesHolderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LastFavoritesHolderFactory create(Provider<Context> contextProvider) {
        return new LastFavoritesHolderFactory(contextProvider);
    }

    public static LastFavoritesHolder provideLastFavoritesHolder(Context context) {
        return new LastFavoritesHolder(context);
    }

    @Override
    public LastFavoritesHolder get() {
        // Nothing is cached, so each call returns a distinct holder.
        return provideLastFavoritesHolder(this.contextProvider.get());
    }
}
