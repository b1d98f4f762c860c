/*
 * Declares a callback that handles a result together with a target holding a Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ResultListener2<R> {

  boolean handleResult(R result, Target2 target);

  interface Target2 {

    void setDrawable(Drawable drawable);

    Drawable getDrawable();
  }

}
