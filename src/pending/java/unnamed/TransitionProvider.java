package unnamed;

import org.simpleframework.xml.Root;

import android.view.ViewGroup;

import androidx.transition.Transition;

/**
 * Subclasses supply the property names they capture, fill a snapshot in captureValues, and compute
 * a value from a start and end snapshot.
 */
public abstract class TransitionProvider {

    /**
     * Captures the values of a target into the given holder.
     *
     * @param transitionValues the holder to capture into
     */
    public abstract void captureValues(TransitionSnapshot transitionValues);

    /**
     * This method returns the array of property names.
     *
     * @return array of property names
     */
    public abstract String[] getTransitionProperties();

    /**
     * Computes a value for a target between the start and the end scene.
     *
     * @param sceneRoot                Root view for the scene in which this transition operates.
     * @param androidXTransition       {@link Transition}
     * @param startTransitionValues    The values for a specific target in the start scene.
     * @param endTransitionTransitions The values for the same target in the end scene.
     * @return the computed value
     */
    public abstract long createAnimator(ViewGroup sceneRoot, Transition androidXTransition,
                                        TransitionSnapshot startTransitionValues, TransitionSnapshot endTransitionTransitions);
}
