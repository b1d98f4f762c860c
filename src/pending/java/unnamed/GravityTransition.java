/*
 * Computes a start delay for each view in a transition from its distance to the epicenter,
 * measured against the configured gravity edge. getStartDelay picks which transition values
 * describe the view, then finds the container's screen bounds and the epicenter. It scales the
 * transition duration by the ratio of computeSlideDistance to getEdgeLength.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

public class GravityTransition extends VisibilityPropagationBase {
    public float propagationSpeed = 3.0F;
    public int gravity = 80;

    @Override
    public long getStartDelay(final ViewGroup viewGroup, final Transition transition, final TransitionValueHolder transitionValues, final TransitionValueHolder transitionValues2) {
        if (transitionValues == null && transitionValues2 == null) {
            return 0L;
        }
        final Rect epicenter = transition.getEpicenter();
        TransitionValueHolder positionValues;
        int direction;
        // When end values exist and the start visibility is not 0, the end position is used and
        // the delay stays positive; otherwise the start values are used and the delay is negated.
        if (transitionValues2 != null && getViewVisibility(transitionValues) != 0) {
            positionValues = transitionValues2;
            direction = 1;
        } else {
            positionValues = transitionValues;
            direction = -1;
        }
        final int viewX = this.getViewX(positionValues);
        final int viewY = this.getViewY(positionValues);
        final int[] location = new int[2];
        viewGroup.getLocationOnScreen(location);
        final int translationX = Math.round(viewGroup.getTranslationX());
        final int translationY = Math.round(viewGroup.getTranslationY());
        // Bounds include the container's current translation, so a translated container moves the
        // reference edges with it.
        final int left = location[0] + translationX;
        final int top = location[1] + translationY;
        final int right = left + viewGroup.getWidth();
        final int bottom = top + viewGroup.getHeight();
        int centerX;
        int centerY;
        if (epicenter != null) {
            centerX = epicenter.centerX();
            centerY = epicenter.centerY();
        }
        else {
            centerX = (left + right) / 2;
            centerY = (top + bottom) / 2;
        }
        // Worked example with the default gravity 80 and speed 3: a distance of 200 over a height
        // of 400 gives 0.5, and a duration of 300 yields 300 × 1 / 3 × 0.5 = 50, or -50 with
        // direction -1.
        final float distanceFraction = (float) this.computeSlideDistance(viewGroup, viewX, viewY, centerX, centerY, left, top, right, bottom) / this.getEdgeLength(viewGroup);
        long duration;
        // Negative durations are replaced by 300 before scaling.
        if ((duration = transition.getDuration()) < 0L) {
            duration = 300L;
        }
        return Math.round(duration * direction / this.propagationSpeed * distanceFraction);
    }

    public final int computeSlideDistance(final View view, final int viewX, final int viewY, final int epicenterX, final int epicenterY, final int left, final int top, final int right, final int bottom) {
        int gravity = this.gravity;
        // Resolve relative start/end gravity against the view's layout direction
        if (gravity == 8388611) {
            if (ViewAnimatorCompat.getLayoutDirection(view) == 1) {
                gravity = 5;
            }
            else {
                gravity = 3;
            }
        }
        else if (gravity == 8388613) {
            if (ViewAnimatorCompat.getLayoutDirection(view) == 1) {
                gravity = 3;
            }
            else {
                gravity = 5;
            }
        }
        // If the resolved gravity is not 3, 5, 48 or 80, the distance stays 0 and the view gets no
        // delay.
        int distance = 0;
        if (gravity != 3) {
            if (gravity != 5) {
                if (gravity != 48) {
                    // For 80, the distance counts down from the container top and adds the
                    // horizontal offset from the epicenter; with top 0, viewY 100, viewX 150 and
                    // epicenterX 200, the distance is 150.
                    if (gravity == 80) {
                        distance = viewY - top + Math.abs(epicenterX - viewX);
                    }
                }
                else {
                    distance = bottom - viewY + Math.abs(epicenterX - viewX);
                }
            }
            else {
                distance = viewX - left + Math.abs(epicenterY - viewY);
            }
        }
        else {
            distance = right - viewX + Math.abs(epicenterY - viewY);
        }
        return distance;
    }

    public final int getEdgeLength(final ViewGroup viewGroup) {
        final int gravity = this.gravity;
        // For 3, 5 and the two start/end values the width is the divisor; every other value,
        // including the default 80, uses the height.
        if (gravity == 3 || gravity == 5 || gravity == 8388611 || gravity == 8388613) {
            return viewGroup.getWidth();
        }
        return viewGroup.getHeight();
    }

    public void setGravity(final int gravity) {
        this.gravity = gravity;
    }
}
