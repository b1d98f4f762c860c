/*
 * A use case that passes the given hotel to the registry's findByKey and returns its result. It
 * fails instead of returning null when the registry yields null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AddFavoriteAction implements UseCase<FavoriteHotel, FavoriteResult> {
  public final ResourceRegistry favoritesManager;

  public AddFavoriteAction(ResourceRegistry favoritesManager) {
    Intrinsics.checkNotNullParameter(favoritesManager, "favoritesManager");
    this.favoritesManager = favoritesManager;
  }

  @Override
  public FavoriteResult execute(FavoriteHotel favoriteHotel) {
    Intrinsics.checkNotNullParameter(favoriteHotel, "param");
    FavoriteResult resultRegistry = this.favoritesManager.findByKey(favoriteHotel);
    Intrinsics.checkNotNullExpressionValue(resultRegistry, "favoritesManager.addFavorite(param)");
    return resultRegistry;
  }
}
