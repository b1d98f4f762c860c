package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

/**
 * Couple of utility methods related to {@link Animator}.
 *
 */
public class AnimatorUtils {

    /**
     * Plays the animations together, preceded in the list by a no-op animation that lasts until the last one ends.
     * @param animatorSet the {@link AnimatorSet} that plays the animations
     * @param animations the list of animations to play; the no-op animation is inserted at its start
     */
    public static void playTogetherWithDelay(final AnimatorSet animatorSet, final List<Animator> animations) {
        // Get the animation with the largest duration and delay sum (with this, all other animations are running within this duration).
        long longestAnimationEndTime = 0;
        // End time is duration plus start delay: 300 ms with 200 ms delay ends at 500, beating 400
        // ms with no delay. An empty list gives a 0 ms no-op.
        for (int i = 0, length = animations.size(); i < length; i++) {
            final Animator animation = animations.get(i);
            final long endOfAnimation = animation.getDuration() + animation.getStartDelay();
            longestAnimationEndTime = Math.max(longestAnimationEndTime, endOfAnimation);
        }

        // Add a dummy animation which takes that amount of time, but doesn't do anything
        final Animator dummyAnimation = ValueAnimator.ofInt(0, 0);
        dummyAnimation.setDuration(longestAnimationEndTime);

        // Mutates the caller's list, which must be modifiable; the no-op ends up at index 0.
        animations.add(0, dummyAnimation);
        animatorSet.playTogether(animations);
    }

}
