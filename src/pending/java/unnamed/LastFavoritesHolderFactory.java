package unnamed;

import dagger.internal.InstanceFactory;

import android.content.Context;

import com.garnolor.android.common.myhrs.favorites.LastFavoritesHolder;

/**
 * Each get() creates a new LastFavoritesHolder with the Context the provider returns at that
 * moment.
 */
public final class LastFavoritesHolderFactory implements InstanceFactory<LastFavoritesHolder> {
    public final InstanceProvider<Context> contextProvider;

    public LastFavoritesHolderFactory(InstanceProvider<Context> provider) {
        this.contextProvider = provider;
    }

    public static LastFavoritesHolderFactory create(InstanceProvider<Context> provider) {
        return new LastFavoritesHolderFactory(provider);
    }

    public static LastFavoritesHolder provideLastFavoritesHolder(Context context) {
        return new LastFavoritesHolder(context);
    }

    @Override
    public LastFavoritesHolder get() {
        return provideLastFavoritesHolder(this.contextProvider.get());
    }
}
