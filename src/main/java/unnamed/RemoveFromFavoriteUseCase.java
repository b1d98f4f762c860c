/*
 * Passes the hotel key to the registry's findByName and returns its FavoriteResult unchanged,
 * keeping no state beyond the registry. Kotlin's parameter checks reject a null registry in the
 * constructor and a null key in execute, throwing in both cases.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Removes a hotel, given by its hotel key, from the favourites through the registry and returns
 * the registry's result.
 */
public final class RemoveFromFavoriteUseCase implements UseCase<String, FavoriteResult> {
  public final ResourceRegistry favoritesManager;

  public RemoveFromFavoriteUseCase(ResourceRegistry favoritesManager) {
    Intrinsics.checkNotNullParameter(favoritesManager, "favoritesManager");
    this.favoritesManager = favoritesManager;
  }

  @Override
  public FavoriteResult execute(String hotelKey) {
    Intrinsics.checkNotNullParameter(hotelKey, "param");
    return this.favoritesManager.findByName(hotelKey);
  }
}
