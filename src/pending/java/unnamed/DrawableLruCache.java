package unnamed;

import android.graphics.drawable.Drawable;

/** Small cache for {@link Drawable}s. */
public final class DrawableLruCache extends BoundedCache<Object, Drawable> {
  /**
   * The bound of 10 is fixed here; callers cannot size the cache.
   */
  public DrawableLruCache() {
    super(10);
  }
}
