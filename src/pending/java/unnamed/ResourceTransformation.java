package unnamed;

import android.content.Context;

/**
 * Transforms a resource for the given output width and height.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceTransformation<T> extends bp1 {
  /**
   * Returns a resource sized for the given output width and height.
   */
  fs2<T> transform(Context context, fs2<T> resource, int outWidth, int outHeight);
}
