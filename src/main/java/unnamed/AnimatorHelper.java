/*
 * Wraps ObjectAnimator.ofObject to move a PointF property of a target along a Path, passing no
 * TypeConverter.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class AnimatorHelper
{
  public static <T> ObjectAnimator createPathAnimator(T target, Property<T,PointF> property, Path path)
  {
    return ObjectAnimator.ofObject(target, property, null, path);
  }
}
