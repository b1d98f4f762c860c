package unnamed;

import android.view.animation.DecelerateInterpolator;

/**
 * The easing of the app's slide and flip animations: fast at the start, slowing down towards the
 * end position.
 */
public class SlideInterpolator extends DecelerateInterpolator {
}
