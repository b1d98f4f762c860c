/*
 * Wraps a non-null Drawable as a Glide Resource. initialize prepares the bitmap behind the two
 * bitmap-backed drawable kinds for drawing. get returns a new Drawable built from the stored one's
 * constant state, or the stored instance itself when it has no constant state.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.bumptech.glide.load.engine.Resource;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
  public final T drawable;

  public DrawableResource(T drawable) {
    this.drawable = (T) Preconditions.checkNotNull(drawable);
  }

  @Override
  public void initialize() {
    // Only these two kinds are prepared; initialize does nothing for any other drawable.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof BitmapBackedDrawable) {
      ((BitmapBackedDrawable) drawable).getBitmap().prepareToDraw();
    }
  }

  @Override
  public final T get() {
    Drawable.ConstantState constantState = drawable.getConstantState();
    // Without a constant state no copy can be made, so every caller gets the same stored instance.
    if (constantState == null) {
      return drawable;
    } else {
      @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
      T result = (T) constantState.newDrawable();
      return result;
    }
  }
}
